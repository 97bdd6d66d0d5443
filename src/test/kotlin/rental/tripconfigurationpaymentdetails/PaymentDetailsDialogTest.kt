/*
 * Checks the payment details dialog that a PaymentSummaryView opens for a FlexPriceOffer with an
 * included cover on an electric vehicle. The host activity's tag holds an activity component from
 * the root component before any view is created. Clicking the summary opens the dialog, and its
 * list is laid out so that all rows have view holders. There are three rows: the package, the
 * cover and a footer. The footer's parking and charging cards must each start the city's page.
 */
package rental.tripconfigurationpaymentdetails

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android_base.DialogHostActivity
import app.di3.ActivityModule
import app.injection2.ComponentHolder
import feature.trip.configuration.R
import java.util.Currency
import model.Amount
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.ui.PaymentSummaryView
import pricing.data.FlexPriceOffer
import pricing.data.Generic
import pricing.flexprice.data.api.dto.AdditionalOptionContentDto
import vehicle.FuelType

/** The payment details that the offer summary opens, as the root component injects their views. */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailsDialogTest {
    private val euro = Currency.getInstance("EUR")

    @Test
    fun `a package's details list the package, its included cover and the city's parking and charging cards`() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        // The component is put in the tag before PaymentSummaryView is constructed, so it is
        // already there when the views are created.
        activity.tag = ComponentHolder.root.activityComponentFactory.create(ActivityModule(activity))
        val summary = PaymentSummaryView(activity)
        activity.setContentView(summary)
        // The cover's fourth and fifth strings are what row 1 shows as its status and duration.
        val cover = AdditionalOptionContentDto(1, null, null, "Basic cover", "Deductible 750 EUR", "", "shield")
        val offer = FlexPriceOffer(
            "day", "Day package", Amount(89.0, euro), Generic(), null, false, 1440, "24 hours", false, false,
            Amount(0.3, euro), "Terms", null, null, emptyList(), includedExtra = cover,
        )
        // The electric fuel type is what leads the footer to show a charging card next to the
        // parking card.
        summary.setOffer(offer, testVehicle().copy(fuelType = FuelType.ELECTRIC))

        (summary.getChildAt(0)).performClick()
        // Idling the main looper lets the dialog that the click opens be shown before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.stopsList)
        // Measuring, then laying out with a 10000-pixel height, gives every row a view holder.
        // Without that, findViewHolderForAdapterPosition would return null and the !! in row()
        // would fail.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun text(position: Int, id: Int) = row(position).requireViewById<TextView>(id).text.toString()

        // Three rows: the package at position 0, the included cover at 1 and the footer with the
        // cards at 2.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Day package", text(0, R.id.summary_status))
        assertEquals("24 hours", text(0, R.id.summary_duration))
        // The title is compared with the offer price's own toString, so the test does not fix a
        // currency format.
        assertEquals(offer.price.toString(), text(0, R.id.summary_title))
        assertEquals(listOf("Basic cover", "Deductible 750 EUR"), listOf(text(1, R.id.summary_status), text(1, R.id.summary_duration)))

        // the footer: the parking card first, then the charging card of the electric vehicle, each
        // opening the city's page in the app's language
        val cards = listOf(R.id.payment_card, R.id.secondary_payment_card).map { (row(2).requireViewById<ViewGroup>(it)) }
        assertEquals(listOf("Parking", "Charging"), cards.map { it.requireViewById<TextView>(R.id.card_footer).text.toString() })
        // Each click starts one activity, and nextStartedActivity takes those starts in order: the
        // parking card first, then the charging card.
        val opened = cards.map { card ->
            card.requireViewById<ViewGroup>(R.id.card_content).performClick()
            shadowOf(activity).nextStartedActivity.data.toString()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The URL is the failure message, and only the ending of the path is checked, so the host
        // is not part of the check.
        assertTrue(opened[0], opened[0].endsWith("/de/en/city-parking-rules"))
        assertTrue(opened[1], opened[1].endsWith("/de/en/faq/fueling-and-charging/#what-are-partner-charging-stations"))
    }
}
