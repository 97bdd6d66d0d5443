package quariVan.provider.data.network

import communication.net.AuthenticatedCallWrapper
import h7.d_2
import h7.e_2
import retrofit2.Retrofit

internal class QuariVanApiClientFactory(
    private val retrofit: qa.a_2<Retrofit>,
    private val authenticatedCallWrapper: qa.a_2<AuthenticatedCallWrapper>,
) : e_2<QuariVanApiClient> {

    /**
     * Each get builds a new client from the wrapped providers; instances are not cached here.
     */
    override fun get(): QuariVanApiClient {
        return newInstance(d_2.b(retrofit), d_2.b(authenticatedCallWrapper))
    }

    companion object {
        @JvmStatic
        fun create(
            retrofit: qa.a_2<Retrofit>,
            authenticatedCallWrapper: qa.a_2<AuthenticatedCallWrapper>,
        ): QuariVanApiClientFactory {
            return QuariVanApiClientFactory(retrofit, authenticatedCallWrapper)
        }

        /**
         * Takes g7.a_2 providers, the type the client constructor expects, while the factory
         * itself holds qa.a_2 providers converted by d_2.b in get.
         */
        fun newInstance(
            retrofit: g7.a_2<Retrofit>,
            authenticatedCallWrapper: g7.a_2<AuthenticatedCallWrapper>,
        ): QuariVanApiClient {
            return QuariVanApiClient(retrofit, authenticatedCallWrapper)
        }
    }
}
