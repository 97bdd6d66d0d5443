/*
 * Accepts a connection state only when its isConnected flag is true.
 */
package cow.cow_client

import cow.CowConnectionState
import io.reactivex.rxjava3.functions.Predicate

object CowClientUnsubscribeVehiclesFromLocation1 : Predicate<CowConnectionState> {
    override fun test(it: CowConnectionState): Boolean {
        return it.isConnected
    }
}
