package featuretoggle

import app.config.FeatureToggles
import concurrency.Observable2
import concurrency.Single
import dagger.Provides
import feature.config.FeatureFetchResult
import feature.config.FeatureToggleRepository
import toggle.data.Feature

/**
 * Dagger module that exposes the feature toggle repository through the FeatureToggles interface.
 */
class FeatureToggleModule {
    @Provides
    fun provideToggles(repository: FeatureToggleRepository): FeatureToggles = ToggleDelegate(repository)

    /**
     * Holds no state of its own; every member forwards straight to the repository, so each read
     * reflects the repository's current streams.
     */
    private class ToggleDelegate(private val repository: FeatureToggleRepository) : FeatureToggles {
        override val features: Observable2<Set<Feature>>
            get() = repository.enabledFeatures

        override fun isEnabled(feature: Feature): Observable2<Boolean> {
            return repository.observeEnabled(feature)
        }

        override fun observeEnabled(feature: Feature): Single<Boolean> {
            return repository.isEnabled(feature)
        }

        override val config: Observable2<FeatureFetchResult>
            get() = repository.stateObservable
    }
}
