package credits.balances

import app.config.ApiCallLogger
import app.staticfiles.StaticFilesApi

/**
 * Each get() pulls fresh dependencies from both providers and builds a new
 * HowToEarnCreditsProvider, so instances are never shared between calls.
 */
class StaticFilesServiceFactory(
    private val staticFilesApi: providers.Provider3<StaticFilesApi>,
    private val backend: providers.Provider3<ApiCallLogger>
) : factories.Factory2<HowToEarnCreditsProvider> {
    override fun get(): HowToEarnCreditsProvider = createService(
        staticFilesApi = staticFilesApi.get(),
        backend = backend.get())

    companion object {
        @JvmStatic
        fun create(
            staticFilesApi: providers.Provider3<StaticFilesApi>,
            backend: providers.Provider3<ApiCallLogger>
        ): StaticFilesServiceFactory = StaticFilesServiceFactory(
            staticFilesApi = staticFilesApi,
            backend = backend)

        // Builds the provider directly from resolved dependencies, without going through the
        // providers.
        fun createService(staticFilesApi: StaticFilesApi, backend: ApiCallLogger):
                HowToEarnCreditsProvider = HowToEarnCreditsProvider(
            staticFilesApi, backend)
    }
}
