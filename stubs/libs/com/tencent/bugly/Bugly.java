/*
 * Stand-in for Tencent Bugly (crash reports, upgrades and hot fixes; a service, not rebuilt). The
 * served AAR's classes fail bytecode verification under Robolectric, so this plain one is used.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void init(Context context, String appId, boolean isDebug, Object strategy) {
    }
}
