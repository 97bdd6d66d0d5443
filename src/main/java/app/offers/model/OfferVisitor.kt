/*
 * Defines a visitor contract whose accept method receives an Offer. It also holds two offer
 * shapes: a station-based one with prices, options, location and a start-to-end time window, and a
 * free-floating one that pairs a Vehicle with a FlexPriceOffer.
 */
package app.offers.model

import android.annotation.SuppressLint
import alvarix.vehicle.AdditionalOptionsDto
import java.util.Currency
import model.Location
import model.Vehicle
import org.threeten.bp.ZonedDateTime
import pricing.data.FlexPriceOffer

@SuppressLint("MissingDoc")
interface OfferVisitor {

  fun accept(visitor: Offer)

  /**
   * Marker type; only StationBasedOffer and FreeFloatingOffer implement it here, and accept receives either.
   */
  interface Offer

  /**
   * Currency and legal text may be null, but both prices are plain doubles.
   */
  data class StationBasedOffer(
      val additionalOptions: List<AdditionalOptionsDto>,
      val legalDescription: String?,
      val currencyCode: Currency?,
      val calculatedPrice: Double,
      val overMileagePrice: Double,
      val isElectric: Boolean,
      val location: Location,
      val startDate: ZonedDateTime,
      val endDate: ZonedDateTime
  ) : Offer

  data class FreeFloatingOffer(
      val vehicle: Vehicle,
      val offer : FlexPriceOffer
  ) : Offer
}
