package bluetooth.sdk

import android.content.Context
import security.storage2.DeviceAuthorizationStore

/**
 * Stand-in for the entry point of the Invers Bluetooth SDK (the HW43 vehicle box's SDK, not served;
 * the box is a device and is not rebuilt). It keeps the authorization store the app hands it.
 */
class InversBluetoothDevice {
    companion object {
        var deviceAuthorizationStore: DeviceAuthorizationStore? = null
            private set

        fun initialize(context: Context, deviceAuthorizationStore: DeviceAuthorizationStore) {
            this.deviceAuthorizationStore = deviceAuthorizationStore
        }
    }
}
