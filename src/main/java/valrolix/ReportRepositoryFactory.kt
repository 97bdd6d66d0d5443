package valrolix

import featuretoggle.FeatureToggleClient
import app.config.ApiCallLogger
import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import javax.inject.Provider as Provider3

class ReportRepositoryFactory(
    private val module: ReportModule,
    private val backend: Provider3<ApiCallLogger>
) : Factory2<FeatureToggleClient> {
    /**
     * Resolves the backend on every call and delegates creation to the module.
     */
    override fun get(): FeatureToggleClient {
        return Companion.provideReportRepository(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(module: ReportModule, backend: Provider3<ApiCallLogger>): ReportRepositoryFactory {
            return ReportRepositoryFactory(module, backend)
        }

        fun provideReportRepository(module: ReportModule, backend: ApiCallLogger): FeatureToggleClient {
            return Preconditions.checkNotNull(
                module.provideReportRepository(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
