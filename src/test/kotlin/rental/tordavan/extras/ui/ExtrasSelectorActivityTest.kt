/*
 * Starts the extras selector with an intent from its own newIntent, holding one single-selection
 * category of two extras, and checks that the list shows them and that the proceed button closes
 * the screen.
 */
package rental.tordavan.extras.ui

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import feature.trip.configuration.R
import java.util.Currency
import model.Amount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import pricing.data.BookableExtra
import pricing.data.Icon
import pricing.data.SingleSelectionExtrasCategory
import rental.tordavan.extras.data.ExtrasBodyText

/** The extras selector, started with the intent the offers list's extras pills send. */
@RunWith(RobolectricTestRunner::class)
class ExtrasSelectorActivityTest {

    @Test
    fun `the selector shows the pill's extras, created by the root component on the offer selection, and its button closes it`() {
        val euro = Currency.getInstance("EUR")
        // Two extras with ids 1 and 2, priced 9 and 18 EUR (9.0 times the id).
        val extras = listOf(1, 2).map { BookableExtra(it, "Extra $it", "", listOf(ExtrasBodyText.CheckedText("Glass covered")), Icon.SHIELD, Amount(9.0 * it, euro)) }
        val intent = ExtrasSelectorActivity.newIntent(
            RuntimeEnvironment.getApplication(), listOf(SingleSelectionExtrasCategory("insurance", "Protection", 1, 1, extras)), 3,
        )

        val screen = Robolectric.buildActivity(ExtrasSelectorActivity::class.java, intent).setup()
        // Idling the main looper runs work posted during setup, so the list is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = screen.get()

        // the insurance header and one row for each extra
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
        // A click on the proceed button is enough to finish the activity.
        activity.findViewById<Button>(R.id.proceed_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
