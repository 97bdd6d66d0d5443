/*
 * Builds a CowClient for the tests in this package. It starts a CowFacade from CowFacadeModule
 * over a fake MQTT client that reports itself connected. It then wraps the facade with the root
 * component's preconditions and driver state repository and with locally built helpers. Each
 * cowClient call overwrites CowComponent's static providers, so the latest call decides which
 * executor and client a new facade gets. ConfiguredClient is a second fake that is disconnected
 * and only keeps the Configuration handed to it, for tests whose client provider receives one.
 */
package cow.cow_client

import alvarix.model.CowEnvironment
import app.di3.AppModule
import app.di3.CowFacadeModule
import app.injection2.ComponentHolder
import appconfig.AllBuildSeries
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.Moshi
import communication.api.authenticated.DeviceIdProvider
import cow.CowComponent
import cow.client.ConnectionEvents
import cow.client.MessagingClient
import cow.config.Configuration
import cow.driver.incoming.DriverState
import cow.lifecycle.CowConnectivity
import cow.rental.GarraRioFailedException
import cow.rental.GarraRioRequest
import cow.rental.PreauthorizationFlowResult
import cow.rental.PreauthorizationFlowResultType
import di.component.DaggerApplicationComponent
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import vehicle.BuildSeriesModule
import vehicle.BuildSeriesRepository
import java.util.concurrent.Executor

/** COW's client as the root component creates it, on a facade connected to a test's MQTT client (read by one test a class). */
internal class CowTestClient(private val context: android.app.Application) {
    /** COW's MQTT client: connected, it keeps the topics subscribed to and delivers what the test sends. */
    class Client : MessagingClient {
        /**
         * Topics in subscribe order; publish and unsubscribe do nothing, so tests using this
         * client cannot see outgoing messages.
         */
        val subscriptions = mutableListOf<String>()
        /**
         * Strings that a test accepts here reach the facade as incoming messages.
         */
        override val messages = PublishRelay.create<String>()
        override val connectionEvents = PublishRelay.create<ConnectionEvents>()
        override fun connect() = Unit
        override fun disconnect() = Unit
        override fun isConnected() = true
        override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) = Unit
        override fun subscribe(topic: String, qos: Int) { subscriptions += topic }
        override fun unsubscribe(topic: String) = Unit
    }

    /**
     * One instance per CowTestClient; every cowClient call installs this same client.
     */
    val client = Client()

    fun cowClient(): CowClient {
        // Each task runs at once on the calling thread.
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { client }
        val preferences = SharedPreferenceWrapper(context)
        val module = CowFacadeModule()
        val facade = module.provideCowFacade(
            context, module.provideTopicFactoryDataRepository(ReactiveStorage(preferences, lazy { Moshi.Builder().build() }, Schedulers.trampoline())),
            Schedulers.trampoline(),
        )
        facade.start(CowEnvironment("test", 1L, "ssl://127.0.0.1:8883", false, "1.0", "jwt", "driver-1", "en"))
        // The repository holds only the test vehicle's build series.
        val buildSeries = BuildSeriesRepository().apply { setBuildSeries(AllBuildSeries(listOf(testVehicle().buildSeries))) }
        // The vehicle lists wait for none of COW's request preconditions (login and session), which the client only holds.
        val root = ComponentHolder.root as DaggerApplicationComponent
        // The device id lambda passed to DeviceIdProvider throws through error(), so any read of
        // the device id fails the test.
        return CowClient(
            facade, root.cowPreconditions, root.cowDriverStateRepository, DiagnosticFlagsProvider(preferences), BuildSeriesModule().provideBuildSeriesHandle(buildSeries),
            CowConnectivity(), DeviceIdProvider({ error("no device id is read") }, AppModule(context).provideAppInfo()),
        )
    }
}

/** COW's MQTT client, as the connection creates it for its configuration, which it keeps. */
internal class ConfiguredClient(val configuration: Configuration) : MessagingClient {
    override val messages = PublishRelay.create<String>()
    override val connectionEvents = PublishRelay.create<ConnectionEvents>()
    override fun connect() = Unit
    override fun disconnect() = Unit
    /**
     * Reports itself disconnected and ignores every call; tests read only the kept configuration.
     */
    override fun isConnected() = false
    override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) = Unit
    override fun subscribe(topic: String, qos: Int) = Unit
    override fun unsubscribe(topic: String) = Unit
}
