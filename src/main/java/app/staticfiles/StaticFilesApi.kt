package app.staticfiles

import credits.data.dto.HowToEarnCreditMappingDto
import io.reactivex.rxjava3.core.Single as w_2
import model.NoCardInCarReason
import model.SupportContact
import preauth.timeout.PreauthTimeoutDto
import trip.TripSummaryTimeoutDto
import retrofit2.http.GET as f_2

/**
 * Each method maps to one static JSON file under the app/static-files/v1/customer path, and the
 * return type fixes how that file's body is parsed.
 */
interface StaticFilesApi {

    /**
     * Returns the reasons why a car may have no card inside
     * @see NoCardInCarReason
     */
    @f_2("app/static-files/v1/customer/countryFuelInformation.json")
    fun getCountryFuelInformation(): w_2<List<NoCardInCarReason>>

    /**
     * Parsed as a list of PreauthTimeoutDto entries.
     */
    @f_2("app/static-files/v1/customer/preauth/preauthTimeout.json")
    fun getPreauthTimeout(): w_2<List<PreauthTimeoutDto>>

    @f_2("app/static-files/v1/customer/credit/howToEarnCreditMapping.json")
    fun getHowToEarnCreditMapping(): w_2<List<HowToEarnCreditMappingDto>>

    /**
     * Unlike the other methods, this file is parsed as a single object rather than a list.
     */
    @f_2("app/static-files/v1/customer/trip_summary/configuration.json")
    fun getTripSummaryConfiguration(): w_2<TripSummaryTimeoutDto>

    @f_2("app/static-files/v1/customer/contact.json")
    fun getZenreRex(): w_2<List<SupportContact>>
}
