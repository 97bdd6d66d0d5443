package trip

import activity.HelpActivity
import app.injection2.ComponentHolder
import application.firstWithin
import application.inStandInCity
import com.jakewharton.rxrelay3.PublishRelay
import cow.CowComponent
import cow.client.ConnectionEvents
import cow.client.MessagingClient
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RentalStartFlagTest {

    /** COW's MQTT client: what the test sends is COW's message. */
    private class Client : MessagingClient {
        override val messages = PublishRelay.create<String>()
        override val connectionEvents = PublishRelay.create<ConnectionEvents>()
        override fun connect() = Unit
        override fun disconnect() = Unit
        override fun isConnected() = false
        override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) = Unit
        override fun subscribe(topic: String, qos: Int) = Unit
        override fun unsubscribe(topic: String) = Unit
    }

    private fun within(seconds: Long, condition: () -> Boolean) =
        firstWithin(seconds, Observable.interval(10, TimeUnit.MILLISECONDS).filter { condition() })

    private fun driverState(state: String) = """{"eventType":"CUSTOMER_STATE_SYNC","driverState":"$state","driver":{"age":30}}"""

    @Test
    fun `COW's pending rental start sets the rental start's flag, which blocks the started screen until the rental starts`() {
        val client = Client()
        var connected = false
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { connected = true; client }
        // The current city, as the map left it when the app last ran.
        inStandInCity(RuntimeEnvironment.getApplication())
        ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

        // The started screen connects COW; nothing blocks it.
        Robolectric.buildActivity(HelpActivity::class.java).setup()
        assertNotNull(within(10) { connected })
        assertNull(ShadowDialog.getLatestDialog())

        // COW holds the driver's rental start pending, outside the start rental screens: the flag
        // is set and the pending rental start supervisor blocks the screen.
        client.messages.accept(driverState("STARTRENTALPENDING"))
        assertNotNull(within(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()

        // The rental has started: the flag is cleared, the screen released.
        client.messages.accept(driverState("TRIP"))
        assertNotNull(within(10) { !dialog.isShowing })
    }
}
