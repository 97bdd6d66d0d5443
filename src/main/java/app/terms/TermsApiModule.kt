package app.terms

import app.config.ApiCallLogger
import javax.inject.Singleton

/**
 * Supplies TermsApi by having ApiCallLogger create an implementation of the interface.
 */
class TermsApiModule {

    @Singleton
    fun provideTermsApi(
        backend: ApiCallLogger
    ): TermsApi = backend.createApi(TermsApi::class.java)
}
