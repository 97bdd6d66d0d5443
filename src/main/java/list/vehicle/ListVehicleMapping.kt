/*
 * Wraps each vehicle in a ListVehicle with its distance in meters from the given location, keeping
 * the input order. When the location is null, every distance is null.
 */
package list.vehicle

import com.google.android.gms.maps.model.LatLng
import geo.DistanceCalculator
import model.Vehicle

private fun LatLng?.distanceTo(vehicle: Vehicle) =
    this?.run {
        DistanceCalculator.distanceMeters(this, vehicle.coordinates)
    }

fun toListVehicles(vehicles: List<Vehicle>, location: LatLng?) =
    vehicles.map {
        ListVehicle(
            it,
            location.distanceTo(it)
        )
    }
