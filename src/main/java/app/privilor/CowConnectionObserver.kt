/*
 * Declares streams of CowConnectionState values and of a Boolean connected flag.
 */
package app.privilor

import cow.CowConnectionState
import io.reactivex.rxjava3.core.Observable

interface CowConnectionObserver {
    fun observe(): Observable<CowConnectionState>
    fun observeIsConnected(): Observable<Boolean>
}
