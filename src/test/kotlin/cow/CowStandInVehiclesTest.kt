package cow

import application.whenPortFree
import activity.HelpActivity
import appconfig.AllBuildSeries
import appconfig.AppConfig
import appconfig.AppConfigStorage
import app.injection2.ComponentHolder
import application.firstWithin
import application.startApplication
import backend.CowStandIn
import communication.serialization.internal.moshi
import di.component.DaggerApplicationComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import locationstorage.CurrentLocationStorage
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CowStandInVehiclesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Builds one incoming list message for locationId 1 with one vehicle, or with none when vin is
     * null; vehicleList("X", null) gives {"eventType":"X","locationId":1,"connectedVehicles":[]}.
     */
    private fun vehicleList(event: String, vin: String?) =
        """{"eventType":"$event","locationId":1,"connectedVehicles":[""" + (vin?.let {
            """{"id":"$it","plate":"M-AB 1","buildSeries":"i3","fuelType":"ELECTRIC","hardwareVersion":"HW43","locationId":"1",""" +
                """"fuellevel":80,"geoCoordinate":{"latitude":48.1,"longitude":11.5}}"""
        } ?: "") + "]}"

    @Test
    fun `the vehicle list in the COW data reaches the current city's vehicles once COW connects`() {
        val data = folder.root
        // Both lists are written: the regular one with the single expected vehicle and the
        // station-based one empty.
        data.resolve("mqtt/C2G/S2C/1").apply { mkdirs() }.run {
            resolve("VEHICLELIST.GZ").writeText(vehicleList("CONNECTED_VEHICLES", "WBY0000000000001"))
            resolve("STATION_BASED_VEHICLELIST.GZ").writeText(vehicleList("STATION_BASED_CONNECTED_VEHICLES", null))
        }
        val cow = whenPortFree { CowStandIn(data).start() }
        try {
            // As the app left them when it last ran: the app configuration and the current city,
            // whose MQTT address is the stand-in's.
            val storage = ReactiveStorage(SharedPreferenceWrapper(RuntimeEnvironment.getApplication()), moshi, Schedulers.trampoline())
            val city = testVehicle().location.copy(vserverMqttUri = "ssl://127.0.0.1:8883")
            AppConfigStorage(storage).put(AppConfig(AllBuildSeries(listOf(testVehicle().buildSeries)), listOf(city)))
            CurrentLocationStorage(storage).completablePut(city).blockingAwait()
            startApplication()
            // get() blocks until the startup executor has run this empty task, before the
            // component's bindings are read.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val vehicles = (ComponentHolder.root as DaggerApplicationComponent).currentCityVehicles.vehicles

            // A started screen connects COW, which sends the city's vehicle list from the data.
            Robolectric.buildActivity(HelpActivity::class.java).setup()
            // Empty lists are filtered out so an empty emission does not end the wait; if nothing
            // arrives in time, list is null and the assertion below fails.
            val list = firstWithin(30, vehicles.filter { it.isNotEmpty() })
            assertEquals(listOf("WBY0000000000001"), list?.map { it.vin })
        } finally {
            cow.stop()
        }
    }
}
