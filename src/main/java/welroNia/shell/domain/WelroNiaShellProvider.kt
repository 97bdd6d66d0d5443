package welroNia.shell.domain

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Creates a new UnreservePumpEpic on every get(), each built from whatever repository the provider
 * currently returns.
 */
class WelroNiaShellProvider(
    private val welroNiaShellApiClient: Provider3<FuelingShellRepository>,
) : Factory2<UnreservePumpEpic> {

    override fun get(): UnreservePumpEpic {
        return createService(welroNiaShellApiClient.get())
    }

    companion object {

        @JvmStatic
        fun create(
            welroNiaShellApiClient: Provider3<FuelingShellRepository>,
        ): WelroNiaShellProvider {
            return WelroNiaShellProvider(welroNiaShellApiClient)
        }

        /**
         * Builds the epic directly from a repository, without going through a provider.
         */
        fun createService(welroNiaShellApiClient: FuelingShellRepository): UnreservePumpEpic {
            return UnreservePumpEpic(welroNiaShellApiClient)
        }
    }
}
