package map.glue

import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.model.LatLng
import app.map.infowindow.MarkerInfoWindowAdapter
import scopes.Injectable
import map.MapModel
import app.map.MapController
import maps.Type
import app.overlay2.MapLifecycle
import settings.domain.DefaultBooleanPreference
import settings.domain.IntegerPreference
import storage.SharedPreferenceWrapper
import unnamed.readBooleanSetting
import unnamed.readIntSetting
import map.zone.ZoneLayerController

/**
 * Applies stored map preferences to the map and follows later changes while registered between
 * refresh and releaseMap (the map view's binding and release).
 */
@Injectable
class MapSettingsController(
    private val preferences: SharedPreferenceWrapper,
    private val mapModel: MapModel,
    private val polygonLayers: ZoneLayerController,
    private val context: ComponentActivity,
) : MapLifecycle, SharedPreferences.OnSharedPreferenceChangeListener {

    // Set when a map type change arrives before the activity is started
    private var deferredMapTypeUpdate = false

    /**
     * Rotation, tilt and compass are always turned off here, whatever the stored preferences say.
     */
    private fun applyMapSettings(map: MapController) {
        // My-location follows the LAYERS_TRAFFIC preference, here and again in
        // onBooleanPreferenceChanged.
        map.setMyLocationEnabled(preferences.readBooleanSetting(DefaultBooleanPreference.LAYERS_TRAFFIC))

        applyMapType(map, currentMapType())

        map.getUiSettings().apply {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isCompassEnabled = false
        }

        map.setInfoWindowAdapter(MarkerInfoWindowAdapter(context))
    }

    /**
     * Only a stored value of 0 gives NORMAL; any other integer, such as 1 or 2, gives SATELLITE.
     */
    private fun currentMapType(): Type {
        return if (preferences.readIntSetting(IntegerPreference.MAP_TYPE) == 0) {
            Type.NORMAL
        } else {
            Type.SATELLITE
        }
    }

    /**
     * Stores the camera target and zoom so a later session can read them back under these keys.
     */
    private fun saveInitialCamera(target: LatLng, zoom: Float) {
        with(preferences) {
            putDouble("INITIAL_LATITUDE", target.latitude)
            putDouble("INITIAL_LONGITUDE", target.longitude)
            putFloat("INITIAL_ZOOM_LEVEL", zoom)
        }
    }

    private fun onBooleanPreferenceChanged(booleanEntry: DefaultBooleanPreference) {
        when (booleanEntry) {
            // Either home-area flag turns special zones on; the new flag value is not read here.
            DefaultBooleanPreference.LAYERS_HOMEAREA, DefaultBooleanPreference.LAYERS_SPECIAL_HOMEAREA -> {
                polygonLayers.enableSpecialZones()
            }

            DefaultBooleanPreference.LAYERS_TRAFFIC -> {
                mapModel.getMap()?.setMyLocationEnabled(preferences.readBooleanSetting(DefaultBooleanPreference.LAYERS_TRAFFIC))
            }

            DefaultBooleanPreference.LAYERS_GASSTATIONS -> {
                // NOOP
            }

            DefaultBooleanPreference.LAYERS_CHARGING_STATIONS -> {
                // NOOP
            }
        }
    }

    /**
     * Does nothing while mapModel has no map attached.
     */
    private fun onMapTypeChanged() {
        mapModel.getMap()?.let { map -> applyMapType(map, currentMapType()) }
    }

    /**
     * The map type is applied only once the activity is at least STARTED; otherwise the change is
     * flagged for start() to reapply.
     */
    private fun applyMapType(map: MapController, type: Type) {
        if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            map.setMapType(type)
        } else {
            deferredMapTypeUpdate = true
        }
    }

    // Registered from the map view's binding until it is released, so that a change made while the
    // screen is stopped (the settings page) is deferred to the next start.
    override fun refresh() {
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun attachMap(map: MapController) {
        applyMapSettings(map)
    }

    override fun start() {
        // Reapplies the current stored type, not the one requested earlier, and leaves the flag
        // set.
        if (deferredMapTypeUpdate) {
            mapModel.getMap()?.let { applyMapType(it, currentMapType()) }
        }
    }

    override fun releaseMap() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        // Does nothing when no map or camera position is available.
        mapModel.getMap()?.getCameraPosition()?.let { position ->
            saveInitialCamera(position.target, position.zoom)
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // A null key carries no preference to look up, so the change is ignored.
        if (key == null) return

        // A key may match neither preference enum; each lookup is handled on its own, and an
        // unmatched key does nothing.
        val mapLayerType = DefaultBooleanPreference.findByKey(key)
        val mapPreference = IntegerPreference.findByKey(key)

        mapLayerType?.let(::onBooleanPreferenceChanged)

        if (mapPreference == IntegerPreference.MAP_TYPE) {
            onMapTypeChanged()
        }
    }
}
