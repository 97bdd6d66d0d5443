/*
 * Starts the app and builds MainActivity, then hands the screen's map presenters a MapController
 * over a GoogleMap whose delegate is an instance proxy. It reads the permission request the screen
 * made and checks it against the permissions the manifest declares. It then grants both, replays
 * the result into the activity, and waits until the my-location layer is switched on. The proxy
 * records every setMyLocationEnabled argument, so the list's last entry is the layer's current
 * state.
 */
package app.location.permission

import activity.MainActivity
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import app.map.MapController
import application.idleUntil
import application.startApplication
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import map.MapView
import map.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

/** The main screen's location permission request, and the map's location once it is granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationPermissionObserverTest {

    @Test
    fun `the main screen asks for both declared location permissions, and once granted the map shows the user's location`() {
        val application = RuntimeEnvironment.getApplication()
        startApplication()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Maps SDK's map: here one that keeps whether its my-location layer is on.
        val myLocation = Collections.synchronizedList(mutableListOf<Any?>())
        val googleMap = GoogleMap(instance<IGoogleMapDelegate> { name, args ->
            when (name) {
                "setMyLocationEnabled" -> myLocation.add(args[0]).let { null }
                "getCameraPosition" -> CameraPosition(LatLng(48.0, 11.0), 12f, 0f, 0f)
                "getUiSettings" -> instance<IUiSettingsDelegate> { _, _ -> null }
                else -> null
            }
        })
        // The map reaches the presenters here through onMapReady, called directly rather than
        // delivered by the Maps SDK.
        screen.findViewById<MapView>(feature.main.R.id.map)!!.mapPresenters.onMapReady(MapController(googleMap))

        // The request holds both permissions, and the manifest declares both (Android denies an undeclared one).
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(setOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), request.requestedPermissions.toSet())
        val declared = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(declared.toList().toString(), declared.toList().containsAll(request.requestedPermissions.toList()))

        shadowOf(application).grantPermissions(*request.requestedPermissions)
        // Both entries report PERMISSION_GRANTED. IntArray(2) matches the two permissions checked
        // above.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        // After the wait, the assertion confirms that the last recorded value is true.
        idleUntil { myLocation.lastOrNull() == true }
        assertEquals(true, myLocation.lastOrNull())
    }
}
