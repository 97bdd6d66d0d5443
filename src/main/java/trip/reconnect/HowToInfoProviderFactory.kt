/*
 * Dagger factory that creates HowToInfoProvider instances from a provided DeepLinkResolver. create
 * wraps the provider, and get resolves it and builds the instance.
 */
package trip.reconnect

import app.config.DeepLinkResolver
import dagger.internal.Factory
import javax.inject.Provider

class HowToInfoProviderFactory(private val currentEnvironment: Provider<DeepLinkResolver>) : Factory<HowToInfoProvider> {
    /**
     * Each call resolves the resolver again and constructs a new HowToInfoProvider.
     */
    override fun get(): HowToInfoProvider = provide(currentEnvironment.get())

    companion object {

        fun provide(currentEnvironment: DeepLinkResolver): HowToInfoProvider {
            return HowToInfoProvider(currentEnvironment)
        }

        @JvmStatic
        fun create(currentEnvironment: Provider<DeepLinkResolver>): HowToInfoProviderFactory {
            return HowToInfoProviderFactory(currentEnvironment)
        }
    }
}
