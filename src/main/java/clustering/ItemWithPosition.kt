/*
 * Wraps any item with a LatLng so it can be clustered as a ClusterItem; title, snippet and z-index
 * are always null.
 */
package clustering

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class ItemWithPosition<T>(val item: T, private val position: LatLng) : ClusterItem {
    override fun getPosition(): LatLng = position
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
