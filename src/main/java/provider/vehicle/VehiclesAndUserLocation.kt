/*
 * Groups the vehicle list with the user's map position, which may be null.
 */
package provider.vehicle

import com.google.android.gms.maps.model.LatLng
import model.Vehicle

internal data class VehiclesAndUserLocation(
    val sortedVehicles: List<Vehicle>,
    val userLatLng: LatLng?,
)
