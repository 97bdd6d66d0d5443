/*
 * Builds a new Hw43VehicleConnectionManager for a given Bluetooth device on each call. It can be
 * called either through the static createManager or through newManager, an instance method that
 * delegates to it.
 */
package hw43.connection.factories;

import bluetooth.sdk.InversBluetoothDevice;

import com.melbebex.hw43provision.connection.Hw43VehicleConnectionManager;

/**
 * Factory for Connection Manager objects
 */
public final class ConnectionManagerFactory {

    public static ConnectionManagerFactory create() {
        return new ConnectionManagerFactory();
    }

    public static Hw43VehicleConnectionManager createManager(InversBluetoothDevice bluetoothDevice) {
        return new Hw43VehicleConnectionManager(bluetoothDevice);
    }

    public Hw43VehicleConnectionManager newManager(InversBluetoothDevice bluetoothDevice) {
        return createManager(bluetoothDevice);
    }

}
