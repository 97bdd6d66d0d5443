/*
 * Reacts to app entry points by forwarding the coordinates and name of a gas station or daltemex
 * target to RentalActionsInteractor as the chosen destination.
 */
package trip

import android.annotation.SuppressLint
import app.entrypoint.EntryPoint
import app.entrypoint.EntryPointListener
import scopes.Injectable
import trip.actions.domain.RentalActionsInteractor

@Injectable
@SuppressLint("MissingDoc")
class RentalActionsHandler(private val actions: RentalActionsInteractor) : EntryPointListener {

    /**
     * Only gas station and daltemex entry points set a destination; every other entry point is
     * ignored.
     */
    override fun handle(target: EntryPoint) {
        // Smart casts after each is check expose the subtype's fields.
        if (target is EntryPoint.GasStationEntryPoint) {
            actions.selectDestination(
                target.gasStation.coordinates,
                target.gasStation.name
            )
        } else if (target is EntryPoint.DaltemexEntryPoint) {
            actions.selectDestination(
                target.dalteMex.coordinates,
                target.dalteMex.name
            )
        }
    }
}
