/*
 * Builds a VehicleMarkerStore from a CurrentLocationSource provider: get resolves the provider on
 * each call and hands the instance to createThresholds, so every get returns a new store.
 */
package map.marker.vehicle.domain

import dagger.internal.Factory
import javax.inject.Provider
import app.location2.CurrentLocationSource

class ReenergizeThresholdsFactory(
    private val currentCityProvider: Provider<CurrentLocationSource>,
) : Factory<VehicleMarkerStore> {
    override fun get(): VehicleMarkerStore = createThresholds(currentCityProvider.get())

    companion object {
        @JvmStatic
        fun create(currentCityProvider: Provider<CurrentLocationSource>) = ReenergizeThresholdsFactory(
            currentCityProvider
        )

        fun createThresholds(currentCityProvider: CurrentLocationSource) = VehicleMarkerStore(
            currentCityProvider
        )
    }

}
