package map.panel.ui.account

import account.pin.unlock.ui.UnlockAccountActivity
import activity.HelpActivity
import android.os.Looper
import android.widget.TextView
import app.injection2.ComponentHolder
import application.inStandInCity
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.withStandIns
import application.writeCityWithVehicle
import di.component.activityComponent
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

/** The map's message hub panel, as the map screen's layout creates it, on the account's notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageHubPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `an account locked by PIN shows its card, which opens the account unlock`() {
        // The servers' data: one city, and the account's notifications: locked after wrong PINs.
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        data.resolve("rest/GET/app/customer/notification/customer/v1/customer.json").apply { parentFile.mkdirs() }
            .writeText("""{"blockingNotifications":["PIN_LOCKED"]}""")
        withStandIns(data) {
            // The logged-in user in the current city, on a validated network.
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            inStandInCity(context)
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

            // A screen of the program hosts the panel, created before the screen starts; nothing on
            // the map is focused.
            val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
            val activity = controller.get()
            activity.activityComponent()
            val panel = MessageHubPanel(activity)
            activity.setContentView(panel)
            controller.start().resume()

            val title = panel.findViewById<TextView>(feature.map.panel.R.id.status)!!
            val deadline = System.currentTimeMillis() + 30_000
            while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Your account is locked", title.text.toString())

            panel.performClick()
            assertEquals(UnlockAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
