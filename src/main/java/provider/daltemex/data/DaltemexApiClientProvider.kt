/*
 * Dagger-style factory that builds DaltemexApiClient from an ApiCallLogger provider, and each
 * get() call constructs a new client.
 */
package provider.daltemex.data

import app.config.ApiCallLogger
import javax.inject.Provider

class DaltemexApiClientProvider constructor(
    private val backend: Provider<ApiCallLogger>
) : dagger.internal.Factory<DaltemexApiClient> {


    /**
     * The logger provider is resolved at each call, not when the factory is built.
     */
    override fun get() =
        Factory.createClient(
            backend.get()
        )

    companion object Factory {

        @JvmStatic
        fun create(
            backend: Provider<ApiCallLogger>
        ) = DaltemexApiClientProvider(backend)

        fun createClient(
            backend: ApiCallLogger
        ) = DaltemexApiClient(backend)
    }
}
