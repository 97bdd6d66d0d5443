/*
 * Checks that a started CowConnectionImpl connects its messaging client only when a connectivity
 * broadcast reports the network back, and that it ignores the network once stopped. The
 * CowComponent executor and client providers are replaced before the connection is built. This
 * makes the work run on the calling thread and routes connect calls to CountingClient. Every
 * broadcast is followed by idling the main looper, so the receivers have run before the count is
 * read.
 */
package alvarix.connection

import alvarix.model.CowEnvironment
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.Moshi
import cow.CowComponent
import cow.CowConnectionImpl
import cow.client.ConnectionEvents
import cow.client.MessagingClient
import cow.communication.MessageReceiver
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.connection.ConnectionCallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.time.Duration
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ConnectivityReceiverTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The MQTT client the COW connection gets; it only counts the connection attempts. */
    private class CountingClient : MessagingClient {
        // Only connect changes state, and isConnected always answers false.
        var connects = 0
        override fun connect() { connects++ }
        override fun disconnect() = Unit
        // These relays never emit here, so no connection events or messages are delivered.
        override val connectionEvents: Observable<ConnectionEvents> = PublishRelay.create()
        override val messages: Observable<String> = PublishRelay.create()
        override fun isConnected() = false
        override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) = Unit
        override fun subscribe(topic: String, qos: Int) = Unit
        override fun unsubscribe(topic: String) = Unit
    }

    /**
     * Sends the CONNECTIVITY_ACTION broadcast with EXTRA_NO_CONNECTIVITY set to the inverse of
     * connected. It then runs the main looper through 2 seconds of virtual time, which also fires
     * delayed tasks posted within that window.
     */
    private fun network(connected: Boolean) {
        context.sendBroadcast(
            Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected)
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun `the COW connection reconnects when the network comes back and not while it is down`() {
        val client = CountingClient()
        // The executor runs each task at once on the calling thread, which keeps the test
        // synchronous.
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { client }
        val callback = ConnectionCallback()
        val storage = ReactiveStorage(SharedPreferenceWrapper(context), lazy { Moshi.Builder().build() }, Schedulers.trampoline())
        val connection = CowConnectionImpl(context, MessageReceiver(callback), callback, TopicFactoryDataRepository(storage), Schedulers.trampoline())

        connection.start(CowEnvironment("test", 1L, "ssl://127.0.0.1:8883", false, "1.0", null, null, "en"))
        network(connected = false)
        // While the network is reported down after start, no connect call may happen.
        assertEquals(0, client.connects)

        network(connected = true)
        assertEquals(1, client.connects)

        // After stop, a down-then-up cycle must leave the count at the 1 reached before.
        connection.stop()
        network(connected = false)
        network(connected = true)
        assertEquals(1, client.connects)
    }
}
