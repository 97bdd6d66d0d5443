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

@RunWith(RobolectricTestRunner::class)
class CowVehiclesTest {
    private val context = RuntimeEnvironment.getApplication()

    /** COW's MQTT client: connected, it keeps the topics subscribed to and delivers what the test sends. */
    private class Client : MessagingClient {
        val subscriptions = mutableListOf<String>()
        override val messages = PublishRelay.create<String>()
        override val connectionEvents = PublishRelay.create<ConnectionEvents>()
        override fun connect() = Unit
        override fun disconnect() = Unit
        override fun isConnected() = true
        override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) = Unit
        override fun subscribe(topic: String, qos: Int) { subscriptions += topic }
        override fun unsubscribe(topic: String) = Unit
    }

    private val client = Client()

    /** The COW client as the root component creates it, on a facade connected to the test's MQTT client. */
    private fun cowClient(): CowClient {
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { client }
        val preferences = SharedPreferenceWrapper(context)
        val module = CowFacadeModule()
        val facade = module.provideCowFacade(
            context, module.provideTopicFactoryDataRepository(ReactiveStorage(preferences, lazy { Moshi.Builder().build() }, Schedulers.trampoline())),
            Schedulers.trampoline(),
        )
        facade.start(CowEnvironment("test", 1L, "ssl://127.0.0.1:8883", false, "1.0", "jwt", "driver-1", "en"))
        val buildSeries = BuildSeriesRepository().apply { setBuildSeries(AllBuildSeries(listOf(testVehicle().buildSeries))) }
        // The vehicle lists wait for none of COW's request preconditions (login and session), which the client only holds.
        val root = ComponentHolder.root as DaggerApplicationComponent
        return CowClient(
            facade, root.cowPreconditions, root.cowDriverStateRepository, DiagnosticFlagsProvider(preferences), BuildSeriesModule().provideBuildSeriesHandle(buildSeries),
            CowConnectivity(), DeviceIdProvider({ error("no device id is read") }, AppModule(context).provideAppInfo()),
        )
    }

    private fun vehicleJson(vin: String) =
        """{"id":"$vin","plate":"M-AB 1","buildSeries":"i3","fuelType":"ELECTRIC","hardwareVersion":"HW43","locationId":"1","fuellevel":80,""" +
            """"geoCoordinate":{"latitude":48.1,"longitude":11.5}}"""

    @Test
    fun `a city's vehicles are COW's list for it, changed by COW's later updates`() {
        val vehicles = CowModule().CowVehicles(cowClient())
        val city = testVehicle().location

        vehicles.subscribeTo(city)
        assertTrue(client.subscriptions.isNotEmpty())
        val observed = vehicles.observe(city, Schedulers.trampoline()).test()

        // Another city's list does not reach this one's vehicles.
        client.messages.accept("""{"eventType":"CONNECTED_VEHICLES","locationId":2,"connectedVehicles":[${vehicleJson("WBY0000000000009")}]}""")
        client.messages.accept("""{"eventType":"STATION_BASED_CONNECTED_VEHICLES","locationId":2,"connectedVehicles":[]}""")
        observed.assertNoValues()

        client.messages.accept("""{"eventType":"CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[${vehicleJson("WBY0000000000001")}]}""")
        client.messages.accept("""{"eventType":"STATION_BASED_CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[]}""")
        client.messages.accept(
            """{"eventType":"VEHICLE_LIST_UPDATE","locationId":1,"addedVehicles":[${vehicleJson("WBY0000000000002")}],"removedVehicles":["WBY0000000000001"]}""",
        )

        val lists = observed.values().map { list -> list.map { it.vin } }
        assertEquals(listOf(listOf("WBY0000000000001"), listOf("WBY0000000000002")), lists)
        assertEquals(city, observed.values().last().single().location)
    }

    @Test
    fun `a rental start that COW refuses sets the driver state back to idle`() {
        val cowClient = cowClient()
        val driverStates = (ComponentHolder.root as DaggerApplicationComponent).cowDriverStateRepository
        driverStates.onDriverStateChanged(DriverState.STARTRENTALPENDING)
        val states = driverStates.driverState.test()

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
