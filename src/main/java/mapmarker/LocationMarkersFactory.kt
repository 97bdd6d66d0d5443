package mapmarker

import dagger.internal.Factory as Factory2
import map.marker.domain.MarkerComposers
import javax.inject.Provider as Provider3

/**
 * Resolves both providers on every get, so each call builds a new LocationMarkers.
 */
class LocationMarkersFactory(
    private val mapLocationProvider: Provider3<MapLocationProvider>, composerProvider: Provider3<MarkerComposers>
) : Factory2<LocationMarkers> {
    private val composerProvider: Provider3<MarkerComposers> =
        composerProvider

    override fun get(): LocationMarkers {
        return newInstance(mapLocationProvider.get(), composerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            mapLocationProvider: Provider3<MapLocationProvider>, composerProvider: Provider3<MarkerComposers>
        ): LocationMarkersFactory {
            return LocationMarkersFactory(mapLocationProvider, composerProvider)
        }

        /**
         * Builds directly from ready instances, without any provider lookup.
         */
        fun newInstance(mapLocationProvider: MapLocationProvider, composerProvider: MarkerComposers): LocationMarkers {
            return LocationMarkers(mapLocationProvider, composerProvider)
        }
    }
}
