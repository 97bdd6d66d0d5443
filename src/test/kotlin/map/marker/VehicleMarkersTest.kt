/*
 * Runs the program on server data for one city written to a temporary folder and checks which
 * markers its map view adds. The folder holds the vehicle lists and feature toggles. Storage is
 * seeded with the app config, the current city and a parkspot before the application starts. A map
 * view in a started screen gets a GoogleMap whose delegate keeps every MarkerOptions passed to
 * addMarker. The camera is driven through the application component's viewport: zoomed in, the
 * test expects the two vehicles and the parkspot, and zoomed out, the city's marker.
 */
package map.marker

import activity.HelpActivity
import app.injection2.ComponentHolder
import app.map.MapController
import appconfig.AllBuildSeries
import appconfig.AppConfig
import appconfig.AppConfigStorage
import application.startApplication
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import communication.serialization.internal.moshi
import di.component.DaggerApplicationComponent
import di.component.activityComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import app.daltemex.DaltemexRepository
import application.withStandIns
import locationstorage.CurrentLocationStorage
import model.Daltemex
import map.MapView
import map.instance
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleMarkersTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Only the VIN and the latitude vary between vehicles; longitude is always 11.5, and
     * hardwareVersion HW43 is the one the feature toggles list.
     */
    private fun vehicle(vin: String, latitude: Double) =
        """{"id":"$vin","plate":"M-AB 1","buildSeries":"i3","fuelType":"ELECTRIC","hardwareVersion":"HW43","locationId":"1",""" +
            """"fuellevel":80,"geoCoordinate":{"latitude":$latitude,"longitude":11.5}}"""

    @Test
    fun `the current city's two vehicles from COW and its parkspot become markers on the map view, and the city one when zoomed out`() {
        folder.root.resolve("mqtt/C2G/S2C/1").apply { mkdirs() }.run {
            resolve("VEHICLELIST.GZ").writeText(
                """{"eventType":"CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[""" +
                    vehicle("WBY0000000000001", 48.10) + "," + vehicle("WBY0000000000002", 48.12) + "]}",
            )
            // The station based list is written empty, so no station based vehicle adds a marker.
            resolve("STATION_BASED_VEHICLELIST.GZ").writeText("""{"eventType":"STATION_BASED_CONNECTED_VEHICLES","locationId":1,"connectedVehicles":[]}""")
        }
        // The feature toggles, which the city list waits for: the vehicles' hardware is enabled.
        folder.root.resolve("rest/GET/app/rental/appdata/v1/external").apply { mkdirs() }.resolve("featuretoggles.json").writeText("[\"HW43\"]")
        withStandIns(folder.root) {
            val storage = ReactiveStorage(SharedPreferenceWrapper(RuntimeEnvironment.getApplication()), moshi, Schedulers.trampoline())
            val city = testVehicle().location.copy(vserverMqttUri = "ssl://127.0.0.1:8883")
            // The test vehicle's city is the only city in the app config and is stored as the
            // current city too.
            AppConfigStorage(storage).put(AppConfig(AllBuildSeries(listOf(testVehicle().buildSeries)), listOf(city)))
            // blockingAwait makes each write complete before the application starts and reads
            // storage.
            CurrentLocationStorage(storage).completablePut(city).blockingAwait()
            // The city's parkspot, as the app keeps it from the backend.
            DaltemexRepository(storage).saveParkspots(1, listOf(Daltemex("p1", "Garage", LatLng(48.11, 11.52), 10, 2, false))).blockingAwait()
            startApplication()
            // Waiting on an empty task lets the startup executor take up the work queued before
            // it, before the screen is built.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()


            // The main screen's map view on a started screen (which connects COW).
            val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
            controller.get().activityComponent()
            val mapView = MapView(controller.get())
            controller.get().setContentView(mapView)
            controller.start().resume()
            // The Maps SDK's map, which Google's renderer backs on a device: here one that keeps the
            // markers added to it, ready as the SDK calls back.
            val markers = Collections.synchronizedList(mutableListOf<MarkerOptions>())
            // Icon creation goes to an implementation that wraps the first argument, or Unit, in
            // an ObjectWrapper, so markers can get icons without the SDK's renderer.
            BitmapDescriptorFactory.zza(instance<zzi> { _, args -> ObjectWrapper.wrap(args.firstOrNull() ?: Unit) })
            val googleMap = GoogleMap(instance<IGoogleMapDelegate> { name, args ->
                when (name) {
                    "addMarker" -> instance<zzah> { _, _ -> null }.also { markers += args[0] as MarkerOptions }
                    "getUiSettings" -> instance<IUiSettingsDelegate> { _, _ -> null }
                    else -> null
                }
            })
            mapView.mapPresenters.onMapReady(MapController(googleMap))
            // The camera shows the city, zoomed in, and moves a little (the parkspots follow the
            // bounds of the moves after the zoom).
            val viewport = (ComponentHolder.root as DaggerApplicationComponent).mapViewport
            // Two updates at zoom 15, the second moved 0.01 degrees east, give the parkspot layer
            // a move after the zoom.
            viewport.update(LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6)), LatLng(48.1, 11.5), 15f)
            viewport.update(LatLngBounds(LatLng(48.0, 11.41), LatLng(48.2, 11.61)), LatLng(48.1, 11.51), 15f)

            val end = System.currentTimeMillis() + 90_000
            // Waits for three markers, each round running main-looper tasks due within 10 ms. The
            // 90-second deadline is shared with the zoomed-out wait below.
            while (markers.size < 3 && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            // Positions are compared as a set, so order and repeats do not count: the vehicles at
            // 48.10 and 48.12, and the parkspot at 48.11, 11.52.
            assertEquals(setOf(LatLng(48.10, 11.5), LatLng(48.12, 11.5), LatLng(48.11, 11.52)), markers.map { it.position }.toSet())

            // Zoomed out, the cities are shown: the city's marker, at its centre.
            viewport.update(LatLngBounds(LatLng(47.0, 10.0), LatLng(49.0, 13.0)), LatLng(48.1, 11.5), 8f)
            while (markers.none { it.title == city.name } && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            // single fails unless exactly one added marker has the city's name as its title.
            assertEquals(LatLng(48.1, 11.5), markers.single { it.title == city.name }.position)
        }
    }
}
