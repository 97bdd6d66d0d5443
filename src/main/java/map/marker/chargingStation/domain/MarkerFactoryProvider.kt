package map.marker.chargingStation.domain

import dagger.internal.Factory as e_2
import map.marker.domain.MarkerComposers
import javax.inject.Provider as a_2

/**
 * Resolves both dependencies on each get() call, so every call builds a new factory instead of
 * reusing one.
 */
internal class MarkerFactoryProvider(
    private val markerChargingStationProvider: a_2<MarkerChargingStationProvider>,
    private val composerProvider: a_2<MarkerComposers>,
) : e_2<ChargingStationMarkerFactory> {

    override fun get(): ChargingStationMarkerFactory {
        val provider = markerChargingStationProvider.get()
        val composers = composerProvider.get()
        return newMarkerFactory(provider, composers)
    }

    companion object {

        @JvmStatic
        fun create(
            markerChargingStationProvider: a_2<MarkerChargingStationProvider>,
            composerProvider: a_2<MarkerComposers>
        ): MarkerFactoryProvider = MarkerFactoryProvider(markerChargingStationProvider, composerProvider)

        /**
         * Direct constructor path for callers that already have the instances.
         */
        fun newMarkerFactory(
            markerChargingStationProvider: MarkerChargingStationProvider, composerProvider: MarkerComposers
        ): ChargingStationMarkerFactory = ChargingStationMarkerFactory(markerChargingStationProvider, composerProvider)
    }
}
