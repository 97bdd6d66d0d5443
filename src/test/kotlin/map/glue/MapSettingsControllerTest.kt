/*
 * Checks that the map type stored in the settings reaches the main screen's map, both when the map
 * becomes ready and when the preference changes later. The GoogleMap's delegate appends each
 * setMapType argument to a list in call order, so the list holds every type the program set.
 */
package map.glue

import activity.MainActivity
import android.os.Looper
import app.map.MapController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import map.MapView
import map.instance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.domain.IntegerPreference
import settings.domain.IntegerPreference.Companion.PreferenceMapType
import storage.SharedPreferenceWrapper

@RunWith(RobolectricTestRunner::class)
class MapSettingsControllerTest {

    @Test
    fun `the map type chosen in the settings reaches the main screen's map`() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val map = screen.get().findViewById<MapView>(feature.main.R.id.map)!!
        // The Maps SDK's map, which Google's renderer backs on a device: here one that keeps the types it is set to.
        val types = mutableListOf<Any?>()
        map.mapPresenters.onMapReady(MapController(GoogleMap(instance<IGoogleMapDelegate> { name, args ->
            when (name) {
                "setMapType" -> types.add(args[0]).let { null }
                "getUiSettings" -> instance<IUiSettingsDelegate> { _, _ -> null }
                else -> null
            }
        })))
        // When the map becomes ready it gets type 1, the Maps SDK's normal map, before any setting
        // is stored.
        assertEquals(listOf<Any?>(1), types)

        // The settings page stores the satellite map.
        SharedPreferenceWrapper(RuntimeEnvironment.getApplication()).putInt(IntegerPreference.MAP_TYPE.key, PreferenceMapType.SATELLITE.ordinal)
        // Running the main looper lets the preference change reach the map, which appends the
        // satellite type, 2.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(1, 2), types)
    }
}
