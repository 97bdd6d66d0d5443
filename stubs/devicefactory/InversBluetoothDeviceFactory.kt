package devicefactory

import bluetooth.sdk.InversBluetoothDevice

/**
 * The Invers Bluetooth SDK's device factory (the SDK is not served): the device for a vehicle box,
 * by the box's vehicle code.
 */
fun interface InversBluetoothDeviceFactory {
    fun create(deviceName: String): InversBluetoothDevice
}
