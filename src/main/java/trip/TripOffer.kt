/*
 * Represents the current trip's pricing as one of three cases: per-minute, package, or no offer.
 * Apart from the time fields, every value is nullable.
 */
package trip

import app.info.display.MultiUnitDuration
import java.util.Currency
import model.rentals.DistanceUnit
import org.threeten.bp.OffsetDateTime

sealed class TripOffer {
  data class Minute(
    val currentTripDuration: MultiUnitDuration,
    val currency: Currency?,
    val includedMileage: Int?,
    val pricePerMin: Double?,
    val offerDescription: String?,
    val overMileagePrice: Double?,
    val distanceUnit: DistanceUnit?
  ) :
      TripOffer()

  data class NoOffer(val currentTripDuration: MultiUnitDuration) : TripOffer()
  /**
   * Package holds an absolute end time instead of the elapsed duration that the other two cases
   * carry.
   */
  data class Package(
    val packageEndTime: OffsetDateTime,
    val includedMileage: Int?,
    val offerDescription: String?,
    val overMileagePrice: Double?,
    val currency: Currency?,
    val distanceUnit: DistanceUnit?
  ) : TripOffer()
}
