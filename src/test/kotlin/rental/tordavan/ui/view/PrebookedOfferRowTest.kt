/*
 * Binds one PrebookedViewHolder first with a slim prebooked item and then with a full item with
 * the same token. The full item's second subtitle line and distance price must then be visible, so
 * a reused row does not keep the slim item's look.
 */
package rental.tordavan.ui.view

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rental.tordavan.ui.view.TordaVanListAdapter.ListItem.PrebookedOfferItem
import tordavan.binding.SummaryRowBinding

/** The prebooked offer's row of the trip configuration list, bound again when the slim offer turns full. */
@RunWith(RobolectricTestRunner::class)
class PrebookedOfferRowTest {

    @Test
    fun `a row that showed the slim offer shows the full offer's dates and distance price`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The row is inflated without a parent, so no list or adapter takes part.
        val row = SummaryRowBinding.inflate(activity.layoutInflater, null, false)
        val holder = PackageListViewHolder.PrebookedViewHolder(row)

        // The slim item carries only the token and address, so this first bind is the state the
        // row has to leave.
        holder.bind(PrebookedOfferItem.SlimPrebookedOfferItem("jwt", "Main street 1"))
        holder.bind(PrebookedOfferItem.FullPrebookedOfferItem("jwt", "Main street 1", "Weekend", "99,00 €", "0,29 €/km", 2, "01.03. 10:00", "03.03. 10:00"))

        assertEquals(View.VISIBLE, row.prebookedPackageSubtitleSecondLine.visibility)
        // The second line joins the start text and the end text with " - ".
        assertEquals("01.03. 10:00 - 03.03. 10:00", row.prebookedPackageSubtitleSecondLine.text.toString())
        assertEquals(View.VISIBLE, row.prebookedPackageDistancePrice.visibility)
    }
}
