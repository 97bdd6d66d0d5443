// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3, not served; RxAndroidBle 2 is served but
// speaks RxJava 2): the Bluetooth LE client types with the members that the code calls. The
// vehicles are devices that are not rebuilt; the client that scans for them and reports the
// adapter state. The client that create() makes reads the adapter's state from Android, its
// scans find no device, and a device looked up by its address never connects.
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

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

    public abstract RxBleDevice getBleDevice(String macAddress);

    public static RxBleClient create(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return new RxBleClient() {
            @Override
            public State getState() {
                BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
                if (adapter == null) {
                    return State.BLUETOOTH_NOT_AVAILABLE;
                }
                return adapter.isEnabled() ? State.READY : State.BLUETOOTH_NOT_ENABLED;
            }

            @Override
            public Observable<State> observeStateChanges() {
                return Observable.never();
            }

            @Override
            public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
                return Observable.never();
            }

            @Override
            public RxBleDevice getBleDevice(String macAddress) {
                return new RxBleDevice() {
                    @Override
                    public String getName() {
                        return null;
                    }

                    @Override
                    public String getMacAddress() {
                        return macAddress;
                    }

                    @Override
                    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
                        return Observable.never();
                    }
                };
            }
        };
    }
}
