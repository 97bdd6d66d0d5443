// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the end of a beacon
// scan: it stops the scanner.
package com.ibm.mce.sdk.beacons;

import android.content.Context;

public abstract class BluetoothScanFinishTask implements Runnable {
    protected final Context context;
    protected MceSdkBluetoothScanner scanner;
    protected boolean successful;

    protected BluetoothScanFinishTask(Context context) {
        this.context = context;
    }

    public void setScanner(MceSdkBluetoothScanner scanner) {
        this.scanner = scanner;
    }
}
