/*
 * Checks MAC address strings with the Android Bluetooth adapter's address validator.
 */
package trip.garrario.hw43.preparation

import android.bluetooth.BluetoothAdapter

class BluetoothMacValidator : MacValidator {
  override fun isValidMac(mac: String): Boolean {
    return BluetoothAdapter.checkBluetoothAddress(mac)
  }
}
