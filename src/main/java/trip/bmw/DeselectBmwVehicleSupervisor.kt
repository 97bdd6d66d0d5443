/*
 * Watches driver, login, rental and start-rental-flow state and asks for the BMW SDK to be cleaned
 * up by clearing the desired VIN. Four state streams are combined into an SdkCleanupData snapshot,
 * and the companion's evaluateCleanupReason turns each distinct snapshot into a reason or nothing.
 * One-shot events from the client (failed start of rental, ended rental) are merged in as reasons
 * directly. Every reason that reaches the subscriber is logged and leads to the same setVin(null)
 * call.
 */
package trip.bmw

import androidUtils.LogScope
import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import app.logging3.Logger2 as Logger
import app.webview.login.LoginStateObservable
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.toOptional
import rx.observers.subscribeStrictly
import trip.garrario.GarraRioState
import trip.garrario.bmw.VinHolder
import vehicle.HardwareVersion
import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.GarraRioInteractor

@Singleton
class DeselectBmwVehicleSupervisor(
    private val cowClient: CowClient,
    private val loggedIn: LoginStateObservable,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val userInGarraRioFlowProvider: GarraRioInteractor,
    private val desiredBmwSdkVinRepository: VinHolder,
    private val startupScheduler: Scheduler,
) : Startable {

    private var isSubscribed = false

    /**
     * Data class equality lets distinctUntilChanged skip snapshots whose four flags are all
     * unchanged, so the same state is not evaluated twice in a row.
     */
    data class SdkCleanupData(
        val driverIsIdle: Boolean,
        val driverInHw42Flow: Boolean,
        val userLoggedIn: Boolean,
        val userRentsNonHw42Vehicle: Boolean,
    )

    override fun start() {
        /**
         * combineLatest emits nothing until each of the four sources has emitted at least once,
         * then emits a fresh snapshot whenever any one of them changes.
         */
        Observable.combineLatest(
            observeDriverIdle(),
            observeInHw42Flow(),
            observeLoggedIn(),
            observeNonHw42Rental(),
        ) { driverIsIdle: Boolean,
            driverInHw42Flow: Boolean,
            loggedIn: Boolean,
            userRentsNonHw42Vehicle: Boolean,
            ->
            SdkCleanupData(
                driverIsIdle = driverIsIdle,
                driverInHw42Flow = driverInHw42Flow,
                userLoggedIn = loggedIn,
                userRentsNonHw42Vehicle = userRentsNonHw42Vehicle,
            )
        }.distinctUntilChanged()
            .map { evaluateCleanupReason(it).toOptional() }
            .filterPresent()
            .mergeWith(observeCleanupTriggers())
            .subscribeOn(startupScheduler)
            .subscribeStrictly(isSubscribed) { reason: SdkCleanupReason ->
                Logger.info(
                    LogScope.BMW_SDK_PROVISIONING,
                    "Request BMW SDK cleanup, reason: ${reason.name}",
                )

                // Clearing the desired VIN is the single cleanup action for every reason, whether
                // it came from state evaluation or from an event.
                desiredBmwSdkVinRepository.setVin(null)
            }
    }

    /**
     * These are events, not state, so they skip evaluation and deduplication: two failed start
     * attempts in a row both request cleanup.
     */
    private fun observeCleanupTriggers(): Observable<SdkCleanupReason> {
        return Observable.merge(
            observeGarraRioFailures(),
            observeRentalEndedByUser(),
        )
    }

    private fun observeDriverIdle(): Observable<Boolean> {
        return cowDriverStateRepository
            .driverState
            .map { it == DriverState.IDLE }
            .distinctUntilChanged()
    }

    private fun observeGarraRioFailures(): Observable<SdkCleanupReason> {
        return cowClient
            .listenToGarraRioFailed()
            .map { SdkCleanupReason.START_RENTAL_FAILED }
    }

    private fun observeRentalEndedByUser(): Observable<SdkCleanupReason> {
        return cowClient
            .listenToRentalEndByUserOrAutomatically()
            .map { SdkCleanupReason.END_RENTAL }
    }

    /**
     * True only for an active flow whose vehicle is HW42; any other flow state, or an active flow
     * with another hardware version, yields false.
     */
    private fun observeInHw42Flow(): Observable<Boolean> {
        return userInGarraRioFlowProvider
            .observe()
            .map { it is GarraRioState.ActiveFlowState && it.vehicle.hardwareVersion == HardwareVersion.HW42 }
            .distinctUntilChanged()
    }

    private fun observeLoggedIn(): Observable<Boolean> {
        return loggedIn.observe().distinctUntilChanged()
    }

    /**
     * An empty rental maps to false, so having no rented vehicle never produces NON_HW42_RENTAL.
     */
    private fun observeNonHw42Rental(): Observable<Boolean> {
        return offlineRentedVehicleRepository.observe().map { optionalRentedVehicle ->
            optionalRentedVehicle.component1()?.let { rentedVeh ->
                rentedVeh.hardwareVersion != HardwareVersion.HW42
            } ?: false
        }.distinctUntilChanged()
    }

    companion object {

        /**
         * Check order sets priority. Logged in, not in an HW42 flow, renting a non-HW42 vehicle
         * and idle gives NON_HW42_RENTAL, not DRIVER_NOT_IN_TRIP. Logged out returns
         * DRIVER_LOGGED_OUT even during an HW42 flow.
         */
        fun evaluateCleanupReason(sdkCleanupData: SdkCleanupData): SdkCleanupReason? {
            Logger.debug(
                LogScope.BMW_SDK_PROVISIONING,
                "Evaluating whether BMW SDK should be cleared: $sdkCleanupData",
            )

            if (!sdkCleanupData.userLoggedIn) return SdkCleanupReason.DRIVER_LOGGED_OUT
            // An active HW42 flow suppresses the rental and idle reasons, keeping the SDK in place
            // while that flow runs.
            if (sdkCleanupData.driverInHw42Flow) return null
            if (sdkCleanupData.userRentsNonHw42Vehicle) return SdkCleanupReason.NON_HW42_RENTAL
            if (sdkCleanupData.driverIsIdle) return SdkCleanupReason.DRIVER_NOT_IN_TRIP

            // A null result becomes an empty optional upstream and is dropped there, so nothing is
            // cleared.
            return null
        }

    }
}
