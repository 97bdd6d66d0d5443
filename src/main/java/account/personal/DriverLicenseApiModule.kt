package account.personal

import app.config.ApiCallLogger
import javax.inject.Singleton as b_2

/**
 * The API is created through ApiCallLogger rather than directly from Retrofit.
 */
class DriverLicenseApiModule {
    @b_2
    fun provideDriverLicenseApi(backend: ApiCallLogger) = backend.createApi(DriverLicenseApi::class.java)
}
