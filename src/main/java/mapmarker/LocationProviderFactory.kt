/*
 * Dagger factory for MapLocationProvider, holding providers for the rented-vehicle repository, the
 * city list source and the map state source. create only stores the providers. get reads all three
 * on each call, in constructor order, and hands them to newInstance, which constructs a new
 * MapLocationProvider. newInstance can also be called directly with ready instances.
 */
package mapmarker

import ui.contracts.MapStateSource
import dagger.internal.Factory
import app.location2.LocationListSource
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository

class LocationProviderFactory(
    private val rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val citiesProvider: Provider<LocationListSource>,
    private val mapViewPortModel: Provider<MapStateSource>
) : Factory<MapLocationProvider> {
    /**
     * Each call builds a new instance, and no result is cached here.
     */
    override fun get(): MapLocationProvider {
        return newInstance(
            rentedVehicleRepository.get(),
            citiesProvider.get(),
            mapViewPortModel.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            citiesProvider: Provider<LocationListSource>,
            mapViewPortModel: Provider<MapStateSource>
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
