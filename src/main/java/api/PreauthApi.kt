package api

import io.reactivex.rxjava3.core.Single
import rental.preauth.data.CreatePreauthorizationRequestDto
import rental.preauth.data.CreatePreauthorizationResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The preauthorization backend: creates a preauthorization for the selected offer and reads its
 * state again; both answer with the preauthorization's status, texts in the given language.
 */
interface PreauthApi {
    @POST("preauthorizations")
    fun createPreauthorization(
        @Body dto: CreatePreauthorizationRequestDto,
        @Query("language") language: String,
    ): Single<CreatePreauthorizationResponseDto>

    @GET("preauthorizations/{preauthorizationUuid}")
    fun refreshPreauthorization(
        @Path("preauthorizationUuid") preauthorizationUuid: String,
        @Query("language") language: String,
    ): Single<CreatePreauthorizationResponseDto>
}
