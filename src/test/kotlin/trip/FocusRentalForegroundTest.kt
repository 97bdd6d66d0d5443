package trip

import activity.MainActivity
import android.view.View
import app.injection2.ComponentHolder
import application.idleUntil
import application.rentingHw43VehicleOffline
import application.startApplication
import application.whenPortFree
import application.writeCityWithoutCow
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.component.DaggerApplicationComponent
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app coming to the foreground focuses a logged-in user's running rental on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FocusRentalForegroundTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `coming to the foreground opens the card of the offline trip without a tap`() {
        folder.root.writeCityWithoutCow(ble = false)
        val rest = whenPortFree { RestStandIn(folder.root).start() }
        try {
            // This comes before startApplication, so start-up finds the rental.
            rentingHw43VehicleOffline(RuntimeEnvironment.getApplication())
            startApplication()
            // Waiting on an empty task lets start-up work queued before it on this executor run
            // before the screen is built.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            // Right after the screen is built, the viewport is set by hand to a box around 48.1,
            // 11.5 at zoom 15, because the map view gets no camera from the Maps SDK in this host.
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            (ComponentHolder.root as DaggerApplicationComponent).mapViewport
                .update(LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6)), LatLng(48.1, 11.5), 15f)
            val card = screen.findViewById<RentalView>(feature.main.R.id.rentalView)!!

            // No focus is set by hand: the foreground listener finds the offline trip and opens it.
            idleUntil(60) { card.visibility == View.VISIBLE && card.isExpanded() }
            // The condition is asserted again, so running out of time fails the test.
            assertTrue(card.visibility == View.VISIBLE && card.isExpanded())
        } finally {
            rest.stop()
        }
    }
}
