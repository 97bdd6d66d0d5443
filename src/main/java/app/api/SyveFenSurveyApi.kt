/*
 * Declares a Retrofit POST that sends a survey request body to a fixed path and returns a
 * Completable with no response value.
 */
package app.api

import io.reactivex.rxjava3.core.Completable
import survey.data.dto.SyveFenSurveyRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

interface SyveFenSurveyApi {
    @POST("rental/surveycollector/customer/survey/EndRental/0/0")
    fun submit(@Body request: SyveFenSurveyRequestDto): Completable
}
