/*
 * Stand-in for CameraView's JCameraView, written from the app's callers: a camera screen that
 * has no camera device behind it. It keeps its settings and listeners, offers a back button
 * that calls quit(), and hands a finished recording to the listener through recordFinished().
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private String saveVideoPath;
    private int features;
    private int mediaQuality;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraListener != null) {
                    cameraListener.quit();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    // There is no camera to open or release, so following the activity's lifecycle does nothing.

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Plays the camera finishing a recording: passes the video file and its first frame to the
     * listener, as the real view does when the user releases the record button.
     */
    public void recordFinished(String videoPath, Bitmap firstFrame) {
        if (cameraListener != null) {
            cameraListener.recordSuccess(videoPath, firstFrame);
        }
    }
}
