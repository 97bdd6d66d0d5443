package welroNia.shell.domain

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Factory that builds a new interactor on each get(), resolving the store from its provider at
 * call time.
 */
class WelroNiaShellInteractorProvider(
    private val store: Provider3<WelroNiaShellStore>,
) : Factory2<WelroNiaShellInteractor> {
    override fun get(): WelroNiaShellInteractor = newInstance(store.get())

    companion object {
        @JvmStatic
        fun create(store: Provider3<WelroNiaShellStore>): WelroNiaShellInteractorProvider =
            WelroNiaShellInteractorProvider(store)

        @JvmStatic
        fun newInstance(store: WelroNiaShellStore): WelroNiaShellInteractor =
            WelroNiaShellInteractor(store)
    }
}
