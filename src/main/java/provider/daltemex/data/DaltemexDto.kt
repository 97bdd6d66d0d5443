/*
 * Holds one parking lot exactly as received from the API, and @Keep stops shrinking from removing
 * it.
 */
package provider.daltemex.data

import androidx.annotation.Keep

@Keep
class DaltemexDto(
    val uuid: String,
    val name: String,
    val locationId: Int,
    val capacity: Int,
    val latitude: Double,
    val longitude: Double,
    val parkedVehicleCount: Int,
    val chargingStation: Boolean,
)
