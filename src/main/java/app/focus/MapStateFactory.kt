package app.focus

import app.privilor.DriverStateObserver
import app.config.GasStationSource
import app.marker.MarkerClickStream
import app.daltemex.DaltemexVehicleCombiner
import app.radar.map.RadarSource
import app.station.api.SelectedStationController
import chargingstation.ChargingStationObserver
import chargingstation2.SelectedChargingStationStorage
import app.focus.Factory
import panel.state.PanelStateController
import ui.contracts.FocusChangeSource
import vehicle.VehicleProvider2

/**
 * Creates [FocusChangeInteractor] instances from the injected providers.
 */
class MapStateFactory(
        private val markerClickedInteractor: qa.a_2<MarkerClickStream>,
        private val pendingGasStationProvider: qa.a_2<GasStationSource>,
        private val vehicleProvider: qa.a_2<VehicleProvider2>,
        private val daltemexProvider: qa.a_2<DaltemexVehicleCombiner>,
        private val panelsStateRepository: qa.a_2<PanelStateController>,
        private val mapFocusChangeInteractor: qa.a_2<FocusChangeSource>,
        private val activeRadars: qa.a_2<RadarSource>,
        private val cowDriverStateRepository: qa.a_2<DriverStateObserver>,
        private val selectedGasStationRepository: qa.a_2<SelectedStationController>,
        private val selectedChargingStationRepository: qa.a_2<SelectedChargingStationStorage>,
        private val selectedOrPreSelectedChargingStationProvider: qa.a_2<ChargingStationObserver>,
        private val computationScheduler: qa.a_2<fa.v_2>
) : Factory<FocusChangeInteractor> {

    companion object Creator {
        @JvmStatic
        fun create(markerClickedInteractor: qa.a_2<MarkerClickStream>,
                   pendingGasStationProvider: qa.a_2<GasStationSource>,
                   vehicleProvider: qa.a_2<VehicleProvider2>,
                   daltemexProvider: qa.a_2<DaltemexVehicleCombiner>,
                   panelsStateRepository: qa.a_2<PanelStateController>,
                   mapFocusChangeInteractor: qa.a_2<FocusChangeSource>,
                   activeRadars: qa.a_2<RadarSource>,
                   cowDriverStateRepository: qa.a_2<DriverStateObserver>,
                   selectedGasStationRepository: qa.a_2<SelectedStationController>,
                   selectedChargingStationRepository: qa.a_2<SelectedChargingStationStorage>,
                   selectedOrPreSelectedChargingStationProvider: qa.a_2<ChargingStationObserver>,
                   computationScheduler: qa.a_2<fa.v_2>): MapStateFactory {

            // Keeps the providers unresolved; nothing is fetched until get is called.
            return MapStateFactory(markerClickedInteractor, pendingGasStationProvider, vehicleProvider, daltemexProvider, panelsStateRepository, mapFocusChangeInteractor, activeRadars,
                    cowDriverStateRepository, selectedGasStationRepository, selectedChargingStationRepository, selectedOrPreSelectedChargingStationProvider, computationScheduler)
        }

        /**
         * Builds an interactor from already resolved dependencies, passing them in the same order
         * as the FocusChangeInteractor constructor expects.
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
                        computationScheduler: fa.v_2): FocusChangeInteractor {

            return FocusChangeInteractor(markerClickedInteractor, pendingGasStationProvider, vehicleProvider, daltemexProvider, panelsStateRepository, mapFocusChangeInteractor, activeRadars,
                    cowDriverStateRepository, selectedGasStationRepository, selectedChargingStationRepository, selectedOrPreSelectedChargingStationProvider, computationScheduler)
        }
    }

    /**
     * Every call resolves all twelve providers again and returns a new FocusChangeInteractor, so
     * nothing is cached here.
     */
    override fun get(): FocusChangeInteractor {
        // Argument order must match newInstance exactly; several parameters share generic provider
        // shapes, so a swap may still compile if types coincide.
        return Creator.newInstance(markerClickedInteractor.get(), pendingGasStationProvider.get(), vehicleProvider.get(), daltemexProvider.get(), panelsStateRepository.get(), mapFocusChangeInteractor.get(), activeRadars.get(),
                cowDriverStateRepository.get(), selectedGasStationRepository.get(), selectedChargingStationRepository.get(), selectedOrPreSelectedChargingStationProvider.get(), computationScheduler.get())
    }
}
