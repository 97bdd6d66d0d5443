/*
 * Builds QuariVanApiClient instances for dagger. get turns the two javax Providers into memoizing
 * dagger Lazy handles with DoubleCheck.lazy and hands them to newInstance, so each client resolves
 * each dependency at most once, and only when it is first used. create is the static entry point
 * that builds the factory from providers.
 */
package quariVan.provider.data.network

import communication.net.AuthenticatedCallWrapper
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import retrofit2.Retrofit

internal class QuariVanApiClientFactory(
    private val retrofit: javax.inject.Provider<Retrofit>,
    private val authenticatedCallWrapper: javax.inject.Provider<AuthenticatedCallWrapper>,
) : Factory<QuariVanApiClient> {

    /**
     * Returns a new client on each call; this method does not cache the instance it returns.
     */
    override fun get(): QuariVanApiClient {
        return newInstance(DoubleCheck.lazy(retrofit), DoubleCheck.lazy(authenticatedCallWrapper))
    }

    companion object {
        @JvmStatic
        fun create(
            retrofit: javax.inject.Provider<Retrofit>,
            authenticatedCallWrapper: javax.inject.Provider<AuthenticatedCallWrapper>,
        ): QuariVanApiClientFactory {
            return QuariVanApiClientFactory(retrofit, authenticatedCallWrapper)
        }

        /**
         * Takes g7.a_2 providers, the type the client constructor expects, while the factory
         * itself holds qa.a_2 providers converted by DoubleCheck.b in get.
         */
        fun newInstance(
            retrofit: dagger.Lazy<Retrofit>,
            authenticatedCallWrapper: dagger.Lazy<AuthenticatedCallWrapper>,
        ): QuariVanApiClient {
            return QuariVanApiClient(retrofit, authenticatedCallWrapper)
        }
    }
}
