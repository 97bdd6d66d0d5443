/*
 * Declares the single Retrofit GET endpoint that returns the gas station response.
 */
package provider.gasStation.data

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface GasStationsApi {

    @GET("geo/geodata/v1/gas_stations")
    fun fetchGasStations(): Single<GasStationsResponseDto>
}
