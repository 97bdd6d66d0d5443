/*
 * Subscribe-time hook that logs when listening for vehicle list delta updates starts for a
 * location; it receives the subscription's Disposable but does not use it.
 */
package cow.client

import androidUtils.LogScope

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import model.Location

import rn.Logger

private class DeltaUpdatesSubscribeLogger(private val location: Location) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Logger.log(LogScope.COW, "Started listening for vehicle list delta updates for $location")
    }
}
