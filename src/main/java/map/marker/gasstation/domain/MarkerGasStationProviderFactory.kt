/*
 * A Dagger Factory for MarkerGasStationProvider. get resolves the four dependencies from their
 * Providers and passes them to createProvider, so each get call yields a new provider instance
 * with its own cluster store and its own shared station stream.
 */
package map.marker.gasstation.domain

import ui.contracts.MapStateSource
import app.config.ParkingInfoSource
import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import dagger.internal.Factory
import javax.inject.Provider

class MarkerGasStationProviderFactory(
        private val gasStationProvider: Provider<ParkingInfoSource>,
        private val focusChangeInteractor: Provider<FocusChangeInteractor>,
        private val mapViewPortModel: Provider<MapStateSource>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<MarkerGasStationProvider> {

    /**
     * Each Provider is resolved once per call, so get does not reuse instances between calls.
     */
    override fun get(): MarkerGasStationProvider {
        val stationProvider = gasStationProvider.get()
        val focusInteractor = focusChangeInteractor.get()
        val viewPortModel = mapViewPortModel.get()
        val scheduler = computationScheduler.get()
        return createProvider(stationProvider, focusInteractor, viewPortModel, scheduler)
    }

    companion object {
        /**
         * create only stores the Providers, and no dependency is resolved until get is called.
         */
        @JvmStatic
        fun create(gasStationProvider: Provider<ParkingInfoSource>,
                   focusChangeInteractor: Provider<FocusChangeInteractor>,
                   mapViewPortModel: Provider<MapStateSource>,
                   computationScheduler: Provider<Scheduler>)
                = MarkerGasStationProviderFactory(gasStationProvider, focusChangeInteractor, mapViewPortModel, computationScheduler)

        /**
         * Builds from dependencies that are already resolved, and get passes its freshly resolved
         * values through this same path.
         */
        fun createProvider(
                gasStationProvider: ParkingInfoSource,
                focusChangeInteractor: FocusChangeInteractor,
                mapViewPortModel: MapStateSource,
                computationScheduler: Scheduler
        ) = MarkerGasStationProvider(gasStationProvider, focusChangeInteractor, mapViewPortModel, computationScheduler)
    }
}
