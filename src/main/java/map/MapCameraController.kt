/*
 * Keeps the map's padding and the shared viewport in step with the screen. Height updates are
 * cached in fields, turned into clamped top and bottom padding, applied to the map, and followed
 * by a bounds invalidation and a viewport push into MapViewPortModel. Camera moves skip the
 * padding step and forward target and zoom straight to the viewport model. view, containerHeight
 * and isActivityResumed are lateinit and must be assigned before a padding update runs while a map
 * exists.
 */
package map

import android.annotation.SuppressLint
import android.view.View
import scopes.Injectable
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import ui.contracts.BoundsSource
import feature.map.core.R
import kotlin.math.max
import metrics.ActionBarMetrics
import utils.ViewUtils

/**
 * Updates the map padding and viewport as a response to camera moves or changes in [MapView] UI sizes.
 */
@SuppressLint("MissingDoc")
@Injectable
class MapCameraController(
    private val mapModel: MapModel,
    private val rentalMapBounds: BoundsSource,
    private val mapViewPortModel: MapViewPortModel
) {
    /**
     * Last known heights in pixels; updateMapPadding falls back to these for any argument left
     * null, so a caller can change one height without restating the others.
     */
    private var bottomRentalViewPadding: Int = 0
    private var panelHeight: Int = 0
    private var topRentalViewPadding: Int = 0
    private var bottomToolbarHeight: Int = 0

    lateinit var view: View
    lateinit var containerHeight: () -> Int
    lateinit var isActivityResumed: () -> Boolean

    private fun refreshViewPort() {
        mapModel.getMap()?.let { map ->
            if (!isActivityResumed()) {
                return
            }

            updateViewPort(map.getProjection().visibleRegion.latLngBounds, map.getCameraPosition().target, map.getCameraPosition().zoom)
        }
    }

    private fun updateViewPort(bounds: LatLngBounds, camera: LatLng, zoom: Float) {
        mapViewPortModel.update(bounds, camera, zoom)
    }

    fun onCameraMove(cameraPosition: CameraPosition) {
        // Target and zoom come from the reported position, but bounds come from the map's current
        // projection; the call does nothing if the map is not ready.
        val map = mapModel.getMap() ?: return
        updateViewPort(map.getProjection().visibleRegion.latLngBounds, cameraPosition.target, cameraPosition.zoom)
    }

    fun updatePanelHeight(panelHeight: Int) {
        // The height is stored even without a map, so a later padding update uses it.
        this.panelHeight = panelHeight
        mapModel.getMap()?.let { updateMapPadding(panelHeight = panelHeight) }
    }

    @Suppress("LocalVariableName")
    fun updateMapPadding(
        panelHeight: Int? = null,
        bottomRentalViewPadding: Int? = null,
        topRentalViewPadding: Int? = null,
        bottomToolbarHeight: Int? = null
    ) {
        val _panelHeight = panelHeight ?: this.panelHeight
        val _bottomRentalViewPadding = bottomRentalViewPadding ?: this.bottomRentalViewPadding
        val _topRentalViewPadding = topRentalViewPadding ?: this.topRentalViewPadding
        val _bottomToolbarHeight = bottomToolbarHeight ?: this.bottomToolbarHeight

        // Merged values are saved before the map check, so they persist when no map exists yet.
        this.bottomRentalViewPadding = _bottomRentalViewPadding
        this.panelHeight = _panelHeight
        this.topRentalViewPadding = _topRentalViewPadding
        this.bottomToolbarHeight = _bottomToolbarHeight

        mapModel.getMap()?.let { map ->
            val topPadding = ViewUtils.getStatusBarHeight(view.context) + ActionBarMetrics.getActionBarHeight(view) + _topRentalViewPadding
            // Bottom padding is the largest of the three heights, not their sum: toolbar 100,
            // panel 300 and rental 200 give 300.
            val bottomPadding = max(_bottomToolbarHeight, max(_panelHeight, _bottomRentalViewPadding))

            // Each padding may take at most half of the container minus a reserved margin.
            val maxPadding = (containerHeight() / 2) - view.resources.getDimensionPixelSize(R.dimen.map_padding_reserve) - 1
            // With a container of 1000 and a reserve of 50, the maximum is 1000/2 - 50 - 1 = 449,
            // so a bottom padding of 600 becomes 449. A small container can make the maximum
            // negative, and flooring it at 0 keeps the range passed to coerceIn valid, since
            // coerceIn throws when its maximum is below its minimum.
            val maxPaddingNonNegative = max(maxPadding, 0)

            map.setPadding(
                0,
                topPadding.coerceIn(0, maxPaddingNonNegative),
                0,
                bottomPadding.coerceIn(0, maxPaddingNonNegative)
            )

            rentalMapBounds.invalidate()

            // The viewport is refreshed last, after the new padding has been set and the bounds
            // source invalidated.
            refreshViewPort()
        }
    }
}
