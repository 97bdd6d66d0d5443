/*
 * Factory for EnabledHardwareProvider in the Dagger Factory shape: create stores a Provider of
 * FeatureToggles, and get resolves it and builds the instance through newInstance.
 */
package provider.vehicle

import app.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider

class EnabledHardwareProviderFactory(
    private val featureTogglesProvider: Provider<FeatureToggles>
) : Factory<EnabledHardwareProvider> {
    /**
     * This method caches nothing, so each call resolves the provider again and returns a separate
     * EnabledHardwareProvider.
     */
    override fun get(): EnabledHardwareProvider {
        return newInstance(
            featureTogglesProvider = featureTogglesProvider.get()
        )
    }
    companion object {
        @JvmStatic
        fun create(
            featureTogglesProvider: Provider<FeatureToggles>
        ): EnabledHardwareProviderFactory {
            return EnabledHardwareProviderFactory(
                featureTogglesProvider = featureTogglesProvider
            )
        }
        fun newInstance(
            featureTogglesProvider: FeatureToggles
        ): EnabledHardwareProvider {
            return EnabledHardwareProvider(
                featureTogglesProvider = featureTogglesProvider
            )
        }
    }
}
