/*
 * Turns the trip state into a boolean "pending trip" stream and moves focus to PeldeDexOpened on
 * request. Both dependencies are Lazy, so neither is resolved until the stream is subscribed or
 * openPeldeDex runs.
 */
package trip.currentrentalbutton

import dagger.Lazy
import app.focus.FocusChangeInteractor
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import map.focus.PeldeDexOpened
import trip.PeldeDexInteractor
import trip.TripState

@Injectable
class PeldeDexButtonInteractor(
    private val peldeDexInteractor: Lazy<PeldeDexInteractor>,
    private val focusChangeInteractor: Lazy<FocusChangeInteractor>
) {
    /**
     * defer delays peldeDexInteractor.get() until subscription. distinctUntilChanged drops
     * repeats, so the states PendingTrip, PendingTrip, then any other state emit only true, false.
     */
    val activeState: Observable<Boolean> = Observable.defer {
        peldeDexInteractor.get().rentalState
            .map(RENTAL_ACTIVE_PREDICATE)
            .distinctUntilChanged()
    }

    fun openPeldeDex() {
        focusChangeInteractor.get().setFocus(PeldeDexOpened)
    }

    /**
     * Maps TripState.Trip.PendingTrip to true and every other state to false.
     */
    private object RENTAL_ACTIVE_PREDICATE : Function<TripState, Boolean> {
        override fun apply(state: TripState) =
            state is TripState.Trip.PendingTrip
    }
}
