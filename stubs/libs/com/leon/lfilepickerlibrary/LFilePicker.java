/*
 * Stand-in for LFilePicker's builder, written from the app's callers: collects the options and
 * starts LFilePickerActivity for a result.
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {

    private Activity activity;
    private String startPath;
    private int requestCode;
    private String[] fileFilter;
    private int maxNum = Integer.MAX_VALUE;
    private String notFoundBooks;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** File name endings to list, such as ".pdf"; folders are always listed. */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** Message shown when the user confirms without having picked a file. */
    public LFilePicker withNotFoundBooks(String notFoundBooks) {
        this.notFoundBooks = notFoundBooks;
        return this;
    }

    public void start() {
        if (activity == null) {
            throw new IllegalStateException("withActivity() must be called before start()");
        }
        Intent intent = new Intent(activity, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.EXTRA_START_PATH, startPath)
                .putExtra(LFilePickerActivity.EXTRA_FILTER, fileFilter)
                .putExtra(LFilePickerActivity.EXTRA_MAX_NUM, maxNum)
                .putExtra(LFilePickerActivity.EXTRA_NOT_FOUND, notFoundBooks);
        activity.startActivityForResult(intent, requestCode);
    }
}
