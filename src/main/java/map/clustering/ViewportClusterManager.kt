/*
 * Adds viewport awareness to the algorithm-backed cluster store: the same algorithm object, which
 * must also be a ViewportAlgorithm, receives viewport center updates directly.
 */
package map.clustering

import clustering.ItemWithPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.algo.Algorithm
import map.cluster2.ViewportClusterStore

class ViewportClusterManager<T, A>(
    private val algorithm: A,
) : AlgorithmClusterManager<T>(algorithm), ViewportClusterStore<T>
        where A : Algorithm<ItemWithPosition<T>>,
              A : ViewportAlgorithm<ItemWithPosition<T>> {
    override fun setViewportCenter(viewportCenter: LatLng) {
        algorithm.setViewportCenter(viewportCenter)
    }
}
