/*
 * Turns an optional rented vehicle into its optional coordinates.
 */
package provider.gasStation

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.functions.Function
import rental.data.RentedVehicle
import rx.model.Optional
import rx.model.toOptional

internal object VehicleCoordinatesMapper : Function<Optional<RentedVehicle>, Optional<LatLng>> {
    override fun apply(optionalVehicle: Optional<RentedVehicle>): Optional<LatLng> {
        // Destructuring yields the wrapped vehicle or null; a missing vehicle gives an empty
        // Optional.
        val (vehicle) = optionalVehicle
        return vehicle?.coordinates.toOptional()
    }
}
