/*
 * Holds items sharing one map position; size is read once at construction.
 */
package clustering

import com.google.android.gms.maps.model.LatLng

data class ClusteredItems<out T>(val items: Collection<T>, val position: LatLng) {
    val size = items.size
}
