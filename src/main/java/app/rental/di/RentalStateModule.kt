/*
 * Builds a VehicleLocationSource that forwards the location and rented-vehicle streams from the
 * repository and locator it is given.
 */
package app.rental.di

import app.vehicle.VehicleLocationSource
import io.reactivex.rxjava3.core.Observable
import model.Location
import javax.inject.Singleton
import rental.data.RentedVehicle
import rental.data.RentedVehicleLocator
import rental.data.RentedVehicleRepository2
import rx.model.Optional

class RentalStateModule() {
    @Singleton
    fun createRentalState (
        current: RentedVehicleRepository2,
        location: RentedVehicleLocator
    ) : VehicleLocationSource {
        return RentalStateSource(current, location)
    }

    /**
     * Holds no state of its own; both methods return the collaborators' observables as they are,
     * so subscription behaviour comes from them.
     */
    private class RentalStateSource (
        private val current: RentedVehicleRepository2,
        private val location: RentedVehicleLocator
    ) : VehicleLocationSource {
        override fun getLocation() : Observable<Optional<Location>> {
            return location.locationObservable
        }

        override fun observe(): Observable<Optional<RentedVehicle>> {
            return current.observe()
        }
    }
}
