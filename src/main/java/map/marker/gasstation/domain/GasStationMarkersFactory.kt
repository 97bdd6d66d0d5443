package map.marker.gasstation.domain

import dagger.internal.Factory as e_2
import map.marker.domain.MarkerComposers
import javax.inject.Provider as a_2

class GasStationMarkersFactory(private val markerGasStationProvider: a_2<MarkerGasStationProvider>,
                               private val composerProvider: a_2<MarkerComposers>
) : e_2<GasStationMarkers>
{
    /**
     * Each call gets fresh values from both providers and builds a new GasStationMarkers from
     * them.
     */
    override fun get(): GasStationMarkers
    {
        val provider = markerGasStationProvider.get()
        val composer = composerProvider.get()
        return createMarkers(provider, composer)
    }

    companion object
    {
        @JvmStatic
        fun create(markerGasStationProvider: a_2<MarkerGasStationProvider>,
                   composerProvider: a_2<MarkerComposers>
        ): GasStationMarkersFactory
        {
            return GasStationMarkersFactory(markerGasStationProvider, composerProvider)
        }

        // This builds the instance directly from resolved dependencies, without going through the
        // providers.
        fun createMarkers(markerGasStationProvider: MarkerGasStationProvider, composerProvider: MarkerComposers): GasStationMarkers
        {
            return GasStationMarkers(markerGasStationProvider, composerProvider)
        }
    }
}
