package provider.gasStation.data

import factories.Factory
import factories.Providers
import dagger.Lazy
import providers.Provider
import retrofit2.Retrofit

class GasStationsApiClientFactory(
    private val retrofit: Provider<Retrofit>
) : Factory<GasStationsApiClient> {

    override fun get(): GasStationsApiClient {
        // Retrofit is wrapped lazily so building the client does not force Retrofit creation.
        return newInstance(
            retrofit = Providers.lazy(retrofit)
        )
    }

    companion object {
        @JvmStatic
        fun create(retrofit: Provider<Retrofit>): GasStationsApiClientFactory {
            return GasStationsApiClientFactory(
                retrofit = retrofit
            )
        }

        /**
         * Direct construction path when a Lazy<Retrofit> is already available.
         */
        fun newInstance(
            retrofit: Lazy<Retrofit>
        ): GasStationsApiClient {
            return GasStationsApiClient(
                retrofit = retrofit
            )
        }
    }
}
