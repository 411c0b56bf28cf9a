/*
 * Callback pair reporting whether a login attempt succeeded or failed.
 */
package braveto.ducha.inter_face;

public interface LoginStatusListener {
    public void loginSuccess();
    public void loginFail();
}
