/*
 * Holds at most one selected vehicle. observeVehicle reads the field anew at each subscription,
 * succeeding with the vehicle or completing empty before setVehicle or after clear.
 */
package rental.domain

import io.reactivex.rxjava3.core.Maybe
import model.Vehicle

@dagger.Reusable
class VehicleSelectionHolder internal constructor() {
  private var vehicle: Vehicle? = null

  fun observeVehicle(): Maybe<Vehicle> {
    return Maybe.create { e ->
      val nonNullVehicle = vehicle

      if (nonNullVehicle != null) {
        e.onSuccess(nonNullVehicle)
      } else {
        e.onComplete()
      }
    }
  }

  fun clear() {
    vehicle = null
  }

  fun setVehicle(vehicle: Vehicle) {
    this.vehicle = vehicle
  }
}
