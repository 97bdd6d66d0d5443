/*
 * Dagger-style factory for the interactor. create stores the providers, and each get builds a new
 * interactor whose dependencies are wrapped with DoubleCheck.lazy, so each one is fetched from its
 * provider at most once per interactor.
 */
package cleanliness.domain.toggle

import dagger.Lazy
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import featuretoggle.FeatureToggleClient
import featuretoggle.FeatureToggleRepository
import javax.inject.Provider

class CleanlinessFeatureToggleInteractorFactory(
    private val client: Provider<FeatureToggleClient>,
    private val featureToggleRepository: Provider<FeatureToggleRepository>,
) : Factory<CleanlinessFeatureToggleInteractor> {
    /**
     * DoubleCheck.lazy delays the provider call until the interactor first calls get on the Lazy,
     * then caches the result.
     */
    override fun get() = newInstance(
        client = DoubleCheck.lazy(client),
        featureToggleRepository = DoubleCheck.lazy(featureToggleRepository),
    )

    companion object {
        @JvmStatic
        fun create(
            client: Provider<FeatureToggleClient>,
            featureToggleRepository: Provider<FeatureToggleRepository>,
        ): CleanlinessFeatureToggleInteractorFactory =
            CleanlinessFeatureToggleInteractorFactory(
                client = client,
                featureToggleRepository = featureToggleRepository
            )

        // Takes ready Lazy wrappers, for callers that already hold them.
        fun newInstance(
            client: Lazy<FeatureToggleClient>,
            featureToggleRepository: Lazy<FeatureToggleRepository>,
        ): CleanlinessFeatureToggleInteractor =
            CleanlinessFeatureToggleInteractor(client, featureToggleRepository)
    }
}
