/*
 * Supplies the app-level FeatureToggles by wrapping the feature-config repository in a private
 * delegate. The delegate forwards every call with no logic of its own, so behaviour and threading
 * come from the repository's streams.
 */
package featuretoggle

import app.config.FeatureToggles
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import dagger.Provides
import feature.config.FeatureFetchResult
import feature.config.FeatureToggles as FeatureToggleRepository
import toggle.data.Feature

class FeatureToggleModule {
    @Provides
    fun provideToggles(repository: FeatureToggleRepository): FeatureToggles = ToggleDelegate(repository)

    private class ToggleDelegate(private val repository: FeatureToggleRepository) : FeatureToggles {
        override fun getFeatures(): Observable<Set<Feature>> =
            repository.enabledFeatures

        // The names cross over here: isEnabled forwards to the repository's observeEnabled, and
        // observeEnabled forwards to its isEnabled. Each call lines up with the repository member
        // that has the matching return type, Observable or Single.
        override fun isEnabled(feature: Feature): Observable<Boolean> {
            return repository.observeEnabled(feature)
        }

        override fun observeEnabled(feature: Feature): Single<Boolean> {
            return repository.isEnabled(feature)
        }

        override fun getConfig(): Observable<FeatureFetchResult> =
            repository.stateObservable
    }
}
