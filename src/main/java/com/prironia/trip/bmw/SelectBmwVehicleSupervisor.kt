package com.prironia.trip.bmw

import sysalio.velbetia.sdk.interactor.ExplicitBmwSdkRequestInteractor
import sysalio.velbetia.sdk.logging.ScopedLogger
import sysalio.velbetia.sdk.rental.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.repository.DesiredBmwSdkVinRepository
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxutils.filterPresent
import sysalio.velbetia.sdk.garrario.GarraRioFlowState
import sysalio.velbetia.sdk.supervisor.Supervisor
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeBy
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion

/**
 * Observes various triggers for selecting a HW42 VIN in the BMW SDK.
 *
 * An active rental takes priority over the start rental flow. Explicit provisioning requests are passed on
 * as they arrive.
 */
internal class SelectBmwVehicleSupervisor(
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val explicitBmwSdkRequestInteractor: ExplicitBmwSdkRequestInteractor,
    private val desiredBmwSdkVinRepository: DesiredBmwSdkVinRepository
) : Supervisor {
    /**
     * A VIN to select in the BMW SDK together with the reason it is requested.
     */
    private data class ProvisioningRequest(
        val vin: String,
        val reason: SdkRequirementReason
    )

    /**
     * Represents the combined check of whether SDK should be provisioned.
     */
    private data class SdkRequirementData(
        val inHw42RentalRequest: Optional<ProvisioningRequest>,
        val inGarraRioFlow: Optional<ProvisioningRequest>
    )

    override fun start() {
        /**
         * Repeated equal pairs are dropped by distinctUntilChanged, so the same VIN is not
         * re-requested for an unchanged state.
         */
        Observable.combineLatest(
            observeInRentalRequest(),
            observeGarraRioFlowRequest(),
            ::SdkRequirementData
        ).distinctUntilChanged().map {
            // Empty when neither a HW42 rental nor a HW42 start flow is present; nothing is
            // emitted then, so clearing is left to the deselect supervisor.
            pickProvisioningRequest(it)
        }.filterPresent().mergeWith(
            observeExplicitProvisioningRequests()
        ).subscribeBy {
            ScopedLogger.i(LogScope.BMW_SDK_PROVISIONING, "Requesting selection of VIN ${it.vin}, reason: ${it.reason.name}")
            // A later emission from either supervisor overwrites this value; the last update wins.
            desiredBmwSdkVinRepository.update(it.vin)
        }
    }

    /**
     * Only HW42 rentals are considered.
     */
    private fun observeInRentalRequest(): Observable<Optional<ProvisioningRequest>> {
        return offlineRentedVehicleRepository.observableGet().map {
            val (rentedVehicle) = it
            // A non-HW42 rental maps to empty, which lets a HW42 start flow VIN be picked instead.
            val request = if (rentedVehicle != null && rentedVehicle.hardwareVersion == HardwareVersion.HW42) {
                ProvisioningRequest(rentedVehicle.vin, SdkRequirementReason.IN_RENTAL)
            } else {
                null
            }
            request.toOptional()
        }
    }

    private fun observeGarraRioFlowRequest(): Observable<Optional<ProvisioningRequest>> {
        return userInGarraRioFlowProvider.state.map {
            // Only HW42 vehicles in the start rental flow are relevant
            val request = if (it is GarraRioFlowState.InFlow && it.carModel.hardwareVersion() == HardwareVersion.HW42) {
                ProvisioningRequest(it.carModel.vin(), SdkRequirementReason.IN_START_RENTAL_FLOW)
            } else {
                null
            }
            request.toOptional()
        }
    }

    private fun observeExplicitProvisioningRequests(): Observable<ProvisioningRequest> {
        return explicitBmwSdkRequestInteractor.get().map {
            ProvisioningRequest(it, SdkRequirementReason.EXPLICIT_PROVISIONING)
        }
    }

    private fun pickProvisioningRequest(sdkRequirementData: SdkRequirementData): Optional<ProvisioningRequest> {
        val inHw42RentalRequest = sdkRequirementData.inHw42RentalRequest
        val inGarraRioFlow = sdkRequirementData.inGarraRioFlow

        // The rental request takes priority over the start rental flow
        return (inHw42RentalRequest.value ?: inGarraRioFlow.value).toOptional()
    }
}
