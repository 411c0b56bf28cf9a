/*
 * Login screen: shows the saved user name, checks on each button tap that both boxes are filled,
 * then passes name, password, loading dialog and itself as listener to ApiMethod.loginInMain;
 * loginSuccess opens MainActivity and closes this screen.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import braveto.ducha.R;
import braveto.ducha.api.ApiMethod;
import braveto.ducha.inter_face.LoginStatusListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.utils.ToastUtil;

/**
 * 登录：填入上次的用户名，校验输入后登录，成功进入主页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginStatusListener {

    private EditText nameEdit;
    private EditText passEdit;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(LoginActivity.this, "登录中...");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @Override
    protected void syncContentView() {
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        passEdit = (EditText) findViewById(R.id.passEdit);
        Button loginBtn = (Button) findViewById(R.id.loginBtn);
        // The third argument is the default, so the box starts empty when no name was saved.
        nameEdit.setText((String) SharedUtils.getSharedInfo(this, "login_user_name", ""));
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loginBtn) {
            // Only the name is trimmed: a name of spaces counts as empty, while the password is
            // sent exactly as typed, spaces included.
            String name = nameEdit.getText().toString().trim();
            String passWord = passEdit.getText().toString();
            if (name.equals("")) {
                ToastUtil.warning(LoginActivity.this, "请输入用户名!");
            } else if (passWord.equals("")) {
                ToastUtil.warning(LoginActivity.this, "请输入密码!");
            } else {
                ApiMethod.loginInMain(name, passWord, LoginActivity.this, mDialog, this);
            }
        }
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // Finishing takes the login screen off the back stack, so Back from the main screen does
        // not return here.
        finish();
    }

    @Override
    public void loginFail() {
    }
}
