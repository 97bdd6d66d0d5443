/*
 * Supplies monthly trip and special-payment data from two injected sources. observe() streams the
 * current month's trip group through one shared stream that reloads on each login-state emission.
 * getMonthlyPayments fetches both kinds of data for any month on demand and merges them.
 */
package app.payment

import app.webview.login.LoginStateObservable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.TripRepository
import org.threeten.bp.YearMonth
import payment.model.MonthlyPayments
import payment.model.SpecialPaymentsOverviewGroup
import rx.extensions.shareReplay as replayShared
import javax.inject.Singleton
import trips.model.AlnoLiaOverviewGroup
import payments.PaymentsService

@Singleton
class MonthlyPaymentsRepository(
    private val billingApi: PaymentsRepository,
    private val alnoLiaApiClient: TripRepository,
    private val loggedIn: LoginStateObservable
) : PaymentsService {

    // Current month's trips while logged in, nothing while logged out.
    private val cachedAlnoLiaOverview = Observable.defer {
        // switchMapSingle disposes a still-pending trip request when a new login state arrives, so
        // a late result for an outdated state is never emitted.
        loggedIn.observe()
            .switchMapSingle { isLoggedIn ->
                if (isLoggedIn) {
                    // The month is read at each login emission rather than at construction.
                    val month = YearMonth.now()
                    getAlnoLiaOverview(month).map { listOf(it) }
                } else {
                    Single.just(emptyList<AlnoLiaOverviewGroup>())
                }
            }
    }.replayShared()

    /**
     * Each emitted list is flattened into single groups; the empty list for a logged-out state
     * produces no item.
     */
    override fun observe(): Observable<AlnoLiaOverviewGroup> = cachedAlnoLiaOverview.flatMapIterable { it }

    private fun getAlnoLiaOverview(yearMonth: YearMonth): Single<AlnoLiaOverviewGroup> {
        return alnoLiaApiClient.loadTripsForMonth(yearMonth)
    }

    private fun getSpecialPayments(yearMonth: YearMonth): Single<SpecialPaymentsOverviewGroup> {
        return billingApi.fetchSpecialPayments(yearMonth)
    }

    /**
     * Zip subscribes to both requests and emits only after both succeed; an error from either
     * fails the whole result.
     */
    fun getMonthlyPayments(yearMonth: YearMonth): Single<MonthlyPayments> {
        return Single.zip(
            getAlnoLiaOverview(yearMonth),
            getSpecialPayments(yearMonth)
        ) { monthRentals, specialPays ->
            MonthlyPayments(yearMonth, monthRentals, specialPays)
        }
    }

}
