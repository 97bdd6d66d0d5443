/*
 * Checks SyveFenErrorDialog's single differ rule. The rule's resultingAction is called directly
 * with two states whose reasons are different CowErrors, with no screen or store behind it. The
 * dialog must stay open and show the second error's title.
 */
package trip.end.ui.views

import android.app.Activity
import android.widget.TextView
import cow.CowError
import feature.rental.end.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import trip.end.domain.redux.SyveFenCriteriaState

/** The end of rental screen's error dialog, as the screen renders its state's reason. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyveFenErrorDialogTest {

    @Test
    fun `another error while the dialog shows keeps it open with the new error`() {
        val dialog = SyveFenErrorDialog(Robolectric.buildActivity(Activity::class.java).setup().get())
        // single() also fails the test if the dialog holds more or fewer than one rule.
        val render = dialog.differRules.single().resultingAction

        render(SyveFenCriteriaState(reason = CowError(CowError.Group.VEHICLE_FAILURE, CowError.Detail.VEHICLE_NOT_READY)))
        render(SyveFenCriteriaState(reason = CowError(CowError.Group.VEHICLE_FAILURE, CowError.Detail.BLE_TOO_FAR_AWAY)))

        assertTrue(dialog.isShowing)
        // The title expected for BLE_TOO_FAR_AWAY; the title from VEHICLE_NOT_READY must have been
        // replaced.
        assertEquals("You are too far from the car", dialog.findViewById<TextView>(R.id.card_button_title)!!.text.toString())
    }
}
