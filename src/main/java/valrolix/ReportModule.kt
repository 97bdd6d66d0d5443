/*
 * A Dagger module that has the injected ApiCallLogger build API instances: CleanlinessApi through
 * createApi and FeatureToggleClient through createApiLogged.
 */
package valrolix

import android.annotation.SuppressLint
import api.CleanlinessApi
import featuretoggle.FeatureToggleClient
import app.config.ApiCallLogger
import dagger.Provides

@SuppressLint("MissingDoc")
class ReportModule {
    @Provides
    fun provideReportService(backend: ApiCallLogger): CleanlinessApi {
        return backend.createApi(CleanlinessApi::class.java)
    }

    @Provides
    fun provideReportRepository(backend: ApiCallLogger): FeatureToggleClient {
        return backend.createApiLogged(FeatureToggleClient::class.java)
    }
}
