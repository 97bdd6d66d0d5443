/*
 * Bundles a trip's location, vehicle, payment, invoice, price and refund data; only location,
 * vehicle and the fueling-refund flag are non-null.
 */
package trips.domain.model

import androidx.annotation.Keep

@Keep
data class TripDetails(
    val tripLocationInfo: TripLocationInfo,
    val tripVehicleInfo: TripVehicleInfo,

    val paymentProfileName: String?,

    val invoiceUrl: String?,
    val price: TripPriceInfo?,

    val showFuelingRefund: Boolean,
    val tripRefundInfo: TripRefundInfo?,
)
