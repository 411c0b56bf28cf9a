/*
 * Stand-in for Tencent Bugly's Beta (upgrades and hot fixes; a service, not rebuilt): it holds the
 * settings; with no upgrade server there is never a newer version.
 */
package com.tencent.bugly.beta;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class Beta {
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static boolean showInterruptedStrategy;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static UpgradeStateListener upgradeStateListener;
    public static BetaPatchListener betaPatchListener;

    public static void checkUpgrade() {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgradeNoVersion(true);
        }
    }
}
