/*
 * Checks that the started screen drives the COW connection. With Berlin stored as the current
 * city, starting HelpActivity makes the app create one MQTT client whose configuration has
 * Berlin's address and id as prefix and no JWT. Stopping the screen then disconnects that client.
 * The provider installed in CowComponent records each client it creates, and the fake records its
 * disconnect. The test polls for both, since the app may do this work on the main looper or on
 * other threads.
 */
package cow.cow_listener

import activity.HelpActivity
import android.os.Looper
import app.injection2.ComponentHolder
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.PublishRelay
import communication.serialization.internal.moshi
import cow.CowComponent
import cow.client.ConnectionEvents
import cow.client.MessagingClient
import cow.config.Configuration
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import locationstorage.CurrentLocationStorage
import model.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneOffset
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CowActivityLifecycleSupervisorTest {

    /** COW's MQTT client, as the connection creates it for its configuration. */
    private class Client(val configuration: Configuration) : MessagingClient {
        /**
         * Set by disconnect and read by the final wait.
         */
        var disconnected = false
        override val messages = PublishRelay.create<String>()
        override val connectionEvents = PublishRelay.create<ConnectionEvents>()
        override fun connect() = Unit
        override fun disconnect() { disconnected = true }
        override fun isConnected() = false
        override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) = Unit
        override fun subscribe(topic: String, qos: Int) = Unit
        override fun unsubscribe(topic: String) = Unit
    }

    /**
     * Polls for up to 10 seconds: each round runs the main looper's pending tasks and sleeps 10 ms
     * for other threads. The condition is checked once more after the loop and fails the test if
     * it is still false.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun `a started screen connects COW at the current city's address, and its stop disconnects`() {
        val application = RuntimeEnvironment.getApplication()
        val clients = mutableListOf<Client>()
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { configuration -> Client(configuration).also { clients += it } }
        // The current city, as the map left it when the app last ran.
        val berlin = Location(
            12L, "Berlin", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(52.52, 13.40), "berlin",
            listOf("berlin"), ZoneOffset.UTC, "ssl://127.0.0.1:8883", emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
        )
        // Berlin, with the id 12 and the MQTT address that the assertions below read back, is
        // stored before the startup wait and the screen start.
        CurrentLocationStorage(ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline()))
            .completablePut(berlin).blockingAwait()
        // get() blocks until the startup executor has run this empty task, before any screen
        // starts.
        ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

        val screen = Robolectric.buildActivity(HelpActivity::class.java).setup()

        // Logged out, the app connects anonymously at the city's MQTT address.
        awaitUntil { clients.isNotEmpty() }
        // single() requires that exactly one client has been created by now.
        val environment = clients.single().configuration.environment
        assertEquals("ssl://127.0.0.1:8883", environment.sslEndpointUri)
        assertEquals(12L, environment.environmentLocationPrefix)
        assertEquals(null, environment.jwtToken)

        // The last started screen stops: the connection is shut down.
        screen.stop()
        awaitUntil { clients.single().disconnected }
    }
}
