/*
 * Dagger-style factory for DriverLicenseStatusRepository: get resolves both Providers on each call
 * and passes the results to provide, which constructs the repository.
 */
package account.personal

import communication.net.AuthenticatedCallWrapper
import javax.inject.Provider

class DriverLicenseStatusRepositoryProvider(
    private val api: Provider<DriverLicenseApi>,
    private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
) : dagger.internal.Factory<DriverLicenseStatusRepository> {
    override fun get(): DriverLicenseStatusRepository = provide(api.get(), authenticatedCallWrapper.get())

    companion object Factory {
        // Creates a new repository on every call; nothing here caches it, so single-instance
        // behaviour depends on whoever holds this factory.
        fun provide(api: DriverLicenseApi, authenticatedCallWrapper: AuthenticatedCallWrapper): DriverLicenseStatusRepository =
            DriverLicenseStatusRepository(api, authenticatedCallWrapper)

        @JvmStatic
        fun create(api: Provider<DriverLicenseApi>, authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>): DriverLicenseStatusRepositoryProvider =
            DriverLicenseStatusRepositoryProvider(api, authenticatedCallWrapper)
    }
}
