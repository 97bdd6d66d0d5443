package provider.gasStation.data

import concurrency.Single
import network.GET

interface GasStationsApi {

    /**
     * Path is relative to the base URL of the Retrofit instance that builds this interface.
     */
    @GET("geo/geodata/v1/gas_stations")
    fun fetchGasStations(): Single<GasStationsResponseDto>
}
