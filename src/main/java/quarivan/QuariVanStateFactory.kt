/*
 * Supplies QuariVanStateProvider instances through the Factory interface, resolving the client and
 * toggles providers on each get call and passing their values to newInstance.
 */
package quarivan

import cow.cow_client.CowClient
import feature.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider

class QuariVanStateFactory(
        private val cowClient: Provider<CowClient>,
        private val featureTogglesProvider: Provider<FeatureToggles>
) : Factory<QuariVanStateProvider> {

    /**
     * Each call builds a new provider from the current dependency values.
     */
    override fun get(): QuariVanStateProvider {
        return newInstance(cowClient.get(), featureTogglesProvider.get())
    }

    companion object {

        /**
         * Only stores the providers; neither is resolved until get runs.
         */
        @JvmStatic
        fun create(cowClient: Provider<CowClient>, featureTogglesProvider: Provider<FeatureToggles>): QuariVanStateFactory {
            return QuariVanStateFactory(cowClient, featureTogglesProvider)
        }

        /**
         * Takes already resolved values, so it can build a provider without going through Provider
         * lookups.
         */
        @JvmStatic
        fun newInstance(cowClient: CowClient, featureTogglesProvider: FeatureToggles): QuariVanStateProvider {
            return QuariVanStateProvider(cowClient, featureTogglesProvider)
        }
    }
}
