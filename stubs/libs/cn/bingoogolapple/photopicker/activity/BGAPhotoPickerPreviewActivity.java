/*
 * Stand-in for the BGAPhotoPicker library's BGAPhotoPickerPreviewActivity, written from the
 * app's callers: pages through the given photos with a check box for each, and returns the
 * photos that are still ticked.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.PhotoLoader;

public class BGAPhotoPickerPreviewActivity extends Activity {

    /** Extra holding the ticked photo paths, in the request and in the result. */
    public static final String EXTRA_SELECTED_IMAGES = "bga.picker_preview.selected_images";
    private static final String EXTRA_PREVIEW_IMAGES = "bga.picker_preview.preview_images";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "bga.picker_preview.max_choose_count";
    private static final String EXTRA_CURRENT_POSITION = "bga.picker_preview.current_position";

    private ArrayList<String> previewImages;
    private ArrayList<String> selected;
    private int maxChooseCount;
    private int position;
    private ImageView image;
    private TextView counter;
    private CheckBox choose;

    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages,
                                   ArrayList<String> previewImages, int currentPosition,
                                   boolean isFromTakePhoto) {
        return new Intent(context, BGAPhotoPickerPreviewActivity.class)
                .putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount)
                .putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages)
                .putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages)
                .putExtra(EXTRA_CURRENT_POSITION, currentPosition);
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxChooseCount = intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        previewImages = intent.getStringArrayListExtra(EXTRA_PREVIEW_IMAGES);
        if (previewImages == null) {
            previewImages = new ArrayList<>();
        }
        ArrayList<String> given = intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        position = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        counter = new TextView(this);
        root.addView(counter);
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        Button prev = new Button(this);
        prev.setText("上一张");
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(position - 1);
            }
        });
        choose = new CheckBox(this);
        choose.setText("选择");
        choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                onChooseChanged(isChecked);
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
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, result()));
                finish();
            }
        });
        bar.addView(prev);
        bar.addView(choose);
        bar.addView(next);
        bar.addView(done);
        root.addView(bar);
        setContentView(root);
        showPage(position);
    }

    private void showPage(int page) {
        if (previewImages.isEmpty()) {
            counter.setText("0/0");
            choose.setEnabled(false);
            return;
        }
        position = Math.max(0, Math.min(page, previewImages.size() - 1));
        String path = previewImages.get(position);
        counter.setText((position + 1) + "/" + previewImages.size());
        choose.setChecked(selected.contains(path));
        PhotoLoader.load(image, path, 1080);
    }

    private void onChooseChanged(boolean isChecked) {
        if (previewImages.isEmpty()) {
            return;
        }
        String path = previewImages.get(position);
        if (!isChecked) {
            selected.remove(path);
        } else if (!selected.contains(path)) {
            if (selected.size() >= maxChooseCount) {
                Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                choose.setChecked(false);
                return;
            }
            selected.add(path);
        }
    }

    /** The ticked photos in preview order, then any ticked photo that was not previewed. */
    private ArrayList<String> result() {
        ArrayList<String> ordered = new ArrayList<>();
        for (String path : previewImages) {
            if (selected.contains(path)) {
                ordered.add(path);
            }
        }
        for (String path : selected) {
            if (!ordered.contains(path)) {
                ordered.add(path);
            }
        }
        return ordered;
    }
}
