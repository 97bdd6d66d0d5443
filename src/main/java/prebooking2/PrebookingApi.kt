/*
 * Retrofit interface for the prebooking service. A GET fetches the customer's prebookings and a
 * PUT cancels one prebooking, with its id placed in the path. Each call returns a Single of the
 * response DTO.
 */
package prebooking2

import io.reactivex.rxjava3.core.Single
import trips.prebooking.data.dto.PrebookingTripDetailsDto
import trips.prebooking.data.dto.PrebookingTripDto
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PrebookingApi {

    @GET("rental/prebooking-service/v2/customer/prebooking")
    fun fetchPrebookings(): Single<PrebookingTripDto>

    @PUT("rental/prebooking-service/v2/customer/prebooking/{id}/cancel")
    fun cancelPrebooking(@Path("id") id: String): Single<PrebookingTripDetailsDto>
}
