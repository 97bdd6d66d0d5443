/*
 * Pairs a BluetoothTokenDto with a Source value naming one of two event kinds.
 */
package com.prironia.communication.model

import com.prironia.android.alvarix.model.BluetoothTokenDto

data class BluetoothTokenUpdate(
    val bluetoothToken: BluetoothTokenDto,
    val source: Source
) {
    enum class Source { DRIVER_STATE_SYNC_EVENT, BLUETOOTH_TOKEN_UPDATE_EVENT }
}
