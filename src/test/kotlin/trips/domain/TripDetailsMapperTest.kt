/*
 * Maps one fixed TripDetailsDto with toTripDetails, varying only its fueling flag, the refund
 * status and whether refunds are enabled. One test checks when the fuel refund is offered; the
 * other checks the formatted price, the payment name and the local start time for a euro trip in
 * the Europe/Berlin zone.
 */
package trips.domain

import appconfig.AllBuildSeries
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import trips.data.FuelingDto
import trips.data.PriceItemType
import trips.data.RentalPointDto
import trips.data.TripDetailsDto
import trips.data.TripPayment
import trips.data.TripPriceDto
import trips.data.TripPriceItem
import trips.data.TripRefundStatusDto
import trips.domain.TripDetailsMapper.toTripDetails

/** The trip details screen's model, from the AlnoLia API's trip. */
class TripDetailsMapperTest {

    /**
     * A one hour trip with a single DRIVE price item and a single credit card payment; only the
     * fueling flag changes between calls.
     */
    private fun trip(fueled: Boolean) = TripDetailsDto(
        "trip-7", "EUR",
        RentalPointDto("Main Street 1, Berlin", 52.5, 13.4, OffsetDateTime.of(2026, 3, 1, 10, 0, 0, 0, ZoneOffset.UTC)),
        RentalPointDto("Side Street 2, Berlin", 52.6, 13.5, OffsetDateTime.of(2026, 3, 1, 11, 0, 0, 0, ZoneOffset.UTC)),
        null, "B-SN 1", "Private", "Driver", "https://invoice",
        TripPriceDto(
            false, false, false, 12.5, 10.5, 2.0,
            listOf(TripPriceItem("i1", 12.5, 10.5, 12.5, PriceItemType.DRIVE, null, 30, "Driving", false)),
            listOf(TripPayment("CREDIT_CARD", 12.5, null, "Visa")),
            12.5,
        ),
        12, FuelingDto(fueled, null, null, null), null,
    )

    /**
     * Every call uses an empty AllBuildSeries and the Europe/Berlin zone.
     */
    private fun details(fueled: Boolean, refundStatus: TripRefundStatusDto, refundEnabled: Boolean) =
        trip(fueled).toTripDetails(AllBuildSeries(emptyList()), ZoneId.of("Europe/Berlin"), refundStatus, refundEnabled)

    @Test
    fun `the fuel refund is offered for a fueled trip not yet reimbursed, while the refund is enabled`() {
        // showFuelingRefund is true only when the trip was fueled, not yet reimbursed and refunds
        // are enabled; each of the three false rows breaks exactly one of these.
        val open = TripRefundStatusDto(reimbursement = false)
        assertEquals(true, details(fueled = true, open, refundEnabled = true).showFuelingRefund)
        assertEquals(false, details(fueled = true, TripRefundStatusDto(reimbursement = true), refundEnabled = true).showFuelingRefund)
        assertEquals(false, details(fueled = false, open, refundEnabled = true).showFuelingRefund)
        assertEquals(false, details(fueled = true, open, refundEnabled = false).showFuelingRefund)
    }

    @Test
    fun `a European trip shows gross amounts without taxes, at the city's local times`() {
        val details = details(fueled = false, TripRefundStatusDto(), refundEnabled = true)
        val price = details.price!!

        assertEquals(false, price.showTaxes)
        // 12.5 is formatted with a decimal comma and a non-breaking space before the euro sign.
        assertEquals("12,50\u00a0€", price.priceItems!!.single().amountFormatted)
        assertEquals("12,50\u00a0€", price.totalAmountFormatted)
        assertEquals("Visa", price.paymentsUsed!!.single().name)
        // The start at 10:00 UTC is shown as hour 11, Berlin being one hour ahead of UTC in
        // winter.
        assertEquals(11, details.tripLocationInfo.start!!.time.hour)
        assertEquals("Private", details.paymentProfileName)
    }
}
