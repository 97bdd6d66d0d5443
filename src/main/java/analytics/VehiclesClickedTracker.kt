/*
 * Resets the vehicles-clicked counter whenever the app goes to the background; foregrounding does
 * nothing.
 */
package analytics

import analytics.vehiclesClicked.VehiclesClickedCounter
import javax.inject.Singleton
import lifecycle.AppLifecycleListener

@Singleton
internal class VehiclesClickedTracker(
    private val vehiclesClickedCounterInteractor: VehiclesClickedCounter
) : AppLifecycleListener {
    override fun onForeground() {
        /* Do nothing */
    }

    override fun onBackground() {
        vehiclesClickedCounterInteractor.reset()
    }
}
