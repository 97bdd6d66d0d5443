package trips.domain

import app.config.AccountNotificationSource
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy
import app.webview.login.LoginStateObservable
import app.payment.MonthlyPaymentsRepository
import prebooking.observe.PrebookingTripSource
import javax.inject.Provider as Provider3
import roles.stationbased.ResultSource

/**
 * Takes providers but hands the view model Lazy wrappers. Each dependency is therefore obtained
 * through the wrapper when the view model uses it, not when the factory builds it.
 */
class TripsViewModelFactory(
    private val prebookingTripsProvider: Provider3<PrebookingTripSource>,
    private val stationBasedStationBookingsProvider: Provider3<ResultSource>,
    private val loggedIn: Provider3<LoginStateObservable>,
    private val paymentsProvider: Provider3<MonthlyPaymentsRepository>,
    private val accountNotificationsProvider: Provider3<AccountNotificationSource>,
    private val monthsListProvider: Provider3<TripMonthsList>,
) : Factory2<TripsViewModel> {

    /**
     * Every call creates a new view model with new Lazy wrappers around the same providers.
     */
    override fun get() = newViewModel(
        Providers.lazy(prebookingTripsProvider),
        Providers.lazy(stationBasedStationBookingsProvider),
        Providers.lazy(loggedIn),
        Providers.lazy(paymentsProvider),
        Providers.lazy(accountNotificationsProvider),
        Providers.lazy(monthsListProvider),
    )

    companion object {
        // Static so Java callers can create the factory without going through Companion.
        @JvmStatic
        fun create(
            prebookingTripsProvider: Provider3<PrebookingTripSource>,
            stationBasedStationBookingsProvider: Provider3<ResultSource>,
            loggedIn: Provider3<LoginStateObservable>,
            paymentsProvider: Provider3<MonthlyPaymentsRepository>,
            accountNotificationsProvider: Provider3<AccountNotificationSource>,
            monthsListProvider: Provider3<TripMonthsList>,
        ) = TripsViewModelFactory(
            prebookingTripsProvider,
            stationBasedStationBookingsProvider,
            loggedIn,
            paymentsProvider,
            accountNotificationsProvider,
            monthsListProvider,
        )

        // The arguments must follow the constructor order of TripsViewModel. Several share no
        // type, but reordering the two names that look alike would still compile only if their
        // types matched, so keep the order aligned.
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
