package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.model.BluetoothTokenDto
import com.prironia.cow.communication.events.ServerEvent

/**
 * A class representing an event responsible for updating the Bluetooth token.
 *
 * @property bluetoothTokenDto The BluetoothTokenDto object containing the new token information.
 *                             This represents the DTO (Data Transfer Object) for the Bluetooth token.
 */
data class S2C_BluetoothTokenUpdateEvent(val bluetoothTokenDto: BluetoothTokenDto): ServerEvent()
