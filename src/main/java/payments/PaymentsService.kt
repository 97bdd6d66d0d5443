package payments

import io.reactivex.rxjava3.core.Observable
import trips.model.AlnoLiaOverviewGroup

/**
 * The current month's trips of the logged-in user, for the last trip's notification.
 */
interface PaymentsService {
    fun observe(): Observable<AlnoLiaOverviewGroup>
}
