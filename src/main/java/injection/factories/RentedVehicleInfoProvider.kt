/*
 * Maps the offline rented-vehicle repository to a vehicle description for the rented vehicle. It
 * gives empty when there is no rented vehicle, when it has no vehicle code or when it is not HW43.
 */
package injection.factories

import vehicle3.CloudboxxVehicle
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import app.vehicle.OfflineRentedVehicleRepository
import rx.extensions.replayLatest
import rx.model.Optional
import rx.model.toOptional
import vehicle.HardwareVersion

@Singleton
class RentedVehicleInfoProvider(
    private val rentedVehicle: OfflineRentedVehicleRepository
) {
    fun observeRentedVehicleInfo(): Observable<Optional<CloudboxxVehicle>> =
        rentedVehicle.observe().map { (rented) ->
            with(rented) {
                val vehicleCode = this?.vehicleCode

                // The null check on this comes first, so the hardwareVersion read that follows is
                // reached only for a present vehicle.
                if (this == null || vehicleCode == null || hardwareVersion != HardwareVersion.HW43) {
                    Optional.empty()
                } else {
                    // Here the build series may be null, and both of its flags then default to
                    // false. locationId is converted with toLong to match the description's type.
                    CloudboxxVehicle(
                        canBeBlockedByKey = buildSeries?.cloudboxxCanBeBlockedByKey ?: false,
                        shouldRemapCentralLockingStatus = buildSeries?.shouldRemapCloudboxxCentralLockStatus
                            ?: false,
                        vehicleCode = vehicleCode,
                        locationId = locationId.toLong(),
                    ).toOptional()
                }
            }
        }.replayLatest()
}
