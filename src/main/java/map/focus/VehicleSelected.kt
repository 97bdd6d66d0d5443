/*
 * Focus change for a selected vehicle, shown with a panel, whose equality also depends on the
 * vehicle's reservation.
 */
package map.focus

import androidx.annotation.Keep
import model.Vehicle

@Keep
data class VehicleSelected(
    val vehicle: Vehicle
) : FocusChange(true) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VehicleSelected

        if (vehicle != other.vehicle) return false
        // The reservation is compared separately, so a changed reservation makes two selections
        // unequal even when the vehicles compare equal.
        if (vehicle.reservation != other.vehicle.reservation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = vehicle.hashCode()
        // Mirrors equals, and a null reservation adds 0: for example, a vehicle hash of 5 with no
        // reservation gives 31 * 5 + 0 = 155.
        result = 31 * result + (vehicle.reservation?.hashCode() ?: 0)
        return result
    }
}
