/*
 * Wraps the token DTO carried by a Bluetooth token update event into a Bluetooth token update
 * tagged with the BLUETOOTH_TOKEN_UPDATE_EVENT source, so consumers can tell where the token came
 * from.
 */
package cow.cow_client

import communication.model.BluetoothTokenUpdate
import cow.communication.events.fromServer.BluetoothTokenUpdateEvent
import io.reactivex.rxjava3.functions.Function

object CowClientListenToBluetoothTokenUpdatesBluetoothTokenUpdateEvents1 : Function<BluetoothTokenUpdateEvent, BluetoothTokenUpdate> {
    override fun apply(it: BluetoothTokenUpdateEvent): BluetoothTokenUpdate {
        return BluetoothTokenUpdate(
            it.bluetoothTokenDto,
            BluetoothTokenUpdate.Source.BLUETOOTH_TOKEN_UPDATE_EVENT
        )
    }
}
