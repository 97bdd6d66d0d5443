// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; the client that scans for them and reports the
// adapter state.
package com.polidea.rxandroidble3;

import com.polidea.rxandroidble3.scan.ScanFilter;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.polidea.rxandroidble3.scan.ScanSettings;

import io.reactivex.rxjava3.core.Observable;

public abstract class RxBleClient {
    public enum State {
        BLUETOOTH_NOT_AVAILABLE,
        LOCATION_PERMISSION_NOT_GRANTED,
        BLUETOOTH_NOT_ENABLED,
        LOCATION_SERVICES_NOT_ENABLED,
        READY
    }

    public abstract State getState();

    public abstract Observable<State> observeStateChanges();

    public abstract Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters);
}
