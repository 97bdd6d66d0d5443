/*
 * Dagger-style factory that obtains the survey API from SyveFenSurveyModule, passing it the logger
 * resolved from its provider on each get.
 */
package app.api

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SyveFenSurveyApiFactory(private val module: SyveFenSurveyModule, private val backend: Provider<ApiCallLogger>) :
        Factory<SyveFenSurveyApi> {
    override fun get(): SyveFenSurveyApi = provideApi(
            module, backend.get()
    )

    companion object Creator {
        @JvmStatic
        fun create(module: SyveFenSurveyModule, backend: Provider<ApiCallLogger>): SyveFenSurveyApiFactory =
                SyveFenSurveyApiFactory(module, backend)

        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if
        // the module returns null, because the binding is not declared nullable.
        fun provideApi(module: SyveFenSurveyModule, backend: ApiCallLogger): SyveFenSurveyApi =
                Preconditions.checkNotNull(
                        module.provideApi(backend),
                        "Cannot return null from a non-@Nullable @Provides method"
                )
    }
}
