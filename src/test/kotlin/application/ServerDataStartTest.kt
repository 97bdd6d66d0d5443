package application

import app.injection2.ComponentHolder
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.component.DaggerApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerDataStartTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun File.write(path: String, body: String) = resolve(path).apply { parentFile.mkdirs() }.writeText(body)

    /**
     * One build series and one location: Berlin, with id 12, an MQTT URI and a centre that the
     * test later asserts.
     */
    private val config = """{"config":{"buildSeries":[{"buildSeriesId":"i3","brandName":"Brand","brandIconUrl":"i","pinImageUrl":"p",
        "engineType":"ED","seating":4,"vehicleName":"Car","priority":1,"hardwareVersion":"HW43","imageUrl":"img","howTo":[],
        "blinkable":true,"convertible":false,"cloudboxxCanBeBlockedByKey":false,"shouldRemapCloudboxxCentralLockStatus":false}]},
        "locations":[{"locationId":12,"locationName":"Berlin","isoCountry":"DE","vserverMqttUri":"ssl://127.0.0.1:8883",
        "mapSection":{"center":{"latitude":52.52,"longitude":13.4}},"legalEntityId":10,"defaultLocationAlias":"berlin",
        "locationAliases":["berlin"],"activeVehicleFilters":null,"reservationCancelReasons":null,"region":"eu",
        "customerChargingAllowed":true,"currency":"EUR","rssi":0,"rewards":null,"timeZone":"Europe/Berlin",
        "bleCommunicationSupportedForHW43Vehicles":true}]}"""

    @Test
    fun `the start loads the app configuration and its cities from the servers' data once it holds them`() {
        val data = folder.root
        // `whenPortFree` retries every 500 ms for as long as the failure has a `BindException` in
        // its cause chain, for up to 600 s.
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            startApplication()
            val root = ComponentHolder.root as DaggerApplicationComponent

            // The folder is empty: every call is answered 404, and the app marks its configuration
            // unavailable and retries.
            val availability = root.appConfigAvailability.replay().autoConnect()
            assertEquals(false, firstWithin(20, availability))

            // The files are written while the app keeps retrying, so a later retry finds them and
            // succeeds.
            data.write("rest/GET/app/rental/appdata/v6/external/configurations.json", config)
            data.write("rest/GET/app/rental/appdata/v1/external/featuretoggles.json", "[]")
            assertEquals(true, firstWithin(30, availability.filter { it }))
            val cities = firstWithin(30, root.cities.observe())
            // The single location in `config` gives exactly one pair.
            assertEquals(listOf("Berlin" to "ssl://127.0.0.1:8883"), cities?.map { it.name to it.vserverMqttUri })

            // The map's camera, not in the build, shows Berlin: it is the current city.
            val center = LatLng(52.52, 13.4)
            // The bounds collapse to the one point at Berlin's centre (52.52, 13.4), with zoom 15.
            root.mapViewport.update(LatLngBounds(center, center), center, 15f)
            val city = firstWithin(10, root.currentCitySource.observeLastLocation().filter { it.value != null })
            // 12 is the `locationId` of Berlin in `config`.
            assertEquals(12L, city?.value?.id)
        } finally {
            rest.stop()
        }
    }
}
