package braveto.ducha.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

import braveto.ducha.R;
import braveto.ducha.api.ApiMethod;
import braveto.ducha.api.Constants;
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
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 主页：底部页签(首页、待办、督查、消息、我的)切换各页面；从启动页进入时用保存的账号重新登录；
 * 登录后登记推送id，初始密码未改时先去修改密码；推送转发给各页面，消息页签显示未读数
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LoginStatusListener {

    /**
     * 页签按钮id对应的页面
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    private Fragment currentFragment;

    /**
     * 极光自定义消息(MyReceiver的本地广播)：通知各页面刷新
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendBroadcast(new Intent("j_push_task_info").putExtra("message", intent.getStringExtra("message")));
        }
    };

    /**
     * 推送到达、消息刷新或已读后，更新未读数
     */
    private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUnreadCount();
        }
    };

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
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
                new IntentFilter("braveto.ducha.jpush.MESSAGE_RECEIVED_ACTION"));
        IntentFilter filter = new IntentFilter("j_push_task_info");
        filter.addAction("j_push_refresh_read");
        filter.addAction("j_push_has_read");
        filter.addAction("j_push_has_read_receiver");
        registerReceiver(unreadReceiver, filter);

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
        getUnreadCount();
        // 初始密码须先修改
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null && !loginUser.isPwdChanged()) {
            startActivity(new Intent(MainActivity.this, ChangePassActivity.class).putExtra("fromStr", "MainActivity"));
        }
    }

    @Override
    public void loginFail() {
        // 保存的账号登录不上时回到登录页(保留用户名)
        Tools.signOutFromMain(MainActivity.this);
    }

    /**
     * 未读消息数，显示在消息页签上，为0时隐藏
     */
    private void getUnreadCount() {
        OkHttpUtils
                .post()
                .url(Constants.message_no_read_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("MainActivity", "unread_error>>>>>>>>>>>>" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("status") == 200) {
                                int count = object.optInt("data");
                                TextView unreadTv = (TextView) findViewById(R.id.unreadTv);
                                unreadTv.setText(String.valueOf(count));
                                unreadTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        unregisterReceiver(unreadReceiver);
    }
}
