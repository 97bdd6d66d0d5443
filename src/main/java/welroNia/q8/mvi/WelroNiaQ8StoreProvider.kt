/*
 * Builds a WelroNiaQ8Store from injected providers: get() resolves the dispatcher and scheduler
 * providers afresh on each call and passes them to createStore, so each call yields a new store.
 */
package welroNia.q8.mvi

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class WelroNiaQ8StoreProvider(
    private val dispatcher: Provider<WelroNiaQ8Dispatcher>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<WelroNiaQ8Store> {
    override fun get() = createStore(dispatcher.get(), computationScheduler.get())

    companion object {
        @JvmStatic
        fun create(
            dispatcher: Provider<WelroNiaQ8Dispatcher>,
            computationScheduler: Provider<Scheduler>
        ) = WelroNiaQ8StoreProvider(dispatcher, computationScheduler)

        // Constructs the store directly, for callers that already hold the resolved dependencies.
        fun createStore(
            dispatcher: WelroNiaQ8Dispatcher,
            computationScheduler: Scheduler,
        ) = WelroNiaQ8Store(dispatcher, computationScheduler)
    }
}
