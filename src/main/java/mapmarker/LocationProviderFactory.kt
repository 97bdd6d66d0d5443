package mapmarker

import ui.contracts.MapStateSource
import dagger.internal.Factory as Factory2
import app.location2.LocationListSource
import javax.inject.Provider as Provider3
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Resolves all three providers on each get, so every call yields a fresh MapLocationProvider.
 */
class LocationProviderFactory(
    private val rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
    private val citiesProvider: Provider3<LocationListSource>,
    private val mapViewPortModel: Provider3<MapStateSource>
) : Factory2<MapLocationProvider> {
    override fun get(): MapLocationProvider {
        return newInstance(
            rentedVehicleRepository.get(),
            citiesProvider.get(),
            mapViewPortModel.get()
        )
    }

    /**
     * Static creation helpers; create wraps the providers, while newInstance takes instances that
     * are already resolved.
     */
    companion object {
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
            citiesProvider: Provider3<LocationListSource>,
            mapViewPortModel: Provider3<MapStateSource>
        ): LocationProviderFactory {
            return LocationProviderFactory(
                rentedVehicleRepository, citiesProvider, mapViewPortModel
            )
        }

        fun newInstance(
            rentedVehicleRepository: OfflineRentedVehicleRepository,
            citiesProvider: LocationListSource,
            mapViewPortModel: MapStateSource
        ): MapLocationProvider {
            return MapLocationProvider(
                rentedVehicleRepository, citiesProvider, mapViewPortModel
            )
        }
    }
}
