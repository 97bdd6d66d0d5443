package map.cluster2

import clustering.ClusteredItems
import clustering.ItemWithPosition

/**
 * Interface for managing and querying item clusters based on a map's zoom level.
 */
interface ClusterStore<T> {

    /**
     * Returns the current clusters visible based on the provided zoom level.
     * @param zoomLevel The map's current zoom level.
     * @return A collection of [ClusteredItems] to display.
     */
    fun clustersAt(zoomLevel: Float): Collection<ClusteredItems<T>>

    /**
     * Adds a collection of items to be considered for clustering.
     * @param items A collection of items, each with its geographic position.
     * Note: Whether this adds to existing items or replaces them depends on the implementation's strategy.
     */
    fun addItems(items: Collection<ItemWithPosition<T>>)
}
