/*
 * Checks CowModule's CowVehicles over CowTestClient's fake MQTT client. Subscribing for a city
 * subscribes topics, and observe emits the city's list once both of its lists have arrived, then
 * the list as changed by an update. Messages for another locationId are ignored. Each accepted
 * message is handled before the next line runs.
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
    private val cow = CowTestClient(RuntimeEnvironment.getApplication())
    private val client = cow.client
    private fun cowClient() = cow.cowClient()

    /**
     * One vehicle with the given VIN, placed in locationId "1".
     */
    private fun vehicleJson(vin: String) =
        """{"id":"$vin","plate":"M-AB 1","buildSeries":"i3","fuelType":"ELECTRIC","hardwareVersion":"HW43","locationId":"1","fuellevel":80,""" +
            """"geoCoordinate":{"latitude":48.1,"longitude":11.5}}"""

    @Test
    fun `a city's vehicles are COW's list for it, changed by COW's later updates`() {
        val vehicles = CowModule().CowVehicles(cowClient())
        val city = testVehicle().location

        // The check needs only some topic to be subscribed, not a given one.
        vehicles.subscribeTo(city)
        assertTrue(client.subscriptions.isNotEmpty())
        val observed = vehicles.observe(city, Schedulers.trampoline()).test()

        // Another city's list does not reach this one's vehicles.
        client.messages.accept("""{"eventType":"CONNECTED_VEHICLES","locationId":2,"connectedVehicles":[${vehicleJson("WBY0000000000009")}]}""")
        client.messages.accept("""{"eventType":"STATION_BASED_CONNECTED_VEHICLES","locationId":2,"connectedVehicles":[]}""")
        // Neither list for locationId 2 emits anything, while locationId 1 is treated below as
        // this city's id.
        observed.assertNoValues()

        // Worked trace: the two lists for 1 give [WBY0000000000001]; the update adds ...02 and
        // removes ...01, giving [WBY0000000000002]. Exactly two values are expected, so the first
        // list must not emit on its own.
        client.messages.accept("""{"eventType":"CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[${vehicleJson("WBY0000000000001")}]}""")
        client.messages.accept("""{"eventType":"STATION_BASED_CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[]}""")
        client.messages.accept(
            """{"eventType":"VEHICLE_LIST_UPDATE","locationId":1,"addedVehicles":[${vehicleJson("WBY0000000000002")}],"removedVehicles":["WBY0000000000001"]}""",
        )

        val lists = observed.values().map { list -> list.map { it.vin } }
        assertEquals(listOf(listOf("WBY0000000000001"), listOf("WBY0000000000002")), lists)
        // The vehicle carries the city it was observed for, compared by equality.
        assertEquals(city, observed.values().last().single().location)
    }
}
