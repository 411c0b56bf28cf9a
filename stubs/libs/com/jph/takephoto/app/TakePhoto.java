/*
 * Stand-in for TakePhoto's TakePhoto interface, written from the app's callers: pick a photo from
 * the camera or the gallery and crop it into the given file.
 */
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.CropOptions;

public interface TakePhoto {

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);
}
