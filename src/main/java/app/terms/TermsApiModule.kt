package app.terms

import app.config.ApiCallLogger
import javax.inject.Singleton as SingleInstance

class TermsApiModule {

    /**
     * The API client is built from the logger's backend, so it shares that backend's HTTP setup.
     */
    @SingleInstance
    fun provideTermsApi(
        backend: ApiCallLogger
    ): TermsApi = backend.createApi(TermsApi::class.java)
}
