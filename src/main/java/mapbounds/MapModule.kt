/*
 * Supplies implementations of two map-related interfaces: re-energize thresholds are read from the
 * vehicle marker store, and parking info combines the daltemex and layers providers.
 * MapParkspotsFactory and MapReenergizeThresholdsFactory call these methods.
 */
package mapbounds

import app.config.ParkingInfoSource
import app.config.ReenergizeThresholdsProvider
import scopes.Injectable
import map.marker.vehicle.domain.VehicleMarkerStore
import map.provider.MapLayersProvider
import map.provider.MapDaltemexProvider

    class MapModule {

        @Injectable
        fun provideReenergizeThresholds(
                it : VehicleMarkerStore
        ): ReenergizeThresholdsProvider {
            return ReenergizeThresholdsSourceImpl(it)
        }

        @Injectable
        fun provideParkspots(
                parkspots : MapDaltemexProvider,
                items : MapLayersProvider
        ): ParkingInfoSource {
            return ParkspotsAndStationsSource(parkspots, items)
        }
    }
