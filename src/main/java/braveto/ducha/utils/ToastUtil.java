/*
 * Routes four named levels to one short toast, so warning, error, info and success all look the
 * same on screen.
 */
package braveto.ducha.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for warnings, errors, information and success.
 */
public class ToastUtil {

    public static void warning(Context context, String message) {
        show(context, message);
    }

    public static void error(Context context, String message) {
        show(context, message);
    }

    public static void info(Context context, String message) {
        show(context, message);
    }

    public static void success(Context context, String message) {
        show(context, message);
    }

    private static void show(Context context, String message) {
        // Every level uses LENGTH_SHORT; the call belongs on a thread with a Looper, normally the
        // main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
