/*
 * Dagger factory for LocationMarkers. create only wraps the two providers. get reads both
 * providers on every call and passes their values to newInstance, which builds a new
 * LocationMarkers. Nothing is read from the providers until get is called.
 */
package mapmarker

import dagger.internal.Factory
import map.marker.domain.MarkerComposers
import javax.inject.Provider

class LocationMarkersFactory(
    private val mapLocationProvider: Provider<MapLocationProvider>, composerProvider: Provider<MarkerComposers>
) : Factory<LocationMarkers> {
    private val composerProvider: Provider<MarkerComposers> =
        composerProvider

    override fun get(): LocationMarkers {
        return newInstance(mapLocationProvider.get(), composerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            mapLocationProvider: Provider<MapLocationProvider>, composerProvider: Provider<MarkerComposers>
        ): LocationMarkersFactory {
            return LocationMarkersFactory(mapLocationProvider, composerProvider)
        }

        fun newInstance(mapLocationProvider: MapLocationProvider, composerProvider: MarkerComposers): LocationMarkers {
            return LocationMarkers(mapLocationProvider, composerProvider)
        }
    }
}
