/*
 * Looks up the platform's status_bar_height dimension and returns it in pixels, or returns 0 when
 * the resource id lookup finds nothing.
 */
package braveto.ducha.utils;

import android.content.Context;

/**
 * Reads the status bar's height.
 */
public class NetUtil {

    public static int myStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
