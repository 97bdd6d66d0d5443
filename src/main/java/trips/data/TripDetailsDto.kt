/*
 * Carries one trip's details as plain data: only currency and locationId are non-null, so start,
 * end, price, fueling, charging and the rest may be absent.
 */
package trips.data

import androidx.annotation.Keep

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
    val price: TripPriceDto?,
    val locationId: Long,
    val fueling: FuelingDto?,
    val charging: ChargingDto?
)
