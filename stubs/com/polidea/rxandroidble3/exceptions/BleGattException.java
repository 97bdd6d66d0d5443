// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; a failed GATT operation.
package com.polidea.rxandroidble3.exceptions;

public class BleGattException extends BleException {
    public BleGattException(int status) {
        super("GATT operation failed with status " + status);
    }
}
