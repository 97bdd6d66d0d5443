/*
 * Fueling details for a trip; @Keep protects the class from shrinking, and level and mileage may
 * be null.
 */
package com.prironia.trip.information.fueling.data

import androidx.annotation.Keep
import com.prironia.vehicle.FuelType

@Keep
data class FuelingInfo(val fuelType: FuelType, val level: Int?, val mileageInKm: Int?, val pin: String)
