package reportdamages

import model.Location

/**
 * The rental help's damage card: Ready while a rented vehicle is reported and the device is
 * online (its VIN, its city and whether it is station-based), NotRented otherwise.
 */
sealed class ReportDamagesState {
    data class Ready(val description: String, val location: Location, val isUrgent: Boolean) : ReportDamagesState()
    object NotRented : ReportDamagesState()
}
