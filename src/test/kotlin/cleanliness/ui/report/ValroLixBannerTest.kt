package cleanliness.ui.report

import activity.MainActivity
import android.net.ConnectivityManager
import android.view.ViewGroup
import app.injection2.ComponentHolder
import application.idleUntil
import application.rentingInStandInCity
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import payment.semanticsNodes
import payment.texts

/** The rental island's cleanliness banner, for a rental in a city where the cleanliness report is enabled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ValroLixBannerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `the main screen asks how clean the car is for a rental in a city with the report enabled`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // The cleanliness backend's toggle: the report is enabled in the city (1).
        data.resolve("rest/GET/app/enabledLocations.json").writeText("""[{"locationId":1,"locationAlias":"city"}]""")
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            // A logged-in user in a trip in the city, with the rented vehicle, as the app keeps them.
            rentingInStandInCity(context)
            // The network is not validated: the trip goes on offline, on the rented vehicle the app keeps.
            context.getSystemService(ConnectivityManager::class.java)!!.let {
                shadowOf(it).setNetworkCapabilities(it.activeNetwork, ShadowNetworkCapabilities.newInstance())
            }
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val title = context.getString(feature.views.R.string.cleanliness_report_title)
            fun asked() = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!).any { title in texts(it) }
            idleUntil(60) { asked() }

            assertTrue(asked())
        } finally {
            rest.stop()
        }
    }
}
