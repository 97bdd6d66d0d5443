/*
 * Holds the inputs for a damage-reporting web view: entry point, vehicle identity and location,
 * and optional distance and GPS accuracy, both in whole meters.
 */
package trip.damages.reported.model

import com.google.android.gms.maps.model.LatLng
import trip.damages.reported.domain.DamageReportingEntryPoint

data class DamageReportingWebViewState(
    val entryPoint: DamageReportingEntryPoint,
    val vin: String,
    val isStationBased: Boolean,
    val locationId: Int,
    val isInGarraRioFlow: Boolean,
    val vehicleCoordinates: LatLng?,
    val distanceFromVehicleMeters: Int?,
    val gpsAccuracyMeters: Int?,
)
