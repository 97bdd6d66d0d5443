/*
 * Builds SyveFenCriteriaStore instances for dependency injection from a SyveFenReducer and a
 * Scheduler, resolving both from Providers only when a store is requested.
 */
package trip.end.domain.redux

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class SyveFenCriteriaStoreProvider(
    private val syveFenDispatcher: Provider<SyveFenReducer>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<SyveFenCriteriaStore> {

    /**
     * Each call reads both Providers again and constructs a new store, so callers get no shared
     * instance from here.
     */
    override fun get(): SyveFenCriteriaStore = newStore(
        syveFenDispatcher.get(),
        computationScheduler.get(),
    )

    companion object {
        // JvmStatic lets Java code call create on the class directly.
        @JvmStatic
        fun create(
            syveFenDispatcher: Provider<SyveFenReducer>,
            computationScheduler: Provider<Scheduler>,
        ): SyveFenCriteriaStoreProvider = SyveFenCriteriaStoreProvider(
            syveFenDispatcher,
            computationScheduler
        )

        // Takes the resolved values directly, so a store can be built without Providers; get
        // delegates here.
        fun newStore(
            syveFenDispatcher: SyveFenReducer,
            computationScheduler: Scheduler,
        ): SyveFenCriteriaStore = SyveFenCriteriaStore(
            syveFenDispatcher,
            computationScheduler,
        )
    }
}
