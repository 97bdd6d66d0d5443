/*
 * Carries vehicle-open requests through two hot relays. select may first record the vehicle as
 * last focused, then emits it on vehicles. pushVehicle feeds a separate stream that
 * observeDebouncedVehicle throttles and gates on the driver state. Neither relay replays, so
 * subscribers only get emissions made after they subscribe.
 */
package rental.domain

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import vehicle2.LastFocusedVehicleRepository
import rx.model.toOptional
import app.vehicle.PreconditionsInteractor
import java.util.concurrent.TimeUnit

@dagger.Reusable
class OpenVehicleRequestInteractor(
  private val cowPreconditions: PreconditionsInteractor,
  private val lastFocusedVehicleRepository: LastFocusedVehicleRepository
) {
  private val vehicleRelay: PublishRelay<Vehicle> = PublishRelay.create<Vehicle>()

  private val relay: PublishRelay<Vehicle> = PublishRelay.create()

  val vehicles: Observable<Vehicle> = relay

  fun select(vehicle: Vehicle, focusFirst: Boolean) {
    if (focusFirst) {
      lastFocusedVehicleRepository.setSelectedVehicle(vehicle.toOptional())
    }
    relay.accept(vehicle)
  }

  // Re-emits each pushed vehicle once the preconditions report a driver state.
  fun observeDebouncedVehicle(): Observable<Vehicle> {
    // throttleFirst passes the first push and drops any other within the following second, so
    // pushes at 0 s, 0.4 s and 1.2 s pass only the first and the last. An error from the driver
    // state drops that vehicle rather than ending the stream.
    return vehicleRelay
        .throttleFirst(1, TimeUnit.SECONDS)
        .flatMapMaybe { vehicle ->
          cowPreconditions.observeDriverState().toMaybe().onErrorComplete().map { vehicle }
        }
  }

  fun pushVehicle(vehicle: Vehicle) = vehicleRelay.accept(vehicle)

  private companion object
}
