package app.api

import javax.inject.Singleton
import app.config.ApiCallLogger

class SyveFenSurveyModule {
    /**
     * Singleton so one API proxy is reused within the scope instead of recreated per request.
     */
    @Singleton
    fun provideApi(backend: ApiCallLogger): SyveFenSurveyApi =
        backend.createApi(SyveFenSurveyApi::class.java)
}
