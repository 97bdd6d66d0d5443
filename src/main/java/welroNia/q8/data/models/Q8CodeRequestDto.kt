/*
 * Request body with a station id, coordinates, the user's accuracy in whole meters, and a VIN.
 */
package welroNia.q8.data.models

import androidx.annotation.Keep

@Keep
data class Q8CodeRequestDto(
    val stationId: String,
    val latitude: Double,
    val longitude: Double,
    val userAccuracyMeters: Int,
    val vin: String,
)
