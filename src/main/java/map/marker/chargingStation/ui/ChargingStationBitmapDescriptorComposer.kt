/*
 * Turns each charging station marker model into a map icon: compose reduces the model to a
 * MarkerState key and looks it up in an LRU cache; on a miss, createIcon layers decoded drawables
 * on one canvas, and the result is cached under that key.
 */
package map.marker.chargingStation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.LruCache
import app.config.BitmapMarkerFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import feature.map.marker.R
import map.marker.domain.DescriptorComposer
import markers.ChargingStationMarkerModel

/**
 * Draws the charging stations' markers: a station's charge icon on the highlighted cap when it is
 * selected, covered when no port is free; a cluster's icon of several poles.
 */
class ChargingStationBitmapDescriptorComposer(
    private val context: Context,
    private val bitmapDescriptorFactory: BitmapMarkerFactory,
) : DescriptorComposer<ChargingStationMarkerModel> {

    private data class MarkerState(val cluster: Boolean, val selected: Boolean, val portsAvailable: Boolean)

    /**
     * Only five keys can occur (four station states plus the single cluster state), so with room
     * for 8, no icon is evicted once it has been drawn.
     */
    private val iconCache = LruCache<MarkerState, BitmapDescriptor>(8)

    override fun compose(model: ChargingStationMarkerModel): BitmapDescriptor {
        /**
         * A cluster's size is not part of the key, so all clusters share one icon, and since a
         * cluster's portsAvailable is true, that icon is never covered.
         */
        val state = when (model) {
            is ChargingStationMarkerModel.ChargingStationMarker -> MarkerState(false, model.isSelected, model.arePortsAvailable)
            is ChargingStationMarkerModel.Cluster -> MarkerState(cluster = true, selected = false, portsAvailable = true)
        }
        return iconCache.get(state) ?: createIcon(state).also { iconCache.put(state, it) }
    }

    private fun createIcon(state: MarkerState): BitmapDescriptor {
        val back = decode(if (state.selected) R.drawable.marker_background_highlighted else R.drawable.marker_background)
        // The background's bitmap sets the icon's size: the charge icon is drawn unscaled at the
        // top-left corner, and only the cover is stretched to fit.
        val result = Bitmap.createBitmap(back.width, back.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(back, 0f, 0f, null)
        canvas.drawBitmap(decode(if (state.cluster) R.drawable.marker_icon_charges else R.drawable.marker_icon_charge), 0f, 0f, null)
        // The cover is drawn last, so it lies over both the background and the charge icon.
        if (!state.portsAvailable) {
            val cover = decode(R.drawable.marker_unrentable)
            canvas.drawBitmap(Bitmap.createScaledBitmap(cover, back.width, back.height, true), 0f, 0f, null)
        }
        return bitmapDescriptorFactory.createMarkerIcon(result)
    }

    private fun decode(id: Int): Bitmap = BitmapFactory.decodeResource(context.resources, id)
}
