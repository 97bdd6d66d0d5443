package map.countdown

import activity.MainActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.injection2.ComponentHolder
import appconfig.AllBuildSeries
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import communication.serialization.internal.moshi
import di.component.DaggerApplicationComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime
import reservation2.ReservationRepository2
import reservation2.Reservations
import reservation2.ReservedVehicleMapper
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.time.Duration

/** The map's reservation countdown button on the main screen (placed by its behavior, view.behavior.LordeTixBehavior). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountdownFloatingButtonTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a reservation shows its minutes left on the map's countdown button`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            // The stored reservation: 15 minutes left.
            val reserved = ReservedVehicleMapper.toReservedVehicle(
                Reservations.city,
                Reservations.reservationDto(end = ZonedDateTime.now().plusMinutes(15).plusSeconds(30)),
                AllBuildSeries(listOf(Reservations.series)),
            )!!
            // Stored through a trampoline scheduler before startApplication, so the reservation is
            // already in storage when the app starts.
            ReservationRepository2(ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())).put(reserved)
            startApplication()
            // Blocks on an empty task submitted to the startup executor before the screen is
            // built.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The map's camera reports its viewport (Google's map, not here): zoomed in on the city.
            val center = LatLng(48.1, 11.5)
            (ComponentHolder.root as DaggerApplicationComponent).mapViewport.update(LatLngBounds(center, center), center, 15f)

            // The map's first child holds its floating buttons, and single() throws unless exactly
            // one countdown button is there.
            val buttons = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val button = buttons.children.filterIsInstance<CountdownFloatingButton>().single()
            val minutes = button.findViewById<TextView>(feature.map.countdown.R.id.progress_subtitle)!!
            val deadline = System.currentTimeMillis() + 30_000
            // 30 seconds at most. Each round advances the looper's clock by 20 ms and sleeps 20
            // ms, until the minutes text is set and the button is visible.
            while ((minutes.text.isEmpty() || button.visibility != View.VISIBLE) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            // A button that the map does not ask for would be fading out now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(View.VISIBLE, button.visibility)
            // Compared with the remaining minutes as the reservation computes them at this point,
            // not with a fixed 15.
            assertEquals("${reserved.reservation.remainingMinutes}", minutes.text.toString())
        } finally {
            rest.stop()
        }
    }
}
