/*
 * Dagger-style factory for ChargingStationMarkerFactory. get resolves the station provider first
 * and then the composers, and passes both to newMarkerFactory. create only wraps the two
 * Providers.
 */
package map.marker.chargingStation.domain

import dagger.internal.Factory
import map.marker.domain.MarkerComposers
import javax.inject.Provider

internal class MarkerFactoryProvider(
    private val markerChargingStationProvider: Provider<MarkerChargingStationProvider>,
    private val composerProvider: Provider<MarkerComposers>,
) : Factory<ChargingStationMarkerFactory> {

    /**
     * Each call resolves both providers again and constructs a new factory.
     */
    override fun get(): ChargingStationMarkerFactory {
        val provider = markerChargingStationProvider.get()
        val composers = composerProvider.get()
        return newMarkerFactory(provider, composers)
    }

    companion object {

        @JvmStatic
        fun create(
            markerChargingStationProvider: Provider<MarkerChargingStationProvider>,
            composerProvider: Provider<MarkerComposers>
        ): MarkerFactoryProvider = MarkerFactoryProvider(markerChargingStationProvider, composerProvider)

        fun newMarkerFactory(
            markerChargingStationProvider: MarkerChargingStationProvider, composerProvider: MarkerComposers
        ): ChargingStationMarkerFactory = ChargingStationMarkerFactory(markerChargingStationProvider, composerProvider)
    }
}
