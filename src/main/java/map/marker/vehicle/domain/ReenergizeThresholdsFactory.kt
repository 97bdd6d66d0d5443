package map.marker.vehicle.domain

import app.location2.CurrentLocationSource

/**
 * Each get() builds a new VehicleMarkerStore around the current CurrentLocationSource.
 */
class ReenergizeThresholdsFactory(
    private val currentCityProvider: qa.a_2<CurrentLocationSource>,
) : h7.e_2<VehicleMarkerStore> {
    override fun get(): VehicleMarkerStore = createThresholds(currentCityProvider.get())

    companion object {
        @JvmStatic
        fun create(currentCityProvider: qa.a_2<CurrentLocationSource>) = ReenergizeThresholdsFactory(
            currentCityProvider
        )

        // Usable without a factory when the source is already at hand.
        fun createThresholds(currentCityProvider: CurrentLocationSource) = VehicleMarkerStore(
            currentCityProvider
        )
    }

}
