/*
 * Turns the stored driver state into an OfflineDriverState stream. The repository is read lazily
 * on each subscription. A trip is enriched with live vehicle info from the client, and idle maps
 * to a single value.
 */
package cow.offlinedriverstate

import cow.client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.application.CowDriverStateRepository
import io.reactivex.rxjava3.core.Observable
import rx.extensions.asObservable
import vehicle.HardwareVersion

class CacheableOfflineDriverStateProvider(
    private val cowClient: CowClient,
    private val cowDriverStateRepository: CowDriverStateRepository,
) {
    val observeRepositoryValue: Observable<OfflineDriverState> = Observable.defer {
        cowDriverStateRepository.getDriverState().flatMap {
            when (it) {
                // Each vehicle info emission yields a new Trip, so this branch keeps emitting for
                // as long as the client does; HW42 gets its own subtype that carries only the VIN.
                DriverState.TRIP -> cowClient.vehicleInfoContinuous.asObservable().map { vehicleInfo ->
                    when (vehicleInfo.hardwareVersion) {
                        HardwareVersion.HW42 -> OfflineDriverState.Trip.Hw42(vehicleInfo.vin)
                        else -> OfflineDriverState.Trip.Simple(
                            vehicleInfo.hardwareVersion,
                            vehicleInfo.vin,
                        )
                    }
                }

                // IDLE yields exactly one value, and any other state emits nothing for that
                // repository value.
                DriverState.IDLE -> Observable.just(OfflineDriverState.Idle)
                else -> Observable.empty()
            }
        }
    }
}
