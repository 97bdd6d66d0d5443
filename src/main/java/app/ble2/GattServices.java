/*
 * Holds a list of GATT services and looks up a characteristic by UUID across all of them,
 * returning the lookup as a Single built from a callable. The list is stored by reference without
 * a copy, so later changes to it are seen by later lookups.
 */
package app.ble2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException;

import concurrency.Single;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class GattServices {
    final List<BluetoothGattService> services;

    public GattServices(final List<BluetoothGattService> services) {

        this.services = services;
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    public Single<BluetoothGattCharacteristic> getCharacteristic(final @NonNull UUID uuid) {
        return Single.fromCallable(new Callable<BluetoothGattCharacteristic>() {
            @Override
            public BluetoothGattCharacteristic call() {
                // Services are scanned in list order and the first hit is returned, so if two
                // services hold the same characteristic UUID the earlier one wins.
                for (BluetoothGattService s : services) {
                    BluetoothGattCharacteristic c = s.getCharacteristic(uuid);
                    if (c != null)
                        return c;
                }

                // Reached for an empty list or when no service has the UUID; failure is signalled
                // by this exception, never by a null result.
                throw new BleCharacteristicNotFoundException(uuid);
            }
        });
    }
}
