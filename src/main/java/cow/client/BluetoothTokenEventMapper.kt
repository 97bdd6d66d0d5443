/*
 * Converts a server Bluetooth token update event into a BluetoothTokenUpdate, tagged with the
 * BLUETOOTH_TOKEN_UPDATE_EVENT source so consumers can tell it apart from tokens that come from
 * driver state sync.
 */
package cow.client

import communication.model.BluetoothTokenUpdate

import cow.communication.events.fromServer.BluetoothTokenUpdateEvent

import io.reactivex.rxjava3.functions.Function

private object BluetoothTokenEventMapper : Function<BluetoothTokenUpdateEvent, BluetoothTokenUpdate> {
    override fun apply(it: BluetoothTokenUpdateEvent): BluetoothTokenUpdate =
        BluetoothTokenUpdate(it.bluetoothTokenDto,
            BluetoothTokenUpdate.Source.BLUETOOTH_TOKEN_UPDATE_EVENT)
}
