/*
 * Pairs a user id with an avatar String for an update request; both are stored unchecked by the
 * only constructor.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 更新用户信息上传实体类
 */
public class UpdateUserInfoBean {
    /**
     * userId 用户id
     */
    private String id;

    /**
     * 头像文件
     */
    private String avatar;

    public UpdateUserInfoBean(String id, String avatar) {
        this.id = id;
        this.avatar = avatar;
    }
}
