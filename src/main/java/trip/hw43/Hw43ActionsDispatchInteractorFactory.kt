/*
 * Dagger-style factory that builds a Hw43ActionsDispatchInteractor from a Context provider; the
 * Context is fetched only when get() runs, so each get() call yields a new interactor.
 */
package trip.hw43

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class Hw43ActionsDispatchInteractorFactory(context: Provider<Context>) :
    Factory<Hw43ActionsDispatchInteractor> {
    private val contextProvider: Provider<Context> = context

    /**
     * The provider is resolved on every call, not at construction.
     */
    override fun get(): Hw43ActionsDispatchInteractor =
        createInteractor(contextProvider.get())

    public companion object {
        @JvmStatic
        public fun create(context: Provider<Context>): Hw43ActionsDispatchInteractorFactory =
            Hw43ActionsDispatchInteractorFactory(context)

        public fun createInteractor(context: Context): Hw43ActionsDispatchInteractor =
            Hw43ActionsDispatchInteractor(context)
    }
}
