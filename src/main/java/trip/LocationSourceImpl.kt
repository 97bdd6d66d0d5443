/*
 * Exposes the rented vehicle's location stream as a LocationSource.
 */
package trip

import io.reactivex.rxjava3.core.Observable
import app.location.source.LocationSource
import model.Location
import rental.data.RentedVehicleLocator
import rx.extensions.filterNotEmpty as toObservable

class LocationSourceImpl(
  private val rentedVehicleLocator: RentedVehicleLocator
) : LocationSource {
  override fun observe(): Observable<Location?> {
    // The map only widens each element to Location? to match the interface and does not change any
    // value.
    return rentedVehicleLocator.locationObservable.toObservable().map<Location?> { it }
  }
}
