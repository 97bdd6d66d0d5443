/*
 * Polls the vehicle's RSSI through the SDK while the user is in the flow with a HW42 vehicle, and
 * pushes each distinct reading into the fetched-RSSI repository. start maps each flow state to one
 * of two actions and drops repeats, and switchMap swaps between a polling stream and a silent one,
 * disposing the old stream on each swap.
 */
package com.prironia.trip.garrario.bmw.ble.rssi

import sysalio.velbetia.sdk.repository.BmwSdkRepository
import sysalio.velbetia.sdk.rssi.FetchedRssiRepository
import sysalio.velbetia.sdk.startflow.UserInGarraRioFlowState
import sysalio.velbetia.sdk.supervisor.Supervisor
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.vehicle.HardwareVersion
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

internal class FetchRssiSupervisor(
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val bmwSdkRepository: BmwSdkRepository,
    private val fetchedRssiRepository: FetchedRssiRepository,
    private val timerScheduler: Scheduler
) : Supervisor {
    override fun start() {
        // distinctUntilChanged keeps repeated InFlow states from restarting the 250 ms timer; only
        // a change between ObserveRssi and StopObserving resubscribes. Stopping emits nothing, so
        // the repository keeps its last reading.
        userInGarraRioFlowProvider
            .observeState()
            .map { it.toRssiAction() }
            .distinctUntilChanged()
            .switchMap { it.selectRssiObservable() }
            .subscribeObservableStrictly { fetchedRssiRepository.submit(it.value) }
    }

    // Polls the RSSI every 250 ms
    private fun fetchRssi(): Observable<Optional<Int>> = bmwSdkRepository
        .bmwSdkValue(Observable.just(Optional.empty())) { bmwSdk ->
            Observable.interval(0, 250, TimeUnit.MILLISECONDS, timerScheduler)
                .switchMapSingle { bmwSdk.getRssi() }
        }
        .distinctUntilChanged()

    private fun UserInGarraRioFlowState.toRssiAction() = when {
        // Any other state, or InFlow with another hardware version, maps to StopObserving.
        this is UserInGarraRioFlowState.InFlow && vehicle.hardwareVersion == HardwareVersion.HW42 -> RssiAction.ObserveRssi
        else -> RssiAction.StopObserving
    }

    private fun RssiAction.selectRssiObservable(): ObservableSource<Optional<Int>> = when (this) {
        RssiAction.StopObserving -> Observable.never()
        RssiAction.ObserveRssi -> fetchRssi()
    }

    private enum class RssiAction {
        StopObserving, ObserveRssi;
    }
}
