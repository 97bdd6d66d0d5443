/*
 * Mixes synchronous Bluetooth queries and toggles with an Observable of EnableResult values from
 * observeStatus().
 */
package app.config

import bluetooth.EnableResult
import io.reactivex.rxjava3.core.Observable

interface BluetoothController {
    fun isConnected(): Boolean
    fun getState(): Int
    fun isEnabled(): Boolean
    fun disable()
    fun observeStatus(): Observable<EnableResult>
    fun enable()
}
