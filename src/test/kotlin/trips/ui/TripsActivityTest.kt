/*
 * Opens the trips list through the Router's Trips intent while no user is logged in. It checks
 * that the login prompt is shown and the refresh layout hidden, that tapping the prompt starts
 * LoginWebviewActivity, and that a past trip's payment click starts TripDetailsActivity with the
 * trip's id in TRIP_UUID.
 */
package trips.ui

import android.os.Looper
import android.view.View
import app.injection2.ComponentHolder
import authentication.ui.LoginWebviewActivity
import java.util.Currency
import model.Amount
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import trips.details.ui.TripDetailsActivity
import trips.model.LastTrip

/** The trips list, opened by the Router's Trips destination (the invoice notification sends it). */
@RunWith(RobolectricTestRunner::class)
class TripsActivityTest {

    @Test
    fun `a logged out user sees the login prompt, which opens the login, and a past trip's row opens its details`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents
            .createIntent(Router.Destination.Trips("invoice_available_push_click"))

        val activity = Robolectric.buildActivity(TripsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val loginPrompt = activity.requireViewById<View>(common.resources.R.id.text)
        assertEquals(View.VISIBLE, loginPrompt.visibility)
        // Without a logged-in user the list's refresh layout is not shown at all.
        assertEquals(View.GONE, activity.requireViewById<View>(feature.trips.main.R.id.refresh_layout).visibility)
        loginPrompt.performClick()
        // nextStartedActivity removes the intent it returns, so the later read for the details
        // sees the details intent, not this login one.
        assertEquals(LoginWebviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // A past trip's row (its view holder's click): the trip's details.
        activity.onPaymentClicked(LastTrip(ZonedDateTime.now(), Amount(12.5, Currency.getInstance("EUR")), "trip-7", "Trip", false, false))
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(TripDetailsActivity::class.java.name, details.component?.className)
        assertEquals("trip-7", details.getStringExtra("TRIP_UUID"))
    }
}
