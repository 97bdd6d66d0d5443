/*
 * Builds the trips screen as one observable list of TripsListItem values while the user is logged
 * in, and TripsState.Empty otherwise. Three streams feed that list: a loading row driven by
 * account notifications, an upcoming section merging station-based bookings with prebookings, and
 * monthly payment history. The history loads the first month on subscription, then three more
 * months per loadMore call, up to twelve. Loaded months are cached by index in tripsByMonth, and
 * paging progress is kept in loadedMonthCount. Both are reset on logout.
 */
package trips.domain

import account.notifications.data.AccountNotification
import account.notifications.dto.AccountNotificationType
import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.math.min
import app.webview.login.LoginStateObservable
import app.config.AccountNotificationSource
import org.threeten.bp.YearMonth
import payment.model.GroupedAmount
import payment.model.MonthlyPayments
import app.payment.MonthlyPaymentsRepository
import prebooking.observe.PrebookingTripSource
import dagger.Lazy
import roles.stationbased.ResultSource
import rx.extensions.shareLatest
import privivan.PriviVanState
import trips.prebooking.data.PrebookingTrip
import trips.ui.TripsListItem
import trips.ui.TripsState

@Injectable
class TripsViewModel(
    private val prebookingTripsProvider: Lazy<PrebookingTripSource>,
    private val stationBasedStationBookingsProvider: Lazy<ResultSource>,
    private val loggedIn: Lazy<LoginStateObservable>,
    private val paymentsProvider: Lazy<MonthlyPaymentsRepository>,
    private val accountNotificationsProvider: Lazy<AccountNotificationSource>,
    monthsListProvider: Lazy<TripMonthsList>
) {
    /**
     * Resolved on first access. firstMonthTrips reads index 0 and loadMonths reads up to index 11,
     * so paging to the end needs at least twelve months here.
     */
    private val monthsToShow: List<YearMonth> by lazy {
        monthsListProvider.get().listRecentMonths()
    }

    private val monthRangeRelay = PublishRelay.create<IntRange>()
    private val refreshRelay = PublishRelay.create<Unit>()
    /**
     * Number of months requested so far, from 1 to 12. It is also the exclusive end of the range
     * the next loadMore sends.
     */
    private var loadedMonthCount = 1
    /**
     * Cleared once month 0 has loaded, so a later subscription reuses tripsByMonth instead of
     * loading month 0 again.
     */
    private var firstLoad = true
    /**
     * Loaded items per month index into monthsToShow. It seeds the scan in monthlyTrips, so
     * re-subscribing restores what was already shown.
     */
    private var tripsByMonth: Map<Int, List<TripsListItem>> = emptyMap()

    /**
     * The defer blocks delay reading later-declared properties until subscription time. Property
     * initializers run in order, so an eager reference here would find them still null.
     */
    val state: Observable<TripsState> = Observable.defer {
        loggedIn.get().observe()
            .switchMap { isLoggedIn ->
                if (isLoggedIn) {
                    sharedState
                } else {
                    // Logging out resets paging and the loaded months, so the next login starts
                    // again from a single month and shows none of the previous session's.
                    loadedMonthCount = 1
                    firstLoad = true
                    tripsByMonth = emptyMap()
                    Observable.just<TripsState>(TripsState.Empty)
                }
            }
            .distinctUntilChanged()
    }

    /**
     * combineLatest emits nothing until each of the three sources has emitted once, so each source
     * emits something early.
     */
    private val sharedState: Observable<TripsState.LoggedInUser> = Observable.defer {
        Observable.combineLatest(
            notificationItems,
            upcomingItems,
            monthlyTrips
        ) { notifications: List<TripsListItem.Loading>, upcoming: List<TripsListItem>, monthly: List<TripsListItem> ->
            TripsState.LoggedInUser(listOf(TripsListItem.Separator) + notifications + upcoming + monthly)
        }.distinctUntilChanged()
    }.shareLatest()

    /**
     * Emits an empty list first so sharedState does not wait. A single Loading row is shown while
     * a NOT_COLLECTIBLE notification is present.
     */
    private val notificationItems: Observable<List<TripsListItem.Loading>> = Observable.defer {
        accountNotificationsProvider.get()
            .observe()
            .map { notifications ->
                if (with(AccountNotification) { notifications.containsTypes(AccountNotificationType.NOT_COLLECTIBLE) })
                    listOf(TripsListItem.Loading)
                else
                    emptyList()
            }
            .startWithItem(emptyList())
    }

    private val upcomingItems: Observable<List<TripsListItem>> = Observable.defer {
        val header = listOf(TripsListItem.Header)
        val footer = listOf(TripsListItem.Footer)
        // Has no start item of its own, so it waits for the first station-based result.
        Observable.combineLatest(priviVanItems, prebookingItems) { stationBookings: List<TripsListItem>, preBooked: List<TripsListItem> ->
            // Placeholders are dropped as soon as at least one real item is present.
            val bookings = (stationBookings + preBooked).let { all ->
                if (all.count { it is TripsListItem.Placeholder } < all.size) all.filterNot { it is TripsListItem.Placeholder } else all
            }
            // Example: station [Placeholder] with prebookings [A] gives [Header, A, Footer]. Two
            // placeholders give [Header, Placeholder, Placeholder, Footer]. Two empty lists give
            // no section at all.
            bookings.takeIf { it.isNotEmpty() }?.let { header + it + footer } ?: emptyList()
        }
    }

    /**
     * An Empty state becomes a Placeholder, which upcomingItems drops once any real booking
     * exists.
     */
    private val priviVanItems: Observable<List<TripsListItem>> = Observable.defer {
        stationBasedStationBookingsProvider.get()
            .observeResults()
            .map { stationBookings ->
                when (stationBookings) {
                    is PriviVanState.Loaded -> stationBookings.list.map { TripsListItem.StationBasedBookedItem(it) }
                    is PriviVanState.Empty -> listOf(TripsListItem.Placeholder)
                }
            }
    }

    /**
     * Starts with a Placeholder so upcomingItems can combine before the first prebooking list
     * arrives.
     */
    private val prebookingItems: Observable<List<TripsListItem>> = Observable.defer {
        prebookingTripsProvider.get().observe()
            .map { mapPrebookingTrips(it) }
            .startWithItem(listOf(TripsListItem.Placeholder))
    }

    private val monthlyTrips: Observable<List<TripsListItem>> = Observable.defer {
        Observable.merge(firstMonthTrips, monthRangeTrips)
            .scan(tripsByMonth) { current, newlyLoaded -> current + newlyLoaded }
            .doOnNext { tripsByMonth = it }
            .map { flattenMonths(it) }
    }

    private val firstMonthTrips: Observable<Map<Int, List<TripsListItem>>> = Observable.defer {
        val firstItem = monthsToShow[0]
        // Loads month 0 on the first subscription and again on each refreshRelay signal. switchMap
        // drops a load that is still running when a new refresh arrives.
        refreshRelay
            .startWith(if (firstLoad) Observable.just(Unit) else Observable.empty())
            .switchMap { loadMonth(firstItem) }
            .map { mapOf(0 to it) }
    }

    private val monthRangeTrips: Observable<Map<Int, List<TripsListItem>>> = Observable.defer {
        // concatMap handles one range at a time, so a second loadMore waits until the previous
        // range has loaded.
        monthRangeRelay.concatMap { loadMonths(it) }
    }

    fun refreshPrebookings() {
        prebookingTripsProvider.get().refresh()
    }

    fun refreshStationBookings() {
        stationBasedStationBookingsProvider.get().reset()
    }

    /**
     * Clears the notifications and reloads month 0 through refreshRelay.
     */
    fun refreshAccountNotifications() {
        accountNotificationsProvider.get().clearNotifications()
        refreshRelay.accept(Unit)
    }

    /**
     * Trace: a count of 1 sends 1..4, which loads months 1 to 3. Later calls send 4..7, then
     * 7..10, then 10..12, which loads months 10 and 11. At 12, further calls do nothing.
     */
    fun loadMore() {
        val currentCount = loadedMonthCount
        if (currentCount >= 12) return
        val newCount = min(currentCount + 3, 12)
        loadedMonthCount = newCount
        monthRangeRelay.accept(currentCount..newCount)
    }

    /**
     * True only while fewer than twelve months are requested, no month still shows a Placeholder
     * from loading or failure, and the list is not empty.
     */
    private fun needsPlaceholder(trips: List<TripsListItem>): Boolean =
        loadedMonthCount < 12 && !trips.contains(TripsListItem.Placeholder) && trips.isNotEmpty()

    /**
     * Concatenates the months in ascending index order, then appends an Advert when
     * needsPlaceholder allows it.
     */
    private fun flattenMonths(tripsViewMap: Map<Int, List<TripsListItem>>): List<TripsListItem> =
        tripsViewMap.entries.sortedBy { it.key }.map { it.value }.flatten()
            .let { if (needsPlaceholder(it)) it + TripsListItem.Advert else it }

    private fun loadMonth(month: YearMonth): Observable<List<TripsListItem>> =
        loadMonthItems(month)
            .map { it + TripsListItem.Footer }
            .doOnSuccess { firstLoad = false }
            .toObservable()
            .startWithItem(month.monthHeaderItems())

    /**
     * A failure yields the month header with an empty amount and a Placeholder instead of an
     * error, so neither zip nor the stream ends.
     */
    private fun loadMonthItems(date: YearMonth): Single<List<TripsListItem>> =
        paymentsProvider.get().getMonthlyPayments(date)
            .map { payments -> listOf(TripsListItem.Month(payments.month, payments.groupedTotalAmount)) + payments.mapPayments() }
            .onErrorReturn { listOf(TripsListItem.Month(date, GroupedAmount.Empty), TripsListItem.Placeholder) }

    /**
     * The range's first value is both the first index loaded and the offset added to each result's
     * position to form its map key.
     */
    private fun loadMonths(range: IntRange): Observable<Map<Int, List<TripsListItem>>> {
        val monthOffsetIndex = range.first
        // The end of the range is not included in the loaded months.
        val months = monthsToShow.subList(monthOffsetIndex, range.last)
        // zip emits only once every month has loaded, and a month that fails to load keeps its
        // placeholder. Until then the header items from startWithItem stand in for each month.
        return Single.zip(months.map { loadMonthItems(it) }) { items ->
            items.mapIndexed { index, itemList ->
                val monthIndex = index + monthOffsetIndex
                // The last of the twelve months gets no footer.
                if (monthIndex == 11) monthIndex to (itemList as List<TripsListItem>)
                else monthIndex to (itemList as List<TripsListItem>) + TripsListItem.Footer
            }.toMap()
        }.toObservable()
            .startWithItem(
                months.mapIndexed { index, item -> (index + monthOffsetIndex) to item.monthHeaderItems() }.toMap()
            )
    }

    companion object {
        /**
         * Orders the prebookings by their trip state.
         */
        private fun mapPrebookingTrips(list: List<PrebookingTrip>): List<TripsListItem> =
            list.map { TripsListItem.PrebookingItem(it) }.sortedBy { it.prebookedTrip.state }.ifEmpty { emptyList() }

        private fun YearMonth.monthHeaderItems(): List<TripsListItem> =
            listOf(
                TripsListItem.Month(this, GroupedAmount.Empty),
                TripsListItem.Placeholder,
                TripsListItem.Footer
            )

        /**
         * A month with no payments shows a single Empty item for that month instead.
         */
        private fun MonthlyPayments.mapPayments(): List<TripsListItem> =
            payments.map { TripsListItem.PaymentItem(it) }
                .ifEmpty { listOf(TripsListItem.Empty(month)) }
    }
}
