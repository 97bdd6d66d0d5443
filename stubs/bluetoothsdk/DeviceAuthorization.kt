package bluetoothsdk

import bluetooth.sdk.InversBluetoothDevice

/**
 * The Invers Bluetooth SDK's reset of the stored authorization data (the SDK is not served):
 * removes every device's entry from the store that the SDK was initialized with.
 */
fun InversBluetoothDevice.Companion.clearDeviceAuthorizationData() {
    deviceAuthorizationStore?.let { store -> store.getKeys().forEach(store::remove) }
}
