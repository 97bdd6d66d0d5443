/*
 * Applied in flatMap after the location timeout. It keeps a known user location and, only when
 * that location is empty, falls back to the rented vehicle's coordinates.
 */
package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import app.vehicle.OfflineRentedVehicleRepository
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import rx.model.Optional

internal class RentedVehicleLocationFallback(
    private val rentedVehicle: OfflineRentedVehicleRepository
) : Function<Optional<LatLng>, SingleSource<out Optional<LatLng>>> {
    override fun apply(userLocation: Optional<LatLng>): SingleSource<out Optional<LatLng>> {
        return if (userLocation.isEmpty) {
            // If observe() completes without emitting, firstOrError fails, and nothing later in
            // the chain recovers that error for closestGasStation subscribers.
            rentedVehicle.observe().firstOrError().map(VehicleCoordinatesMapper)
        } else {
            Single.just(userLocation)
        }
    }
}
