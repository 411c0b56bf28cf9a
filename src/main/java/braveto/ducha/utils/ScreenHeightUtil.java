package braveto.ducha.utils;

import android.content.Context;

/**
 * Reads the screen's height in pixels.
 */
public class ScreenHeightUtil {

    public static int getMyScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
