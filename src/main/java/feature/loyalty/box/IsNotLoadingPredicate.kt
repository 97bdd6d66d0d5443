/*
 * Maps a feature fetch result to true for every result except Empty.
 */
package feature.loyalty.box

import feature.config.FeatureFetchResult
import io.reactivex.rxjava3.functions.Function

internal object IsNotLoadingPredicate : Function<FeatureFetchResult, Boolean> {
    override fun apply(it: FeatureFetchResult): Boolean = it !is FeatureFetchResult.Empty
}
