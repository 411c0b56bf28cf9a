/*
 * Stand-in for the Android-PickerView OptionsPickerView, written from the app's callers: on
 * show() it opens a plain single-choice AlertDialog and reports the chosen index.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String label;
    private int selected;
    private List<T> items = new ArrayList<>();
    private AlertDialog dialog;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        title = builder.title;
        label = builder.label1 == null ? "" : builder.label1;
        selected = builder.option1;
    }

    public void setPicker(List<T> options) {
        items = options == null ? new ArrayList<T>() : options;
    }

    public void show() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i)) + label;
        }
        int checked = selected >= 0 && selected < texts.length ? selected : -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setSingleChoiceItems(texts, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && selected >= 0 && selected < items.size()) {
                            listener.onOptionsSelect(selected, 0, 0, null);
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (title != null) {
            builder.setTitle(title);
        }
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private String label1;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            return this;
        }

        // The setters below only style the wheel of the real picker; the plain dialog ignores them.

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
