/*
 * Stand-in for the BGAPhotoPicker library's BGAPhotoPreviewActivity, written from the app's
 * callers: shows one photo, or pages through several, from a local path or a URL.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.PhotoLoader;

public class BGAPhotoPreviewActivity extends Activity {

    private static final String EXTRA_SAVE_IMG_DIR = "bga.preview.save_img_dir";
    private static final String EXTRA_PREVIEW_IMAGES = "bga.preview.preview_images";
    private static final String EXTRA_CURRENT_POSITION = "bga.preview.current_position";

    private ArrayList<String> photos;
    private int position;
    private ImageView image;
    private TextView counter;

    public static Intent newIntent(Context context, File saveImgDir, String photoPath) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photoPath);
        return newIntent(context, saveImgDir, photos, 0);
    }

    public static Intent newIntent(Context context, File saveImgDir, ArrayList<String> previewPhotos,
                                   int currentPosition) {
        Intent intent = new Intent(context, BGAPhotoPreviewActivity.class)
                .putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewPhotos)
                .putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        // The save directory is put in the intent but never read, so this preview offers no way to
        // save a photo, while the library's preview shows a save action when a directory is given.
        if (saveImgDir != null) {
            intent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir.getAbsolutePath());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        counter = new TextView(this);
        root.addView(counter);
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (photos.size() > 1) {
            LinearLayout bar = new LinearLayout(this);
            Button prev = new Button(this);
            prev.setText("上一张");
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(position - 1);
                }
            });
            Button next = new Button(this);
            next.setText("下一张");
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(position + 1);
                }
            });
            bar.addView(prev);
            bar.addView(next);
            root.addView(bar);
        }
        setContentView(root);
        showPage(position);
    }

    private void showPage(int page) {
        if (photos.isEmpty()) {
            counter.setText("0/0");
            return;
        }
        position = Math.max(0, Math.min(page, photos.size() - 1));
        counter.setText((position + 1) + "/" + photos.size());
        PhotoLoader.load(image, photos.get(position), 1080);
    }
}
