/*
 * Wraps a bare Bluetooth token DTO into a Bluetooth token update tagged with the
 * DRIVER_STATE_SYNC_EVENT source, the counterpart of the token update event mapping.
 */
package cow.cow_client

import alvarix.model.BluetoothTokenDto
import communication.model.BluetoothTokenUpdate
import io.reactivex.rxjava3.functions.Function

object CowClientListenToBluetoothTokenUpdatesDriverStateSyncTokenUpdateEvents1 : Function<BluetoothTokenDto, BluetoothTokenUpdate> {
    override fun apply(it: BluetoothTokenDto): BluetoothTokenUpdate {
        return BluetoothTokenUpdate(it, BluetoothTokenUpdate.Source.DRIVER_STATE_SYNC_EVENT)
    }
}
