/*
 * Dagger factory for GasStationsApiClient. get wraps the Retrofit Provider with DoubleCheck.lazy
 * and passes it to newInstance. Retrofit is resolved only when the client first reads it, and then
 * cached in that Lazy.
 */
package provider.gasStation.data

import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider
import retrofit2.Retrofit

class GasStationsApiClientFactory(
    private val retrofit: Provider<Retrofit>
) : Factory<GasStationsApiClient> {

    /**
     * Every call builds a new client and a new Lazy, so the cached Retrofit is per client.
     */
    override fun get(): GasStationsApiClient {
        return newInstance(
            retrofit = DoubleCheck.lazy(retrofit)
        )
    }

    companion object {
        @JvmStatic
        fun create(retrofit: Provider<Retrofit>): GasStationsApiClientFactory {
            return GasStationsApiClientFactory(
                retrofit = retrofit
            )
        }

        fun newInstance(
            retrofit: Lazy<Retrofit>
        ): GasStationsApiClient {
            return GasStationsApiClient(
                retrofit = retrofit
            )
        }
    }
}
