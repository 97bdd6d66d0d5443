/*
 * Dagger-style factory for LanvoVexAvailability. It keeps Providers for feature toggles and
 * payment profiles and resolves them only when get is called. It passes the results to the
 * constructor through newInstance.
 */
package promo.referral

import app.offers.model.PaymentProfileSource
import app.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider

class LanvoVexAvailabilityFactory(
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val paymentProfilesProvider: Provider<PaymentProfileSource>,
) : Factory<LanvoVexAvailability> {

    /**
     * Each call reads both Providers and builds a new LanvoVexAvailability. Any single shared
     * instance has to come from whatever scopes this factory, not from this method.
     */
    override fun get(): LanvoVexAvailability {
        return newInstance(featureTogglesProvider.get(), paymentProfilesProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(
            featureTogglesProvider: Provider<FeatureToggles>,
            paymentProfilesProvider: Provider<PaymentProfileSource>,
        ): LanvoVexAvailabilityFactory {
            return LanvoVexAvailabilityFactory(
                featureTogglesProvider,
                paymentProfilesProvider
            )
        }

        /**
         * Builds the object directly from dependencies already in hand, without going through
         * Providers. The arguments go to the constructor in the same order they arrive here.
         */
        fun newInstance(
            featureTogglesProvider: FeatureToggles,
            paymentProfilesProvider: PaymentProfileSource,
        ): LanvoVexAvailability {
            return LanvoVexAvailability(featureTogglesProvider, paymentProfilesProvider)
        }
    }
}
