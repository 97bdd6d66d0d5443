/*
 * Produces the feature set for one location id from remote toggles and a whitelist, each backed by
 * a local cache, and then applies the diagnostic force-disable and force-enable flags. buildState
 * merges the two lists and starts with Empty. observeState combines that result with both flag
 * streams and shares it. Successful fetches are written to the stores, and a cached entry is used
 * only when its location id and base version name match.
 */
package feature.config

import android_base.AppIdentifiers
import app.featureflag.FeatureToggleStore
import app.featureflag.FeaturesForLocation
import app.featureflag.WhiteListForLocation
import app.featureflag.WhiteListStore
import communication.net.withConnectivityTagSharedFlow as withConnectivityTag
import io.reactivex.rxjava3.core.Observable
import connectivity.NetworkConnectivityProvider
import javax.inject.Singleton
import diagnostics.DiagnosticFlagsProvider
import diagnostics.ForceDisableFeatureToggleFlag
import diagnostics.ForceEnableFeatureToggleFlag
import feature.toggles.FeatureTogglesRepository as FeatureTogglesApi
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import rx.extensions.onErrorReturnCompat
import rx.extensions.shareReplay
import toggle.data.Feature

@Singleton
class FeatureTogglesRepository(
    private val togglesApi: FeatureTogglesApi,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val featureRepository: FeatureToggleStore,
    private val whiteListRepository: WhiteListStore,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val appIdentifiers: AppIdentifiers
) {

    /**
     * combineLatest emits only after the state and both flag streams have each emitted once, and
     * again whenever any of them changes. Consecutive states that are equal by
     * FeatureFetchResult's equals are dropped.
     */
    fun observeState(locationId: Long) = Observable
        .combineLatest(
            buildState(locationId),
            diagnosticFlagsProvider.observe(ForceDisableFeatureToggleFlag),
            diagnosticFlagsProvider.observe(ForceEnableFeatureToggleFlag),
            StateCombiner
        )
        .distinctUntilChanged()
        .shareReplay()
        .map(StateCopier)

    // Applies diagnostic overrides: force-disabled toggles are removed, force-enabled ones added
    private object StateCombiner : Function3<
            FeatureFetchResult,
            DiagnosticFlagsProvider.FlagUpdate<Set<Feature>>,
            DiagnosticFlagsProvider.FlagUpdate<Set<Feature>>,
            FeatureFetchResult> {

        override fun apply(
            featureTogglesState: FeatureFetchResult,
            forceDisabledToggles: DiagnosticFlagsProvider.FlagUpdate<Set<Feature>>,
            forceEnabledToggles: DiagnosticFlagsProvider.FlagUpdate<Set<Feature>>
        ): FeatureFetchResult {
            // Removal runs before addition, so a feature in both flag sets ends up enabled. For
            // example, toggles {A, B} with disabled {B, C} and enabled {C} gives {A, C}. Empty
            // passes through unchanged, so the overrides take effect only after a fetch result
            // exists.
            return when (featureTogglesState) {
                is FeatureFetchResult.Fetched -> FeatureFetchResult.Fetched(
                    (featureTogglesState.toggles - forceDisabledToggles.value) + forceEnabledToggles.value
                )
                FeatureFetchResult.Empty -> featureTogglesState
            }
        }
    }

    private object StateCopier : Function<FeatureFetchResult, FeatureFetchResult> {
        /**
         * Each emission gets a new Fetched instance that holds the same toggles set; Empty is
         * returned as it is.
         */
        override fun apply(featureTogglesState: FeatureFetchResult) = featureTogglesState.copy()

        private fun FeatureFetchResult.copy(): FeatureFetchResult {
            return when (this) {
                is FeatureFetchResult.Fetched -> FeatureFetchResult.Fetched(toggles)
                FeatureFetchResult.Empty -> FeatureFetchResult.Empty
            }
        }
    }

    /**
     * startWithItem emits Empty right away, because combineLatest waits until both the whitelist
     * and the feature list have emitted.
     */
    private fun buildState(locationId: Long) = Observable
        .combineLatest(
            loadWhiteListFeatures(locationId),
            loadFeatures(locationId),
            FeatureMerger
        )
        .map(StateWrapper)
        .startWithItem(FeatureFetchResult.Empty)

    private object FeatureMerger : BiFunction<List<Feature>, List<Feature>, Set<Feature>> {

        // Takes the union of both lists as a set, so a feature found in both appears only once.
        // The union gives the same result in either argument order.
        override fun apply(featureToggles: List<Feature>, whiteListedFeatures: List<Feature>) =
            setOf<Feature>() + featureToggles + whiteListedFeatures

    }

    private object StateWrapper : Function<Set<Feature>, FeatureFetchResult> {

        override fun apply(it: Set<Feature>) = FeatureFetchResult.Fetched(it)

    }

    /**
     * If the fetch fails, onErrorReturnCompat is handed the cached read for this location. Any
     * error still raised after that ends the stream with a single empty list.
     */
    private fun loadFeatures(locationId: Long) = fetchFeatures(locationId)
        .onErrorReturnCompat(readCachedFeatures(locationId))
        .onErrorReturn { emptyList() }

    private fun fetchFeatures(locationId: Long) = togglesApi
        .fetchFeatureToggles(locationId, appIdentifiers.baseVersionName)
        .withConnectivityTag("FeatureToggles", networkConnectivityProvider)
        .doOnSuccess { featureRepository.put(FeaturesForLocation(locationId, appIdentifiers.baseVersionName, it)) }
        .toObservable()

    private fun readCachedFeatures(locationId: Long): Observable<List<Feature>> {
        return featureRepository.observableGet()
            .map {
                val (storedValue) = it
                // A cached list counts only for the same location id and base version. A missing
                // entry or a mismatch yields an empty list; for example, a list cached for
                // location 5 gives nothing when location 7 is asked for.
                if (storedValue != null && storedValue.locationId == locationId && storedValue.appVersion == appIdentifiers.baseVersionName) {
                    storedValue.features
                } else {
                    emptyList()
                }
            }
    }

    private fun loadWhiteListFeatures(locationId: Long) = fetchWhiteList(locationId)
        .onErrorReturnCompat(readCachedWhiteList(locationId))
        .onErrorReturn { emptyList() }

    private fun fetchWhiteList(locationId: Long) = togglesApi
        .fetchWhitelistedFeatures(locationId, appIdentifiers.baseVersionName)
        .doOnNext { whiteListRepository.put(WhiteListForLocation(locationId, appIdentifiers.baseVersionName, it)) }

    private fun readCachedWhiteList(locationId: Long): Observable<List<Feature>> {
        return whiteListRepository.observableGet()
            .map {
                val (storedValue) = it
                if (storedValue != null && storedValue.locationId == locationId && storedValue.appVersion == appIdentifiers.baseVersionName) {
                    storedValue.features
                } else {
                    emptyList()
                }
            }
    }

    companion object {

    }

}
