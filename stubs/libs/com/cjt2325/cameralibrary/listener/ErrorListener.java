/*
 * Stand-in for CameraView's ErrorListener, written from the app's callers.
 */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {

    void onError();

    void AudioPermissionError();
}
