package communication.model

import alvarix.model.BluetoothTokenDto

/**
 * Represents a Bluetooth token update.
 *
 * @property bluetoothToken the Bluetooth token.
 * @property source the data source of the Bluetooth token.
 */
data class BluetoothTokenUpdate(
    val bluetoothToken: BluetoothTokenDto,
    val source: Source,
) {
    /**
     * Data source of the Bluetooth token.
     */
    enum class Source {
        /** Driver state sync event. */
        DRIVER_STATE_SYNC_EVENT,

        /** Bluetooth token update event. */
        BLUETOOTH_TOKEN_UPDATE_EVENT;
    }
}
