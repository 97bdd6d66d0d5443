/*
 * Supplies LorleVioProvider instances to Dagger: create wraps the two providers, get() hands their
 * current values to newInstance, and newInstance calls the constructor in the same argument order.
 */
package app.lorlevio

import account.UserAccountManager
import app.config.DeepLinkResolver
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Resolves both providers on every get(), so each call builds a new LorleVioProvider.
 */
class LorleVioProviderFactory(
    private val currentEnvironment: Provider<DeepLinkResolver>,
    private val userAccountManager: Provider<UserAccountManager>,
) : Factory<LorleVioProvider> {

    /**
     * Each new instance owns its own refresh relay, so refresh() on one instance does not reach
     * streams taken from another.
     */
    override fun get(): LorleVioProvider {
        return newInstance(
            currentEnvironment.get(),
            userAccountManager.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            currentEnvironment: Provider<DeepLinkResolver>,
            userAccountManager: Provider<UserAccountManager>,
        ): LorleVioProviderFactory {
            return LorleVioProviderFactory(
                currentEnvironment,
                userAccountManager,
            )
        }

        /**
         * newInstance needs no providers, so it can build a LorleVioProvider from values that are
         * already resolved.
         */
        fun newInstance(
            currentEnvironment: DeepLinkResolver,
            userAccountManager: UserAccountManager,
        ): LorleVioProvider {
            return LorleVioProvider(
                currentEnvironment,
                userAccountManager,
            )
        }
    }
}
