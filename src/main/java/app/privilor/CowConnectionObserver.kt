package app.privilor

import cow.CowConnectionState
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * observeIsConnected is the Boolean view of the same connection that observe() reports as a
 * CowConnectionState.
 */
interface CowConnectionObserver {
    fun observe(): o_2<CowConnectionState>
    fun observeIsConnected(): o_2<Boolean>
}
