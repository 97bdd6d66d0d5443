/*
 * Writes BLE connection states to the audit log, tagged with the prepare-rent place. Logging
 * happens while the flow is in its preconnecting step with lifecycle logging switched on. The flow
 * state is reduced to a boolean flag, and a true flag opens an SDK connection-state stream.
 */
package com.prironia.trip.garrario.bmw.ble

import sysalio.velbetia.sdk.connection.BleConnectionState
import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.bmwsdk.BmwSdkRepository
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.rx.ObservableSource
import sysalio.velbetia.sdk.rx.Scheduler
import sysalio.velbetia.sdk.garrario.GarraRioFlowState
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.GarraRioAuditLogger
import com.prironia.trip.garrario.UserInGarraRioFlowProvider

class PreconnectionLifecycleLogSupervisor(
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val bmwSdkRepository: BmwSdkRepository,
    private val ioScheduler: Scheduler
) :
    Supervisor {

    override fun start() {
        // Only changes of the flag reach flatMap, so repeated true states do not open more SDK
        // subscriptions.
        userInGarraRioFlowProvider.state
            .map(::isPreconnectionLogEnabled)
            .distinctUntilChanged()
            .observeOn(ioScheduler)
            .flatMap(::observeIfLogEnabled)
            .subscribeObservableStrictly {
                garraRioAuditLogger.logConnectionState(it, GarraRioAuditLogger.Place.PREPARE_RENT)
            }
    }

    private fun observeIfLogEnabled(shouldLog: Boolean): ObservableSource<BleConnectionState> {
        // A false flag adds a stream that emits nothing.
        return if (shouldLog) bmwSdkRepository.observe { it.observeConnectionState() } else Observable.empty()
    }

    /**
     * Every flow state other than Preconnecting counts as disabled.
     */
    private fun isPreconnectionLogEnabled(state: GarraRioFlowState) =
        if (state is GarraRioFlowState.InFlow.Preconnecting) state.shouldLogLifecycle else false

}
