/*
 * Wraps a Bluetooth token from driver state sync in a BluetoothTokenUpdate tagged
 * DRIVER_STATE_SYNC_EVENT, the counterpart of the server token event mapper.
 */
package cow.client

import alvarix.model.BluetoothTokenDto

import communication.model.BluetoothTokenUpdate

import io.reactivex.rxjava3.functions.Function

private object DriverStateSyncTokenMapper : Function<BluetoothTokenDto, BluetoothTokenUpdate> {
    override fun apply(it: BluetoothTokenDto): BluetoothTokenUpdate =
        BluetoothTokenUpdate(it, BluetoothTokenUpdate.Source.DRIVER_STATE_SYNC_EVENT)
}
