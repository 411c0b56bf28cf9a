/*
 * Stand-in for LFilePicker's picker screen, written from the app's callers: lists the folders
 * and matching files of a folder, lets the user open folders and tick up to the maximum number
 * of files, and returns their paths under Constant.RESULT_INFO.
 */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.leon.lfilepickerlibrary.utils.Constant;

public class LFilePickerActivity extends Activity {

    /**
     * These extra keys belong to this stub alone; the library's LFilePicker builder hands its
     * settings (start path, filter, maximum number, not-found text) to its activity as one
     * serialized object under a "param" extra, which this stub does not read.
     */
    public static final String EXTRA_START_PATH = "lfilepicker.start_path";
    public static final String EXTRA_FILTER = "lfilepicker.filter";
    public static final String EXTRA_MAX_NUM = "lfilepicker.max_num";
    public static final String EXTRA_NOT_FOUND = "lfilepicker.not_found";

    private static final String PARENT = "..";

    private final ArrayList<String> picked = new ArrayList<>();
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private File current;
    private String[] filter;
    private int maxNum;
    private String notFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        filter = intent.getStringArrayExtra(EXTRA_FILTER);
        maxNum = intent.getIntExtra(EXTRA_MAX_NUM, Integer.MAX_VALUE);
        notFound = intent.getStringExtra(EXTRA_NOT_FOUND);
        String start = intent.getStringExtra(EXTRA_START_PATH);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        root.addView(pathView);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(entries.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("选中");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(done);
        setContentView(root);

        File dir = TextUtils.isEmpty(start) ? Environment.getExternalStorageDirectory() : new File(start);
        show(dir);
    }

    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        File parent = dir.getParentFile();
        if (parent != null) {
            entries.add(parent);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory()) {
                    entries.add(f);
                }
            }
            for (File f : files) {
                if (f.isFile() && matches(f.getName())) {
                    entries.add(f);
                }
            }
        }
        refreshLabels();
    }

    private void refreshLabels() {
        adapter.clear();
        for (int i = 0; i < entries.size(); i++) {
            File f = entries.get(i);
            String label;
            if (i == 0 && f.equals(current.getParentFile())) {
                label = PARENT;
            } else if (f.isDirectory()) {
                label = f.getName() + "/";
            } else {
                label = (picked.contains(f.getAbsolutePath()) ? "[✓] " : "[ ] ") + f.getName();
            }
            adapter.add(label);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean matches(String name) {
        if (filter == null || filter.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ending : filter) {
            if (lower.endsWith(ending.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void onEntryClick(File f) {
        if (f.isDirectory()) {
            show(f);
            return;
        }
        String path = f.getAbsolutePath();
        if (picked.contains(path)) {
            picked.remove(path);
        } else if (picked.size() >= maxNum) {
            Toast.makeText(this, "最多可以选择" + maxNum + "个文件", Toast.LENGTH_SHORT).show();
            return;
        } else {
            picked.add(path);
        }
        refreshLabels();
    }

    private void confirm() {
        if (picked.isEmpty()) {
            if (!TextUtils.isEmpty(notFound)) {
                Toast.makeText(this, notFound, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Constant.RESULT_INFO, picked));
        finish();
    }
}
