/*
 * A Dagger Factory that builds a new GasStationMarkers on each get call from the two dependencies
 * its Providers resolve at that moment.
 */
package map.marker.gasstation.domain

import dagger.internal.Factory
import map.marker.domain.MarkerComposers
import javax.inject.Provider

class GasStationMarkersFactory(private val markerGasStationProvider: Provider<MarkerGasStationProvider>,
                               private val composerProvider: Provider<MarkerComposers>
) : Factory<GasStationMarkers>
{
    override fun get(): GasStationMarkers
    {
        // Both Providers are resolved on every get call, so whether instances are shared depends
        // on how those Providers are bound.
        val provider = markerGasStationProvider.get()
        val composer = composerProvider.get()
        return createMarkers(provider, composer)
    }

    companion object
    {
        // create only wraps the Providers, and nothing is resolved until get runs.
        @JvmStatic
        fun create(markerGasStationProvider: Provider<MarkerGasStationProvider>,
                   composerProvider: Provider<MarkerComposers>
        ): GasStationMarkersFactory
        {
            return GasStationMarkersFactory(markerGasStationProvider, composerProvider)
        }

        // Builds directly from ready instances; get also funnels through here.
        fun createMarkers(markerGasStationProvider: MarkerGasStationProvider, composerProvider: MarkerComposers): GasStationMarkers
        {
            return GasStationMarkers(markerGasStationProvider, composerProvider)
        }
    }
}
