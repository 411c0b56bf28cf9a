/*
 * Builds a loading dialog with the given message and returns it without showing it; the caller
 * decides when to show and dismiss it.
 */
package braveto.ducha.utils;

import android.content.Context;

import com.android.tu.loadingdialog.LoadingDailog;

public class CustomLoadDialog {
    /**
     * 显示Loadding弹窗
     */
    public static LoadingDailog showDialog(Context context, String message) {
        LoadingDailog dialog = new LoadingDailog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setCancelOutside(true).create();
        // Runs after create(), so it overrides the builder's setCancelOutside(true): a touch
        // outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
