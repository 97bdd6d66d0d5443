/*
 * Holds a Vehicle with hasPanel true; equality and hash cover the vehicle and its reservation, so
 * differing reservations compare unequal.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

import com.prironia.model.Vehicle

@Keep
data class VehicleSelected(val vehicle: Vehicle) : FocusChange(true) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != VehicleSelected::class.java) return false

        other as VehicleSelected

        if (vehicle != other.vehicle) return false
        if (vehicle.reservation != other.vehicle.reservation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = vehicle.hashCode()
        // Adds the reservation hash, with null counting as 0, to agree with equals.
        result = 31 * result + (vehicle.reservation?.hashCode() ?: 0)
        return result
    }
}
