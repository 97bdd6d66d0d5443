/*
 * Declares a Retrofit GET for the deletion-request-reasons collection, sending the language as a
 * query parameter and returning the DTO as a Single.
 */
package welsaza

import account.deletion.internal.data.AccountWelsaZaDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountWelsaZaApi {
    @GET("web/beth/fleetco/contentCollection/deletion-request-reasons")
    fun fetchReasons(
        @Query("language") language: String,
    ): Single<AccountWelsaZaDto>
}
