/*
 * Drives the COW facade built by CowFacadeModule over a fake MQTT client that reports itself
 * connected and logs what goes out. Each test calls startedFacade, which puts the fake and an
 * inline executor into CowComponent's static providers and then builds and starts the facade. A
 * test then checks what the fake logged as published or subscribed, or pushes incoming JSON and
 * connection events through the fake's relays and checks how a request's Rx stream has ended.
 * Trampoline schedulers and the inline executor keep this work on the test thread, so assertions
 * can follow each accept call directly.
 */
package cow

import alvarix.model.CowEnvironment
import app.di3.CowFacadeModule
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.Moshi
import cow.client.ConnectionEvents
import cow.client.MessagingClient
import cow.rental.SyveFenEvent
import cow.util.audit.AuditLevel
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CowFacadeImplTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The MQTT client of the COW connection: connected, it keeps what is published and subscribed. */
    private class ConnectedClient : MessagingClient {
        // Pairs of topic and payload in publish order; the tests read it with single(), so a
        // missing or extra publish fails them.
        val published = mutableListOf<Pair<String, String>>()
        override val messages = PublishRelay.create<String>()
        override val connectionEvents = PublishRelay.create<ConnectionEvents>()
        override fun connect() = Unit
        override fun disconnect() = Unit
        override fun isConnected() = true
        override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) { published += topic to jsonMessage }
        val subscriptions = mutableListOf<String>()
        // Subscribes and unsubscribes share one log in call order, each marked by a leading + or
        // -, which the last test splits off with first() and drop(1).
        override fun subscribe(topic: String, qos: Int) { subscriptions += "+$topic" }
        override fun unsubscribe(topic: String) { subscriptions += "-$topic" }
    }

    /**
     * JUnit makes a new test instance for each test method, so each test starts with empty logs.
     */
    private val client = ConnectedClient()

    /** The facade as the root component creates it, its connection started at this machine. */
    private fun startedFacade(): CowFacade {
        // Runs each task at once on the calling thread, so work handed to this executor is done
        // before the handing call returns.
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { client }
        val storage = ReactiveStorage(SharedPreferenceWrapper(context), lazy { Moshi.Builder().build() }, Schedulers.trampoline())
        val module = CowFacadeModule()
        val facade = module.provideCowFacade(context, module.provideTopicFactoryDataRepository(storage), Schedulers.trampoline())
        facade.start(CowEnvironment("test", 1L, "ssl://127.0.0.1:8883", false, "1.0", "token", "driver", "en"))
        return facade
    }

    @Test
    fun `an audit report becomes an outgoing COW message`() {
        // assertComplete right after test() needs the audit report to finish synchronously, which
        // the trampoline schedulers and the inline executor make possible.
        startedFacade().reportAudit("HW43", "REQUEST_LOGS", AuditLevel.INFO, null, null, null, null).test().assertComplete()

        val (topic, payload) = client.published.single()
        assertTrue(topic, topic.endsWith("/AUDIT"))
        assertTrue(payload, payload.contains(""""message":"REQUEST_LOGS","level":"INFO""""))
    }

    @Test
    fun `a vehicle blink request completes when COW's answer comes in`() {
        val facade = startedFacade()

        val blink = facade.requestBlinkVehicle("WBA0TEST", "HW42").test()
        assertTrue(client.published.single().second.contains("WBA0TEST"))
        // Publishing the request does not end the stream; it waits for an answer on the client's
        // messages.
        blink.assertNotComplete()

        client.messages.accept("""{"eventType":"SHOW_UP_VEHICLE_SUCCESS"}""")
        blink.assertComplete()
    }

    @Test
    fun `an end rental request ends with COW's answer, and fails when the connection is lost`() {
        val facade = startedFacade()

        val failed = facade.requestSyveFen("usage-1", "HW43").test()
        assertTrue(client.published.single().second.contains("usage-1"))
        client.messages.accept("""{"eventType":"RENT_END_FAILED","errors":[{"errorCode":"VEHICLE_FAILURE","detailCode":"VEHICLE_NOT_CONNECTED"}]}""")
        // A refusal arrives as a SyveFenFailed value carrying the error detail, not as a stream
        // error.
        failed.assertValue { it is SyveFenEvent.SyveFenFailed && it.error.detail == CowError.Detail.VEHICLE_NOT_CONNECTED }

        val lost = facade.requestSyveFen("usage-2", "HW43").test()
        // The published log now holds two entries; the lost connection turns this second request
        // into a CowException error instead of a value.
        client.connectionEvents.accept(ConnectionEvents.Disconnnection.ConnectionLost(Exception("gone")))
        lost.assertError(CowException::class.java)
    }

    @Test
    fun `registering a location's vehicles again first ends the earlier subscriptions`() {
        val facade = startedFacade()

        facade.registerToLocationVehicles(7L)
        facade.registerToLocationVehicles(7L)

        // Worked log for two registrations: 12 entries, made of four subscribes, four unsubscribes
        // and four subscribes again; the first four topics must be 4 distinct ones.
        val topics = client.subscriptions.take(4).map { it.drop(1) }.toSet()
        assertEquals(4, topics.size)
        assertEquals(List(4) { '+' } + List(4) { '-' } + List(4) { '+' }, client.subscriptions.map { it.first() })
        // drop(4) takes the unsubscribes and the second subscribes together, so both must name
        // exactly the first four topics.
        assertEquals(topics, client.subscriptions.drop(4).map { it.drop(1) }.toSet())
    }
}
