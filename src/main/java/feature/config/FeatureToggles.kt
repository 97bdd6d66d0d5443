/*
 * Tracks which features are enabled for the current location. The last known location becomes an
 * id, and each id switches to the repository's state stream for that location. Each state is then
 * turned into a set of features. isEnabled answers once, while observeEnabled keeps emitting as
 * the set changes. Until a fetch result arrives the state is Empty, which maps to no enabled
 * features.
 */
package feature.config

import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import io.reactivex.rxjava3.functions.Function
import model.Location
import rx.extensions.shareReplay
import rx.model.Optional
import toggle.data.Feature

@Singleton
class FeatureToggles(
    currentCity: CurrentLocationSource,
    private val laftp: FeatureTogglesRepository
) {

    /**
     * defer builds the chain only when something subscribes. switchMap drops the previous
     * location's stream whenever the id changes, so only the newest location's state is emitted.
     */
    val stateObservable: Observable<FeatureFetchResult> =
        Observable
            .defer {
                currentCity.observeLastLocation()
                    .map(LocationIdMapper)
                    .switchMap { laftp.observeState(it) }
                    .distinctUntilChanged()
            }
            .shareReplay()
            .map(StateCopier)

    fun isEnabled(feature: Feature): Single<Boolean> {
        // first(false) reads only the set from the first emission, and gives false if the stream
        // completes without emitting.
        return enabledFeatures.map { it.contains(feature) }.first(false)
    }

    /**
     * All must be false by default, until fetch success
     */

    val enabledFeatures: Observable<Set<Feature>>
        get() = stateObservable.map(StateToFeatures)

    fun observeEnabled(feature: Feature): Observable<Boolean> {
        return enabledFeatures.map { it.contains(feature) }
    }

    private object StateToFeatures : Function<FeatureFetchResult, Set<Feature>> {
        override fun apply(it: FeatureFetchResult) = it.toFeatures()

        private fun FeatureFetchResult.toFeatures(): Set<Feature> {
            return when (this) {
                is FeatureFetchResult.Fetched -> toggles
                // Empty maps to an empty set, so every feature reads as disabled until a Fetched
                // state arrives.
                FeatureFetchResult.Empty -> emptySet()
            }
        }
    }

    private object StateCopier : Function<FeatureFetchResult, FeatureFetchResult> {
        override fun apply(featureTogglesState: FeatureFetchResult) = featureTogglesState.copy()

        private fun FeatureFetchResult.copy(): FeatureFetchResult {
            return when (this) {
                is FeatureFetchResult.Fetched -> FeatureFetchResult.Fetched(toggles)
                FeatureFetchResult.Empty -> FeatureFetchResult.Empty
            }
        }
    }

    // -1 stands for "no current location"
    private object LocationIdMapper : Function<Optional<Location>, Long> {
        override fun apply(it: Optional<Location>) = it.value?.id ?: -1L
    }

}
