/*
 * Gathers one trip's full details, using RentalPointDto for both start and end. Most fields are
 * nullable, but currency and locationId must always be present.
 */
package trips.data.dto

import androidx.annotation.Keep
import trips.domain.model.TripPrice

/**
 * The price field uses the domain type TripPrice directly, so this DTO depends on the domain
 * layer.
 */
@Keep
data class TripDetailsDto(
    val uuid: String?,
    val currency: String,
    val start: RentalPointDto?,
    val end: RentalPointDto?,
    val buildSeries: String?,
    val numberPlate: String?,
    val paymentProfileName: String?,
    val driverName: String?,
    val invoiceUrl: String?,
    val price: TripPrice?,
    val locationId: Long,
    val fueling:FuelingDto?,
    val charging:ChargingDto?
)
