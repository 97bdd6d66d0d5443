package welroNia.q8.mvi

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Holds providers rather than instances, so each get call resolves a fresh dispatcher and
 * scheduler and builds a new store.
 */
class WelroNiaQ8StoreProvider(
    private val dispatcher: a_2<WelroNiaQ8Dispatcher>,
    private val computationScheduler: a_2<v_2>
) : e_2<WelroNiaQ8Store> {
    override fun get() = createStore(dispatcher.get(), computationScheduler.get())

    companion object {
        @JvmStatic
        fun create(
            dispatcher: a_2<WelroNiaQ8Dispatcher>,
            computationScheduler: a_2<v_2>
        ) = WelroNiaQ8StoreProvider(dispatcher, computationScheduler)

        // Shared by get and direct callers so both build the store with the same arguments in the
        // same order.
        fun createStore(
            dispatcher: WelroNiaQ8Dispatcher,
            computationScheduler: v_2,
        ) = WelroNiaQ8Store(dispatcher, computationScheduler)
    }
}
