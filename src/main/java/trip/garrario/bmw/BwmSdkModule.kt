/*
 * Adapts a BmwSdkRepository into a BleStateSource whose connection states come from observeState
 * via switchOnSdk.
 */
package trip.garrario.bmw

import io.reactivex.rxjava3.core.Observable
import app.config.BleStateSource
import trip.ble.ConnectionState
import trip.bmw.BmwSdkRepository

class BwmSdkModule() {
    fun BleConnectionState(it: BmwSdkRepository): BleStateSource = object : BleStateSource {
        override fun observe(): Observable<ConnectionState> = it.switchOnSdk { it.observeState() }
    }
}
