// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the beacon scanner. Bluetooth beacons are devices that
// are not rebuilt: starting the scanner only records that it runs.
package com.ibm.mce.sdk.beacons;

import android.content.Context;

public final class MceBluetoothScanner {
    private MceBluetoothScanner() {
    }

    public static void startBluetoothScanner(Context context) {
        context.getSharedPreferences("MCE.beacons", Context.MODE_PRIVATE).edit().putBoolean("scannerRunning", true).apply();
    }
}
