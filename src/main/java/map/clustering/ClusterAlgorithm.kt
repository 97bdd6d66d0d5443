package map.clustering

import clustering.ItemWithPosition
import com.google.maps.android.clustering.algo.Algorithm

/**
 * The clustering algorithms are android-maps-utils' own; a cache clusters plain items through
 * their [ItemWithPosition] wrappers.
 */
typealias ClusterAlgorithm<T> = Algorithm<T>

typealias ClusterCache<T> = ClusterAlgorithm<ItemWithPosition<T>>
