/*
 * Builds a WelroNiaShellInteractor from a store provider. Each get call asks the provider for the
 * store again and returns a new interactor.
 */
package welroNia.shell.domain

import dagger.internal.Factory
import javax.inject.Provider

class WelroNiaShellInteractorProvider(
    private val store: Provider<WelroNiaShellStore>,
) : Factory<WelroNiaShellInteractor> {
    override fun get(): WelroNiaShellInteractor = newInstance(store.get())

    companion object {
        @JvmStatic
        fun create(store: Provider<WelroNiaShellStore>): WelroNiaShellInteractorProvider =
            WelroNiaShellInteractorProvider(store)

        @JvmStatic
        fun newInstance(store: WelroNiaShellStore): WelroNiaShellInteractor =
            WelroNiaShellInteractor(store)
    }
}
