// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; a device found by a scan.
package com.polidea.rxandroidble3;

import io.reactivex.rxjava3.core.Observable;

public interface RxBleDevice {
    String getName();

    String getMacAddress();

    Observable<RxBleConnection> establishConnection(boolean autoConnect);
}
