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

/** A prebooked trip's extras row, reused for the next extra as a list reuses its rows. */
@RunWith(RobolectricTestRunner::class)
class PrebookDetailsGenericItemViewTest {

    @Test
    fun `an extra without a price or description shows none of the previous extra's`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = PrebookDetailsGenericItemView(activity)
        row.setExtras(PreBookedSelectedExtras(1, "Child seat", "For children up to 12", "5,00 €", "https://example.com/seat.png"))

        row.setExtras(PreBookedSelectedExtras(2, "Snow chains", null, null, "https://example.com/chains.png"))

        val texts = listOf(R.id.info_second_text, R.id.info_first_text, R.id.info_third_text)
            .map { row.requireViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Snow chains", "", ""), texts)
    }
}
