/*
 * Exposes an Observable stream of SignalState values.
 */
package app.config

import app.rssi.SignalState
import io.reactivex.rxjava3.core.Observable

interface ChannelSource {
    fun observe(): Observable<SignalState>
}
