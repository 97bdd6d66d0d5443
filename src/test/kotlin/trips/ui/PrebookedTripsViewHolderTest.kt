/*
 * Binds a prebooked trip's card through PrebookedTripsViewHolder, first with a cancelled trip and
 * then, reusing the same binding, with a confirmed one. The title and label colours must end up as
 * the freshly inflated layout had them, so binding a non-cancelled trip has to undo the cancelled
 * styling.
 */
package trips.ui

import android.app.Activity
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime
import trips.model.Payment
import trips.prebooking.data.PrebookingState
import trips.prebooking.data.PrebookingTrip
import ui.trips.binding.ImageCardBinding

/** A prebooked trip's row: a row reused after a cancelled trip shows the next trip undimmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrebookedTripsViewHolderTest {

    /**
     * Builds the same prebooked trip each time, differing only in its state.
     */
    private fun item(state: PrebookingState): TripsListItem.PrebookingItem {
        val now = ZonedDateTime.now()
        return TripsListItem.PrebookingItem(PrebookingTrip("trip-1", "Main Street 1", "Zone", 1, now, now.plusDays(2),
            now, 24, "2", null, emptyList(), null, 0.0, 0.0, true, true, "", state, 2, null, null, null, null, "90.00 €", null))
    }

    @Test
    fun `a row reused after a cancelled trip shows a confirmed trip's title and dates in the layout's colours`() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Inflated without a parent; the activity is only created, which is enough to give the
        // inflater a context.
        val binding = ImageCardBinding.inflate(LayoutInflater.from(activity), null, false)
        val holder = TripsViewHolder.PrebookedTripsViewHolder(binding, object : TripsAdapter.Listener {
            override fun onPrebookedTripClicked(upcomingTrip: TripsListItem.PrebookingItem) {}
            override fun onPaymentClicked(payment: Payment) {}
            override fun onMoreButtonClicked() {}
            override fun onUpcomingStationTripClicked(upcomingTrip: TripsListItem.StationBasedBookedItem) {}
        })
        // Read before any trip is bound, so these are the layout's own colours.
        val titleColor = binding.titleText.currentTextColor
        val labelColor = binding.labelText.currentTextColor

        holder.setTrip(item(PrebookingState.CANCELLED))
        // Binding after the cancelled trip is what a recycled row goes through.
        holder.setTrip(item(PrebookingState.CONFIRMED))

        assertEquals(titleColor, binding.titleText.currentTextColor)
        assertEquals(labelColor, binding.labelText.currentTextColor)
    }
}
