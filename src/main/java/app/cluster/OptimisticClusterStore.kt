package app.cluster

import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator

/**
 * Caches the clusters of the zoom levels next to the one asked for (android-maps-utils).
 */
typealias OptimisticClusterStore<T> = PreCachingAlgorithmDecorator<T>
