package map.clustering

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.algo.Algorithm

/**
 * An algorithm that clusters only what is seen around the map's centre.
 */
interface ViewportAlgorithm<T : ClusterItem> : Algorithm<T> {
    fun setViewportCenter(viewportCenter: LatLng)
}
