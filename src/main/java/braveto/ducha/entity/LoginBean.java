/*
 * Carries a username, password and corpId for a login request; the constructor stores them as
 * given, and no accessor exposes them again.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 登录实体Bean
 */
public class LoginBean {
    /**
     * 用户名
     */
    private String username;
    /**
     * 密码
     */
    private String password;
    /**
     * corpId
     */
    private String corpId;

    public LoginBean(String username, String password, String corpId) {
        this.username = username;
        this.password = password;
        this.corpId = corpId;
    }
}
