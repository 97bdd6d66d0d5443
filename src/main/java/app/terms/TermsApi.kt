/*
 * Declares the Retrofit endpoints for the user's own legal terms, returning RxJava types that
 * callers compose and log.
 */
package app.terms

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import tnc.data.dto.AcceptedTermsDto

/**
 * Offers two functions:
 * - get user's accepted terms
 * - accept terms
 */
interface TermsApi {
    @GET("customer/cuda/customer/v2/legal/own/terms")
    fun getAcceptedTerms(): Single<AcceptedTermsDto>

    /**
     * The legal entity id fills the path segment, and the Completable reports only success or
     * failure.
     */
    @POST("customer/cuda/customer/v2/legal/own/terms/{legalEntity}")
    fun acceptTerms(@Path("legalEntity") legalEntityId: Int): Completable
}
