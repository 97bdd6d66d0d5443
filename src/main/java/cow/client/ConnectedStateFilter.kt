/*
 * Predicate that lets a connection state through only when it reports being connected.
 */
package cow.client

import cow.CowConnectionState

import io.reactivex.rxjava3.functions.Predicate

private object ConnectedStateFilter : Predicate<CowConnectionState> {
    override fun test(it: CowConnectionState): Boolean {
        return it.isConnected
    }
}
