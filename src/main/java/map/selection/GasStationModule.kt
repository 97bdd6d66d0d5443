/*
 * Adapts PendingGasStationRepository to StationActions so station commands become repository
 * updates.
 */
package map.selection

import app.station.api.StationActions
import javax.inject.Singleton

class GasStationModule {

    @Singleton
    fun provideListener(
        it: PendingGasStationRepository
    ) = object : StationActions {
        override fun selectStation(gasStationId: String) = it.addPendingStation(
            PendingGasStationRepository.PendingStationType.SpecificStation(
                gasStationId
            )
        )

        // Unlike selectStation, this queues a request for any station rather than a specific id.
        override fun navigate() =
            it.addPendingStation(PendingGasStationRepository.PendingStationType.AnyStation)

        // call and close only flip the ready flag, to true and false respectively.
        override fun call() = it.setReady(true)

        override fun close() = it.setReady(false)
    }
}
