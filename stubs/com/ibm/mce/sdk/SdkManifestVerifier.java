// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the check that the
// app's manifest declares the SDK's components: it logs each one missing.
package com.ibm.mce.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.util.Logger;

public final class SdkManifestVerifier {
    private SdkManifestVerifier() {
    }

    public static void verifyManifest(Context context) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, MceJobService.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("SdkManifestVerifier", "MceJobService is not declared in the manifest");
        }
    }
}
