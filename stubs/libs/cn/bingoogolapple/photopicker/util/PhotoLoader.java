/*
 * Part of the stand-in for the BGAPhotoPicker library, written for the stand-in's own widgets and
 * activities: loads a local file, content:// or http(s) image off the main thread into an
 * ImageView, scaled down to about the requested size.
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class PhotoLoader {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "photo-loader");
            t.setDaemon(true);
            return t;
        }
    });

    private PhotoLoader() {
    }

    /** Shows the image at path in view; a later call for the same view wins. */
    public static void load(final ImageView view, final String path, final int maxSize) {
        view.setTag(path);
        view.setImageBitmap(null);
        if (path == null || path.isEmpty()) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, path, maxSize);
                if (bitmap == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(Context context, String path, int maxSize) {
        byte[] bytes;
        try {
            bytes = read(context, path);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        if (maxSize > 0) {
            while (options.outWidth / (sample * 2) >= maxSize
                    && options.outHeight / (sample * 2) >= maxSize) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static byte[] read(Context context, String path) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            in = connection.getInputStream();
        } else if (path.startsWith("content://") || path.startsWith("file://")) {
            in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("cannot open " + path);
            }
        } else {
            in = new FileInputStream(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
