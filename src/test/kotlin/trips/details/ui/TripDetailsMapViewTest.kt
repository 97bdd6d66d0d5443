/*
 * Checks that TripDetailsMapView applies the system bar inset to its height only once, so
 * dispatching the same insets a second time leaves the height unchanged.
 */
package trips.details.ui

import android.os.Looper
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.injection2.ComponentHolder
import feature.trips.details.R
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trip's map card on the trip's details: the system bar grows its height once. */
@RunWith(RobolectricTestRunner::class)
class TripDetailsMapViewTest {

    @Test
    fun `the window insets dispatched again leave the map's height as it was`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.TripDetails("trip-7"))
        val activity = Robolectric.buildActivity(TripDetailsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val map = activity.requireViewById<TripDetailsMapView>(R.id.mapView)
        // A 24 px top system bar inset, with zero on the other sides.
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build()

        ViewCompat.dispatchApplyWindowInsets(map, insets)
        // The height after the first dispatch: a map of height 200 that grew to 224 must stay 224
        // after the second dispatch, not reach 248.
        val height = map.layoutParams.height
        ViewCompat.dispatchApplyWindowInsets(map, insets)

        assertEquals(height, map.layoutParams.height)
    }
}
