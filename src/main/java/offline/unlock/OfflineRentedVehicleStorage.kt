/*
 * Stores RentedVehicle values through BaseStorage, passing it the name OFFLINE_RENTED_VEHICLE and
 * the RentedVehicle class.
 */
package offline.unlock

import javax.inject.Singleton
import rental.data.RentedVehicle
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class OfflineRentedVehicleStorage(reactiveStorage: ReactiveStorage)
    : BaseStorage<RentedVehicle>(reactiveStorage,
    "OFFLINE_RENTED_VEHICLE",
    RentedVehicle::class.java
)
