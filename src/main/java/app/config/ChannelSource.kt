package app.config

import app.rssi.SignalState
import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Streams each SignalState change for the observed channel.
 */
interface ChannelSource {
    fun observe(): Observable2<SignalState>
}
