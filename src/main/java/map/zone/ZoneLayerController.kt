package map.zone

import app.map.MapController
import com.google.android.gms.maps.model.CameraPosition
import scopes.Injectable
import settings.domain.DefaultBooleanPreference
import storage.SharedPreferenceWrapper
import unnamed.readBooleanSetting
import zone.Zone

/**
 * The map's zone layers: the home zones and the special zones, each drawn by a [ZoneOverlay]. Both
 * show from zoom 10 up; each is active while its map setting is on.
 */
@Injectable
class ZoneLayerController(
    private val homeZones: ZoneOverlay,
    private val specialZones: ZoneOverlay,
    private val preferences: SharedPreferenceWrapper,
) {
    fun setMap(map: MapController?) {
        homeZones.setMap(map)
        specialZones.setMap(map)
    }

    fun setHomeZones(zones: List<Zone>) = homeZones.setZones(zones)

    fun setSpecialZones(zones: List<Zone>) = specialZones.setZones(zones)

    /** Reads the home area settings again. */
    fun enableSpecialZones() {
        homeZones.setActive(preferences.readBooleanSetting(DefaultBooleanPreference.LAYERS_HOMEAREA))
        specialZones.setActive(preferences.readBooleanSetting(DefaultBooleanPreference.LAYERS_SPECIAL_HOMEAREA))
    }

    fun onCameraMoved(cameraPosition: CameraPosition) {
        val visible = cameraPosition.zoom >= MIN_ZOOM
        homeZones.setVisible(visible)
        specialZones.setVisible(visible)
    }

    private companion object {
        const val MIN_ZOOM = 10f
    }
}
