// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; a connection that was lost.
package com.polidea.rxandroidble3.exceptions;

public class BleDisconnectedException extends BleException {
    public BleDisconnectedException(String macAddress) {
        super("Disconnected from " + macAddress);
    }
}
