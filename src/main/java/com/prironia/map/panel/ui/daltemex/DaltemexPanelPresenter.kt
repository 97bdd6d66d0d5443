/*
 * Builds DaltemexPanelState for a DaltemexPanelView from the selected daltemex and the offline
 * rented vehicle. onStart subscribes and pushes each combined state to the view through
 * mainThreadScheduler, and onStop disposes that subscription, so onStart has to come first.
 */
package com.prironia.map.panel.ui.daltemex

import sysalio.velbetia.sdk.parkspotpanel.DaltemexPanelState
import sysalio.velbetia.sdk.presentation.DaltemexPanelView
import sysalio.velbetia.sdk.rental.RentedVehicle
import sysalio.velbetia.sdk.repository.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.rxextensions.shareReplay
import sysalio.velbetia.sdk.vw.n
import sysalio.velbetia.sdk.vw.u
import sysalio.velbetia.sdk.ww.b
import com.prironia.map.panel.domain.SelectedDaltemexInteractor
import com.prironia.model.Daltemex
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.strictSubscribe
import com.prironia.vehicle.HardwareVersion

class DaltemexPanelPresenter(
    private val selectedDaltemexInteractor: SelectedDaltemexInteractor,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val mainThreadScheduler: u
) {

    /**
     * This is set only in onStart, so calling onStop before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: b

    /**
     * This is created once per presenter and wrapped with shareReplay, so every onStart reuses
     * this same stream.
     */
    private val daltemexObservable: n<Optional<Daltemex>> = n.A {
        selectedDaltemexInteractor.selectedDaltemex()
    }.shareReplay()

    fun onStart(view: DaltemexPanelView<DaltemexPanelState>) {

        // Emits only once both the daltemex and the rented-vehicle streams have each emitted a
        // value, then again on every later change of either.
        disposable = n
            .m(
                daltemexObservable,
                offlineRentedVehicleRepository.observableGet(),
                ::combineState
            )
            .I0(mainThreadScheduler)
            .strictSubscribe { view.updateState(it) }
    }

    fun onStop() {
        disposable.dispose()
    }

    private companion object {
        /**
         * Both Optionals are unwrapped to nullable values by destructuring. In-car navigation
         * shows only for a rented vehicle with HW42 hardware; no rented vehicle, or any other
         * version, gives false. The daltemex passes through even when it is null.
         */
        private fun combineState(daltemex: Optional<Daltemex>, optionalVehicle: Optional<RentedVehicle>): DaltemexPanelState {
            val (selectedDaltemex) = daltemex
            val (vehicle) = optionalVehicle
            return DaltemexPanelState(
                daltemex = selectedDaltemex,
                shouldShowInCarNavigation = vehicle?.hardwareVersion == HardwareVersion.HW42
            )
        }
    }
}
