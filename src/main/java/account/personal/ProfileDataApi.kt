/*
 * Declares the Retrofit calls on the user's own personal-data path. GET reads the data, and DELETE
 * on the same path requests deletion of the account.
 */
package account.personal

import account.display.data.dto.DeletionRequestConfirmationDto
import account.display.data.dto.PersonalDataResponseDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query

interface ProfileDataApi {

    @GET("customer/cuda/customer/v2/personaldata/own")
    fun fetchOwnPersonalData(): Single<PersonalDataResponseDto>

    /**
     * Retrofit appends the reason to the URL as the terminationReason query parameter.
     */
    @DELETE("customer/cuda/customer/v2/personaldata/own")
    fun deleteOwnPersonalData(
        @Query("terminationReason") terminationReason: String
    ): Single<DeletionRequestConfirmationDto>
}
