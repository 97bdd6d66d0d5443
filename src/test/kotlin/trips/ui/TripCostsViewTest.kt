/*
 * Binds TripCostsView twice, first with a price that has taxes and then with one that has none,
 * and checks that the second binding hides the subtotal and tax rows the first one showed.
 */
package trips.ui

import android.app.Activity
import android.view.View
import feature.trips.views.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import trips.domain.model.TripPriceInfo

/** A trip's costs: the subtotal and tax rows show only for a price with taxes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripCostsViewTest {

    /**
     * Same amounts each time; only showTaxes changes.
     */
    private fun price(showTaxes: Boolean) =
        TripPriceInfo(false, null, "10.00 $", "1.90 $", "11.90 $", emptyList(), emptyList(), showTaxes)

    @Test
    fun `a price without taxes after one with taxes hides the subtotal and tax rows`() {
        val view = TripCostsView(Robolectric.buildActivity(Activity::class.java).create().get())
        view.setData(price(showTaxes = true))
        // The same view is reused, so the rows must be hidden again rather than keep the earlier
        // visibility.
        view.setData(price(showTaxes = false))

        assertEquals(View.GONE, view.findViewById<View>(R.id.firstValueItem)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.textValueMasterDetailText)!!.visibility)
    }
}
