/*
 * Turns the repository's driver state into an OfflineDriverState stream: IDLE emits Idle, TRIP
 * follows the client's vehicle info, and any other state emits nothing.
 */
package cow.cow_client.offline_driver_state

import io.reactivex.rxjava3.core.Observable
import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import javax.inject.Singleton
import rx.extensions.filterNotEmpty as filterPresent
import vehicle.HardwareVersion

/**
 * [@Singleton][Singleton] offline driver state, derived from the repository's driver state and,
 * during a trip, from the vehicle info of [CowClient].
 *
 * @see OfflineDriverStateDto
 * @see OfflineDriverState
 */
@Singleton
class CacheableOfflineDriverStateProvider(
    private val cowClient: CowClient,
    private val cowDriverStateRepository: CowDriverStateRepository,
) {
    /**
     * Deferred, so the repository stream is only subscribed once a consumer subscribes.
     */
    val observeRepositoryValue: Observable<OfflineDriverState> = Observable.defer {
        // switchMap disposes the previous vehicle-info subscription on each new driver state, so
        // no trip values follow an IDLE.
        cowDriverStateRepository.driverState.switchMap { driverState ->
            when (driverState) {
                DriverState.IDLE -> Observable.just(OfflineDriverState.Idle)
                // Absent vehicle info is skipped, so a trip emits nothing until it is present.
                DriverState.TRIP -> cowClient.vehicleInfoContinuousOptional.filterPresent().map {
                    // HW42 gets a subtype holding only the VIN.
                    if (it.hardwareVersion == HardwareVersion.HW42) {
                        OfflineDriverState.Trip.Hw42(it.vin)
                    } else {
                        OfflineDriverState.Trip.Simple(it.hardwareVersion, it.vin)
                    }
                }
                else -> Observable.empty<OfflineDriverState>()
            }
        }
    }
}
