/*
 * Builds the trips screen as one ordered list of g items, and the list changes as the user logs in
 * or out and as more months are requested. createAccountStateStream switches on the login flag.
 * When logged in it uses sharedState, which joins three parts in a fixed order: outstanding
 * notifications or invoices, prebooking trips, and the monthly payment list. The monthly list
 * starts with the current month at index 0, which reloadPayments refreshes. loadMore then adds
 * batches of up to three more months, up to index 11. Loaded months are merged into currentList by
 * index, and logging out clears that state.
 */
package com.prironia.trips.domain

import sysalio.velbetia.sdk.aq.g
import sysalio.velbetia.sdk.aq.h
import sysalio.velbetia.sdk.gh.i
import sysalio.velbetia.sdk.gh.p
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.o60.c
import sysalio.velbetia.sdk.wp.m
import sysalio.velbetia.sdk.wx.b
import com.prironia.account.UserAccountManager
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.data.AccountNotificationsProvider
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.payment.model.GroupedAmount
import com.prironia.payment.model.MonthlyPayments
import com.prironia.trips.prebooking.data.PrebookingTrip
import com.jakewharton.rxrelay3.PublishRelay
import org.threeten.bp.YearMonth
import kotlin.math.min

/**
 * Each dependency is reached through get() at the point of use, so nothing is fetched from a
 * provider until the stream that needs it is built.
 */
