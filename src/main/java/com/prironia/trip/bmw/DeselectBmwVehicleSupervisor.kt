/*
 * Clears the BMW SDK VIN by writing null to the desired-VIN repository whenever a cleanup reason
 * arises. start combines four boolean streams into SdkCleanupData snapshots and passes each
 * distinct snapshot to evaluate. It drops null results and merges the remaining reasons with
 * rental-end and start-rental-failure events, which count as reasons on their own. combineLatest
 * only emits once all four sources have emitted.
 */
package com.prironia.trip.bmw

import sysalio.velbetia.sdk.logging.ScopedLogger
import sysalio.velbetia.sdk.rental.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.repository.DesiredBmwSdkVinRepository
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.Scheduler
import sysalio.velbetia.sdk.rxutils.filterPresent
import sysalio.velbetia.sdk.garrario.GarraRioFlowState
import sysalio.velbetia.sdk.supervisor.Supervisor
import com.prironia.account.UserAccountManager
import com.prironia.cow.client.CowClient
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeBy
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion

/**
 * Observes scenarios for removing the vehicle VIN from the BMW SDK.
 */
internal class DeselectBmwVehicleSupervisor(
    private val cowClient: CowClient,
    private val userAccountManager: UserAccountManager,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val desiredBmwSdkVinRepository: DesiredBmwSdkVinRepository,
    private val startupScheduler: Scheduler
) : Supervisor {

    private var suppressErrors = false

    private fun observeCleanupReasons(): Observable<SdkCleanupReason> {
        // Merged rather than combined, so each rental-end or failure event goes through at once,
        // with no need for other state.
        return Observable.merge(
            observeGarraRioFailures(),
            observeRentalEnd()
        )
    }

    private fun observeRentalEnd(): Observable<SdkCleanupReason> {
        return cowClient.listenToRentalEndByUserOrAutomatically().map { SdkCleanupReason.END_RENTAL }
    }

    private fun observeGarraRioFailures(): Observable<SdkCleanupReason> {
        return cowClient.listenToGarraRioFailed().map { SdkCleanupReason.START_RENTAL_FAILED }
    }

    private fun observeDriverIdle(): Observable<Boolean> {
        // distinctUntilChanged stops driver states that map to the same boolean from sending
        // repeat snapshots.
        return cowDriverStateRepository.driverState.map { state ->
            state == DriverState.IDLE
        }.distinctUntilChanged()
    }

    private fun observeInHw42StartFlow(): Observable<Boolean> {
        return userInGarraRioFlowProvider.state.map {
            it is GarraRioFlowState.InFlow && it.carModel.hardwareVersion() == HardwareVersion.HW42
        }.distinctUntilChanged()
    }

    private fun observeUserLoggedIn(): Observable<Boolean> {
        return userAccountManager.loggedIn.distinctUntilChanged()
    }

    private fun observeNonHw42Rental(): Observable<Boolean> {
        return offlineRentedVehicleRepository.observableGet().map {
            // Takes the first component, the rented vehicle, which is null when nothing is rented.
            val (rentedVehicle) = it
            // With no rental this is false, so an empty repository never gives NON_HW42_RENTAL.
            rentedVehicle != null && rentedVehicle.hardwareVersion != HardwareVersion.HW42
        }.distinctUntilChanged()
    }

    override fun start() {
        Observable.combineLatest(
            observeDriverIdle(),
            observeInHw42StartFlow(),
            observeUserLoggedIn(),
            observeNonHw42Rental(),
            ::SdkCleanupData
        ).distinctUntilChanged().map {
            // evaluate returns null when no cleanup is needed, and wrapping it lets filterPresent
            // drop those results.
            evaluate(it).toOptional()
        }
            // Only evaluations that require a cleanup are passed on
            .filterPresent()
            .mergeWith(
                observeCleanupReasons()
            ).subscribeOn(startupScheduler).subscribeBy(suppressErrors = suppressErrors) {
                ScopedLogger.d(LogScope.BMW_SDK_PROVISIONING, "Request BMW SDK cleanup, reason: ${it.name}")
                // A desired VIN of null means no vehicle should stay selected in the SDK.
                desiredBmwSdkVinRepository.update(null)
            }
    }

    /**
     * Data class equality lets distinctUntilChanged skip identical snapshots.
     */
    internal data class SdkCleanupData(
        val driverIsIdle: Boolean,
        val driverInHw42Flow: Boolean,
        val userLoggedIn: Boolean,
        val userRentsNonHw42Vehicle: Boolean
    )

    companion object SdkCleanupEvaluator {
        fun evaluate(sdkCleanupData: SdkCleanupData): SdkCleanupReason? {
            ScopedLogger.v(LogScope.BMW_SDK_PROVISIONING, "Evaluating whether BMW SDK should be cleared: $sdkCleanupData")
            // Branch order sets priority. Logged out wins over everything. Being logged in and in
            // a HW42 flow while renting a non-HW42 vehicle gives null, because the flow check runs
            // before the rental check.
            return when {
                !sdkCleanupData.userLoggedIn -> SdkCleanupReason.DRIVER_LOGGED_OUT
                sdkCleanupData.driverInHw42Flow -> null
                sdkCleanupData.userRentsNonHw42Vehicle -> SdkCleanupReason.NON_HW42_RENTAL
                // Being idle leads to cleanup only when no earlier branch has matched.
                sdkCleanupData.driverIsIdle -> SdkCleanupReason.DRIVER_NOT_IN_TRIP
                else -> null
            }
        }
    }
}
