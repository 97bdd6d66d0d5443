/*
 * Holds one prebooked trip's details: location, booked time span, vehicle category and series,
 * chosen offer and options, and total cost. Plate number, reserved series, offer token, offer,
 * options and total are nullable, so callers must handle their absence.
 */
package trips.prebooking.data.dto

import java.math.BigDecimal

import org.threeten.bp.ZonedDateTime

import trips.prebooking.data.PrebookingState

/**
 * State falls back to UNKNOWN whenever a caller leaves it out.
 */
data class PrebookingTripDetailsDto(
    val id: String,
    val address: String,
    val dropOffZone: String,
    val locationId: Int,
    val bookedForDate: ZonedDateTime,
    val bookedUntilDate: ZonedDateTime,
    val plateNumber: String?,
    val availableBuildSeries: List<String>,
    val reservedVehicleModelSeries: String?,
    val requestedAddressLatitude: Double,
    val requestedAddressLongitude: Double,
    val isCancelable: Boolean,
    val isUpdatable: Boolean,
    val vehicleCategory: String,
    val vehicleCategoryImageUrl: String,
    val cancellationFeePeriodHours: Int,
    val selectedOfferToken: String?,
    val selectedOffer: String?,
    val selectedOptions: List<Int>?,
    val totalAmount: BigDecimal?,
    val state: PrebookingState = PrebookingState.UNKNOWN
)
