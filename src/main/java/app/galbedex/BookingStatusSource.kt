/*
 * Turns booking uuids into a stream of BookingStatus values. A uuid passed to requestBooking goes
 * into a relay, and each uuid starts a call to the interactor's fetchBooking. Ready is emitted
 * first, then Pending when the call completes.
 */
package app.galbedex

import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import retrofit2.HttpException

@Injectable
class BookingStatusSource(
    private val interactor: GalbeDexInteractor
) {
    private val uuidRelay = PublishRelay.create<String>()

    /**
     * switchMap drops the call for an earlier uuid once a newer one arrives. states is not shared,
     * so each subscriber to getStates runs its own calls. A PublishRelay does not replay, so uuids
     * accepted before a subscription are lost.
     */
    private val states = uuidRelay.switchMap {
        getInteractor().fetchBooking(it)
            .andThen(Observable.just<BookingStatus>(BookingStatus.PendingState))
            .onErrorReturn {
                // An HttpException with code 202 counts as Pending, not Failed. Any other error,
                // such as a 404 or an IOException, gives Failed.
                if (isAccepted(it)) {
                    BookingStatus.PendingState
                } else {
                    BookingStatus.FailedState
                }
            }
            .startWithItem(BookingStatus.ReadyState)
    }

    fun requestBooking(uuid: String) {
        uuidRelay.accept(uuid)
    }

    fun getStates(): Observable<BookingStatus> {
        return states
    }

    fun getInteractor(): GalbeDexInteractor {
        return interactor
    }

    private fun isAccepted(error: Throwable): Boolean {
        return (error is HttpException && error.code() == 202)
    }
}
