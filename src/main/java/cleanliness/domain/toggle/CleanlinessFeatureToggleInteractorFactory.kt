package cleanliness.domain.toggle

import dagger.Lazy
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import featuretoggle.FeatureToggleClient
import featuretoggle.FeatureToggleRepository
import javax.inject.Provider as Provider3

class CleanlinessFeatureToggleInteractorFactory(
    private val client: Provider3<FeatureToggleClient>,
    private val featureToggleRepository: Provider3<FeatureToggleRepository>,
) : Factory2<CleanlinessFeatureToggleInteractor> {
    /**
     * The providers are wrapped lazily, so the client and repository are not resolved until the
     * interactor first uses them.
     */
    override fun get() = newInstance(
        client = Providers.lazy(client),
        featureToggleRepository = Providers.lazy(featureToggleRepository),
    )

    companion object {
        @JvmStatic
        fun create(
            client: Provider3<FeatureToggleClient>,
            featureToggleRepository: Provider3<FeatureToggleRepository>,
        ): CleanlinessFeatureToggleInteractorFactory =
            CleanlinessFeatureToggleInteractorFactory(
                client = client,
                featureToggleRepository = featureToggleRepository
            )

        // Entry point for callers that already hold Lazy handles.
        fun newInstance(
            client: Lazy<FeatureToggleClient>,
            featureToggleRepository: Lazy<FeatureToggleRepository>,
        ): CleanlinessFeatureToggleInteractor =
            CleanlinessFeatureToggleInteractor(client, featureToggleRepository)
    }
}
