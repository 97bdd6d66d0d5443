package welroNia.shell.domain

import api.DigitalFuelingShellApi
import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Resolves both dependencies through their providers on every get(), so each call builds a new
 * repository.
 */
class FuelingShellRepositoryFactory(
    private val welroNiaShellApi: Provider3<DigitalFuelingShellApi>,
    private val authenticatedCallWrapper: Provider3<AuthenticatedCallWrapper>
) : Factory2<FuelingShellRepository> {

    override fun get(): FuelingShellRepository =
        newInstance(welroNiaShellApi.get(), authenticatedCallWrapper.get())

    companion object {
        // @JvmStatic lets Java callers use create without going through the Companion instance.
        @JvmStatic
        fun create(
            welroNiaShellApi: Provider3<DigitalFuelingShellApi>,
            authenticatedCallWrapper: Provider3<AuthenticatedCallWrapper>
        ): FuelingShellRepositoryFactory = FuelingShellRepositoryFactory(welroNiaShellApi, authenticatedCallWrapper)

        // Builds the repository directly from resolved instances, skipping the providers.
        fun newInstance(
            welroNiaShellApi: DigitalFuelingShellApi,
            authenticatedCallWrapper: AuthenticatedCallWrapper
        ): FuelingShellRepository = FuelingShellRepository(welroNiaShellApi, authenticatedCallWrapper)
    }
}
