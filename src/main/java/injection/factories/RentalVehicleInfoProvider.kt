/*
 * Maps the rental flow state to a vehicle description for the active rental, or to an empty value.
 * The description is built only when a flow state exists, the vehicle is HW43 and it has a vehicle
 * code.
 */
package injection.factories

import vehicle3.CloudboxxVehicle
import io.reactivex.rxjava3.core.Observable
import javax.inject.Provider
import javax.inject.Singleton
import app.vehicle.GarraRioInteractor
import rx.extensions.replayLatest
import rx.model.Optional
import rx.model.toOptional
import vehicle.HardwareVersion

@Singleton
class RentalVehicleInfoProvider(
    private val rentalFlow: Provider<GarraRioInteractor>
) {
    fun observeRentalVehicleInfo(): Observable<Optional<CloudboxxVehicle>> =
        rentalFlow.get().getGarraRioState().map { (activeFlowState) ->
            activeFlowState?.let { vehicleInfo ->
                val rentalVehicle = vehicleInfo.vehicle
                val vehicleCode = rentalVehicle.vehicleCode

                // A vehicle code is required because the description cannot be built without one.
                // For example, an HW43 vehicle with a null code gives empty.
                if (rentalVehicle.hardwareVersion == HardwareVersion.HW43 && vehicleCode != null) {
                    CloudboxxVehicle(
                        canBeBlockedByKey = rentalVehicle.buildSeries.cloudboxxCanBeBlockedByKey,
                        shouldRemapCentralLockingStatus = rentalVehicle.buildSeries.shouldRemapCloudboxxCentralLockStatus,
                        vehicleCode = vehicleCode,
                        locationId = rentalVehicle.locationId
                    ).toOptional()
                } else {
                    // A present vehicle that is not HW43 or lacks a code also gives empty, just as
                    // a missing flow state does.
                    Optional.empty()
                }
            } ?: Optional.empty()
        }.replayLatest()
}
