/*
 * An immutable value that pairs an Android BluetoothDevice with the signal strength and parsed
 * manufacturer data from one scan result. VehicleScanner builds one for each accepted
 * advertisement, and BleVehicle later wraps it.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.discovery;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import java.util.Objects;

public class BleDevice {
    private final BluetoothDevice device;
    private final ManufacturerInfo manufacturerInfo;
    private final int rssi;

    BleDevice(@NonNull BluetoothDevice device, int rssi, @NonNull ManufacturerInfo manufacturerInfo) {
        if (device == null) {
            throw new IllegalArgumentException("Device is null");
        }

        if (manufacturerInfo == null) {
            throw new IllegalArgumentException("Manufacturer Info is null");
        }

        this.device = device;
        this.manufacturerInfo = manufacturerInfo;
        this.rssi = rssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public ManufacturerInfo getManufacturerInfo() {
        return manufacturerInfo;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * RSSI takes part in equality, so two results for the same device read at -60 and -61 are not
     * equal. hashCode hashes the same three fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        BleDevice that = (BleDevice) obj;
        return getRssi() == that.getRssi() &&
                getBluetoothDevice().equals(that.getBluetoothDevice()) &&
                manufacturerInfo.equals(that.manufacturerInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getBluetoothDevice(), manufacturerInfo, getRssi());
    }
}
