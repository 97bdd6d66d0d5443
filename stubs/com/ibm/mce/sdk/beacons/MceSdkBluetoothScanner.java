// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the beacon scanner.
// Beacons are Bluetooth devices that are not rebuilt: no scan can start, so each scan ends at once.
package com.ibm.mce.sdk.beacons;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class MceSdkBluetoothScanner {
    private final List<IBeaconDetector> listeners = new ArrayList<>();

    public MceSdkBluetoothScanner(Context context, Handler handler, BluetoothScanFinishTask finishTask) {
    }

    public void addScannerListener(IBeaconDetector listener) {
        listeners.add(listener);
    }

    /** Whether a scan started. */
    public boolean startScan(boolean foreground) {
        return false;
    }

    public void stopScan(boolean started) {
        listeners.clear();
    }
}
