/*
 * Calls finishFlow on the flow provider when the state reaches RENTAL_STARTED and never emits an
 * action itself. distinctUntilChanged runs after the filter and compares whole states by equals. A
 * repeated equal state is dropped, but a differing state in that stage calls finishFlow again.
 * Leaving the stage and returning with an equal state is also dropped, because the comparison is
 * against the last state that passed the filter.
 */
package app.garrario.flow

import trip.garrario.GarraRioStage
import trip.garrario.UserInGarraRioFlowProvider
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

/**
 * Middleware which listens for [trip.garrario.redux.GarraRioState] changes and notifies [trip.garrario.UserInGarraRioFlowProvider]
 * each time the rental started stage of the flow is reached.
 */
class UserInRentalFlowEpic(private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider) :
    (io.reactivex.rxjava3.core.Observable<GarraRioState>) -> io.reactivex.rxjava3.core.Observable<GarraRioAction> {
    override fun invoke(recursiveState: io.reactivex.rxjava3.core.Observable<GarraRioState>): io.reactivex.rxjava3.core.Observable<GarraRioAction> {
        return recursiveState
            .filter(RentalStartedFilter)
            .distinctUntilChanged()
            .doOnNext { userInGarraRioFlowProvider.finishFlow() }
            .switchMap(EmptyStreamMapper)
    }

    object RentalStartedFilter : io.reactivex.rxjava3.functions.Predicate<GarraRioState> {
        override fun test(t: GarraRioState): Boolean {
            return isRentalStarted(t)
        }

        private fun isRentalStarted(it: GarraRioState): Boolean {
            return it.stage == GarraRioStage.RENTAL_STARTED
        }

    }

    object EmptyStreamMapper : io.reactivex.rxjava3.functions.Function<GarraRioState, io.reactivex.rxjava3.core.ObservableSource<out GarraRioAction>> {
        override fun apply(t: GarraRioState): io.reactivex.rxjava3.core.ObservableSource<out GarraRioAction> {
            return emptyStream(t)
        }

        private fun emptyStream(it: GarraRioState): io.reactivex.rxjava3.core.ObservableSource<out GarraRioAction> {
            return io.reactivex.rxjava3.core.Observable.empty()
        }

    }

}
