/*
 * Clears the provisioned HW43 vehicle codes whenever the combined rental, driver, login and
 * start-rental-flow state yields a cleanup reason. combineLatest merges four streams into an
 * EvaluationData. The pure evaluate function then picks a reason or null, and nulls are dropped so
 * that only reasons reach the subscriber set up in start(). No evaluation happens until each of
 * the four streams has emitted at least once.
 */
package com.prironia.trip.ble.hw43

import sysalio.velbetia.sdk.provisioning.BleProvisioningEnabledProvider
import sysalio.velbetia.sdk.provisioning.Hw43ProvisionedVehicleCodeRepository
import sysalio.velbetia.sdk.supervisor.SdkClearRequestsSupervisor
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.rxutils.unwrapOptional
import sysalio.velbetia.sdk.rental.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.startrentalflow.GarraRioFlowState
import com.prironia.account.UserAccountManager
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion

class InversBluetoothSdkClearRequestsSupervisor(
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val userAccountManager: UserAccountManager,
    private val bleProvisioningEnabledProvider: BleProvisioningEnabledProvider,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val hw43ProvisionedVehicleCodeRepository: Hw43ProvisionedVehicleCodeRepository,
) : SdkClearRequestsSupervisor {

    /**
     * No distinctUntilChanged is applied to the reasons, so each combined emission that yields a
     * reason clears the repository again, even when the reason is unchanged.
     */
    override fun start() {
        observeSdkCleanupReason()
            .subscribeObservableStrictly {
                Logger.d(LogScope.HW43_SDK, "Requesting to clear SDK, reason: ${it.name}")
                hw43ProvisionedVehicleCodeRepository.clear(null)
            }
    }

    private fun observeSdkCleanupReason(): Observable<SdkCleanupReason> {
        // Re-evaluates whenever any source emits, using the latest value of the other three; the
        // sources must stay in EvaluationData's constructor order because ::EvaluationData takes
        // them positionally.
        return Observable.combineLatest(
            observeRentsUnsuitableVehicle(),
            observeDriverIdle(),
            observeUserLoggedIn(),
            observeGarraRioFlowState(),
            ::EvaluationData,
        ).map { data -> evaluate(data).toOptional() }.unwrapOptional()
    }

    private fun observeRentsUnsuitableVehicle(): Observable<Boolean> {
        return offlineRentedVehicleRepository.observableGet()
            .switchMap { opt ->
                val vehicle = opt.component1() ?: return@switchMap Observable.just(false)
                if (vehicle.vehicleCode != null && vehicle.hardwareVersion == HardwareVersion.HW43) {
                    return@switchMap observeBleProvisioningEnabled(vehicle.locationId).map { !it }
                }
                Observable.just(true)
            }
    }

    private fun observeDriverIdle(): Observable<Boolean> {
        return cowDriverStateRepository.getDriverState()
            .map { it == DriverState.IDLE }
            .distinctUntilChanged()
    }

    private fun observeUserLoggedIn(): Observable<Boolean> {
        return userAccountManager.getLoggedIn()
    }

    private fun observeGarraRioFlowState(): Observable<GarraRioFlowVehicleState> {
        return userInGarraRioFlowProvider.getState()
            .switchMap { state ->
                if (state is GarraRioFlowState.Active) {
                    state.observeVehicleState()
                } else {
                    Observable.just(GarraRioFlowVehicleState.NotInGarraRioFlow)
                }
            }
            .distinctUntilChanged()
    }

    private fun GarraRioFlowState.Active.observeVehicleState(): Observable<GarraRioFlowVehicleState> {
        return if (vehicle.hardwareVersion == HardwareVersion.HW43 && vehicle.vehicleCode != null) {
            observeBleProvisioningEnabled(vehicle.locationId).map { provisioningEnabled ->
                if (provisioningEnabled) {
                    GarraRioFlowVehicleState.SuitableVehicle
                } else {
                    GarraRioFlowVehicleState.UnsuitableVehicle
                }
            }
        } else {
            Observable.just(GarraRioFlowVehicleState.UnsuitableVehicle)
        }
    }

    private fun observeBleProvisioningEnabled(locationId: Long): Observable<Boolean> {
        return bleProvisioningEnabledProvider.observeLocationIds()
            .map { locationId in it }
            .distinctUntilChanged()
    }

    enum class GarraRioFlowVehicleState {
        NotInGarraRioFlow,
        UnsuitableVehicle,
        SuitableVehicle,
    }

    companion object {
        /**
         * Checks run by priority: logout first, then an unsuitable rental, then the flow vehicle
         * state, and an idle driver counts only outside the flow. Example: logged in, no
         * unsuitable rental, SuitableVehicle and an idle driver gives null, because
         * SuitableVehicle returns before the idle check.
         */
        fun evaluate(evaluationData: EvaluationData): SdkCleanupReason? {
            Logger.e(LogScope.HW43_SDK, "Evaluating SDK clearing: $evaluationData")
            if (!evaluationData.userLoggedIn) {
                return SdkCleanupReason.DRIVER_LOGGED_OUT
            }
            if (evaluationData.userRentsUnsuitableVehicle) {
                return SdkCleanupReason.NON_HW43_RENTAL
            }
            when (evaluationData.garraRioVehicleState) {
                GarraRioFlowVehicleState.UnsuitableVehicle -> return SdkCleanupReason.NON_HW43_START_RENTAL_FLOW
                GarraRioFlowVehicleState.SuitableVehicle -> return null
                GarraRioFlowVehicleState.NotInGarraRioFlow -> {}
            }
            if (evaluationData.driverIsIdle) {
                return SdkCleanupReason.DRIVER_NOT_IN_TRIP
            }
            return null
        }
    }

    data class EvaluationData(
        val userRentsUnsuitableVehicle: Boolean,
        val driverIsIdle: Boolean,
        val userLoggedIn: Boolean,
        val garraRioVehicleState: GarraRioFlowVehicleState,
    )
}
