/*
 * Launches the ReservationConfirmation destination through WebFlowNavigator from a
 * DialogHostActivity. The first launch starts the confirmation activity. A second launch, made
 * before that activity is destroyed, starts nothing. The started screen shows "15 min" for a
 * reservation ending 15 minutes and 10 seconds from now. After the screen is paused, stopped and
 * destroyed, a third launch starts the activity again, so only one confirmation is open at a time.
 */
package reservation.confirmation.ui

import android.os.Looper
import android_base.DialogHostActivity
import app.injection2.ComponentHolder
import dagger.Lazy
import flow.WebFlowNavigator
import org.threeten.bp.ZonedDateTime
import navigation2.Navigator2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reservation.model.Reservation
import webview.CustomTabLauncher

/** The reservation confirmation, opened as the vehicle panel opens it once a reservation starts. */
@RunWith(RobolectricTestRunner::class)
class ReservationConfirmationActivityTest {

    @Test
    fun `the confirmation shows the reservation's remaining minutes and opens once at a time`() {
        // a screen on the app's base activity stands in for the map's vehicle panel
        val host = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val screenFlow = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, Lazy { CustomTabLauncher(host) })
        val now = ZonedDateTime.now()
        // The end is 10 seconds past the 15 minutes, so the time the test takes does not bring the
        // shown value below 15.
        val reservation = Reservation(1, now, now.plusMinutes(15).plusSeconds(10), "uuid", true, null, null, null, null, null, null, null)

        screenFlow.launch(Navigator2.Destination.ReservationConfirmation(reservation))
        // The started intent is captured here and used later to build the confirmation screen.
        val intent = shadowOf(host).nextStartedActivity
        // a second reservation while the first confirmation is shown opens none
        screenFlow.launch(Navigator2.Destination.ReservationConfirmation(reservation))
        // nextStartedActivity returns null when no further activity was started, so the second
        // launch opened nothing.
        assertNull(shadowOf(host).nextStartedActivity)

        val screen = Robolectric.buildActivity(ReservationConfirmationActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = screen.get().requireViewById<android.widget.TextView>(feature.reservations.confirmation.R.id.reservation_time)
        assertEquals("15 min", shown.text.toString())

        // Taking the screen through pause, stop and destroy ends the open confirmation, so the
        // third launch is allowed to start a new one.
        screen.pause().stop().destroy()
        screenFlow.launch(Navigator2.Destination.ReservationConfirmation(reservation))
        // The check is on the started component's class name, not on the intent's extras.
        assertEquals(ReservationConfirmationActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
