// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the beacon settings, kept in the SDK's preferences.
package com.ibm.mce.sdk.beacons;

import android.content.Context;

public final class IBeaconsPreferences {
    private IBeaconsPreferences() {
    }

    public static boolean isBluetoothScannerEnabled(Context context) {
        return context.getSharedPreferences("MCE.beacons", Context.MODE_PRIVATE).getBoolean("scannerEnabled", false);
    }
}
