/*
 * Factory for PreauthEnabledStream: get reads the FeatureToggles provider on each call and builds
 * a new stream through createInstance. create wraps a provider in a new factory, and
 * createInstance calls the constructor directly.
 */
package rental.offers

import app.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider

class PreauthEnabledStreamFactory(
    private val featureTogglesProvider: Provider<FeatureToggles>
) : Factory<PreauthEnabledStream> {

    override fun get(): PreauthEnabledStream {
        return createInstance(
           featureTogglesProvider = featureTogglesProvider.get(),
        )
    }

    companion object {

        @JvmStatic
        fun create(
            featureTogglesProvider: Provider<FeatureToggles>
        ): PreauthEnabledStreamFactory = PreauthEnabledStreamFactory(
            featureTogglesProvider = featureTogglesProvider,
        )

        fun createInstance(
            featureTogglesProvider: FeatureToggles,
        ): PreauthEnabledStream = PreauthEnabledStream(
            featureTogglesProvider = featureTogglesProvider,
        )
    }
}
