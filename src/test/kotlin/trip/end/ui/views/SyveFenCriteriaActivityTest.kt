package trip.end.ui.views

import actions.MapSettings
import activity.HelpActivity
import android.os.Looper
import di.component.activityComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import trip.actions.ui.RentalActionsView

/** The end of rental screen, which the rental island's end button opens through the rental actions. */
@RunWith(RobolectricTestRunner::class)
class SyveFenCriteriaActivityTest {

    @Test
    fun `the rental actions' end opens the end of rental screen, which closes on back outside the vehicle check`() {
        // A screen of the program hosts the rental actions, injected by the view component as the
        // rental island creates them.
        val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
        val host = controller.get()
        host.activityComponent()
        val actions = RentalActionsView(host, Robolectric.buildAttributeSet().build())
        host.setContentView(actions)
        controller.start().resume()
        actions.executeAction(MapSettings.ProceedToSyveFenCriteriaScreen)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SyveFenCriteriaActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SyveFenCriteriaActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)

        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
