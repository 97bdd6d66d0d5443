/*
 * Dependency-injection factory for TermsRepository: get resolves TermsApi and ApiCallLogger from
 * their providers and hands them to newInstance, building a new repository on each call.
 */
package app.terms

import app.config.ApiCallLogger
import dagger.internal.Factory
import javax.inject.Provider

class TermsRepositoryProvider(
    private val api: Provider<TermsApi>,
    private val backend: Provider<ApiCallLogger>
) : Factory<TermsRepository> {
    override fun get(): TermsRepository = newInstance(
        api = api.get(),
        backend = backend.get()
    )

    companion object {
        @JvmStatic
        fun create(api: Provider<TermsApi>, backend: Provider<ApiCallLogger>): TermsRepositoryProvider =
            TermsRepositoryProvider(api, backend)

        // Builds the repository straight from already-resolved dependencies, with no providers
        // involved.
        fun newInstance(api: TermsApi, backend: ApiCallLogger): TermsRepository =
            TermsRepository(api, backend)
    }
}
