package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import app.vehicle.OfflineRentedVehicleRepository
import io.reactivex.rxjava3.core.SingleSource as A_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as l_2
import rx.model.Optional

/**
 * Keeps a known user location, and only on an empty one falls back to the rented vehicle's
 * coordinates.
 */
internal class RentedVehicleLocationFallback(
    private val rentedVehicle: OfflineRentedVehicleRepository
) : l_2<Optional<LatLng>, A_2<out Optional<LatLng>>> {
    override fun apply(userLocation: Optional<LatLng>): A_2<out Optional<LatLng>> {
        return if (userLocation.isEmpty) {
            // h0 limits this to one vehicle value, so the fallback completes like the
            // user-location branch.
            rentedVehicle.observe().firstOrError().map(VehicleCoordinatesMapper)
        } else {
            w_2.just(userLocation)
        }
    }
}
