/*
 * Opens the station date picker's dialog on a help screen, confirms it without changes, and checks
 * the time handed back and that the dialog closes.
 */
package radar.injection

import activity.HelpActivity
import android.widget.Button
import app.config.PickerPresenter
import di.component.activityComponent
import feature.radar.R
import map.panel.ui.altaVan.ui.datePicker.RentalStationDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** The station date picker's date and time dialog is the radar's: it offers the asked date on the minute step. */
@RunWith(RobolectricTestRunner::class)
class DatePickerModuleTest {

    @Test
    fun `the station date picker's dialog hands back the asked date rounded up to the step`() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        activity.activityComponent() // as the injection of a screen creates it
        val datePicker = RentalStationDatePicker(activity)
        // 10:07:30 does not fall on a 15-minute step; the next step up is 10:15.
        val asked = ZonedDateTime.of(2030, 1, 1, 10, 7, 30, 0, ZoneId.systemDefault())
        var picked: ZonedDateTime? = null

        // The spec gives a 15-minute step, the asked date, and a lower limit one hour earlier with
        // its message.
        datePicker.dateTimeSelection.showDatePicker(
            PickerPresenter.Spec(15, asked, PickerPresenter.Limit(asked.minusHours(1), "too early")),
        ) { picked = it }
        val dialog = ShadowDialog.getLatestDialog()
        // Pressing OK without moving the pickers hands back the offered time.
        dialog.findViewById<Button>(R.id.button_ok)!!.performClick()

        // 10:07:30 is rounded up to 10:15:00, not down to 10:00.
        assertEquals(ZonedDateTime.of(2030, 1, 1, 10, 15, 0, 0, ZoneId.systemDefault()), picked)
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
