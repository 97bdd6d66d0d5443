package welroNia.shell.data

import androidx.annotation.Keep

/**
 * The pump reservation: the station's Shell ids, the pump, the vehicle and where the user stands.
 */
@Keep
data class EnablePumpForFuelingRequest(
    val customerId: String,
    val latitude: Double,
    val longitude: Double,
    val stationNumber: String,
    val pumpNumber: String,
    val vehicleVIN: String,
    val locationAccuracy: Float,
)
