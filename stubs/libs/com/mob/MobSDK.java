/*
 * Stand-in for the MobSDK share service (not rebuilt): initialising it does nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
