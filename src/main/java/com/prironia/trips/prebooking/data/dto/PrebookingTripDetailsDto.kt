/*
 * Describes one prebooking trip, including its address, booking window, vehicle and offer choices,
 * and whether it can be cancelled or updated. The offer selection, plate number, reserved model
 * series and total amount may all be null.
 */
package com.prironia.trips.prebooking.data.dto

import com.prironia.trips.prebooking.data.PrebookingState
import org.threeten.bp.ZonedDateTime
import java.math.BigDecimal

/**
 * If a caller builds this without passing state, the constructor default PrebookingState.UNKNOWN
 * is used.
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
