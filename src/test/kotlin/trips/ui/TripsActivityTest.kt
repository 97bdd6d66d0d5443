package trips.ui

import android.os.Looper
import android.view.View
import app.injection2.ComponentHolder
import authentication.ui.LoginWebviewActivity
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trips list, opened by the Router's Trips destination (the invoice notification sends it). */
@RunWith(RobolectricTestRunner::class)
class TripsActivityTest {

    @Test
    fun `a logged out user sees the login prompt, which opens the login`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents
            .createIntent(Router.Destination.Trips("invoice_available_push_click"))

        val activity = Robolectric.buildActivity(TripsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val loginPrompt = activity.requireViewById<View>(common.resources.R.id.text)
        assertEquals(View.VISIBLE, loginPrompt.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(feature.trips.main.R.id.refresh_layout).visibility)
        loginPrompt.performClick()
        assertEquals(LoginWebviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
