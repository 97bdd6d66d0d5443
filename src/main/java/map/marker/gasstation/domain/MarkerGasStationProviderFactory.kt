package map.marker.gasstation.domain

import ui.contracts.MapStateSource
import app.config.ParkingInfoSource
import io.reactivex.rxjava3.core.Scheduler as v_2
import app.focus.FocusChangeInteractor
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class MarkerGasStationProviderFactory(
        private val gasStationProvider: a_2<ParkingInfoSource>,
        private val focusChangeInteractor: a_2<FocusChangeInteractor>,
        private val mapViewPortModel: a_2<MapStateSource>,
        private val computationScheduler: a_2<v_2>
) : e_2<MarkerGasStationProvider> {

    /**
     * All four dependencies are resolved on every call, so each call returns a new provider with
     * its own clusterer and its own shared stream.
     */
    override fun get(): MarkerGasStationProvider {
        val stationProvider = gasStationProvider.get()
        val focusInteractor = focusChangeInteractor.get()
        val viewPortModel = mapViewPortModel.get()
        val scheduler = computationScheduler.get()
        return createProvider(stationProvider, focusInteractor, viewPortModel, scheduler)
    }

    companion object {
        @JvmStatic
        fun create(gasStationProvider: a_2<ParkingInfoSource>,
                   focusChangeInteractor: a_2<FocusChangeInteractor>,
                   mapViewPortModel: a_2<MapStateSource>,
                   computationScheduler: a_2<v_2>)
                = MarkerGasStationProviderFactory(gasStationProvider, focusChangeInteractor, mapViewPortModel, computationScheduler)

        /**
         * This builds the provider directly from resolved dependencies. The arguments are passed
         * in the same order as the constructor parameters.
         */
        fun createProvider(
                gasStationProvider: ParkingInfoSource,
                focusChangeInteractor: FocusChangeInteractor,
                mapViewPortModel: MapStateSource,
                computationScheduler: v_2
        ) = MarkerGasStationProvider(gasStationProvider, focusChangeInteractor, mapViewPortModel, computationScheduler)
    }
}