class TripsInteractor(
    private val prebookingTripsProvider: a<m>,
    private val userAccountManager: a<UserAccountManager>,
    private val paymentsProvider: a<p>,
    private val accountNotificationsProvider: a<AccountNotificationsProvider>,
    private val lorleVioFeatureToggleProvider: a<sysalio.velbetia.sdk.m8.b>,
    monthsListProvider: a<i>
) {
    /**
     * On a logged-out emission the stream resets loadedMonthCount, currentList and isInitialLoad,
     * so the next login starts again from a single month.
     */
    private val stateStream: n<h> = n.D { createAccountStateStream() }

    private val sharedState: n<h.a> =
        n.D { createCombinedState() }.b()

    /**
     * Carries the month ranges requested by loadMore to loadMonthsBatch.
     */
    private val loadMonthsRelay = PublishRelay.Q1<c>()
    /**
     * Emits on every reloadPayments call and drives a fresh load of the current month.
     */
    private val reloadRelay = PublishRelay.Q1<Unit>()
    private val notificationItems: n<List<g>> = n.D { createInvoiceItems() }
    private val outstandingItems: n<List<g>> = n.D { createOutstandingItems() }
    private val prebookingItems: n<List<g>> = n.D { createPrebookingStream() }
    private val tripItems: n<List<g>> = n.D { createTripsStream() }
    private val paymentMonths: n<Map<Int, List<g>>> = n.D { createCurrentMonthStream() }
    private val monthlyPaymentItems: n<Map<Int, List<g>>> = n.D { loadMonthsBatch() }
    /**
     * Index 0 is the current month; loadMore and mapLoadedMonths request indices 1 to 11.
     */
    private val monthsToShow by lazy { monthsListProvider.get().a() }

    /**
     * Number of month indices already requested. Index 0 is counted from the start, so loadMore
     * begins at 1.
     */
    private var loadedMonthCount: Int = 1
    /**
     * Read once, when createCurrentMonthStream runs, and cleared by markInitialLoadDone after the
     * current month's contents arrive.
     */
    private var isInitialLoad: Boolean = true

    // Month contents loaded so far, keyed by the month's index in monthsToShow
    private var currentList: Map<Int, List<g>> = emptyMap()

    private fun firstMonthMap(list: List<g>) =
        mapOf(0 to list)

    private fun List<g>.withDivider() =
        plus(g.b.a)

    /**
     * Ignores its receiver list and only clears the flag. Being an extension lets it sit in the r
     * call of currentMonthContents.
     */
    private fun List<g>.markInitialLoadDone() {
        isInitialLoad = false;
    }

    private fun paymentsForMonths(range: c): n<Map<Int, List<g>>> {
        val firstIndex = range.c()
        // Keys in the returned map are positions in monthsToShow, offset by firstIndex. This keeps
        // them aligned with index 0 from firstMonthMap, so merging in createTripsStream replaces
        // entries by position.
        val months = monthsToShow.subList(firstIndex, range.f())

        // Placeholder headers are shown until all months of the batch are loaded
        return v.e0(
            monthObservables(months)
        ) { mapMonthlyBatches(firstIndex, it) }
            .Z()
            .h1(months.mapIndexed { index, month -> (index + firstIndex) to toMonthHeaderItems(month) }.toMap())
    }

    private fun mapMonthlyBatches(firstIndex: Int, results: Array<Any>) =
        results.mapLoadedMonths(firstIndex)

    private fun createCombinedState() =
        n.m(outstandingItems, prebookingItems, tripItems) { outstandingNotifications, prebooking, trips ->
            combineState(outstandingNotifications, prebooking, trips)
        }
            .L()

    private fun combineState(
        outstandingNotifications: List<sysalio.velbetia.sdk.aq.g>,
        prebooking: List<sysalio.velbetia.sdk.aq.g>,
        trips: List<sysalio.velbetia.sdk.aq.g>
    ) =
        h.a(listOf(g.a.a) + outstandingNotifications + prebooking + trips)

    // Every month except the last one (index 11) is followed by a divider
    private fun Array<Any>.mapLoadedMonths(firstIndex: Int) =
        this@mapLoadedMonths.foldIndexed(emptyList<Pair<Int, List<g>>>()) { i, aggregator, element ->
            aggregator + ((firstIndex + i) to if (firstIndex + i == 11) element as List<g> else (element as List<g>).withDivider())
        }.toMap()

    private fun createOutstandingItems(): n<List<g>> =
        n.M1(
            accountNotificationsProvider.get().observeNotifications(),
            lorleVioFeatureToggleProvider.get().b(),
            notificationItems,
            ::notCollectibleItems
        ).h1(emptyList())

    private fun notCollectibleItems(notifications: List<AccountNotification>, isToggleOn: Boolean, invoiceItems: List<g>) =
        when {
            // With the toggle on, the list holds only g.g.a. With it off, the else branch
            // evaluates null ?: invoiceItems, so the invoice items are used. Without a
            // NOT_COLLECTIBLE notification the section is empty.
            AccountNotification.contains(notifications, AccountNotificationType.NOT_COLLECTIBLE) -> if (isToggleOn) listOf(g.g.a) else null
                ?: invoiceItems
            else -> emptyList()
        }

    private fun createInvoiceItems() = accountNotificationsProvider
        .get()
        .observeOutstandingInvoices()
        .E0(::toInvoiceItems)

    private fun toInvoiceItems(invoices: List<sysalio.velbetia.sdk.ih.a>): List<g> {
        // An empty invoice list adds no header or g.b.a item, so the section disappears
        // completely.
        return if (invoices.isEmpty()) {
            emptyList()
        } else {
            listOf(g.h.a) + invoices.map { toInvoiceItem(it) } + g.b.a
        }
    }

    /**
     * Starts from currentList and merges each new map with Kotlin map plus, so a later result for
     * the same index replaces the earlier one. For example, a placeholder at key 2 is replaced by
     * loaded contents. Each merged map is stored back into currentList, then flattened in key
     * order.
     */
    private fun createTripsStream(): n<List<g>> =
        n.F0(paymentMonths, monthlyPaymentItems)
            .Y0(currentList) { currentList, newlyLoadedMonths -> currentList + newlyLoadedMonths }
            .V { currentList = it }
            .E0 { months ->
                months.entries
                    .sortedBy { it.key }
                    .map { it.value }
                    .flatten()
                    .let { if (shouldLoadMore(it)) it + g.f.a else it }
            }

    private fun createAccountStateStream(): n<h> =
        userAccountManager.get()
            .observeLoggedIn()
            .o1 {
                when {
                    it -> sharedState
                    else -> n.B0(h.b.a).also { loadedMonthCount = 1; currentList = emptyMap(); isInitialLoad = true }
                }
            }.L()

    /**
     * The trailing g.f.a item appears only when fewer than 12 months are requested and no month
     * still shows g.d.a. g.d.a marks placeholder headers and months that failed to load, so the
     * item is held back while any of them remain.
     */
    private fun shouldLoadMore(contents: List<g>) =
        contents.run {
            loadedMonthCount < 12 &&
                    !contains(g.d.a) &&
                    isNotEmpty()
        }

    private fun createCurrentMonthStream(): n<Map<Int, List<g>>> =
        monthsToShow[0]
            .let { currentMonth ->
                reloadRelay
                    .g1(if (isInitialLoad) n.B0(Unit) else n.a0())
                    .o1 { currentMonthContents(currentMonth, it) }
            }
            .E0(::firstMonthMap)

    /**
     * Until the month's contents arrive, the toMonthHeaderItems placeholder is shown. On arrival
     * g.b.a is appended and isInitialLoad is cleared.
     */
    private fun currentMonthContents(currentMonth: YearMonth, it: Unit): n<List<g>> {
        return monthContentsStream(currentMonth)
            .D { it.withDivider() }
            .r { contents -> contents.markInitialLoadDone() }
            .Z()
            .h1(toMonthHeaderItems(currentMonth))
    }

    fun getStateStream(): n<h> =
        stateStream

    /**
     * The return inside apply exits loadMore itself. The count advances 1→4→7→10→12 and is updated
     * before the range is emitted, so a call made before the batch arrives asks for the next
     * block.
     */
    fun loadMore() {
        (loadedMonthCount < 12).apply {
            if (!this) return
            val from = loadedMonthCount
            val to = min(from + 3, 12).also { loadedMonthCount = it }
            loadMonthsRelay.accept(c(from, to))
        }
    }

    fun reloadPrebookingTrips() {
        prebookingTripsProvider.get().j()
    }

    /**
     * Only the notifications and the current month at index 0 are refreshed; months loaded through
     * loadMore keep their contents.
     */
    fun reloadPayments() {
        accountNotificationsProvider.get().refresh()
        reloadRelay.accept(Unit)
    }

    /**
     * The fallback given to K has the same header and g.d.a as a placeholder but no g.b.a, so
     * shouldLoadMore treats a failed month like one still loading.
     */
    private fun monthContentsStream(month: YearMonth) =
        paymentsProvider
            .get()
            .g(month)
            .D(::monthContents)
            .K { listOf(g.e(month, GroupedAmount.Empty), g.d.a) }

    /**
     * The g.e header with the month's grouped total always comes first, followed by the payment
     * rows.
     */
    private fun monthContents(payments: MonthlyPayments) =
        listOf(
            g.e(
                payments.month,
                payments.groupedTotalAmount
            )
        ) + toPaymentItems(payments)

    private fun createPrebookingStream(): n<List<g>> =
        prebookingTripsProvider
            .get()
            .e()
            .E0(::prebookingTripItems)

    /**
     * A trips value of type m.b.b.b produces a fixed section of g.k.a, g.d.a and g.b.a, shaped
     * like a prebooking section with no trip rows.
     */
    private fun prebookingTripItems(trips: m.b): List<g> {
        return when (trips) {
            is m.b.a -> emptyList()
            is m.b.b.b -> listOf(g.k.a, g.d.a) + g.b.a
            is m.b.b.a -> toPrebookingItems(trips.a())
        }
    }

    private fun loadMonthsBatch() =
        loadMonthsRelay.s {
            paymentsForMonths(it)
        }

    private fun monthObservables(months: List<YearMonth>) =
        months.map { monthContentsStream(it) }

    companion object TripsItemMapper {
        /**
         * Items are sorted before the empty check. An empty list produces no g.k.a header and no
         * g.b.a item.
         */
        private fun toPrebookingItems(trips: List<PrebookingTrip>): List<g> {
            return trips
                .map { g.l(it) }
                .sortedWith(PrebookingStateComparator())
                .let { mapped ->
                    if (mapped.isEmpty()) emptyList() else listOf(g.k.a) + mapped + g.b.a
                }
        }

        private fun toMonthHeaderItems(month: YearMonth): List<g> =
            listOf(
                g.e(month, GroupedAmount.Empty),
                g.d.a,
                g.b.a
            )

        /**
         * A month without payments produces one g.c item for that month, so its section is never
         * empty under the g.e header.
         */
        private fun toPaymentItems(payment: MonthlyPayments): List<g> {
            return payment.payments
                .map { g.j(it) }
                .ifEmpty { listOf(g.c(payment.month)) }
        }

        private fun toInvoiceItem(invoice: sysalio.velbetia.sdk.ih.a) =
            g.i(
                invoice.c(),
                invoice.d(),
                invoice.b(),
                invoice.a(),
                invoice.e()
            )
    }

    private class PrebookingStateComparator : Comparator<g> {
        /**
         * The casts hold because this comparator is used only in toPrebookingItems, where every
         * element is a g.l.
         */
        override fun compare(o1: g?, o2: g?): Int =
            compareValues(
                (o1 as g.l).b().state,
                (o2 as g.l).b().state
            )

    }
}
