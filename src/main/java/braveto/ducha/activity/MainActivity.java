package braveto.ducha.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import braveto.ducha.R;
import braveto.ducha.api.ApiMethod;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.fragment.MainFragment;
import braveto.ducha.fragment.NeedToDoFragment;
import braveto.ducha.fragment.DuChaFragment;
import braveto.ducha.fragment.MessageFragment;
import braveto.ducha.fragment.MineFragment;
import braveto.ducha.inter_face.LoginStatusListener;
import braveto.ducha.service.SetPushIdService;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.SharedUtils;

/**
 * 主页：底部页签(首页、待办、督查、消息、我的)切换各页面；从启动页进入时用保存的账号重新登录；
 * 登录后登记推送id，初始密码未改时先去修改密码
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LoginStatusListener {

    /**
     * 页签按钮id对应的页面
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    private Fragment currentFragment;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(MainActivity.this, "登录中...");
    }

    @Override
    protected void syncContentView() {
        tabs.put(R.id.homeRb, new MainFragment());
        tabs.put(R.id.needRb, new NeedToDoFragment());
        tabs.put(R.id.duChaRb, new DuChaFragment());
        tabs.put(R.id.messageRb, new MessageFragment());
        tabs.put(R.id.mineRb, new MineFragment());
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
        tabGroup.setOnCheckedChangeListener(this);

        if (getIntent().getBooleanExtra("inFromSplash", false)) {
            String name = (String) SharedUtils.getSharedInfo(this, "login_user_name", "");
            String passWord = (String) SharedUtils.getSharedInfo(this, "login_pass_word", "");
            ApiMethod.loginInMain(name, passWord, MainActivity.this, mDialog, this);
        } else {
            loginSuccess();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = tabs.get(checkedId);
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mainFrame, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void loginSuccess() {
        ((RadioGroup) findViewById(R.id.tabGroup)).check(R.id.homeRb);
        startService(new Intent(MainActivity.this, SetPushIdService.class));
        // 初始密码须先修改
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null && !loginUser.isPwdChanged()) {
            startActivity(new Intent(MainActivity.this, ChangePassActivity.class).putExtra("fromStr", "MainActivity"));
        }
    }

    @Override
    public void loginFail() {
    }
}
