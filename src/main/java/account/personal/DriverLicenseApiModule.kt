/*
 * Builds the driver-license API by asking the injected ApiCallLogger to create it.
 */
package account.personal

import app.config.ApiCallLogger
import javax.inject.Singleton

class DriverLicenseApiModule {
    @Singleton
    fun provideDriverLicenseApi(backend: ApiCallLogger) = backend.createApi(DriverLicenseApi::class.java)
}
