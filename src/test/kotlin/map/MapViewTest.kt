package map

import activity.HelpActivity
import android.os.Looper
import android.view.View
import di.component.activityComponent
import map.settings.MapSettingsDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MapViewTest {

    @Test
    fun `the map's settings button opens the map settings dialog`() {
        // A screen of the program, whose activity component the view component needs; the map is
        // created before the screen starts, as the main screen's layout creates it.
        val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
        val activity = controller.get()
        activity.activityComponent()
        // Creating the map injects it, its rental island and the island's actions through the view
        // component; its presenters bind the settings button.
        val map = MapView(activity)
        activity.setContentView(map)
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        map.findViewById<View>(feature.map.view.R.id.mapSettingsFab)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is MapSettingsDialog && dialog.isShowing)
    }
}
