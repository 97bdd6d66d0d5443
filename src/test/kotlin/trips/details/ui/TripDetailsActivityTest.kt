/*
 * Starts the trip details screen through the same Router intent the app navigates with and checks
 * its loading state: the progress indicator is shown while the trip info and the refund button
 * stay hidden.
 */
package trips.details.ui

import android.os.Looper
import android.view.View
import app.injection2.ComponentHolder
import feature.trips.details.R
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A trip's details, opened by the Router's TripDetails destination (a rental's preauthorization notification sends it). */
@RunWith(RobolectricTestRunner::class)
class TripDetailsActivityTest {

    @Test
    fun `the trip's details load while the screen is started`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.TripDetails("trip-7"))

        val activity = Robolectric.buildActivity(TripDetailsActivity::class.java, intent).setup().get()
        // Draining the main looper runs the work posted during setup; the progress view is still
        // expected afterwards, so the details must not have arrived on the main thread by then.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tripDetailsProgress).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tripInfoWrapper).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.velmetroRefundButton).visibility)
    }
}
