/*
 * Builds TordaVanStore instances from an initial state. Each createStore call resolves the epics
 * aggregate and the computation scheduler from their providers, so every store gets whatever those
 * providers return at that moment.
 */
package rental.tordavan.domain.redux

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import rental.tordavan.domain.TordaVanState

class StoreCreator(
        private val dispatcher: Provider<TordaVanEpics>,
        private val computationScheduler: Provider<Scheduler>
) {

    fun createStore(initialState: TordaVanState): TordaVanStore {
        return createStore(initialState, dispatcher.get(), computationScheduler.get())
    }

    companion object Factory {
        @JvmStatic
        fun create(
                dispatcher: Provider<TordaVanEpics>,
                computationScheduler: Provider<Scheduler>): StoreCreator {
            return StoreCreator(dispatcher, computationScheduler)
        }

        /**
         * This overload takes already-resolved values and does no provider lookups.
         */
        fun createStore(
                initialState: TordaVanState,
                dispatcher: TordaVanEpics,
                computationScheduler: Scheduler
        ): TordaVanStore {
            return TordaVanStore(initialState, dispatcher, computationScheduler)
        }
    }
}
