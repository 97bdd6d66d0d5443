package trip.damages.reported.ui

import activity.MainActivity
import android.net.ConnectivityManager
import app.injection2.ComponentHolder
import application.firstWithin
import application.idleUntil
import application.rentingInStandInCity
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import cow.driver.incoming.DriverState
import di.component.DaggerApplicationComponent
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
import org.robolectric.shadows.ShadowDialog

/** The map's mandatory damage check: a rental of a vehicle whose damages were not yet checked asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DamageReportingMandatoryDialogTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `the main screen asks for the vehicle's damages in a rental where the city requires the check`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // The city's feature toggles: the mandatory damage reporting is on.
        data.resolve("rest/GET/app/rental/appdata/v1/external/featuretoggles.json").writeText("[\"HW43\",\"WEBVIEW_MANDATORY_DAMAGE_REPORTING\"]")
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            // A logged-in user in a trip in the city, with the rented vehicle, as the app keeps them.
            rentingInStandInCity(context)
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            (ComponentHolder.root as DaggerApplicationComponent).cowDriverStateRepository.onDriverStateChanged(DriverState.TRIP)

            Robolectric.buildActivity(MainActivity::class.java).setup()
            // Once the city's toggles are loaded (the city list waits for them), the network goes: the trip
            // goes on offline, on the rented vehicle the app keeps (COW, not rebuilt, sends none).
            firstWithin(60, (ComponentHolder.root as DaggerApplicationComponent).cities.observe().filter { it.isNotEmpty() })
            context.getSystemService(ConnectivityManager::class.java)!!.let { connectivity ->
                val network = connectivity.activeNetwork!!
                shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
                shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
            }
            fun asked() = ShadowDialog.getShownDialogs().any { it is DamageReportingMandatoryDialog && it.isShowing }
            idleUntil(60) { asked() }

            assertTrue(asked())
        } finally {
            rest.stop()
        }
    }
}
