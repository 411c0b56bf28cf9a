/*
 * Stand-in for TakePhoto's TakePhotoFragment, written from the app's callers: a support Fragment
 * whose TakePhoto starts the camera (ACTION_IMAGE_CAPTURE) or the gallery (ACTION_PICK, falling
 * back to ACTION_GET_CONTENT) for a result, centre-crops the returned picture to the requested
 * aspect ratio into the output file, and reports it through takeSuccess / takeFail.
 */
package com.jph.takephoto.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

/**
 * Picks a photo and crops it in this Fragment: getTakePhoto creates one TakePhotoImpl on its first
 * call, whose pick methods store the output Uri and crop options and start the picker;
 * onActivityResult passes the two request codes back to it, and it decodes, crops and writes the
 * picture and then calls takeSuccess or takeFail. Both of those have empty bodies here, so only a
 * subclass that overrides them sees any result.
 */
public class TakePhotoFragment extends Fragment {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;

    private TakePhotoImpl takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl();
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhoto != null && (requestCode == REQUEST_CAPTURE || requestCode == REQUEST_GALLERY)) {
            takePhoto.onResult(requestCode, resultCode, data);
        }
    }

    private class TakePhotoImpl implements TakePhoto {

        private Uri outPutUri;
        private CropOptions options;

        @Override
        public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
            this.outPutUri = outPutUri;
            this.options = options;
            // No EXTRA_OUTPUT: handing a file:// Uri to another app is refused on Android 7+, so
            // the picture comes back in the result (as a Uri or as the "data" bitmap).
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }

        @Override
        public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
            this.outPutUri = outPutUri;
            this.options = options;
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
            } catch (ActivityNotFoundException e) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        REQUEST_GALLERY);
            }
        }

        void onResult(int requestCode, int resultCode, Intent data) {
            // A cancelled pick returns here and calls neither takeSuccess nor takeFail.
            if (resultCode != android.app.Activity.RESULT_OK) {
                return;
            }
            if (outPutUri == null) {
                takeFail(null, "no output file");
                return;
            }
            try {
                Bitmap picture = readPicture(data);
                if (picture == null) {
                    takeFail(null, "no picture was returned");
                    return;
                }
                File out = new File(outPutUri.getPath());
                writeCropped(picture, out);
                takeSuccess(new TResult(new TImage(out.getAbsolutePath())));
            } catch (IOException | RuntimeException e) {
                takeFail(null, e.toString());
            }
        }

        private Bitmap readPicture(Intent data) throws IOException {
            if (data == null) {
                return null;
            }
            Uri source = data.getData();
            if (source != null) {
                InputStream in = getActivity().getContentResolver().openInputStream(source);
                if (in == null) {
                    return null;
                }
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
            Bundle extras = data.getExtras();
            // When the camera app returns no Uri, Android puts only a small thumbnail in the
            // "data" extra, so the photo is cropped and saved at thumbnail size.
            Object thumbnail = extras == null ? null : extras.get("data");
            return thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
        }

        /** Cuts the largest centred area with the requested aspect ratio and writes it to out. */
        private void writeCropped(Bitmap picture, File out) throws IOException {
            int width = picture.getWidth();
            int height = picture.getHeight();
            Bitmap cropped = picture;
            if (options != null && options.getAspectX() > 0 && options.getAspectY() > 0) {
                int ax = options.getAspectX();
                int ay = options.getAspectY();
                int w = width;
                int h = (int) ((long) width * ay / ax);
                if (h > height) {
                    h = height;
                    w = (int) ((long) height * ax / ay);
                }
                if (w > 0 && h > 0 && (w != width || h != height)) {
                    cropped = Bitmap.createBitmap(picture, (width - w) / 2, (height - h) / 2, w, h);
                }
            }
            File dir = out.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Bitmap.CompressFormat format = out.getName().toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            OutputStream os = new FileOutputStream(out);
            try {
                if (!cropped.compress(format, 90, os)) {
                    throw new IOException("could not write " + out);
                }
            } finally {
                os.close();
            }
        }
    }
}
