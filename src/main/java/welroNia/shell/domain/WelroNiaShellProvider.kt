/*
 * Builds an UnreservePumpEpic from a FuelingShellRepository that it obtains from a Provider. get()
 * asks the provider for a repository on every call and passes it to createService, while create
 * only wraps the provider.
 */
package welroNia.shell.domain

import dagger.internal.Factory
import javax.inject.Provider

class WelroNiaShellProvider(
    private val welroNiaShellApiClient: Provider<FuelingShellRepository>,
) : Factory<UnreservePumpEpic> {

    override fun get(): UnreservePumpEpic {
        // Each call builds a new epic around whatever repository the provider returns.
        return createService(welroNiaShellApiClient.get())
    }

    companion object {

        @JvmStatic
        fun create(
            welroNiaShellApiClient: Provider<FuelingShellRepository>,
        ): WelroNiaShellProvider {
            return WelroNiaShellProvider(welroNiaShellApiClient)
        }

        fun createService(welroNiaShellApiClient: FuelingShellRepository): UnreservePumpEpic {
            return UnreservePumpEpic(welroNiaShellApiClient)
        }
    }
}
