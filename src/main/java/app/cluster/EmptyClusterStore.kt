package app.cluster

import clustering.ItemWithPosition
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm

/**
 * Clusters items by their distance on screen (android-maps-utils); it starts with no items.
 */
typealias EmptyClusterStore<T> = NonHierarchicalDistanceBasedAlgorithm<ItemWithPosition<T>>
