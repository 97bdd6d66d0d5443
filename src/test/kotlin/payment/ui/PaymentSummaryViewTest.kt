/*
 * Exercises PaymentSummaryView through its two setOffer overloads and through setLoading. One
 * overload takes a FlexPriceOffer with a vehicle, the other a vehicle with a
 * VehiclePackageInfoDto. After each call the test reads the title, subtitle, price and shimmer
 * views. One view is built lazily per test and reused across calls, so each check also shows that
 * a later call overwrites what an earlier one left.
 */
package payment.ui

import alvarix.vehicle.VehiclePackageInfoDto
import android.view.View
import android.widget.TextView
import app.injection2.AnvilInjectorHolder
import feature.payment.R
import java.util.Currency
import model.Amount
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pricing.data.FlexPriceOffer
import pricing.data.Generic

/** The offer summary under the offers list: the texts it shows for the offers the test makes. */
@RunWith(RobolectricTestRunner::class)
class PaymentSummaryViewTest {
    private val euro = Currency.getInstance("EUR")

    /**
     * The injector is set inside the lazy block, just before the constructor, so it is already in
     * place whenever the view is first touched.
     */
    private val view by lazy {
        // No summary row is clicked here, so the view's analytics and details overlay stay unset.
        AnvilInjectorHolder.anvilInjector = { _, _, _, _ -> }
        PaymentSummaryView(RuntimeEnvironment.getApplication())
    }
    private val title: TextView get() = view.requireViewById(R.id.title)
    private val subtitle: TextView get() = view.requireViewById(R.id.subtitle)
    private val price: TextView get() = view.requireViewById(R.id.price)

    /**
     * Only minutes, price and description vary; the name Minutes and the 0.3 euro amount further
     * along stay the same for every offer.
     */
    private fun offer(minutes: Int?, price: Double = 9.0, description: String = "") = FlexPriceOffer(
        "p", "Minutes", Amount(price, euro), Generic(), null, false, minutes, description, false, false,
        Amount(0.3, euro), "", null, null, emptyList(),
    )

    /**
     * The nullable end and currency let the tests leave out either one. An end of 3_600_000 is
     * expected to read as 1h, so the view treats the value as milliseconds.
     */
    private fun stationPackage(end: Long?, currency: Currency?) = VehiclePackageInfoDto(
        0, end, null, null, overMileagePrice = 0.25, currencyCode = currency, rewardAmount = null, calculatedPrice = 12.5,
        additionalOptions = null, lowFuelSocThreshold = null, lateReturnFee = null, paymentProfileId = null,
        lowOnFuelFee = null, rentalGracePeriodTimestamp = null, legalDescription = null,
    )

    @Test
    fun `a package offer is titled with its duration, a minute offer with its name`() {
        // The offers run 60, 180, 1440 and 4320 minutes, and the expected titles are 1 hour, 3
        // hours, 1 day and 3 days: under a day the title counts hours, from a day on it counts
        // days.
        val titles = listOf(60, 180, 1440, 4320).map { minutes ->
            view.setOffer(offer(minutes), testVehicle())
            title.text.toString()
        }
        assertEquals(listOf("1 hour", "3 hours", "1 day", "3 days"), titles)

        // With price 0.3 and a description, the title falls back to the offer's name and the
        // subtitle appears. The next call, with the default price and an empty description, must
        // hide the subtitle again.
        view.setOffer(offer(60, price = 0.3, description = "Pay by the minute"), testVehicle())
        assertEquals("Minutes", title.text.toString())
        assertEquals(View.VISIBLE, subtitle.visibility)

        view.setOffer(offer(60), testVehicle())
        assertEquals(View.GONE, subtitle.visibility)
    }

    @Test
    fun `a station package shows its duration, price and price per km, or nothing without an end or a currency`() {
        view.setOffer(testVehicle(), stationPackage(end = 3_600_000, currency = euro))
        // The expected texts use a decimal comma and a no-break space before the euro sign, so
        // they depend on the locale the view formats with.
        assertEquals(listOf("1h", "0,25\u00a0€/km", "12,50\u00a0€"), listOf(title, subtitle, price).map { it.text.toString() })

        // Each incomplete package follows a minute offer that fills the three views, so the gone
        // state must come from the package call itself.
        for (missing in listOf(stationPackage(end = null, currency = euro), stationPackage(end = 3_600_000, currency = null))) {
            view.setOffer(offer(60), testVehicle())
            view.setOffer(testVehicle(), missing)
            assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(title, subtitle, price).map { it.visibility })
        }
    }

    @Test
    fun `a station package without a currency after a priced one or loading hides the shimmers and opens nothing`() {
        // A priced package, then setLoading, then a package without a currency: after the last
        // call all three shimmers must be gone and the first child must have no click listener.
        view.setOffer(testVehicle(), stationPackage(end = 3_600_000, currency = euro))
        view.setLoading()
        view.setOffer(testVehicle(), stationPackage(end = 3_600_000, currency = null))
        val shimmers = listOf(R.id.title_shimmer, R.id.subtitle_shimmer, R.id.price_shimmer).map { view.requireViewById<View>(it).visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), shimmers)
        assertFalse(view.getChildAt(0).hasOnClickListeners())
    }
}
