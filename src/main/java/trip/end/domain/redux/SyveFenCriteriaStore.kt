/*
 * Wires a store for SyveFenCriteriaState that starts from a default LOADING state, routes actions
 * through the injected reducer's mergeActions, and reduces them with SyveFenCriteriaReducer.invoke
 * on the computation scheduler.
 */
package trip.end.domain.redux

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import store.Store

/**
 * The dispatcher is bound to the injected instance, while the reducer is referenced through
 * SyveFenCriteriaReducer itself rather than through a constructor argument.
 */
@Injectable
class SyveFenCriteriaStore(
    syveFenDispatcher: SyveFenReducer,
    private val computationScheduler: Scheduler
) : Store<SyveFenCriteriaState, SyveFenAction>(
    initialState = SyveFenCriteriaState(),
    dispatcher = syveFenDispatcher::mergeActions,
    reducer = SyveFenCriteriaReducer::invoke,
    computationScheduler = computationScheduler,
    loggingTag = "SyveFenCriteriaStore"
)
