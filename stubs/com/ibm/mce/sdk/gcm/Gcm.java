// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the app version the
// push registration was made with.
package com.ibm.mce.sdk.gcm;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Gcm {
    private Gcm() {
    }

    public static int getAppVersion(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
