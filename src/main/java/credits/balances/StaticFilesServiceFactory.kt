/*
 * Builds HowToEarnCreditsProvider objects for Dagger. get() asks both providers for a
 * StaticFilesApi and an ApiCallLogger, then passes them to createService, which calls the
 * constructor. create only stores the providers, so nothing is resolved until get runs.
 */
package credits.balances

import app.config.ApiCallLogger
import app.staticfiles.StaticFilesApi

class StaticFilesServiceFactory(
    private val staticFilesApi: javax.inject.Provider<StaticFilesApi>,
    private val backend: javax.inject.Provider<ApiCallLogger>
) : dagger.internal.Factory<HowToEarnCreditsProvider> {
    /**
     * Every call builds a new HowToEarnCreditsProvider, because this factory keeps no cached
     * instance.
     */
    override fun get(): HowToEarnCreditsProvider = createService(
        staticFilesApi = staticFilesApi.get(),
        backend = backend.get())

    companion object {
        @JvmStatic
        fun create(
            staticFilesApi: javax.inject.Provider<StaticFilesApi>,
            backend: javax.inject.Provider<ApiCallLogger>
        ): StaticFilesServiceFactory = StaticFilesServiceFactory(
            staticFilesApi = staticFilesApi,
            backend = backend)

        fun createService(staticFilesApi: StaticFilesApi, backend: ApiCallLogger):
                HowToEarnCreditsProvider = HowToEarnCreditsProvider(
            staticFilesApi, backend)
    }
}
