/*
 * A Dagger factory that supplies FeatureToggleClient. On each get() it resolves the ApiCallLogger
 * provider and delegates to ReportModule.provideReportRepository. The static helper checks the
 * result with Preconditions.checkNotNull, so a null from the module fails at injection time with
 * the given message.
 */
package valrolix

import featuretoggle.FeatureToggleClient
import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ReportRepositoryFactory(
    private val module: ReportModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<FeatureToggleClient> {
    /**
     * There is no caching, so each call asks the module for a new client.
     */
    override fun get(): FeatureToggleClient {
        return Companion.provideReportRepository(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(module: ReportModule, backend: Provider<ApiCallLogger>): ReportRepositoryFactory {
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
