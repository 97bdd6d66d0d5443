/*
 * Dagger factory that builds a RadarMarkerLayer from RadarMarkers and MarkerComposers. create
 * wraps the two providers into a factory whose get resolves them on demand, while newInstance
 * takes objects that are already resolved.
 */
package app.radar.markers

import dagger.internal.Factory
import map.marker.domain.MarkerComposers
import javax.inject.Provider

class RadarComposerFactory(
    private val radarProvider: Provider<RadarMarkers>,
    private val composerProvider: Provider<MarkerComposers>,
) : Factory<RadarMarkerLayer> {

    /**
     * Resolves both providers on every call and constructs a new layer each time.
     */
    override fun get(): RadarMarkerLayer {
        return RadarMarkerLayer(
            radarProvider = radarProvider.get(),
            composerProvider = composerProvider.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            radarProvider: Provider<RadarMarkers>,
            composerProvider: Provider<MarkerComposers>,
        ): RadarComposerFactory {
            return RadarComposerFactory(
                radarProvider = radarProvider,
                composerProvider = composerProvider,
            )
        }

        /**
         * Skips providers; callers pass the resolved dependencies directly.
         */
        fun newInstance(
            radarProvider: RadarMarkers,
            composerProvider: MarkerComposers,
        ): RadarMarkerLayer {
            return RadarMarkerLayer(
                radarProvider = radarProvider,
                composerProvider = composerProvider,
            )
        }
    }
}
