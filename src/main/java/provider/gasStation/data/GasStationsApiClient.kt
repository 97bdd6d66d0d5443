package provider.gasStation.data

import communication.net.withConnectivityTagSharedFlow
import io.reactivex.rxjava3.core.Single as w_2
import javax.inject.Singleton as b_2
import retrofit2.Retrofit
import dagger.Lazy

@b_2
class GasStationsApiClient(
    retrofit: Lazy<Retrofit>
) {
    /**
     * Retrofit creates the API on first fetch, not when this client is built.
     */
    private val gasStationApi by lazy {
        retrofit.get().create(GasStationsApi::class.java)
    }

    fun fetchGasStations(): w_2<List<GasStationDto>> {
        return gasStationApi
            .fetchGasStations()
            .map(GasStationsResponseDto::features)
            .withConnectivityTagSharedFlow(tag = "GasStationsApiClient")
    }
}
