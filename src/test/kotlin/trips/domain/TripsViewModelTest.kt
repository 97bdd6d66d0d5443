/*
 * Builds TripsViewModel on the real MonthlyPaymentsRepository and PaymentsRepository, with a trip
 * repository whose loadTripsForMonth always fails with an IOException and special payments that
 * never arrive. The login state is a BehaviorSubject shared by the view model and the monthly
 * repository, so pushing values into it drives logout and login. The tests check that the failure
 * neither errors the state stream nor drops the current month, and that logging in again requests
 * the month once more.
 */
package trips.domain

import account.notifications.data.AccountNotification
import app.config.AccountNotificationSource
import app.config.TripRepository
import app.info.display.ClockProvider
import app.legalentity.LegalEntitySetProvider
import app.payment.MonthlyPaymentsRepository
import app.payment.PaymentsApi
import app.payment.PaymentsRepository
import app.webview.login.LoginStateObservable
import communication.api.authenticated.AuthenticatedPreconditionsManager
import communication.dependencies.SessionProvider
import communication.net.AuthenticatedCallWrapper
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import dagger.Lazy
import doze.DozeModeStatusProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import map.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.model.GroupedAmount
import prebooking.observe.PrebookingTripSource
import privivan.PriviVanState
import roles.stationbased.ResultSource
import trips.prebooking.data.PrebookingTrip
import trips.ui.TripsListItem
import trips.ui.TripsState
import java.io.IOException

/** The trips list's state while a month's trips fail to load, as on a network error. */
@RunWith(RobolectricTestRunner::class)
class TripsViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds true from the start, so a subscriber sees a logged-in user immediately.
     */
    private val loggedIn = BehaviorSubject.createDefault(true)
    /**
     * Incremented inside also when loadTripsForMonth is called, not when its Single is subscribed,
     * so it counts requests.
     */
    private var monthRequests = 0
    /**
     * The lambda answers by member name; only loadTripsForMonth is given a result here.
     */
    private val trips = instance<TripRepository> { name, _ ->
        if (name == "loadTripsForMonth") Single.error<Any>(IOException("offline")).also { monthRequests++ } else null
    }
    /**
     * getSpecialPayments returns a Single that never emits, so that request stays pending for the
     * whole test.
     */
    private val payments = PaymentsRepository(
        instance<PaymentsApi> { name, _ -> if (name == "getSpecialPayments") Single.never<Any>() else null },
        instance<LegalEntitySetProvider> { _, _ -> null },
        AuthenticatedCallWrapper(AuthenticatedPreconditionsManager(
            instance<SessionProvider> { _, _ -> null },
            NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context)),
            Schedulers.computation(),
        )),
    )
    private val login = object : LoginStateObservable {
        override fun observe(): Observable<Boolean> = loggedIn
    }
    private val viewModel = TripsViewModel(
        Lazy { object : PrebookingTripSource {
            override fun refresh() = Unit
            override fun observe(): Observable<List<PrebookingTrip>> = Observable.just(emptyList())
        } },
        Lazy { object : ResultSource {
            override fun reset() = Unit
            override fun observeResults(): Observable<PriviVanState> = Observable.just(PriviVanState.Empty)
        } },
        Lazy { login },
        Lazy { MonthlyPaymentsRepository(payments, trips, login) },
        Lazy { instance<AccountNotificationSource> { name, _ -> if (name == "observe") Observable.just(emptyList<AccountNotification>()) else null } },
        Lazy { TripMonthsList(ClockProvider()) },
    )
    /**
     * The entry the list is expected to keep: the first of the recent months with an empty amount,
     * since its trips never load.
     */
    private val currentMonth = TripsListItem.Month(TripMonthsList(ClockProvider()).listRecentMonths()[0], GroupedAmount.Empty)

    @Test
    fun `a month whose trips fail to load stays in the list`() {
        val states = viewModel.state.test()

        // The IOException must not reach the state stream as an error.
        states.assertNoErrors()
        // The cast fails if the last state is not for a logged-in user.
        assertTrue((states.values().last() as TripsState.LoggedInUser).listItems.contains(currentMonth))
    }

    @Test
    fun `logging in again after a logout loads the first month again`() {
        val states = viewModel.state.test()
        // false then true: one request on the first login plus one after the new login gives the 2
        // asserted below.
        loggedIn.onNext(false)
        loggedIn.onNext(true)

        assertEquals(2, monthRequests)
        assertTrue((states.values().last() as TripsState.LoggedInUser).listItems.contains(currentMonth))
    }
}
