/*
 * Represents a selected offer in one of two shapes: a station-based offer with options, prices, an
 * over-mileage price, a location and a date range, or a free-floating offer that pairs a flex
 * price offer with a vehicle.
 */
package rental.tripconfigurationpaymentdetails.ui

import alvarix.vehicle.AdditionalOptionsDto
import java.util.Currency
import model.Location
import model.Vehicle
import org.threeten.bp.ZonedDateTime
import pricing.data.FlexPriceOffer

sealed interface SelectedOffer {
    data class StationBasedOffer(
        val additionalOptions: List<AdditionalOptionsDto>,
        val legalDescription: String?,
        val currencyCode: Currency?,
        val calculatedPrice: Double,
        val overMileagePrice: Double,
        val isElectric: Boolean,
        val location: Location,
        val startDate: ZonedDateTime,
        val endDate: ZonedDateTime,
    ): SelectedOffer

    data class FreeFloatingOffer(
        val flexPriceOffer: FlexPriceOffer,
        val vehicle: Vehicle,
    ): SelectedOffer
}
