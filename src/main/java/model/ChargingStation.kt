/*
 * Holds one charging station's position, port availability and distance to the user.
 */
package model

import com.google.android.gms.maps.model.LatLng

data class ChargingStation(
        val id: String,
        val coordinates: LatLng,
        val arePortsAvailable: Boolean,
        val distanceToUserInMeters: Float
)
