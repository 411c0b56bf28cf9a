/*
 * Holds an old and new password pair, set once by the constructor, with no getters or checks.
 */
package braveto.ducha.entity;

public class ChangePasBean {

    private String oldPassword;
    private String newPassword;

    public ChangePasBean(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
