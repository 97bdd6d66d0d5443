/*
 * Adds to ClusterStore a setter for the viewport centre LatLng.
 */
package map.cluster2

import com.google.android.gms.maps.model.LatLng

interface ViewportClusterStore<T> : ClusterStore<T> {
    fun setViewportCenter(viewportCenter: LatLng)
}
