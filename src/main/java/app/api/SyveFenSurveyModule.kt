package app.api

import javax.inject.Singleton as Scoped
import app.config.ApiCallLogger

class SyveFenSurveyModule {
    /**
     * Scoped so one API proxy is reused within the scope instead of recreated per request.
     */
    @Scoped
    fun provideApi(backend: ApiCallLogger): SyveFenSurveyApi =
        backend.createApi(SyveFenSurveyApi::class.java)
}
