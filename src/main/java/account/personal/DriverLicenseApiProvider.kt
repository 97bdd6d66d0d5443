/*
 * Dagger-style factory that yields a DriverLicenseApi: get pulls a fresh ApiCallLogger from its
 * Provider on each call and hands it, with the module, to provide.
 */
package account.personal

import app.config.ApiCallLogger
import dagger.internal.Preconditions
import javax.inject.Provider

class DriverLicenseApiProvider(
    private val module: DriverLicenseApiModule,
    private val backend: Provider<ApiCallLogger>
) : dagger.internal.Factory<DriverLicenseApi> {

    override fun get(): DriverLicenseApi = provide(module, backend.get())

    companion object Factory {

        // A null from the module is rejected by Preconditions with a NullPointerException carrying
        // this message, so callers never get null.
        fun provide(module: DriverLicenseApiModule, backend: ApiCallLogger): DriverLicenseApi =
            Preconditions.checkNotNull(module.provideDriverLicenseApi(backend), "Cannot return null from a non-@Nullable @Provides method")

        @JvmStatic
        fun create(module: DriverLicenseApiModule, backend: Provider<ApiCallLogger>) = DriverLicenseApiProvider(module, backend)
    }
}
