/*
 * Keeps a clustering Algorithm in step with the current item set and turns its clusters into
 * ClusteredItems. addItems treats its argument as the complete new set and passes only the added
 * and the removed items to the algorithm. clustersAt then asks the algorithm for clusters at a
 * zoom level and unwraps each item, keeping each cluster's position.
 */
package map.clustering

import clustering.ClusteredItems
import clustering.ItemWithPosition
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.algo.Algorithm
import map.cluster2.ClusterStore

open class AlgorithmClusterManager<T>(
    private val algorithm: Algorithm<ItemWithPosition<T>>,
) : ClusterStore<T> {

    /**
     * The last full set given to addItems, used to work out the differences.
     */
    private var items: Set<ItemWithPosition<T>> = LinkedHashSet()

    override fun clustersAt(zoomLevel: Float): Collection<ClusteredItems<T>> {
        val clusters: Set<Cluster<ItemWithPosition<T>>> = algorithm.getClusters(zoomLevel)
        return clusters.map { cluster -> ClusteredItems(items = cluster.items.map(ItemWithPosition<T>::item), position = cluster.position) }
    }

    override fun addItems(items: Collection<ItemWithPosition<T>>) {
        // Only the difference to the previously known items is handed to the algorithm.
        val newItems: Set<ItemWithPosition<T>> = items.toSet()
        // For a previous set {a, b} and a new set {b, c}, c is added and a is removed, while b is
        // left untouched in the algorithm.
        val itemsToAdd: Set<ItemWithPosition<T>> = newItems - this.items
        val itemsToRemove: Set<ItemWithPosition<T>> = this.items - newItems

        algorithm.addItems(itemsToAdd)
        algorithm.removeItems(itemsToRemove)

        this.items = items.toSet()
    }
}
