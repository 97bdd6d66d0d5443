/*
 * Turns the user's rental-flow events into a stored HW43 signal-strength state. start() opens two
 * subscriptions. The first writes NotFound into the repository each time the new-flow stream for
 * HW43 emits. The second maps each flow event to an Action, then switches either to a throttled
 * scan of the vehicle's MAC combined with the current city's threshold, or to a single fixed
 * Result. handleResult logs each distinct Result and saves the matching Entry. Because switchMap
 * is used, a new distinct Action drops the scan that was running, and both subscriptions write to
 * the same repository.
 */
package com.prironia.trip.garrario.hw43.preparation

import sysalio.velbetia.sdk.city.CurrentCityRepository
import sysalio.velbetia.sdk.diagnostics.DiagnosticKey
import sysalio.velbetia.sdk.errors.ErrorReporter
import sysalio.velbetia.sdk.lifecycle.Startable
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.rentalflow.GarraRioFlowEvent
import sysalio.velbetia.sdk.rentalflow.observeNewFlows
import sysalio.velbetia.sdk.scan.ScanRequest
import sysalio.velbetia.sdk.signalstrength.Hw43SignalStrengthProvider
import sysalio.velbetia.sdk.signalstrength.Hw43SignalStrengthRepository
import sysalio.velbetia.sdk.signalstrength.Hw43SignalStrengthRepository.Entry
import sysalio.velbetia.sdk.validation.MacValidator

import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.trip.garrario.hw43.rssi.SignalStrengthProvider.RssiReading
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion
import com.polidea.rxandroidble2.exceptions.BleScanException

import java.util.concurrent.TimeUnit

/**
 * ioScheduler receives the flow events, while timeoutScheduler only supplies the clock used to
 * timestamp RSSI readings for throttling.
 */
