/*
 * Builds ChargingStationObserver instances for Dagger from three providers. Every get() call pulls
 * one dependency from each provider and passes them to newObserver, so each call constructs a
 * fresh observer. The static create wraps providers into a factory, while newObserver skips the
 * providers and takes ready dependencies.
 */
package chargingstation

import charging.station.NearbyChargingStationsController
import chargingstation2.SelectedChargingStationStorage
import quariVan.provider.data.ChargingRequestController
import dagger.internal.Factory
import javax.inject.Provider

class ChargingStationObserverFactory(
    private val chargingStationProvider: Provider<NearbyChargingStationsController>,
    private val selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
    private val memoryRepository: Provider<ChargingRequestController>
) : Factory<ChargingStationObserver> {
    override fun get(): ChargingStationObserver {
        return newObserver(
            chargingStationProvider.get(),
            selectedChargingStationRepository.get(),
            memoryRepository.get()
        )
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method on the factory class for Java callers,
         * without going through Companion.
         */
        @JvmStatic
        fun create(
            chargingStationProvider: Provider<NearbyChargingStationsController>,
            selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
            memoryRepository: Provider<ChargingRequestController>
        ) = ChargingStationObserverFactory(
            chargingStationProvider,
            selectedChargingStationRepository,
            memoryRepository
        )

        fun newObserver(
            chargingStationProvider: NearbyChargingStationsController,
            selectedChargingStationRepository: SelectedChargingStationStorage,
            memoryRepository: ChargingRequestController
        ) = ChargingStationObserver(
            chargingStationProvider,
            selectedChargingStationRepository,
            memoryRepository
        )
    }
}
