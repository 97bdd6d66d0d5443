/*
 * Declares a singleton BaseStorage for ReservedVehicle records, passing the reactive storage, the
 * RESERVED_VEHICLE name and the model class.
 */
package reservation2

import javax.inject.Singleton
import reservation.model.ReservedVehicle
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class ReservationRepository2(
    private val reactiveStorage: ReactiveStorage
) : BaseStorage<ReservedVehicle>(
    reactiveStorage,
    "RESERVED_VEHICLE",
    ReservedVehicle::class.java
)
