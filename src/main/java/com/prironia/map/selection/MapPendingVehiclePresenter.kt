/*
 * Listens for pending map selection results and handles them on the injected scheduler. A missing
 * vehicle is tracked, logged and reported through the view's dialog. A found free-floating
 * vehicle, a vehicle on a daltemex or a rental station each becomes a focus change. The
 * subscription lives from onStart until onStop.
 */
package com.prironia.map.selection

import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.mappending.MapPendingInteractor
import sysalio.velbetia.sdk.mappending.MapPendingResult
import sysalio.velbetia.sdk.presentation.BaseView
import sysalio.velbetia.sdk.presentation.Presenter

import com.prironia.analytics.Analytics
import com.prironia.map.focus.RentalStationSelected
import com.prironia.map.focus.VehicleOnDaltemexSelected
import com.prironia.map.focus.VehicleSelected
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

internal class MapPendingVehiclePresenter(
    private val scheduler: Scheduler,
    private val mapPendingInteractor: MapPendingInteractor,
    private val analytics: Analytics,
    private val focusChangeInteractor: FocusChangeInteractor
) : Presenter<MapPendingVehiclePresenter.View> {

    interface View : BaseView {
        fun showNoVehicleDialog()
    }

    /**
     * clear() in onStop disposes the subscription but keeps the container usable, so a later
     * onStart can add a new one.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(view: View) {
        // observeOn moves result handling, and with it the view and focus calls, onto the injected
        // scheduler.
        val disposable = mapPendingInteractor.observePendingSelection()
            .observeOn(scheduler)
            .subscribeObservableStrictly(ignoreErrors = true) {
                when (it) {
                    is MapPendingResult.VehicleNotFound -> {
                        // The not-found branch records an analytics event and a log entry before
                        // asking the view for the dialog.
                        analytics.trackEvent("VEHICLE_NOT_FOUND")
                        Logger.log(
                            LogScope.MAP,
                            "Vehicle not found."
                        )
                        view.showNoVehicleDialog()
                    }
                    is MapPendingResult.VehicleFound.FreeFloating -> {
                        // A free-floating vehicle is focused on its own, with no daltemex
                        // attached.
                        focusChangeInteractor.changeFocus(VehicleSelected(it.vehicle))
                    }
                    is MapPendingResult.VehicleFound.OnDaltemex -> {
                        // A vehicle on a daltemex keeps the daltemex alongside it when focus
                        // changes.
                        focusChangeInteractor.changeFocus(VehicleOnDaltemexSelected(it.vehicle, it.daltemex))
                    }
                    is MapPendingResult.RentalStationFound -> {
                        focusChangeInteractor.changeFocus(RentalStationSelected(it.rentalStation))
                    }
                }
            }

        disposables += disposable
    }

    override fun onStop() {
        disposables.clear()
    }
}
