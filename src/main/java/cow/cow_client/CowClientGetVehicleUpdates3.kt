/*
 * Logs that listening for full vehicle list updates for the given location has started whenever it
 * is handed a disposable, which it otherwise ignores.
 */
package cow.cow_client

import androidUtils.LogScope
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import app.logging3.Logger2 as Logger
import model.Location

class CowClientGetVehicleUpdates3(
    private val location: Location
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Logger.log(LogScope.COW, "Started listening for full vehicle list updates for $location")
    }
}
