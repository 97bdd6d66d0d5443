package provider.daltemex.data

import app.config.ApiCallLogger
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class DaltemexApiClientProvider constructor(
    private val backend: a_2<ApiCallLogger>
) : e_2<DaltemexApiClient> {


    /**
     * Each call builds a new client from the current backend instance; nothing is cached here.
     */
    override fun get() =
        Factory.createClient(
            backend.get()
        )

    companion object Factory {

        // Static so Java callers can build the provider without the companion reference.
        @JvmStatic
        fun create(
            backend: a_2<ApiCallLogger>
        ) = DaltemexApiClientProvider(backend)

        fun createClient(
            backend: ApiCallLogger
        ) = DaltemexApiClient(backend)
    }
}
