// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; a device seen by a scan.
package com.polidea.rxandroidble3.scan;

import com.polidea.rxandroidble3.RxBleDevice;

public class ScanResult {
    private final RxBleDevice bleDevice;
    private final int rssi;
    private final ScanRecord scanRecord;

    public ScanResult(RxBleDevice bleDevice, int rssi, ScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public RxBleDevice getBleDevice() {
        return bleDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
