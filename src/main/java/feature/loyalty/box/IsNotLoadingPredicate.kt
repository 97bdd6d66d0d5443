package feature.loyalty.box

import feature.config.FeatureFetchResult
import io.reactivex.rxjava3.functions.Function as l_2

/**
 * Returns true for every FeatureFetchResult except Empty.
 */
internal object IsNotLoadingPredicate : l_2<FeatureFetchResult, Boolean> {
    override fun apply(it: FeatureFetchResult): Boolean = it !is FeatureFetchResult.Empty
}
