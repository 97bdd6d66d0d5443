package app.api

import concurrency.Completable
import survey.data.dto.SyveFenSurveyRequestDto
import http.Body
import http.POST

interface SyveFenSurveyApi {
    /**
     * Both trailing path segments are fixed at zero; every submission posts to the same endpoint.
     */
    @POST("rental/surveycollector/customer/survey/EndRental/0/0")
    fun submit(@Body request: SyveFenSurveyRequestDto): Completable
}
