package map.panel.ui.gasstation

import activity.HelpActivity
import android.os.Looper
import android.widget.TextView
import app.injection2.ComponentHolder
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.CowStandIn
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import communication.serialization.internal.moshi
import di.component.activityComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import locationstorage.CurrentLocationStorage
import map.focus.GasStationSelected
import model.GasStation
import model.testVehicle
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
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

/** The map's gas station panel, as the map screen's layout creates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GasStationPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `selecting a gas station on the map opens its panel with the station's name`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        val rest = whenPortFree { RestStandIn(data).start() }
        val cow = whenPortFree { CowStandIn(data).start() }
        try {
            // The logged-in user in the current city, renting nothing, on a validated network.
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
            CurrentLocationStorage(storage).completablePut(testVehicle().location.copy(vserverMqttUri = "ssl://127.0.0.1:8883")).blockingAwait()
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

            // A screen of the program hosts the panel, created before the screen starts.
            val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
            val activity = controller.get()
            activity.activityComponent()
            val panel = GasStationPanel(activity)
            activity.setContentView(panel)
            controller.start().resume()

            // The map's selection goes through the program's focus, which the panel holds.
            panel.focusChangeInteractor.setFocus(GasStationSelected(GasStation("7", "Station at the park", LatLng(48.1, 11.5), "SHELL")))
            val name = panel.findViewById<TextView>(feature.map.panel.R.id.details_note)!!
            val deadline = System.currentTimeMillis() + 30_000
            while (name.text.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("Station at the park", name.text.toString())
        } finally {
            cow.stop()
            rest.stop()
        }
    }
}
