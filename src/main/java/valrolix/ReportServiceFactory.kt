/*
 * A Dagger factory that supplies CleanlinessApi. On each get() it resolves the ApiCallLogger
 * provider and calls ReportModule.provideReportService.
 */
package valrolix

import api.CleanlinessApi
import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ReportServiceFactory(
    private val module: ReportModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<CleanlinessApi> {
    override fun get(): CleanlinessApi {
        return Companion.provideReportService(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(module: ReportModule, backend: Provider<ApiCallLogger>): ReportServiceFactory {
            return ReportServiceFactory(module, backend)
        }

        /**
         * A null from the module fails here with the given message, during injection rather than
         * at a later call site.
         */
        fun provideReportService(module: ReportModule, backend: ApiCallLogger): CleanlinessApi {
            return Preconditions.checkNotNull(module.provideReportService(backend), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
