/*
 * Dagger-style factory that builds a SyveFenSurveyApiClient. Each get resolves both the logger and
 * the API from their providers, then constructs a new client.
 */
package app.api

import app.config.ApiCallLogger
import dagger.internal.Factory
import javax.inject.Provider

class SyveFenSurveyApiClientFactory(private val backend: Provider<ApiCallLogger>, private val api: Provider<SyveFenSurveyApi>) :
        Factory<SyveFenSurveyApiClient> {
    override fun get(): SyveFenSurveyApiClient = newInstance(
            backend.get(), api.get()
    )

    companion object Creator {
        @JvmStatic
        fun create(backend: Provider<ApiCallLogger>, api: Provider<SyveFenSurveyApi>): SyveFenSurveyApiClientFactory =
                SyveFenSurveyApiClientFactory(backend, api)

        // Plain constructor call, which get delegates to and which can also be used without
        // providers.
        fun newInstance(backend: ApiCallLogger, api: SyveFenSurveyApi): SyveFenSurveyApiClient =
                SyveFenSurveyApiClient(backend, api)
    }
}
