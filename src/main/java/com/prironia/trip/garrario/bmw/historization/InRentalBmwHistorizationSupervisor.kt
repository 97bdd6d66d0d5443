/*
 * Drives vehicle-event historization during an HW42 rental trip. Three inputs are combined into
 * one of three actions: the in-rental feature toggle, the enabled repository and the offline
 * driver state, plus the direct car connection when those allow it. start() runs the work for the
 * latest action only. While connected, every vehicle event is shown and logged, and a flush is
 * scheduled three seconds after the last event. On disconnect, one flush runs at once; otherwise
 * nothing runs.
 */
package com.prironia.trip.garrario.bmw.historization

import android.content.Context
import sysalio.velbetia.sdk.bmw.BmwSdkRepository
import sysalio.velbetia.sdk.connection.DirectCarConnectionStatus
import sysalio.velbetia.sdk.connection.DirectCarConnectionStatusRepository
import sysalio.velbetia.sdk.historization.InRentalBmwHistorizationEnabledRepository
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rx.Completable
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.rx.Scheduler
import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.toggle.FeatureTogglesProvider
import com.prironia.cow.offlinedriverstate.OfflineDriverState
import com.prironia.cow.offlinedriverstate.OfflineDriverStateRepository
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.toggle.data.Feature
import com.prironia.trip.garrario.bmw.logging.toReadableString
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper
import java.util.concurrent.TimeUnit

internal class InRentalBmwHistorizationSupervisor(
    private val bmwSdkRepository: BmwSdkRepository,
    private val offlineDriverStateRepository: OfflineDriverStateRepository,
    private val context: Context,
    private val featureTogglesProvider: FeatureTogglesProvider,
    private val directCarConnectionStatusRepository: DirectCarConnectionStatusRepository,
    private val inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
    private val timeoutScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : Supervisor {

    /**
     * Consecutive duplicates are dropped before start(), so repeated inputs do not restart the
     * work of the current action.
     */
    private enum class Action {
        StopObserving,
        FlushAndStopObserving,
        Observe,
    }

    /**
     * switchMapCompletable ends the running work whenever a new action arrives, so leaving Observe
     * stops event observation before a disconnect flush starts.
     */
    override fun start() {
        observeActions()
            .switchMapCompletable { action ->
                when (action) {
                    Action.StopObserving -> Completable.B()
                    Action.FlushAndStopObserving -> flushOnDisconnect()
                    Action.Observe -> observeVehicleEvents()
                }
            }
            .subscribeCompletableStrictly {}
    }

    /**
     * Example: toggle on, repository on, state Trip.Hw42 and Connected gives Observe. Losing the
     * connection then gives FlushAndStopObserving. Any other driver state, or either flag off,
     * gives StopObserving.
     */
    private fun observeActions(): Observable<Action> =
        Observable.combineLatest(
            observeInRentalFeatureEnabled(),
            inRentalBmwHistorizationEnabledRepository.observeEnabled(),
            offlineDriverStateRepository.observeModel()
        ) { historizationFeatureToggleEnabled, historizationEnabled, (offlineDriverState) ->
            val isInRentalBmwHistorizationEnabled = historizationEnabled && historizationFeatureToggleEnabled

            // The driver state is taken from the first component of the repository model.
            isInRentalBmwHistorizationEnabled to offlineDriverState
        }.o1 { (isHw42InRentalFeatureEnabled, offlineDriverState) ->
            val isHw42HistorizationEnabled = isHw42InRentalFeatureEnabled && offlineDriverState is OfflineDriverState.Trip.Hw42

            if (isHw42HistorizationEnabled) {
                observeDirectCarConnected()
                    .map { connected -> if (connected) Action.Observe else Action.FlushAndStopObserving }
            } else {
                Observable.just(Action.StopObserving)
            }
        }
            .distinctUntilChanged() // distinct consecutive actions

    /**
     * Waits for the SDK, announces the flush by toast and log, then runs one flush on ioScheduler.
     */
    private fun flushOnDisconnect(): Completable =
        bmwSdkRepository.whenSdkAvailable()
            .flatMapCompletable { bmwSdk ->
                ToastWrapper.show(
                    context,
                    "Triggering events flush due to disconnection",
                    ToastWrapper.Scope.EVENTS_HISTORIZATION
                )
                Logger.info(LogScope.BMW_SDK, "Triggering events flush due to disconnection")

                bmwSdk.flushEvents()
                    .D()
                    .subscribeOn(ioScheduler)
            }

    /**
     * Example of the restart: events at 0 s and 2 s lead to one flush at 5 s if nothing else
     * arrives. An event at 4 s would move that flush to 7 s.
     */
    private fun observeVehicleEvents(): Completable =
        bmwSdkRepository.whenSdkAvailable()
            .flatMapCompletable { bmwSdk ->
                bmwSdk.observeVehicleEvents()
                    .V { event ->
                        val message = "Vehicle event arrived: ${event.toReadableString()}"

                        ToastWrapper.show(context, message, ToastWrapper.Scope.VEHICLE_EVENT)
                        Logger.debug(LogScope.HW42_VEHICLE_EVENT, message)
                    }
                    // every new event restarts the delay before the flush
                    .switchMapCompletable {
                        scheduleFlush().f(
                            bmwSdk.flushEvents()
                                .D()
                                .subscribeOn(ioScheduler)
                        )
                    }
            }

    /**
     * The delay runs on timeoutScheduler. The toast and log texts state three seconds themselves,
     * so they must be updated together with FLUSH_DELAY_S.
     */
    private fun scheduleFlush(): Completable =
        Completable.timer(FLUSH_DELAY_S, TimeUnit.SECONDS, timeoutScheduler)
            .r {
                ToastWrapper.show(
                    context,
                    "Triggering events flush due to no new events arriving in 3 seconds",
                    ToastWrapper.Scope.EVENTS_HISTORIZATION
                )
                Logger.info(LogScope.BMW_SDK, "Triggering events flush due to no new events arriving in 3 seconds")
            }

    /**
     * Only Connected counts as connected and every other status maps to false. Repeats are dropped
     * so the action mapping sees only real changes.
     */
    private fun observeDirectCarConnected(): Observable<Boolean> =
        directCarConnectionStatusRepository.observeStatus()
            .map { it == DirectCarConnectionStatus.Connected }
            .distinctUntilChanged()

    /**
     * Repeated toggle emissions with the same result are dropped here before combining.
     */
    private fun observeInRentalFeatureEnabled(): Observable<Boolean> =
        featureTogglesProvider.observeFeatures()
            .map { toggles -> toggles.contains(Feature.EVENT_HISTORIZATION_IN_RENTAL) }
            .distinctUntilChanged()

    companion object {
        private const val FLUSH_DELAY_S = 3L
    }

}
