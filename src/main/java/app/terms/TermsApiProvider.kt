/*
 * Dependency-injection factory for TermsApi: get resolves ApiCallLogger from its provider and has
 * TermsApiModule create the API through provideTermsApi.
 */
package app.terms

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TermsApiProvider(
    private val module: TermsApiModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<TermsApi> {
    override fun get(): TermsApi = provideTermsApi(module, backend.get())

    companion object {
        @JvmStatic
        fun create(module: TermsApiModule, backend: Provider<ApiCallLogger>): TermsApiProvider =
            TermsApiProvider(module, backend)

        // A null from the module is rejected with a NullPointerException carrying this message,
        // because the module method is not declared nullable.
        fun provideTermsApi(module: TermsApiModule, backend: ApiCallLogger): TermsApi =
            Preconditions.checkNotNull(
                module.provideTermsApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
