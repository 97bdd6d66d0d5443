package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import app.vehicle.OfflineRentedVehicleRepository
import fa.A_2
import fa.w_2
import ga.l_2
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
            rentedVehicle.observe().h0().F(VehicleCoordinatesMapper)
        } else {
            w_2.E(userLocation)
        }
    }
}
