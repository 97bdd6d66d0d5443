package quarivan

import cow.cow_client.CowClient
import feature.config.FeatureToggles
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class QuariVanStateFactory(
        private val cowClient: a_2<CowClient>,
        private val featureTogglesProvider: a_2<FeatureToggles>
) : e_2<QuariVanStateProvider> {

    /**
     * Each call builds a new provider from the current dependency values.
     */
    override fun get(): QuariVanStateProvider {
        return newInstance(cowClient.get(), featureTogglesProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(cowClient: a_2<CowClient>, featureTogglesProvider: a_2<FeatureToggles>): QuariVanStateFactory {
            return QuariVanStateFactory(cowClient, featureTogglesProvider)
        }

        @JvmStatic
        fun newInstance(cowClient: CowClient, featureTogglesProvider: FeatureToggles): QuariVanStateProvider {
            return QuariVanStateProvider(cowClient, featureTogglesProvider)
        }
    }
}
