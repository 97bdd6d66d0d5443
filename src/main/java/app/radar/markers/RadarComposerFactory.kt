package app.radar.markers

import dagger.internal.Factory as e_2
import map.marker.domain.MarkerComposers
import javax.inject.Provider as a_2

class RadarComposerFactory(
    private val radarProvider: a_2<RadarMarkers>,
    private val composerProvider: a_2<MarkerComposers>,
) : e_2<RadarMarkerLayer> {

    /**
     * Each call asks both providers again, so every layer gets whatever instances the providers
     * return at that moment.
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
            radarProvider: a_2<RadarMarkers>,
            composerProvider: a_2<MarkerComposers>,
        ): RadarComposerFactory {
            return RadarComposerFactory(
                radarProvider = radarProvider,
                composerProvider = composerProvider,
            )
        }

        /**
         * Builds a layer straight from already-resolved dependencies, without going through any
         * provider.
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
