/*
 * Fetches the station list through Retrofit, unwraps the features field and applies
 * withConnectivityTagSharedFlow with a fixed tag.
 */
package provider.gasStation.data

import communication.net.withConnectivityTagSharedFlow
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import retrofit2.Retrofit
import dagger.Lazy

@Singleton
class GasStationsApiClient(
    retrofit: Lazy<Retrofit>
) {
    /**
     * Created on first fetch, so Retrofit is resolved only when needed.
     */
    private val gasStationApi by lazy {
        retrofit.get().create(GasStationsApi::class.java)
    }

    fun fetchGasStations(): Single<List<GasStationDto>> {
        return gasStationApi
            .fetchGasStations()
            .map(GasStationsResponseDto::features)
            .withConnectivityTagSharedFlow(tag = "GasStationsApiClient")
    }
}
