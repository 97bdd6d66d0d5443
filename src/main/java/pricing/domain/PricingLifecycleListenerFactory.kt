/*
 * Factory that builds PricingLifecycleListener from a provider of PricingInteractor, wrapping the
 * provider in a lazy so the interactor is resolved only when first needed.
 */
package pricing.domain

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

class PricingLifecycleListenerFactory(
        private val pricing: Provider<PricingInteractor>
) : Factory<PricingLifecycleListener> {

    /**
     * DoubleCheck.lazy fetches from the provider on the first get() and reuses that instance
     * afterwards. Each factory get() creates a new listener with its own lazy.
     */
    override fun get(): PricingLifecycleListener = newInstance(DoubleCheck.lazy(pricing))

    companion object {
        @JvmStatic
        fun create(pricing: Provider<PricingInteractor>): PricingLifecycleListenerFactory =
                PricingLifecycleListenerFactory(pricing)

        fun newInstance(pricing: Lazy<PricingInteractor>): PricingLifecycleListener =
                PricingLifecycleListener(pricing)
    }
}
