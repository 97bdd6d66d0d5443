/*
 * Result of a toggle fetch: Empty, or a Fetched set of features.
 */
package feature.config

import toggle.data.Feature

sealed interface FeatureFetchResult {
    object Empty : FeatureFetchResult

    data class Fetched(val toggles: Set<Feature>) : FeatureFetchResult
}
