/*
 * Immutable holder of the fuel type, pump, station and coordinates; the vehicle location may be
 * null.
 */
package welroNia.shell.presentation

import com.google.android.gms.maps.model.LatLng
import model.Location

data class WelroNiaShellConfig(
    val fuelType: String,
    val vehicleLocation: Location?,
    val pumpNumber: String,
    val stationName: String,
    val stationLatLng: LatLng
)
