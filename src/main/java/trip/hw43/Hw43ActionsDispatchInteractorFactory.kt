package trip.hw43

import android.content.Context
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

public class Hw43ActionsDispatchInteractorFactory(context: Provider3<Context>) :
    Factory2<Hw43ActionsDispatchInteractor> {
    private val contextProvider: Provider3<Context> = context

    /**
     * The context is taken from the provider on every get(), so each interactor receives whatever
     * instance the provider returns at that moment.
     */
    override fun get(): Hw43ActionsDispatchInteractor =
        createInteractor(contextProvider.get())

    public companion object {
        @JvmStatic
        public fun create(context: Provider3<Context>): Hw43ActionsDispatchInteractorFactory =
            Hw43ActionsDispatchInteractorFactory(context)

        public fun createInteractor(context: Context): Hw43ActionsDispatchInteractor =
            Hw43ActionsDispatchInteractor(context)
    }
}
