package map.marker.vehicle.domain

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.location2.CurrentLocationSource

/**
 * Each get() builds a new VehicleMarkerStore around the current CurrentLocationSource.
 */
class ReenergizeThresholdsFactory(
    private val currentCityProvider: a_2<CurrentLocationSource>,
) : e_2<VehicleMarkerStore> {
    override fun get(): VehicleMarkerStore = createThresholds(currentCityProvider.get())

    companion object {
        @JvmStatic
        fun create(currentCityProvider: a_2<CurrentLocationSource>) = ReenergizeThresholdsFactory(
            currentCityProvider
        )

        // Usable without a factory when the source is already at hand.
        fun createThresholds(currentCityProvider: CurrentLocationSource) = VehicleMarkerStore(
            currentCityProvider
        )
    }

}
