/*
 * Dagger factory that supplies TripsViewModel instances with six dependencies, each held behind a
 * Dagger Lazy. It stores only providers; get() wraps each one with DoubleCheck.lazy and passes the
 * six Lazy values to newViewModel, so none of the sources, repositories or the month list is
 * created until the view model first asks for it.
 */
package trips.domain

import app.config.AccountNotificationSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import app.webview.login.LoginStateObservable
import app.payment.MonthlyPaymentsRepository
import prebooking.observe.PrebookingTripSource
import javax.inject.Provider
import roles.stationbased.ResultSource

class TripsViewModelFactory(
    private val prebookingTripsProvider: Provider<PrebookingTripSource>,
    private val stationBasedStationBookingsProvider: Provider<ResultSource>,
    private val loggedIn: Provider<LoginStateObservable>,
    private val paymentsProvider: Provider<MonthlyPaymentsRepository>,
    private val accountNotificationsProvider: Provider<AccountNotificationSource>,
    private val monthsListProvider: Provider<TripMonthsList>,
) : Factory<TripsViewModel> {

    /**
     * DoubleCheck.lazy memoises: the first get() on each Lazy resolves its provider and later
     * calls reuse that value. Every call of this get() makes new Lazy wrappers, though, so
     * separate view models do not share memoised instances unless the providers themselves are
     * scoped.
     */
    override fun get() = newViewModel(
        DoubleCheck.lazy(prebookingTripsProvider),
        DoubleCheck.lazy(stationBasedStationBookingsProvider),
        DoubleCheck.lazy(loggedIn),
        DoubleCheck.lazy(paymentsProvider),
        DoubleCheck.lazy(accountNotificationsProvider),
        DoubleCheck.lazy(monthsListProvider),
    )

    companion object {
        // JvmStatic lets generated Java code call create without going through the companion
        // instance.
        @JvmStatic
        fun create(
            prebookingTripsProvider: Provider<PrebookingTripSource>,
            stationBasedStationBookingsProvider: Provider<ResultSource>,
            loggedIn: Provider<LoginStateObservable>,
            paymentsProvider: Provider<MonthlyPaymentsRepository>,
            accountNotificationsProvider: Provider<AccountNotificationSource>,
            monthsListProvider: Provider<TripMonthsList>,
        ) = TripsViewModelFactory(
            prebookingTripsProvider,
            stationBasedStationBookingsProvider,
            loggedIn,
            paymentsProvider,
            accountNotificationsProvider,
            monthsListProvider,
        )

        // Takes Lazy values that are already wrapped, so callers can supply their own Lazy
        // instances instead of going through providers.
        fun newViewModel(
            prebookingTripsProvider: Lazy<PrebookingTripSource>,
            stationBasedStationBookingsProvider: Lazy<ResultSource>,
            loggedIn: Lazy<LoginStateObservable>,
            paymentsProvider: Lazy<MonthlyPaymentsRepository>,
            accountNotificationsProvider: Lazy<AccountNotificationSource>,
            monthsListProvider: Lazy<TripMonthsList>,
        ) = TripsViewModel(
            prebookingTripsProvider,
            stationBasedStationBookingsProvider,
            loggedIn,
            paymentsProvider,
            accountNotificationsProvider,
            monthsListProvider,
        )
    }
}
