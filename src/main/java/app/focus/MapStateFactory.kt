/*
 * Builds FocusChangeInteractor instances from twelve injected providers covering marker clicks,
 * gas and charging stations, vehicles, daltemex, panels, focus changes, radars, driver state and a
 * computation scheduler. create wraps the providers in a factory; get resolves every provider at
 * call time and passes the resulting values through newInstance to the constructor, so the
 * interactor only ever receives plain instances, never the providers themselves.
 */
package app.focus

import app.privilor.DriverStateObserver
import app.config.GasStationSource
import app.marker.MarkerClickStream
import app.daltemex.DaltemexVehicleCombiner
import app.radar.map.RadarSource
import app.station.api.SelectedStationController
import chargingstation.ChargingStationObserver
import chargingstation2.SelectedChargingStationStorage
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import panel.state.PanelStateController
import ui.contracts.FocusChangeSource
import vehicle2.VehicleProvider2

/**
 * Creates [FocusChangeInteractor] instances from the injected providers.
 */
class MapStateFactory(
        private val markerClickedInteractor: Provider<MarkerClickStream>,
        private val pendingGasStationProvider: Provider<GasStationSource>,
        private val vehicleProvider: Provider<VehicleProvider2>,
        private val daltemexProvider: Provider<DaltemexVehicleCombiner>,
        private val panelsStateRepository: Provider<PanelStateController>,
        private val mapFocusChangeInteractor: Provider<FocusChangeSource>,
        private val activeRadars: Provider<RadarSource>,
        private val cowDriverStateRepository: Provider<DriverStateObserver>,
        private val selectedGasStationRepository: Provider<SelectedStationController>,
        private val selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
        private val selectedOrPreSelectedChargingStationProvider: Provider<ChargingStationObserver>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<FocusChangeInteractor> {

    /**
     * create only stores the providers and resolves none of them; resolution is deferred until
     * get().
     */
    companion object Creator {
        @JvmStatic
        fun create(markerClickedInteractor: Provider<MarkerClickStream>,
                   pendingGasStationProvider: Provider<GasStationSource>,
                   vehicleProvider: Provider<VehicleProvider2>,
                   daltemexProvider: Provider<DaltemexVehicleCombiner>,
                   panelsStateRepository: Provider<PanelStateController>,
                   mapFocusChangeInteractor: Provider<FocusChangeSource>,
                   activeRadars: Provider<RadarSource>,
                   cowDriverStateRepository: Provider<DriverStateObserver>,
                   selectedGasStationRepository: Provider<SelectedStationController>,
                   selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
                   selectedOrPreSelectedChargingStationProvider: Provider<ChargingStationObserver>,
                   computationScheduler: Provider<Scheduler>): MapStateFactory {

            // Arguments keep the order the constructor declares; because every provider has a
            // distinct type, a misordering fails at compile time rather than miswiring
            // dependencies.
            return MapStateFactory(markerClickedInteractor, pendingGasStationProvider, vehicleProvider, daltemexProvider, panelsStateRepository, mapFocusChangeInteractor, activeRadars,
                    cowDriverStateRepository, selectedGasStationRepository, selectedChargingStationRepository, selectedOrPreSelectedChargingStationProvider, computationScheduler)
        }

        /**
         * Takes already-resolved dependencies, so callers holding plain instances can build an
         * interactor without wrapping each one in a Provider.
         */
        fun newInstance(markerClickedInteractor: MarkerClickStream,
                        pendingGasStationProvider: GasStationSource,
                        vehicleProvider: VehicleProvider2,
                        daltemexProvider: DaltemexVehicleCombiner,
                        panelsStateRepository: PanelStateController,
                        mapFocusChangeInteractor: FocusChangeSource,
                        activeRadars: RadarSource,
                        cowDriverStateRepository: DriverStateObserver,
                        selectedGasStationRepository: SelectedStationController,
                        selectedChargingStationRepository: SelectedChargingStationStorage,
                        selectedOrPreSelectedChargingStationProvider: ChargingStationObserver,
                        computationScheduler: Scheduler): FocusChangeInteractor {

            // Calls the FocusChangeInteractor constructor directly, so each call yields a new
            // instance and this factory keeps no reference to it.
            return FocusChangeInteractor(markerClickedInteractor, pendingGasStationProvider, vehicleProvider, daltemexProvider, panelsStateRepository, mapFocusChangeInteractor, activeRadars,
                    cowDriverStateRepository, selectedGasStationRepository, selectedChargingStationRepository, selectedOrPreSelectedChargingStationProvider, computationScheduler)
        }
    }

    /**
     * Nothing here caches, so two calls give two separate interactors, each built from whatever
     * the providers return at that moment.
     */
    override fun get(): FocusChangeInteractor {
        // Provider.get() runs here for every dependency, including computationScheduler, so a
        // provider that throws makes this whole call fail before the constructor is reached.
        return Creator.newInstance(markerClickedInteractor.get(), pendingGasStationProvider.get(), vehicleProvider.get(), daltemexProvider.get(), panelsStateRepository.get(), mapFocusChangeInteractor.get(), activeRadars.get(),
                cowDriverStateRepository.get(), selectedGasStationRepository.get(), selectedChargingStationRepository.get(), selectedOrPreSelectedChargingStationProvider.get(), computationScheduler.get())
    }
}
