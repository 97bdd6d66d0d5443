/*
 * Converts trip DTOs from the data layer into domain models ready for display. toTripDetails works
 * out the currency and whether the trip's location lies in the NA region once, then hands both to
 * private helpers that format totals, price items and payments. toAlnoLiaOverview maps a trip list
 * to a grouped total plus one LastTrip per rental. The object keeps no state.
 */
package trips.domain

import appconfig.AllBuildSeries
import datetime.toLocalDateTimeInZone
import app.info.display.AmountFormatter.formatCurrency
import location.Region
import model.Amount
import model.ofDouble
import model.rentals.DistanceUnit
import org.threeten.bp.ZoneId
import payment.model.GroupedAmount
import trips.data.RentalPointDto
import trips.data.TripDetailsDto
import trips.data.TripListDto
import trips.data.TripPayment
import trips.data.TripPriceDto
import trips.data.TripPriceItem
import trips.data.TripRefundStatusDto
import trips.domain.model.RentalPoint
import trips.domain.model.TripDetails
import trips.domain.model.TripDetailsPaymentModel
import trips.domain.model.TripDetailsPriceModel
import trips.domain.model.TripLocationInfo
import trips.domain.model.TripPriceInfo
import trips.domain.model.TripRefundInfo
import trips.domain.model.TripVehicleInfo
import trips.model.LastTrip
import trips.model.AlnoLiaOverviewGroup
import userLocation.HardCodedCities
import java.util.Currency

object TripDetailsMapper {

    /**
     * With a zone, the DTO time is converted into that zone; with a null zone, the DTO time's own
     * toLocalDateTime is used.
     */
    private fun toRentalPoint(dto: RentalPointDto, timeZone: ZoneId?): RentalPoint {
        val time = timeZone?.let {
            dto.time.toLocalDateTimeInZone(timeZone)
        } ?: dto.time.toLocalDateTime()
        return RentalPoint(dto.address, dto.latitude, dto.longitude, time)
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO 4217
     * currency, which aborts the whole mapping.
     */
    private fun toAmount(amount: Double, currency: String): Amount {
        return amount.ofDouble(Currency.getInstance(currency))
    }

    private fun toPaymentModel(payment: TripPayment, currency: Currency): TripDetailsPaymentModel {
        return TripDetailsPaymentModel(
            paymentType = payment.paymentType,
            amountFormatted = payment.amount?.let { amount ->
                formatCurrency(amount, currency)
            },
            profileTypeTextId = payment.profileType?.textResId,
            name = payment.name
        )
    }

    /**
     * The NA region shows the net amount and other regions the gross: net 10.0 with gross 11.9
     * displays 10.0 in NA and 11.9 elsewhere. isNonZeroAmount always tests the net amount and
     * treats a missing net as zero, so an item with only a gross amount counts as zero.
     */
    private fun toPriceItemModel(item: TripPriceItem, currency: Currency, isNaRegion: Boolean): TripDetailsPriceModel {
        val unit = item.unit?.let { DistanceUnit.findByName(it) }
        return TripDetailsPriceModel(
            type = item.type,
            amountFormatted = (if (isNaRegion) item.netAmount else item.grossAmount)?.let { amount ->
                formatCurrency(amount, currency)
            },
            isNonZeroAmount = (item.netAmount ?: 0.0) > 0.0,
            distanceTextId = unit?.shortStringResource,
            distanceIconId = unit?.distanceImageResource,
            count = item.count,
            description = item.description,
        )
    }

    /**
     * A missing packagesUsed reads as false, while other optional totals and lists stay null
     * rather than empty; taxes show only in NA, where items display net amounts.
     */
    private fun toPriceInfo(price: TripPriceDto, currency: Currency, isNaRegion: Boolean): TripPriceInfo {
        return TripPriceInfo(
            packagesUsed = price.packagesUsed ?: false,
            creditsUsed = price.creditsUsed,
            totalNetFormatted = price.totalNet?.let { formatCurrency(it, currency) },
            totalVatFormatted = price.totalVatAmount?.let { formatCurrency(it, currency) },
            totalAmountFormatted = price.totalAmount?.let { formatCurrency(it, currency) },
            priceItems = price.priceItems?.map { toPriceItemModel(it, currency, isNaRegion) },
            paymentsUsed = price.paymentsUsed?.map { toPaymentModel(it, currency) },
            showTaxes = isNaRegion,
        )
    }

    /**
     * A null timeZone lets rental times fall back to the DTO's own conversion; the fueling refund
     * shows only when refunds are enabled, the trip was fueled and no reimbursement is recorded.
     */
    fun TripDetailsDto.toTripDetails(
        allBuildSeries: AllBuildSeries,
        timeZone: ZoneId?,
        refundStatus: TripRefundStatusDto,
        isRefundEnabled: Boolean
    ): TripDetails {
        val currency = Currency.getInstance(this.currency)
        val isNaRegion = HardCodedCities.getRegion(locationId.toInt()) == Region.NA
        return TripDetails(
            tripLocationInfo = TripLocationInfo(
                start = start?.let { toRentalPoint(it, timeZone) },
                end = end?.let { toRentalPoint(it, timeZone) }
            ),
            tripVehicleInfo = TripVehicleInfo(allBuildSeries.findOneFromStringOrNull(buildSeries), numberPlate),
            paymentProfileName = paymentProfileName,
            invoiceUrl = invoiceUrl,
            price = price?.let { toPriceInfo(it, currency, isNaRegion) },
            showFuelingRefund = isRefundEnabled && fueling?.fueled == true && !refundStatus.reimbursement,
            tripRefundInfo = TripRefundInfo(
                amountFormatted = refundStatus.amount?.let { formatCurrency(it, currency) },
                date = refundStatus.date
            )
        )
    }

    /**
     * Each rental's fueled flag is passed on only when refunds are enabled; unlike toTripDetails,
     * this does not check reimbursement status.
     */
    fun TripListDto.toAlnoLiaOverview(isRefundEnabled: Boolean) = AlnoLiaOverviewGroup(
        GroupedAmount.fromAmountsList(total.map { toAmount(it.amount, it.currency) }),
        rentals.map {
            LastTrip(
                it.time,
                toAmount(it.chargedAmount, it.currency),
                it.uuid,
                it.name,
                it.creditsUsed,
                isRefundEnabled && it.fueling?.fueled == true
            )
        }
    )
}
