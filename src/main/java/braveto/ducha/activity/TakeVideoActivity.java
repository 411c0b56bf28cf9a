/*
 * Full-screen camera screen that records a video and returns its path to the caller. onCreate
 * hides the system bars, clears the shared first-frame bitmap, binds the JCameraView and
 * configures it. On recordSuccess the first frame is stored in BaseApplication, and the path is
 * returned as the "videoUrl" extra with RESULT_OK before the screen finishes. The camera view is
 * resumed and paused together with the activity.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;

public class TakeVideoActivity extends AppCompatActivity {

  @BindView(R.id.mCameraView) JCameraView mCameraView;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // API 19 and above get immersive sticky mode, which hides the navigation and status bars and
    // lets them reappear only briefly after a swipe; older versions only hide the status bar.
    if (Build.VERSION.SDK_INT >= 19) {
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    // Cleared first so that a caller reading it after this screen closes does not see a frame from
    // an earlier recording.
    BaseApplication.getInstance().setFirstFrameBit(null);
    BaseApplication.getInstance().joinTaskStack(this);
    // The layout is set before ButterKnife.bind, which needs these views to exist.
    setContentView(R.layout.activity_take_video);
    ButterKnife.bind(this);
    initCameraView();
  }

  private void initCameraView() {
    mCameraView.setSaveVideoPath(Constants.myVideoPath);
    mCameraView.setFeatures(258);
    mCameraView.setMediaQuality(2000000);
    mCameraView.setErrorLisenter(new ErrorListener() {
      @Override public void onError() {
        Log.i("TakeVideoActivity", "打开Camera失败");
      }

      @Override public void AudioPermissionError() {
        Log.i("TakeVideoActivity", "没有视频权限");
      }
    });
    mCameraView.setJCameraLisenter(new JCameraListener() {
      // Still captures are only logged, and nothing is returned to the caller for them.
      @Override public void captureSuccess(Bitmap bitmap) {
        Log.i("TakeVideoActivity", "bitmap>>>>>>>>" + bitmap.getWidth());
      }

      @Override public void recordSuccess(String url, Bitmap firstFrame) {
        Log.i("TakeVideoActivity", "url>>>>>>>>" + url);
        BaseApplication.getInstance().setFirstFrameBit(firstFrame);
        setResult(RESULT_OK, new Intent().putExtra("videoUrl", url));
        finish();
      }

      // Quitting finishes without calling setResult, so the caller receives RESULT_CANCELED.
      @Override public void quit() {
        finish();
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    mCameraView.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    mCameraView.onPause();
  }
}
