// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the start of the
// beacon scan job chain.
package com.ibm.mce.sdk.beacons;

import android.content.Context;

public final class MceBluetoothScanner {
    private MceBluetoothScanner() {
    }

    public static void startBluetoothScanner(Context context) {
        MceBluetoothScanJob.initBluetoothScanning(context);
    }
}
