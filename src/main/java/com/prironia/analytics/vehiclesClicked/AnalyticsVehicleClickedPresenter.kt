/*
 * Counts vehicle clicks on the map. While started, a focus change increments the clicked-vehicles
 * counter if it arrives while the reservation state holds no reservation and still gives a result
 * after focusedVehicle and filterNotEmpty. The presenter registers with the lifecycle dispatcher
 * when built, subscribes in onStart and disposes in onStop.
 */
package com.prironia.analytics.vehiclesClicked

import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.focus.focusedVehicle
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.reservation.ReservationInteractor
import sysalio.velbetia.sdk.reservationstate.ReservationState
import sysalio.velbetia.sdk.rxutil.filterNotEmpty
import sysalio.velbetia.sdk.vehiclesclicked.VehiclesClickedCounterInteractor

import com.prironia.map.focus.FocusChange
import com.prironia.rx.observers.subscribeObservableStrictly

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable

class AnalyticsVehicleClickedPresenter(
        lifecycleDispatcher: LifecycleDispatcher,
        private val focusChangeInteractor: FocusChangeInteractor,
        private val vehiclesClickedCounterInteractor: VehiclesClickedCounterInteractor,
        private val reservationInteractor: ReservationInteractor,
) : LifecycleListener2 {

    /**
     * Set only in onStart, so calling onStop before any onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: Disposable

    companion object {
        private fun focusOrEmptyIfReserved(
                focusChangeObservable: Observable<FocusChange>,
                state: ReservationState
        ): ObservableSource<FocusChange> {
            // A null reservation passes focus changes through; any active reservation yields an
            // empty source, so clicks made then are not counted.
            return when (state.reservation == null) {
                true -> focusChangeObservable
                else -> Observable.empty()
            }
        }

        fun createFocusChangeSignal(focusChangeObservable: Observable<FocusChange>, reservationInteractor: ReservationInteractor): Observable<Unit> {
            // The lambda picks the focus source for each reservation state through
            // focusOrEmptyIfReserved.
            val canFocus = reservationInteractor.state.L().o1 { focusOrEmptyIfReserved(focusChangeObservable, it) }

            return canFocus.focusedVehicle().filterNotEmpty()
                    .map { }
        }
    }

    init {
        lifecycleDispatcher.register(this)
    }

    override fun onStart() {
        val signal = createFocusChangeSignal(focusChangeInteractor.focusChanges(), reservationInteractor)
        disposable = signal.subscribeObservableStrictly {
            vehiclesClickedCounterInteractor.increment()
        }
    }

    override fun onStop() {
        disposable.dispose()
    }
}
