/*
 * Settings screen built on BaseActivity, whose overridden methods supply the layout id, the
 * loading dialog, the view setup and the bar colour. ButterKnife routes the back, password,
 * person, version and sign-out rows to onClick. Sign-out goes through a confirm dialog and then a
 * logout POST. When the server answers, whatever its status, the saved login flag and password are
 * cleared, the login screen is started and BaseApplication.exitAll is called. The loading dialog
 * is shown for the request and dismissed on both success and error.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.widget.CustomerAlertDialog;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class SettingActivity extends BaseActivity {

  @BindView(R.id.backLayout) LinearLayout backLayout;
  @BindView(R.id.titleTv) TextView titleTv;
  @BindView(R.id.passwordLayout) RelativeLayout passwordLayout;
  @BindView(R.id.personLayout) RelativeLayout personLayout;
  @BindView(R.id.versionLayout) RelativeLayout versionLayout;
  @BindView(R.id.signOutLayout) RelativeLayout signOutLayout;
  @BindView(R.id.versionName) TextView versionNameTv;
  /**
   * Stays empty if the package lookup fails, and the version label then keeps whatever the layout
   * gave it.
   */
  private String versionName = "";

  @Override protected int setContentViewId() {
    return R.layout.activity_setting;
  }

  @Override protected void initLoadDialog() {
    // The dialog text reads "Logging out..."; the same mDialog is shown and dismissed around the
    // logout request in signOutFromServer.
    mDialog = CustomLoadDialog.showDialog(this, "退出登录...");
  }

  @SuppressLint({ "NewApi", "SetTextI18n" }) @Override protected void syncContentView() {
    // Entry and exit both use a 350 ms slide; the NewApi suppression covers these Window
    // transition calls.
    getWindow().setEnterTransition(new Slide().setDuration(350));
    getWindow().setExitTransition(new Slide().setDuration(350));
    titleTv.setText("设置");
    try {
      // Reads versionName from this app's own package info, so a version of "1.2" is shown as
      // "V1.2".
      versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      versionNameTv.setText("V" + versionName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    immersionBar.barColor(R.color.colorPrimary).init();
  }

  @OnClick({ R.id.backLayout, R.id.passwordLayout, R.id.personLayout, R.id.versionLayout,
      R.id.signOutLayout }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backLayout:
        lostFocus();
        finish();
        break;
      case R.id.passwordLayout:
        startActivity(new Intent(this, ChangePassActivity.class));
        break;
      case R.id.versionLayout:
        // Hands upgrade checking to the Bugly Beta library.
        Beta.checkUpgrade();
        break;
      case R.id.signOutLayout:
        signOutMain();
        break;
      default:
        break;
    }
  }

  // 退出登录
  private void signOutMain() {
    new CustomerAlertDialog(this).builder().setTitle("退出登录").setMsg("是否退出登录")
        .setPositiveButton("确定", new View.OnClickListener() {
          @SuppressLint("NewApi") @Override public void onClick(View view) {
            signOutFromServer();
          }
        }).setNegativeButton("取消", new View.OnClickListener() {
      @Override public void onClick(View view) {
      }
    }).show();
  }

  // 请求服务器退出登录，清除本地登录状态并回到登录页
  private void signOutFromServer() {
    // Shown before the request starts; both onResponse and onError dismiss it.
    mDialog.show();
    OkHttpUtils.post().url(Constants.logout_url).build().execute(new StringCallback() {
      @Override public void onResponse(String response, int id) {
        try {
          JSONObject object = new JSONObject(response);
          // The status is only logged and does not decide whether the local logout proceeds; a
          // body that is not JSON is caught and the logout still continues.
          int code = object.optInt("status");
          Log.i("SettingActivity", "code>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + code);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Writing 0 to is_has_login_in is what makes SplashActivity open LoginActivity instead of
        // MainActivity on the next launch.
        SharedUtils.putSingleInfo(SettingActivity.this, "is_has_login_in", 0);
        SharedUtils.putSingleInfo(SettingActivity.this, "login_pass_word", "");
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        BaseApplication.getInstance().exitAll();
        mDialog.dismiss();
      }

      @Override public void onError(Call call, Exception e, int id) {
        // On a network failure only the dialog is closed; the stored login state is left as it
        // was, so the user stays signed in.
        mDialog.dismiss();
      }
    });
  }
}
