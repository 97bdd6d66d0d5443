/*
 * Maps each radar marker to a map icon, picking one of two drawables by its isScheduled flag and
 * caching the built descriptor per flag value.
 */
package map.marker.radar.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.util.LruCache
import com.google.android.gms.maps.model.BitmapDescriptor
import app.config.BitmapMarkerFactory
import feature.map.marker.R
import map.marker.domain.DescriptorComposer
import radarmarker.RadarMarker

class RadarIconCache(
    private val context: Context,
    private val bitmapDescriptorFactory: BitmapMarkerFactory
) : DescriptorComposer<RadarMarker> {

    /**
     * Capacity 2 matches the two possible Boolean keys, so neither entry is ever evicted.
     */
    private val iconCache = LruCache<Boolean, BitmapDescriptor>(2)

    override fun compose(model: RadarMarker): BitmapDescriptor {

        val markerState = model.isScheduled

        // A miss decodes the resource and builds the descriptor, then stores it so later calls for
        // the same flag skip decoding.
        return iconCache.get(markerState) ?: decodeIcon(markerState).also {
            iconCache.put(markerState, it)
        }
    }

    private fun decodeIcon(markerState: Boolean): BitmapDescriptor {

        val iconResId =
            if (markerState) R.drawable.marker_strike else R.drawable.marker_radar

        val bitmap = BitmapFactory.decodeResource(context.resources, iconResId)

        return bitmapDescriptorFactory.createMarkerIcon(bitmap)
    }
}
