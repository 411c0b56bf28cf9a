/*
 * Stand-in for the BGAPhotoPicker library's BGAPhotoPickerActivity, written from the app's
 * callers: lists the device's images (from MediaStore) with check boxes, lets the user tick up to
 * the allowed number, and returns the ticked paths.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {

    /** Extra holding the chosen image paths, in the request and in the result. */
    public static final String EXTRA_SELECTED_IMAGES = "bga.picker.selected_images";
    private static final String EXTRA_TAKE_PHOTO_DIR = "bga.picker.take_photo_dir";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "bga.picker.max_choose_count";

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;
    private int maxChooseCount;

    /**
     * The take-photo directory is put in the intent but never read, so this picker offers no
     * camera entry, while the library's picker adds a take-photo item when a directory is given;
     * pauseOnScroll is ignored, whereas the library uses it to pause image loading while the list
     * scrolls.
     */
    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount,
                                   ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, BGAPhotoPickerActivity.class);
        if (takePhotoDir != null) {
            intent.putExtra(EXTRA_TAKE_PHOTO_DIR, takePhotoDir.getAbsolutePath());
        }
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        return intent;
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> preselected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (preselected != null) {
            paths.addAll(preselected);
        }
        for (String path : queryImages()) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        if (preselected != null) {
            for (int i = 0; i < preselected.size(); i++) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.isItemChecked(position) && checked().size() > maxChooseCount) {
                    list.setItemChecked(position, false);
                    Toast.makeText(BGAPhotoPickerActivity.this,
                            "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, checked()));
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    private ArrayList<String> checked() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray states = list.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (states != null && states.get(i)) {
                result.add(paths.get(i));
            }
        }
        return result;
    }

    /** Image files known to MediaStore, newest first. */
    private ArrayList<String> queryImages() {
        ArrayList<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    result.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No media provider (or no permission): the list stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
