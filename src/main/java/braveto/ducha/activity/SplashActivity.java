/*
 * Launch screen that waits one second and then routes to GuideActivity on a first start. Otherwise
 * it goes to MainActivity or LoginActivity, depending on the stored login flag. checkForFirstUp
 * posts a delayed message to SplashHandler, whose handleMessage calls back into the activity to
 * start the next screen and finish. onDestroy removes pending messages so no route fires after the
 * activity is gone.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;

import braveto.ducha.application.BaseApplication;
import braveto.ducha.utils.SharedUtils;

public class SplashActivity extends AppCompatActivity {
  public static final int GO_GUIDE = 1001;
  /**
   * Delay in milliseconds before routing: 1000 ms.
   */
  private static final int DELLY_TIME = 1000;
  private static final int GO_MAIN = 1002;
  boolean isFirstIn = false;
  private Intent intent = null;

  private final SplashHandler routerHandler = new SplashHandler(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseApplication.getInstance().joinTaskStack(this);
    checkForFirstUp();
  }

  private void checkForFirstUp() {
    // Defaults to true, so a missing preference counts as a first start and sends the user to the
    // guide.
    isFirstIn = (boolean) SharedUtils.getSharedInfo(this, "is_first_in", true);
    if (!isFirstIn) {
      routerHandler.sendEmptyMessageDelayed(GO_MAIN, DELLY_TIME);
    } else {
      routerHandler.sendEmptyMessageDelayed(GO_GUIDE, DELLY_TIME);
    }
  }

  private void goMainGuide() {
    intent = new Intent();
    intent.setClass(SplashActivity.this, GuideActivity.class);
    startActivity(intent);
    finish();
  }

  @SuppressLint("NewApi") private void goMainHome() {
    // Only the value 1 counts as logged in; SettingActivity's sign-out writes 0 here.
    int is_has_login_in = (int) SharedUtils.getSharedInfo(this, "is_has_login_in", 0);
    if (is_has_login_in == 1) {
      // The inFromSplash extra tells MainActivity that it was opened from this screen.
      startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtra("inFromSplash", true));
    } else {
      startActivity(new Intent(SplashActivity.this, LoginActivity.class));
    }
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ImmersionBar.with(this).destroy();
    isFirstIn = false;
    intent = null;
    // Passing null removes every message and callback queued on this handler.
    routerHandler.removeCallbacksAndMessages(null);
  }

  private static class SplashHandler extends Handler {

    /**
     * Held weakly so a queued delayed message does not keep the activity alive.
     */
    private final WeakReference<Activity> activityWeakReference;

    SplashHandler(Activity activity) {
      this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      SplashActivity activity = (SplashActivity) activityWeakReference.get();
      switch (msg.what) {
        case GO_GUIDE:
          activity.goMainGuide();
          break;
        case GO_MAIN:
          activity.goMainHome();
          break;
      }
    }
  }
}
