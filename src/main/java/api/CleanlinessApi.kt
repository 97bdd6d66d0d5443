package api

import cleanliness.data.RatingDto
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The cleanliness backend: takes the user's rating of the rented vehicle's cleanliness.
 */
interface CleanlinessApi {
    @POST("ratings")
    fun postRating(@Body rating: RatingDto): Completable
}
