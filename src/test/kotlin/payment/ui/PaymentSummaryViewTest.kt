package payment.ui

import alvarix.vehicle.VehiclePackageInfoDto
import android.view.View
import android.widget.TextView
import app.injection2.AnvilInjectorHolder
import com.google.android.gms.maps.model.LatLng
import feature.payment.R
import java.util.Currency
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Amount
import model.Location
import model.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import pricing.data.FlexPriceOffer
import pricing.data.Generic
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion

/** The offer summary under the offers list: the texts it shows for the offers the test makes. */
@RunWith(RobolectricTestRunner::class)
class PaymentSummaryViewTest {
    private val euro = Currency.getInstance("EUR")

    private val view by lazy {
        // No summary row is clicked here, so the view's analytics and details overlay stay unset.
        AnvilInjectorHolder.anvilInjector = { _, _, _, _ -> }
        PaymentSummaryView(RuntimeEnvironment.getApplication())
    }
    private val title: TextView get() = view.requireViewById(R.id.title)
    private val subtitle: TextView get() = view.requireViewById(R.id.subtitle)
    private val price: TextView get() = view.requireViewById(R.id.price)

    private fun offer(minutes: Int?, price: Double = 9.0, description: String = "") = FlexPriceOffer(
        "p", "Minutes", Amount(price, euro), Generic(), null, false, minutes, description, false, false,
        Amount(0.3, euro), "", null, null, emptyList(),
    )

    private fun vehicle(): Vehicle {
        val series = BuildSeries("i3", "B", "", "", Engine.ELECTRIC, 4, "i3", 1, HardwareVersion.HW43, "", emptyList(), true, "i3", false, false, false)
        val city = Location(
            1, "City", LegalEntity(10, Country("DE", "EUR", Region.values().first())), LatLng(48.1, 11.5), "city", emptyList(),
            ZoneOffset.UTC, "tcp://localhost", emptyList(), listOf(series), emptyList(), emptyList(), emptyList(),
            seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
        )
        return Vehicle(city, "WBY0000000000001", "M-AB 1", LatLng(48.1, 11.5), "Main street 1", 80, null, null, series,
            imageUrl = null, hardwareVersion = null, driveMinutePrice = null, parkingId = null, transmission = null, rank = null,
            macAddress = null, vehicleCode = null, stationId = null)
    }

    private fun stationPackage(end: Long?, currency: Currency?) = VehiclePackageInfoDto(
        0, end, null, null, overMileagePrice = 0.25, currencyCode = currency, rewardAmount = null, calculatedPrice = 12.5,
        additionalOptions = null, lowFuelSocThreshold = null, lateReturnFee = null, paymentProfileId = null,
        lowOnFuelFee = null, rentalGracePeriodTimestamp = null, legalDescription = null,
    )

    @Test
    fun `a package offer is titled with its duration, a minute offer with its name`() {
        val titles = listOf(60, 180, 1440, 4320).map { minutes ->
            view.setOffer(offer(minutes), vehicle())
            title.text.toString()
        }
        assertEquals(listOf("1 hour", "3 hours", "1 day", "3 days"), titles)

        view.setOffer(offer(60, price = 0.3, description = "Pay by the minute"), vehicle())
        assertEquals("Minutes", title.text.toString())
        assertEquals(View.VISIBLE, subtitle.visibility)

        view.setOffer(offer(60), vehicle())
        assertEquals(View.GONE, subtitle.visibility)
    }

    @Test
    fun `a station package shows its duration, price and price per km, or nothing without an end or a currency`() {
        view.setOffer(vehicle(), stationPackage(end = 3_600_000, currency = euro))
        assertEquals(listOf("1h", "0,25\u00a0€/km", "12,50\u00a0€"), listOf(title, subtitle, price).map { it.text.toString() })

        for (missing in listOf(stationPackage(end = null, currency = euro), stationPackage(end = 3_600_000, currency = null))) {
            view.setOffer(offer(60), vehicle())
            view.setOffer(vehicle(), missing)
            assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(title, subtitle, price).map { it.visibility })
        }
    }
}
