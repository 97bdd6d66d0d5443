package trip.bmw

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Observable
import framework.Startable
import app.logging3.Logger2 as Logger
import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.GarraRioInteractor
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import trip.garrario.GarraRioState
import trip.garrario.bmw.VinHolder
import vehicle.HardwareVersion

/**
 * Decides which BMW vehicle the SDK should select and passes its VIN to the [VinHolder].
 *
 * Requests come from three sources:
 * 1. Explicit provisioning requests.
 * 2. An HW42 vehicle that is currently rented.
 * 3. An HW42 vehicle in an active [GarraRioState.ActiveFlowState].
 *
 * A rented vehicle takes precedence over the start rental flow; explicit requests are merged in
 * as they arrive.
 */
@javax.inject.Singleton
class SelectBmwVehicleSupervisor(
    private val userInGarraRioFlowProvider: GarraRioInteractor,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val explicitBmwSdkRequestInteractor: ExplicitBmwSdkRequestInteractor,
    private val desiredBmwSdkVinRepository: VinHolder
) : Startable {

    private fun explicitRequests() = explicitBmwSdkRequestInteractor.observeVins()
        .map { ProvisioningRequest(it, SdkRequirementReason.EXPLICIT_PROVISIONING) }

    /**
     * Only HW42 vehicles produce a request; no rented vehicle, or one of another hardware version,
     * maps to an empty Optional instead of being skipped.
     */
    private fun offlineRentalRequests() =
        offlineRentedVehicleRepository.observe().map { (rentedVehicle) ->
            val hw42VehicleOrNull: RentedVehicle? =
                if (rentedVehicle != null && rentedVehicle.hardwareVersion == HardwareVersion.HW42) {
                    rentedVehicle
                } else {
                    null
                }

            return@map hw42VehicleOrNull
                ?.let { vehicle -> ProvisioningRequest(vehicle.vin, SdkRequirementReason.IN_RENTAL) }
                .toOptional()
        }

    private fun garraRioFlowRequests() = userInGarraRioFlowProvider.observe()
        .map {
            val hw42RequestOrNull: ProvisioningRequest? =
                if (it is GarraRioState.ActiveFlowState && it.vehicle.hardwareVersion == HardwareVersion.HW42) {
                    ProvisioningRequest(it.vehicle.vin, SdkRequirementReason.IN_START_RENTAL_FLOW)
                } else {
                    null
                }

            return@map hw42RequestOrNull.toOptional()
        }

    override fun start() {
        // Each source emits an Optional for every upstream change, including an empty one, so the
        // latest-values combination can clear a request once its vehicle leaves the rental or the
        // flow.
        val combinedRequests = Observable.combineLatest(
            offlineRentalRequests(),
            garraRioFlowRequests()
        ) { inHw42RentalRequest, inGarraRioFlow ->
            SdkRequirementData(
                inHw42RentalRequest = inHw42RentalRequest,
                inGarraRioFlow = inGarraRioFlow
            )
        }
            .distinctUntilChanged()
            .map {
                // A rented vehicle takes precedence over the start rental flow.
                val rental = it.inHw42RentalRequest.value
                val garraRio = it.inGarraRioFlow.value
                // A present rental request wins even when the start rental flow also holds an HW42
                // vehicle; if both are empty the result is empty and is dropped below.
                val value = rental ?: garraRio
                value
                    .toOptional()
            }

        // Empty results are filtered out before the merge, so losing the rental or the flow never
        // clears the VIN; the holder keeps the last one that was set.
        combinedRequests.filterPresent()
            .mergeWith(explicitRequests())
            .subscribeStrictly { provisioningRequest ->
                Logger.info(
                    scope = LogScope.BMW_SDK_PROVISIONING,
                    message = "Requesting selection of VIN ${provisioningRequest.vin}, reason: ${provisioningRequest.reason.name}"
                )
                // Rental, flow and explicit requests all end here, so whichever arrived last
                // decides the selected VIN.
                desiredBmwSdkVinRepository.setVin(provisioningRequest.vin)
            }
    }

    /**
     * A VIN the SDK should select and the reason why it is required.
     */
    internal data class ProvisioningRequest(
        val vin: String,
        val reason: SdkRequirementReason
    )

    /**
     * Holds the latest value of both sources so their priority can be decided in one place.
     */
    internal data class SdkRequirementData(
        val inHw42RentalRequest: Optional<ProvisioningRequest>,
        val inGarraRioFlow: Optional<ProvisioningRequest>
    )
}
