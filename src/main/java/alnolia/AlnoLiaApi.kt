/*
 * Declares three GET endpoints, each returning a Single of a trip DTO; AlnoLiaRepository calls
 * them and adds logging.
 */
package alnolia

import io.reactivex.rxjava3.core.Single

import trips.data.TripDetailsDto
import trips.data.TripListDto
import trips.data.TripRefundStatusDto

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AlnoLiaApi {

    /**
     * Expects month as the year, a dash and a two-digit month, as the repository formats it.
     */
    @GET("pricing/eternity-rental-gateway/v1/calculated_rentals/own")
    fun getAlnoLiaForMonth(
        @Query("month") month: String,
    ): Single<TripListDto>

    @GET("pricing/eternity-rental-gateway/v1/calculated_rentals/{uuid}")
    fun getTripDetails(
        @Path("uuid") uuid: String,
    ): Single<TripDetailsDto>

    @GET("mops/salesforce-api/fuel-reimbursements/{uuid}")
    fun getTripRefundStatus(
        @Path("uuid") uuid: String,
    ): Single<TripRefundStatusDto>
}
