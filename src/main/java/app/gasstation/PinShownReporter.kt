/*
 * Reports that a PIN was shown for the current rented vehicle. It takes one snapshot of the
 * repository and ignores any failure.
 */
package app.gasstation

import app.privilor.CowStatusPort
import javax.inject.Singleton
import app.vehicle.OfflineRentedVehicleRepository
import rx.extensions.toMaybeValue as filterPresent
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable

@Singleton
class PinShownReporter(
    private val cowClient: CowStatusPort,
    private val rentedVehicleRepository: OfflineRentedVehicleRepository,
) {
    fun reportPinShown() {
        rentedVehicleRepository.observe().firstOrError()
            .filterPresent()
            .flatMapCompletable { rentedVehicle -> cowClient.reportPinShown(rentedVehicle) }
            .onErrorComplete()
            .subscribeStrictlyCompletable()
    }
}
