package app.config

import bluetooth.EnableResult
import concurrency.Observable2

/**
 * Synchronous state reads alongside a stream of enable results.
 */
interface BluetoothController {
    val isConnected: Boolean
    val state: Int
    val isEnabled: Boolean
    fun connect()
    fun observeStatus(): Observable2<EnableResult>
    fun disconnect()
}
