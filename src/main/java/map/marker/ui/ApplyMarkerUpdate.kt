/*
 * Keeps a keyed cache of map markers in step with incremental updates. Removals run first, so a
 * key that is both removed and added ends up with a fresh marker; each added marker is tagged with
 * its key before callbacks see it.
 */
package map.marker.ui

import app.map.MapController
import com.google.android.gms.maps.model.Marker
import map.marker.model.MarkerUpdate
import java.util.LinkedHashMap
import unnamed.logDebug

class ApplyMarkerUpdate() {
    private val markers = LinkedHashMap<Any?, Marker>()

    fun <T> process(update: MarkerUpdate<T>, map: MapController,
                    onAdd: (T, Marker) -> Unit = { _, _ -> },
                    onRemove: (Marker) -> Unit = {}) {
        logDebug { "ApplyMarkerUpdate cache=${markers.size} new=${update.toAdd.size} gone=${update.toRemove.size}" }
        for (key in update.toRemove) {
            // Keys missing from the cache are skipped, so unknown or repeated removals do nothing.
            markers.remove(key)?.also {
                it.remove()
                onRemove(it)
            }
        }
        for ((key, v) in update.toAdd) {
            val marker = map.addMarker(v)
            marker.tag = key
            onAdd(key, marker)
            markers[key] = marker
        }
    }
}
