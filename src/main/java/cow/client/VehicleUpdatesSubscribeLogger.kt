/*
 * Subscribe-time hook that logs when listening for full vehicle list updates starts for a
 * location; the Disposable it receives is ignored.
 */
package cow.client

import androidUtils.LogScope

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import model.Location

import rn.Logger

private class VehicleUpdatesSubscribeLogger(private val location: Location) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Logger.log(LogScope.COW, "Started listening for full vehicle list updates for $location")
    }
}
