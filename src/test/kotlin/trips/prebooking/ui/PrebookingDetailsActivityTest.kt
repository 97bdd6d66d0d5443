/*
 * Opens the prebooking details screen with the intent FlowPrebookingNavigator builds for a pending
 * prebooked trip and checks how many rows its list shows.
 */
package trips.prebooking.ui

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.config.PrebookingNavigator.NavigationTarget.PrebookingDetails
import flow.FlowPrebookingNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import trips.prebooking.data.PrebookingState
import trips.prebooking.data.PrebookingTrip

/** A prebooked trip's details, opened by the prebooking navigator (the trips list's prebooked trip). */
@RunWith(RobolectricTestRunner::class)
class PrebookingDetailsActivityTest {

    @Test
    fun `a pending prebooked trip shows its notice, vehicles, pick-up, drop-off, days and footer`() {
        // Check-in three days ahead; the trip below ends two days after it and uses a time one day
        // before it.
        val checkIn = ZonedDateTime.now().plusDays(3)
        val trip = PrebookingTrip(
            "trip-1", "Main Street 1, Berlin", "Berlin", 12, checkIn, checkIn.plusDays(2), checkIn.minusDays(1), 24,
            "M", null, emptyList(), null, 52.5, 13.4, true, false, "", PrebookingState.PENDING, 2,
            null, null, null, null, null, null,
        )
        // A plain activity, needed only as the navigator's host to build the intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = FlowPrebookingNavigator(host).intentFor(PrebookingDetails(trip))

        val activity = Robolectric.buildActivity(PrebookingDetailsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val items = activity.requireViewById<RecyclerView>(feature.trips.prebooking.R.id.recycler_view).adapter!!.itemCount
        // Eight adapter items for this pending trip; a change in which sections a pending trip
        // shows changes this count.
        assertEquals(8, items)
    }
}
