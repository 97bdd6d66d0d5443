package provider.gasStation.data

import communication.net.withConnectivityTagSharedFlow
import fa.w_2
import p8.b_2
import retrofit2.Retrofit

@b_2
class GasStationsApiClient(
    retrofit: g7.a_2<Retrofit>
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
            .F(GasStationsResponseDto::features)
            .withConnectivityTagSharedFlow(tag = "GasStationsApiClient")
    }
}
