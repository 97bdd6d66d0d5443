/*
 * Store for the Q8 journey that starts from a WelroNiaQ8State with ExitOutcome.Cancelled. It feeds
 * actions through the dispatcher's mergeActions, reduces them with WelroNiaReducer and runs work
 * on the given computation scheduler.
 */
package welroNia.q8.mvi

import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.domain.ExitOutcome
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import store.Store

@Injectable
class WelroNiaQ8Store(
        val dispatcher: WelroNiaQ8Dispatcher,
        computationScheduler: Scheduler
) : Store<WelroNiaQ8State, WelroNiaQ8Action>(
        initialState = WelroNiaQ8State(ExitOutcome.Cancelled),
        dispatcher = dispatcher::mergeActions,
        reducer = WelroNiaReducer::invoke,
        computationScheduler = computationScheduler,
        loggingTag = "DigitalFuelingQ8Store"
)
