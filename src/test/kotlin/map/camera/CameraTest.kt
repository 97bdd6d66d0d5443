/*
 * Stores an app config whose city list holds the test vehicle's location, starts the application
 * and opens the main screen with a show-vehicle intent for a deep-linked vehicle. The Maps SDK
 * delegates are replaced by reflective proxies. The camera update factory wraps a target and zoom
 * pair in place of a real update, and the map delegate records every moveCamera or animateCamera
 * argument. Handing a MapController over that map to the map presenters marks the map ready. The
 * test then polls the main looper until the vehicle's position at zoom 15 appears among the
 * recorded moves.
 */
package map.camera

import activity.MainActivity
import appconfig.AllBuildSeries
import appconfig.AppConfig
import appconfig.AppConfigStorage
import application.startApplication
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import model.testVehicle
import org.robolectric.annotation.Config
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import android.os.Looper
import app.injection2.ComponentHolder
import app.map.MapController
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import map.MapView
import map.instance
import model.InputVehicle
import model.Origin
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CameraTest {

    @Test
    fun `the main screen's camera moves to the vehicle that the screen is asked to show, once its map is ready`() {
        val application = RuntimeEnvironment.getApplication()
        // The app's cities, as the app keeps them from the backend: the shown vehicle is in the nearest.
        val storage = ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline())
        AppConfigStorage(storage).put(AppConfig(AllBuildSeries(listOf(testVehicle().buildSeries)), listOf(testVehicle().location)))
        startApplication()
        val vehicle = InputVehicle("WBY0000000000001", 48.15, 11.58, Origin.DEEPLINK)
        val controller = Robolectric.buildActivity(
            MainActivity::class.java,
            MainActivity.createShowVehicleIntent(application, ComponentHolder.root.appIdentifiers, vehicle),
        ).setup()
        val map = controller.get().findViewById<MapView>(feature.main.R.id.map)!!

        // The Maps SDK's map, which Google's renderer backs on a device: here one that keeps the camera
        // updates it is moved by (an update is its target and zoom).
        CameraUpdateFactory.zza(instance<ICameraUpdateFactoryDelegate> { name, args ->
            if (name == "newLatLngZoom") ObjectWrapper.wrap(args[0] to args[1]) else null
        })
        // Written by the map delegate and read by the polling loop, so the list is synchronized in
        // case they run on different threads.
        val moves = Collections.synchronizedList(mutableListOf<Any?>())
        // Calls not listed get the proxy's default value: false, 0 or null. getCameraPosition
        // reports a fixed camera at 48.0, 11.0 and zoom 12, away from the vehicle.
        val googleMap = GoogleMap(instance<IGoogleMapDelegate> { name, args ->
            when (name) {
                "moveCamera", "animateCamera" -> moves.add(ObjectWrapper.unwrap(args[0] as IObjectWrapper)).let { null }
                "getCameraPosition" -> CameraPosition(LatLng(48.0, 11.0), 12f, 0f, 0f)
                "getUiSettings" -> instance<IUiSettingsDelegate> { _, _ -> null }
                else -> null
            }
        })
        // The camera move to the vehicle is expected only after this call marks the map ready.
        map.mapPresenters.onMapReady(MapController(googleMap))

        // The vehicle's position at the zoom of a shown vehicle.
        val vehicleMove = LatLng(48.15, 11.58) to 15f
        // 30 seconds at most. Each round advances the paused looper's clock by 10 ms and also
        // sleeps 10 ms of real time for background threads.
        val end = System.currentTimeMillis() + 30_000
        while (vehicleMove !in moves && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        // Pair equality compares the LatLng and the Float, so the move must hit 48.15, 11.58 at
        // exactly 15f.
        assertTrue(vehicleMove in moves)
    }
}
