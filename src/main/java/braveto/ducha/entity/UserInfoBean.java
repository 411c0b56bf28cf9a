/*
 * Wraps a user-info answer in an int status, reusing the LoginUser type nested in
 * LoginBeanData.LoginData instead of declaring its own user type.
 */
package braveto.ducha.entity;

/**
 * 用户信息返回数据
 */
public class UserInfoBean {

    private int status;
    private LoginBeanData.LoginData.LoginUser data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LoginBeanData.LoginData.LoginUser getData() {
        return data;
    }

    public void setData(LoginBeanData.LoginData.LoginUser data) {
        this.data = data;
    }
}
