/*
 * Checks PrebookDetailsGenericItemView's binding: an extra bound into a row that showed another
 * extra must clear the description and price it lacks, and a generic item's price must appear in
 * the third text.
 */
package trips.prebooking.ui.customViews

import android.app.Activity
import android.widget.TextView
import feature.trips.prebooking.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import trips.prebooking.data.PreBookedSelectedExtras
import trips.prebooking.ui.PrebookingItem

/** A prebooked trip's detail rows: an extra, reused for the next extra as a list reuses its rows, and a generic row. */
@RunWith(RobolectricTestRunner::class)
class PrebookDetailsGenericItemViewTest {

    @Test
    fun `an extra without a price or description shows none of the previous extra's`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = PrebookDetailsGenericItemView(activity)
        row.setExtras(PreBookedSelectedExtras(1, "Child seat", "For children up to 12", "5,00 €", "https://example.com/seat.png"))

        // The same row is bound again, as a recycled list row would be; this extra has no
        // description and no price.
        row.setExtras(PreBookedSelectedExtras(2, "Snow chains", null, null, "https://example.com/chains.png"))

        // The name is expected in the second text and both other texts empty; the third text holds
        // the price, as the next test shows.
        val texts = listOf(R.id.info_second_text, R.id.info_first_text, R.id.info_third_text)
            .map { row.requireViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Snow chains", "", ""), texts)
    }

    @Test
    fun `a generic row with a price shows that price`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = PrebookDetailsGenericItemView(activity)

        row.setGenericItem(PrebookingItem.GenericItem(icon = R.drawable.prebooking_pickup_icon, bodyString = "Airport", price = "12,00 €"))

        assertEquals("12,00 €", row.requireViewById<TextView>(R.id.info_third_text).text.toString())
    }
}
