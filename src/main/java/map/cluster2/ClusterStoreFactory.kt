/*
 * Builds clustering stores on top of map-utils algorithms. createCache wraps a distance-based
 * algorithm in AlgorithmClusterManager, and createViewportCache sizes a grid store to the screen
 * in dp and wraps it in ViewportClusterManager. In both, the optimisticallyCached flag only
 * decides whether a caching wrapper sits between the base algorithm and the manager.
 */
package map.cluster2

import android.content.Context
import clustering.ItemWithPosition
import app.cluster.GridClusterStore
import app.cluster.ViewportAlgorithmWrapper
import map.clustering.AlgorithmClusterManager
import com.google.maps.android.clustering.algo.Algorithm
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import map.clustering.ViewportAlgorithm
import map.clustering.ViewportClusterManager

object ClusterStoreFactory {

    /**
     * Creates instance of [ClusterStore]
     * @param optimisticallyCached enables optimistic caching of items. [PreCachingAlgorithmDecorator]
     */
    fun <T> createCache(
        optimisticallyCached: Boolean
    ): ClusterStore<T> {
        val baseAlgorithm = NonHierarchicalDistanceBasedAlgorithm<ItemWithPosition<T>>()
        val algorithm: Algorithm<ItemWithPosition<T>> = if (optimisticallyCached) {
            // The decorator is given baseAlgorithm, so both branches cluster the same way and
            // differ only in caching.
            PreCachingAlgorithmDecorator(baseAlgorithm)
        } else {
            baseAlgorithm
        }
        return AlgorithmClusterManager(algorithm)
    }

    /**
     * Viewport cache instance creator.
     * @param optimisticallyCached enables optimistic caching of items. [PreCachingAlgorithmDecorator]
     */
    fun <T> createViewportCache(
        context: Context,
        optimisticallyCached: Boolean
    ): ViewportClusterStore<T> {

        val metrics = context.resources.displayMetrics

        val screenWidth = metrics.widthPixels.toFloat()
        val screenHeight = metrics.heightPixels.toFloat()

        // Dividing pixels by density gives dp. For example, 1080 px at density 2.75 is about
        // 392.7, which toInt truncates to 392.
        val screenWidthInDp = screenWidth / metrics.density
        val screenHeightInDp = screenHeight / metrics.density
        val baseAlgorithm = GridClusterStore<T>(screenWidthInDp.toInt(), screenHeightInDp.toInt())
        val algorithm: ViewportAlgorithm<ItemWithPosition<T>> = if (optimisticallyCached) {
            // The wrapper receives the same grid store, so the grid size set above applies in
            // either branch.
            ViewportAlgorithmWrapper(baseAlgorithm)
        } else {
            baseAlgorithm
        }
        return ViewportClusterManager(algorithm)
    }
}
