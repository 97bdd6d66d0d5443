package rental.tordavan.domain.redux

import io.reactivex.rxjava3.core.Scheduler
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction
import store.Store

/**
 * Store wiring for trip configuration. Every action goes through the TordaVanEpics
 * middleware and then TordaVanReducer, with work scheduled on the given computation
 * scheduler.
 */
class TordaVanStore(
    initialState: TordaVanState,
    dispatcher: TordaVanEpics,
    computationScheduler: Scheduler
) : Store<TordaVanState, TordaVanAction>(
    initialState = initialState,
    dispatcher = dispatcher::mergeActions,
    reducer = TordaVanReducer::invoke,
    computationScheduler = computationScheduler
)
