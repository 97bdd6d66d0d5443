/*
 * Clears the provisioned vehicle code when the driver's login, trip or vehicle situation calls for
 * it. Login state, driver idleness, whether the rented vehicle sits at a location without BLE
 * provisioning, and the state of the vehicle in the start rental flow are merged by combineLatest
 * into one EvaluationData. evaluate turns each snapshot into a cleanup reason or null, and only
 * non-null reasons reach start, which logs the reason and sets the code to null. Both vehicle
 * streams re-check the BLE-enabled location set whenever it changes, so the result can change
 * without the vehicle changing.
 */
package com.melbebex.hw43provision.requests

import androidUtils.LogScope
import com.melbebex.hw43provision.ProvisionedVehicleCodeRepository
import com.melbebex.hw43provision.location.BleCityRepository
import io.reactivex.rxjava3.core.Observable
import cow.driver.incoming.DriverState
import app.privilor.DriverStateObserver
import injection.factories.RentalVehicleInfoProvider as InFlowVehicleObservable
import injection.factories.RentedVehicleInfoProvider as RentedVehicleObservable
import framework.Startable
import javax.inject.Singleton
import app.logging3.Logger2
import app.webview.login.LoginStateObservable
import rx.extensions.asNonStickyObservable
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.toOptional
import rx.observers.subscribeStrictly as success
import vehicle3.CloudboxxVehicle as Vehicle

@Singleton
class InversBluetoothSdkClearRequestsSupervisor(
    private val state: DriverStateObserver,
    private val loggedIn: LoginStateObservable,
    private val inFlowVehicle: InFlowVehicleObservable,
    private val rentedVehicle: RentedVehicleObservable,
    private val bleEnabled: BleCityRepository,
    private val vehicleCode: ProvisionedVehicleCodeRepository,
) : Startable {

    /**
     * Holds the latest value of each of the four inputs; its generated toString is what the
     * verbose log prints.
     */
    data class EvaluationData(
        val userRentsUnsuitableVehicle: Boolean,
        val driverIsIdle: Boolean,
        val userLoggedIn: Boolean,
        val garraRioVehicleState: GarraRioFlowVehicleState,
    )

    override fun start() {
        /**
         * The same reason can arrive again whenever another input changes while it still holds, so
         * setCode(null) may run several times in a row.
         */
        observeCleanupReason().success { cleanupReason ->
            Logger2.info(LogScope.HW43_SDK, "Requesting to clear SDK, reason: ${cleanupReason.name}")
            vehicleCode.setCode(null)
        }
    }

    private fun observeCleanupReason(): Observable<SdkCleanupReason> {
        // combineLatest emits nothing until all four streams have emitted at least once, then
        // emits on every change of any of them.
        return Observable.combineLatest(
                observeRentedVehicleLocationEnabled(),
                observeDriverIdle(),
                loggedIn.observe(),
                observeGarraRioFlowVehicleState(),
            ) { userRentsUnsuitableVehicle, driverIsIdle, userLoggedIn, garraRioVehicleState ->
                EvaluationData(userRentsUnsuitableVehicle, driverIsIdle, userLoggedIn, garraRioVehicleState)
            }
            .map { data -> evaluate(data).toOptional() }
            .filterPresent()
    }

    companion object ReasonEvaluator {

        /**
         * The order of checks sets priority: logout beats everything, then an unsuitable rented
         * vehicle, then the start rental flow. Example: logged in, rented vehicle suitable,
         * NotInGarraRioFlow and driver idle gives DRIVER_NOT_IN_TRIP; the same with a driver not
         * idle gives null. A SuitableVehicle in the flow returns null even when the driver is
         * idle.
         */
        fun evaluate(evaluationData: EvaluationData): SdkCleanupReason? {
            Logger2.verbose(
                LogScope.HW43_SDK,
                "Evaluating SDK clearing: $evaluationData"
            )

            return when {
                !evaluationData.userLoggedIn -> SdkCleanupReason.DRIVER_LOGGED_OUT
                evaluationData.userRentsUnsuitableVehicle -> SdkCleanupReason.NON_HW43_RENTAL
                else -> when (val state = evaluationData.garraRioVehicleState) {
                    GarraRioFlowVehicleState.NotInGarraRioFlow -> when {
                        evaluationData.driverIsIdle -> SdkCleanupReason.DRIVER_NOT_IN_TRIP
                        else -> null
                    }
                    GarraRioFlowVehicleState.SuitableVehicle -> null
                    GarraRioFlowVehicleState.UnsuitableVehicle -> SdkCleanupReason.NON_HW43_START_RENTAL_FLOW
                }
            }
        }
    }

    /**
     * Emits true while the location is in the current set; distinctUntilChanged hides set updates
     * that do not change this location's membership.
     */
    private fun observeLocationBleEnabled(locationId: Long): Observable<Boolean> {
        return bleEnabled.locationIds
            .map { it.contains(locationId) }
            .distinctUntilChanged()
    }

    private fun observeDriverIdle(): Observable<Boolean> {
        return state.observeDriverState()
            .map { it == DriverState.IDLE }
            .distinctUntilChanged()
            .asNonStickyObservable()
    }

    /**
     * NotInGarraRioFlow means no vehicle is in the flow; the other two values depend on whether
     * that vehicle's location is BLE-enabled.
     */
    enum class GarraRioFlowVehicleState {
        NotInGarraRioFlow, UnsuitableVehicle, SuitableVehicle
    }

    private fun observeGarraRioFlowState(vehicle: Vehicle): Observable<GarraRioFlowVehicleState> {
        return observeLocationBleEnabled(vehicle.locationId)
            .map {
                when (it) {
                    true -> GarraRioFlowVehicleState.SuitableVehicle
                    false -> GarraRioFlowVehicleState.UnsuitableVehicle
                }
            }
    }

    /**
     * switchMap drops the previous vehicle's location stream when a new vehicle info arrives, so
     * only the latest vehicle is judged.
     */
    private fun observeGarraRioFlowVehicleState(): Observable<GarraRioFlowVehicleState> {
        return inFlowVehicle.observeRentalVehicleInfo()
            .switchMap { (vehicle) ->
                when (vehicle) {
                    null -> Observable.just(GarraRioFlowVehicleState.NotInGarraRioFlow)
                    else -> observeGarraRioFlowState(vehicle)
                }
            }
            .distinctUntilChanged()
    }

    // Emits true while the rented vehicle's location has BLE provisioning disabled.
    private fun observeRentedVehicleLocationEnabled(): Observable<Boolean> {
        return rentedVehicle.observeRentedVehicleInfo()
            .switchMap { (vehicle) ->
                when (vehicle) {
                    // Having no rented vehicle counts as not unsuitable, so it can never produce
                    // NON_HW43_RENTAL.
                    null -> Observable.just(false)
                    else -> observeLocationBleEnabled(vehicle.locationId).map { !it }
                }
            }
    }
}
