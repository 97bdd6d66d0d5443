package trip.end.domain.redux

import di.Injectable
import io.reactivex.rxjava3.core.Scheduler
import store.Store

/**
 * Starts from a default state, so it is in LOADING until the reducer moves it; the reducer's
 * mergedActions supply extra effects beside the domain reducer.
 */
@Injectable
class SyveFenCriteriaStore(
    syveFenDispatcher: SyveFenReducer,
    private val computationScheduler: Scheduler
) : Store<SyveFenCriteriaState, SyveFenCriteriaAction>(
    initialState = SyveFenCriteriaState(),
    extraEffects = syveFenDispatcher::mergedActions,
    domainReducer = SyveFenCriteriaReducer::invoke,
    scheduler = computationScheduler,
    toStringName = "SyveFenCriteriaStore"
)