class Hw43RssiRepositorySupervisor(
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val macValidator: MacValidator,
    private val hw43SignalStrengthProvider: Hw43SignalStrengthProvider,
    private val hw43SignalStrengthRepository: Hw43SignalStrengthRepository,
    private val currentCityRepository: CurrentCityRepository,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val ioScheduler: Scheduler,
    private val timeoutScheduler: Scheduler
) : Startable {

    /**
     * Each Result leads to exactly one save. Error is the only case where the stored Entry depends
     * on the details of the value.
     */
    private fun handleResult(result: Result) {
        when (result) {
            is Result.SaveData -> {
                Logger.info(
                    LogScope.HW43_RSSI,
                    "RSSI is ${result.rssi} with threshold ${result.threshold} from ${result.source}, saving it in repo"
                )
                hw43SignalStrengthRepository.save(Entry.SaveData(result.rssi, result.threshold, result.source))
            }
            Result.NotFound -> {
                Logger.warning(LogScope.HW43_RSSI, "Vehicle signal not found, saving it in repo")
                hw43SignalStrengthRepository.save(Entry.NotFound)
            }
            Result.NotSearching -> {
                Logger.info(LogScope.HW43_RSSI, "Not searching for vehicle signal, saving it in repo")
                hw43SignalStrengthRepository.save(Entry.NotSearching)
            }
            Result.NoVehicleCode -> {
                Logger.error(LogScope.HW43_RSSI, "No vehicle code provided, saving it in repo")
                hw43SignalStrengthRepository.save(Entry.NoVehicleCode)
            }
            is Result.Error -> {
                val exception = result.error
                Logger.exception(LogScope.HW43_RSSI, "An error has occurred while scanning for HW43 vehicle", exception)
                // Only a BleScanException whose reason equals 6 is stored as Entry.Error. Any
                // other throwable, including other BLE scan failures, is stored as NotFound.
                hw43SignalStrengthRepository.save(
                    if (exception is BleScanException && exception.reason == 6) {
                        Entry.Error
                    } else {
                        Entry.NotFound
                    }
                )
            }
        }
    }

    /**
     * distinctUntilChanged relies on Action equality: the objects compare by identity and
     * StartSearch compares by its MAC. Repeated events for the same HW43 vehicle therefore do not
     * restart the scan further downstream.
     */
    private fun observeActionsToTake(): Observable<Action> =
        userInGarraRioFlowProvider.observeFlowEvents()
            .observeOn(ioScheduler)
            .map(::mapToAction)
            .distinctUntilChanged()
            .doOnNext(::logAction)

    private fun mapToAction(flowEvent: GarraRioFlowEvent): Action {
        return when (flowEvent) {
            // User is in a start rental flow for a vehicle → check if it is HW43
            is GarraRioFlowEvent.InFlow.WithVehicle -> when {
                // Only an in-flow event whose vehicle is HW43 can lead to a scan. Flows for other
                // hardware, and any other event, yield Idle.
                flowEvent.vehicle.hardwareVersion == HardwareVersion.HW43 -> {
                    // A MAC address set in the diagnostics takes precedence over the vehicle's one
                    val vinOrMac =
                        diagnosticFlagsProvider.getValue(DiagnosticKey.HW43_MAC_ADDRESS) ?: flowEvent.vehicle.macAddress

                    // The null check comes first, so the validator only ever receives a non-null
                    // string.
                    when {
                        // No MAC address provided → there is no use of collecting RSSI
                        vinOrMac == null -> Action.NoVehicleCode

                        // MAC address not valid → report it and also there's no (sensible) use of collecting RSSI
                        !macValidator.isValid(vinOrMac) -> {
                            val vin = flowEvent.vehicle.vin
                            // The report includes the string's bytes, whereas the log line below
                            // names only the VIN.
                            val bytes = vinOrMac.toByteArray().toList()
                            ErrorReporter.report(BadMacAddress("Vehicle with VIN $vin has bad MAC address, bytes: $bytes"))
                            Logger.error(
                                LogScope.HW43_RSSI,
                                "Vehicle with VIN ${flowEvent.vehicle.vin} has bad MAC address"
                            )
                            // An invalid MAC is handled like a missing one, so the repository ends
                            // up holding NoVehicleCode.
                            Action.NoVehicleCode
                        }

                        else -> Action.StartSearch(vinOrMac)
                    }
                }
                else -> Action.Idle
            }
            else -> Action.Idle
        }
    }

    private fun logAction(value: Action) {
        Logger.debug(LogScope.HW43_RSSI, "HW43: RSSI scanner action will be taken now: $value")
    }

    /**
     * Throttles the readings: a value, or a loss caused by a timeout, is only emitted
     * if at least 2 seconds elapsed since the last emitted reading.
     */
    private fun scanRssi(vinOrMacAddress: String): Observable<RssiReading> {
        // This is a local of each call, so every StartSearch that switchMap subscribes to starts
        // with null, and its first reading passes. For example, with the last emitted reading at
        // 10000 ms, a Value at 11500 is dropped, while one at 12000 passes and becomes the new
        // mark. A Lost that is not due to timeout, an Error and an Idle always pass and also move
        // the mark.
        var lastEmittedTimestamp: Long? = null // shared by the filter and the doOnNext below

        return hw43SignalStrengthProvider
            .observeRssi(ScanRequest(vinOrMacAddress))
            .timestamp(TimeUnit.MILLISECONDS, timeoutScheduler)
            .filter { timeStamped ->
                when (val value = timeStamped.value()) {
                    // a loss due to timeout can be emitted only if
                    // at least 2 seconds elapsed from last emitted reading
                    is RssiReading.Lost -> !value.lostDueToTimeout || lastEmittedTimestamp
                        ?.let { last -> timeStamped.time() >= (last + 2000L) } ?: true

                    // a found value can be emitted only if
                    // at least 2 seconds elapsed from last emitted reading
                    is RssiReading.Value -> lastEmittedTimestamp
                        ?.let { last -> timeStamped.time() >= (last + 2000L) } ?: true

                    is RssiReading.Error, RssiReading.Idle -> true
                }
            }
            .doOnNext { timeStamped -> lastEmittedTimestamp = timeStamped.time() }
            .map { timeStamped -> timeStamped.value() }
            .doOnNext(::logBluetoothDisabled)
    }

    /**
     * combineLatest emits only once both sources have emitted, and then on every change of either.
     * A city change therefore re-emits the last reading with the new threshold.
     */
    private fun observeRssiResult(vinOrMacAddress: String): Observable<Result> =
        Observable.combineLatest(
            scanRssi(vinOrMacAddress),
            currentCityRepository.observableGet(),
            ::mapToResult
        )

    /**
     * Lost and Idle readings both become NotFound. When there is no location, or no rssi on it,
     * the threshold falls back to -Int.MAX_VALUE, which is -2147483647.
     */
    private fun mapToResult(
        rssi: RssiReading,
        currentLocation: Optional<Location>
    ) = when (rssi) {
        is RssiReading.Value ->
            Result.SaveData(
                rssi = rssi.rssi,
                threshold = currentLocation.value?.rssi ?: -Int.MAX_VALUE,
                source = rssi.source
            )
        is RssiReading.Error -> Result.Error(rssi.throwable)
        else -> Result.NotFound
    }

    /**
     * This runs after the throttling filter, so it logs every Idle that reaches the result stream.
     */
    private fun logBluetoothDisabled(rssiReading: RssiReading) {
        if (rssiReading == RssiReading.Idle) {
            Logger.warning(LogScope.HW43_RSSI, "Bluetooth is disabled, no RSSI readings available")
        }
    }

    private fun startObservingActionsToTake() {
        // The distinctUntilChanged after switchMap stops identical consecutive Results from being
        // saved again. SaveData compares by rssi, threshold and source, and Error compares by its
        // throwable.
        observeActionsToTake()
            .switchMap { action ->
                when (action) {
                    is Action.StartSearch -> observeRssiResult(action.macAddress)
                    // Idle and NoVehicleCode each emit a single Result. Switching to them cancels
                    // any scan that was running.
                    Action.Idle -> Observable.just(Result.NotSearching)
                    Action.NoVehicleCode -> Observable.just(Result.NoVehicleCode)
                }
            }
            .distinctUntilChanged()
            .subscribeObservableStrictly(
                onNext = ::handleResult
            )
    }

    /**
     * This resets the stored state on its own schedule, independent of the action pipeline, so it
     * can interleave with scan results.
     */
    private fun startObservingNewHw43Flows() {
        userInGarraRioFlowProvider
            .observeNewFlows(HardwareVersion.HW43)
            .observeOn(ioScheduler)
            .subscribeObservableStrictly(onNext = {
                // HW43 flow started → set signal strength to not found
                hw43SignalStrengthRepository.save(Entry.NotFound)
            })
    }

    /**
     * Each call adds two more subscriptions that write to the same repository.
     */
    override fun start() {
        startObservingNewHw43Flows()
        startObservingActionsToTake()
    }

    /**
     * The distinctUntilChanged in startObservingActionsToTake depends on this class's equality:
     * data classes compare by fields, and objects compare by identity.
     */
    private sealed class Result {
        data class SaveData(val rssi: Int, val threshold: Int, val source: RssiReading.Value.Source) :
            Result()

        object NotFound : Result()
        object NotSearching : Result()
        object NoVehicleCode : Result()
        data class Error(val error: Throwable) : Result()
    }

    private sealed class Action {
        object Idle : Action()
        object NoVehicleCode : Action()
        data class StartSearch(val macAddress: String) : Action()
    }

    @Suppress("MaxLineLength")
    private class BadMacAddress(message: String) : RuntimeException(message)
}
