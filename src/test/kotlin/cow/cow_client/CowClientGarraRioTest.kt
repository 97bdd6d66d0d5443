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
import cow.driver.incoming.DriverState
import cow.lifecycle.CowConnectivity
import cow.rental.GarraRioFailedException
import cow.rental.GarraRioRequest
import cow.rental.PreauthorizationFlowResult
import cow.rental.PreauthorizationFlowResultType
import di.component.DaggerApplicationComponent
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import vehicle.BuildSeriesModule
import vehicle.BuildSeriesRepository
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CowClientGarraRioTest {

    /** COW's MQTT client: connected, it delivers what the test sends. */
    private class Client : MessagingClient {
        override val messages = PublishRelay.create<String>()
        override val connectionEvents = PublishRelay.create<ConnectionEvents>()
        override fun connect() = Unit
        override fun disconnect() = Unit
        override fun isConnected() = true
        override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) = Unit
        override fun subscribe(topic: String, qos: Int) = Unit
        override fun unsubscribe(topic: String) = Unit
    }

    @Test
    fun `a rental start that COW refuses sets the driver state back to idle`() {
        val context = RuntimeEnvironment.getApplication()
        val client = Client()
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { client }
        val preferences = SharedPreferenceWrapper(context)
        val module = CowFacadeModule()
        val facade = module.provideCowFacade(
            context, module.provideTopicFactoryDataRepository(ReactiveStorage(preferences, lazy { Moshi.Builder().build() }, Schedulers.trampoline())),
            Schedulers.trampoline(),
        )
        facade.start(CowEnvironment("test", 1L, "ssl://127.0.0.1:8883", false, "1.0", "jwt", "driver-1", "en"))
        val root = ComponentHolder.root as DaggerApplicationComponent
        val cowClient = CowClient(
            facade, root.cowPreconditions, root.cowDriverStateRepository, DiagnosticFlagsProvider(preferences),
            BuildSeriesModule().provideBuildSeriesHandle(BuildSeriesRepository().apply { setBuildSeries(AllBuildSeries(emptyList())) }),
            CowConnectivity(), DeviceIdProvider({ error("no device id is read") }, AppModule(context).provideAppInfo()),
        )
        root.cowDriverStateRepository.onDriverStateChanged(DriverState.STARTRENTALPENDING)
        val states = root.cowDriverStateRepository.driverState.test()

        val start = cowClient.garraRio(
            GarraRioRequest(
                "1234", "WBY0000000000001", 1L, null, emptySet(), "HW43", permissionTokenRequired = false, costCenter = null,
                preAuthResult = PreauthorizationFlowResult(PreauthorizationFlowResultType.Success, null),
            ),
        ).test()
        client.messages.accept("""{"eventType":"RENT_START_FAILED","errors":[]}""")

        start.assertError(GarraRioFailedException::class.java)
        assertEquals(DriverState.IDLE, states.values().last())
    }
}
