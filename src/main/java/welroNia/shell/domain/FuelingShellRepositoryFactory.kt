/*
 * Dagger factory for FuelingShellRepository: create stores two Providers, and each get() takes the
 * API and the wrapper from them and passes both to newInstance.
 */
package welroNia.shell.domain

import api.DigitalFuelingShellApi
import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

class FuelingShellRepositoryFactory(
    private val welroNiaShellApi: Provider<DigitalFuelingShellApi>,
    private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
) : Factory<FuelingShellRepository> {

    /**
     * Every call builds a new repository; whether two repositories share their API or wrapper
     * depends on what the Providers return.
     */
    override fun get(): FuelingShellRepository =
        newInstance(welroNiaShellApi.get(), authenticatedCallWrapper.get())

    companion object {
        @JvmStatic
        fun create(
            welroNiaShellApi: Provider<DigitalFuelingShellApi>,
            authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
        ): FuelingShellRepositoryFactory = FuelingShellRepositoryFactory(welroNiaShellApi, authenticatedCallWrapper)

        // Builds a repository from dependencies the caller already holds, without going through
        // the Providers.
        fun newInstance(
            welroNiaShellApi: DigitalFuelingShellApi,
            authenticatedCallWrapper: AuthenticatedCallWrapper
        ): FuelingShellRepository = FuelingShellRepository(welroNiaShellApi, authenticatedCallWrapper)
    }
}
