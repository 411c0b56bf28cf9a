/*
 * Stand-in for Tencent Bugly's Beta: the upgrade state callbacks the app implements.
 */
package com.tencent.bugly.beta.upgrade;

public interface UpgradeStateListener {
    void onUpgrading(boolean isManual);

    void onDownloadCompleted(boolean isManual);

    void onUpgradeSuccess(boolean isManual);

    void onUpgradeFailed(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);
}
