/*
 * Incoming event wrapping a non-null Bluetooth token object for consumers.
 */
package cow.communication.events.fromServer

import alvarix.model.BluetoothTokenDto

data class BluetoothTokenUpdateEvent(
    val bluetoothTokenDto: BluetoothTokenDto
) : Incoming
