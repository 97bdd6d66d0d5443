package trip.information.fueling.data

import androidx.annotation.Keep
import vehicle.FuelType

/**
 * Model class representing information on how to refuel
 *
 * @property fuelType Type of fuel to be fueled into the vehicle
 * @property level Fuel level
 * @property mileageInKm Fuel level in kilometers
 * @property pin The pin used for fueling
 */
@Keep
data class FuelingInfo(
    val fuelType: FuelType,
    val level: Int?,
    val mileageInKm: Int?,
    val pin: String
)
