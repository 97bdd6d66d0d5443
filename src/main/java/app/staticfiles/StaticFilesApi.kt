/*
 * Declares Retrofit GET endpoints that each fetch one static JSON file and emit its parsed content
 * once as a Single.
 */
package app.staticfiles

import credits.data.dto.HowToEarnCreditMappingDto
import io.reactivex.rxjava3.core.Single
import model.NoCardInCarReason
import model.SupportContact
import preauth.timeout.PreauthTimeoutDto
import trip.TripSummaryTimeoutDto
import retrofit2.http.GET

interface StaticFilesApi {

    /**
     * Returns the reasons why a car may have no card inside
     * @see NoCardInCarReason
     */
    @GET("app/static-files/v1/customer/countryFuelInformation.json")
    fun getCountryFuelInformation(): Single<List<NoCardInCarReason>>

    /**
     * Parsed as a list of preauth timeout records.
     */
    @GET("app/static-files/v1/customer/preauth/preauthTimeout.json")
    fun getPreauthTimeout(): Single<List<PreauthTimeoutDto>>

    @GET("app/static-files/v1/customer/credit/howToEarnCreditMapping.json")
    fun getHowToEarnCreditMapping(): Single<List<HowToEarnCreditMappingDto>>

    /**
     * Unlike the other endpoints, this file is parsed into a single object rather than a list.
     */
    @GET("app/static-files/v1/customer/trip_summary/configuration.json")
    fun getTripSummaryConfiguration(): Single<TripSummaryTimeoutDto>

    /**
     * Parses contact.json into a list of support contacts.
     */
    @GET("app/static-files/v1/customer/contact.json")
    fun getZenreRex(): Single<List<SupportContact>>
}
