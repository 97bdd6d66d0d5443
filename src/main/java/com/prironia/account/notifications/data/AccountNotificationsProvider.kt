/*
 * Combines the logged-in state, the account notifications API, an optional confirm-email
 * notification and outstanding invoices into one AllNotification stream, and derives the public
 * streams from it. While logged in, each refresh signal reloads API notifications and appends the
 * fake notification if one is present. Invoices are fetched only when a NOT_COLLECTIBLE
 * notification exists, and flattenNotifications then strips the linking and home terms entries.
 * Each result writes hasProfileNotifications, which picks the timed source feeding refresh, so
 * results and refresh timing form a loop.
 */
package com.prironia.account.notifications.data

import sysalio.velbetia.sdk.account.AccountNotificationsApiClient
import sysalio.velbetia.sdk.account.ConfirmEmailFakeNotificationProvider
import sysalio.velbetia.sdk.extensions.replayShared
import sysalio.velbetia.sdk.extensions.withFallback
import sysalio.velbetia.sdk.invoices.OutstandingInvoice
import sysalio.velbetia.sdk.payments.OutstandingPaymentsClient
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.Scheduler
import sysalio.velbetia.sdk.rxjava.Single
import sysalio.velbetia.sdk.rxrelay.BehaviorRelay
import sysalio.velbetia.sdk.subjects.BehaviorSubject

import com.prironia.account.UserAccountManager
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.rx.model.Optional

import java.util.concurrent.TimeUnit

/**
 * Each stream is built inside Observable.defer, so the companion functions read this provider's
 * fields at subscription time, after construction, whatever the field declaration order.
 */
class AccountNotificationsProvider(userAccountManager: UserAccountManager,
                                   accountNotificationsApiClient: AccountNotificationsApiClient,
                                   confirmEmailFakeNotificationProvider: ConfirmEmailFakeNotificationProvider,
                                   outstandingPaymentsClient: OutstandingPaymentsClient,
                                   private val timerScheduler: Scheduler) {

    /**
     * Starts false, so scheduleRefresh gets false until the first AllNotification;
     * updateHasProfileNotifications then sets it from whether the flattened list is non-empty.
     */
    private val hasProfileNotifications = BehaviorSubject.createDefault(false)

    /**
     * A BehaviorRelay hands its default Unit to each new subscriber, so the first load runs on
     * subscription without any call to requestRefresh.
     */
    private val refreshRequests = BehaviorRelay.createDefault(Unit)
    /**
     * Built from manual requests and the source scheduleRefresh picks for the current flag;
     * switchMap drops the previous timed source whenever the flag emits.
     */
    private val refresh = Observable.F0(refreshRequests, hasProfileNotifications.switchMap { scheduleRefresh(it, timerScheduler) })

    /**
     * Deferred so the payments client is called only when checkOutstandingPayments subscribes to
     * this stream.
     */
    private val hasOutstandingPayments = Observable.defer { fetchOutstandingPayments(outstandingPaymentsClient) }

    /**
     * Source of every public stream; when loggedIn switches, the previous loading chain is
     * cancelled.
     */
    private val allNotifications = Observable.defer { observeAllNotifications(userAccountManager,
                                                                              this,
                                                                              accountNotificationsApiClient,
                                                                              confirmEmailFakeNotificationProvider) }.replayShared()

    val isLinkingPossible = Observable.defer { observeLinkingPossible(this) }.replayShared()

    /**
     * True while the invoice list in outstandingPayments is non-empty; repeated equal values are
     * dropped.
     */
    val hasResolvablePayments = Observable.defer { observeHasResolvablePayments(this) }.replayShared()

    val outstandingPayments = Observable.defer { observeResolvablePayments(this) }.replayShared()

    /**
     * Holds the flattened list, without LINKING_POSSIBLE and MUST_ACCEPT_HOME_TNC entries.
     */
    val accountNotifications = Observable.defer { observeProfileNotifications(this) }.replayShared()
    /**
     * actionables and normalNotifications partition accountNotifications: a type in
     * profileNotificationTypes goes to the first, any other type to the second.
     */
    val actionables = Observable.defer { observeActionables(this) }
    val normalNotifications = Observable.defer { observeNormalNotifications(this) }

    /**
     * Causes a new API load through refresh, but only while logged in and while allNotifications
     * has a subscriber.
     */
    fun requestRefresh() = refreshRequests.accept(Unit)

    data class AllNotification(val profileNotifications: List<AccountNotification> = emptyList(),
                               val isLinkingPossible: Boolean = false,
                               val canResolvePayments: List<OutstandingInvoice> = emptyList()) {
        companion object {
            val EMPTY = AllNotification()
        }
    }

    companion object {
        val profileNotificationTypes = linkedSetOf(
                AccountNotificationType.SCAN_REQUESTED,
                AccountNotificationType.PIN_LOCKED,
                AccountNotificationType.NO_PAYMENT,
                AccountNotificationType.NO_LICENSE,
                AccountNotificationType.INVALID_PAYMENT_PROFILE,
                AccountNotificationType.CHECK_FAILED,
                AccountNotificationType.NOT_COLLECTIBLE,
                AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED,
                AccountNotificationType.REVALIDATION_SCAN_REJECTED,
                AccountNotificationType.VALIDATION_SCAN_REJECTED)

        private fun readLinkingPossible(it: AllNotification) = it.isLinkingPossible

        private fun observeLinkingPossible(it: AccountNotificationsProvider) = it.allNotifications
                .map(::readLinkingPossible)

        private fun observeNormalNotifications(it: AccountNotificationsProvider) = it.accountNotifications
                .map(::selectNormalNotifications)

        private fun observeHasResolvablePayments(it: AccountNotificationsProvider) = it.outstandingPayments
                .map(::isNonEmpty)
                .distinctUntilChanged()

        private fun selectNormalNotifications(notifications: List<AccountNotification>) = retainNormal(notifications)

        private fun getCanResolvePayments(it: AllNotification) = it.canResolvePayments

        /**
         * distinctUntilChanged compares with List.equals, so a refresh returning equal invoices
         * emits nothing new.
         */
        private fun observeResolvablePayments(it: AccountNotificationsProvider) = it.allNotifications
                .map(::getCanResolvePayments)
                .distinctUntilChanged()

        private fun observeProfileNotifications(it: AccountNotificationsProvider) = it.allNotifications
                .map(::selectProfileNotifications)

        private fun selectProfileNotifications(it: AllNotification) = it.profileNotifications

        private fun observeActionables(it: AccountNotificationsProvider) = it.accountNotifications
                .map(::selectActionables)

        private fun selectActionables(notifications: List<AccountNotification>) = retainActionables(notifications)

        /**
         * The lambda passed to V hands each AllNotification to updateHasProfileNotifications,
         * which may switch refresh's timed source and so cause the next load.
         */
        private fun observeAllNotifications(userAccountManager: UserAccountManager,
                                            provider: AccountNotificationsProvider,
                                            accountNotificationsApiClient: AccountNotificationsApiClient,
                                            confirmEmailFakeNotificationProvider: ConfirmEmailFakeNotificationProvider) =
                userAccountManager.loggedIn
                        .switchMap { isLoggedIn -> loadNotificationsIfLoggedIn(isLoggedIn,
                                                                               provider,
                                                                               accountNotificationsApiClient,
                                                                               confirmEmailFakeNotificationProvider) }
                        .V { updateHasProfileNotifications(provider, it) }

        /**
         * Logged out maps straight to AllNotification.EMPTY, so dependent streams see empty lists
         * and false flags, and hasProfileNotifications becomes false.
         */
        private fun loadNotificationsIfLoggedIn(isLoggedIn: Boolean,
                                                provider: AccountNotificationsProvider,
                                                accountNotificationsApiClient: AccountNotificationsApiClient,
                                                confirmEmailFakeNotificationProvider: ConfirmEmailFakeNotificationProvider) = if (isLoggedIn) {
            // fetchNotifications() is called once per true value of loggedIn, and that Single is
            // reused on every refresh.
            buildAllNotifications(provider.refresh,
                                  accountNotificationsApiClient.fetchNotifications(),
                                  confirmEmailFakeNotificationProvider,
                                  provider.hasOutstandingPayments)
        } else Observable.just(AllNotification.EMPTY)

        private fun updateHasProfileNotifications(provider: AccountNotificationsProvider, allNotifications: AllNotification) {
            provider.hasProfileNotifications.onNext(allNotifications.profileNotifications.isNotEmpty())
        }

        /**
         * The fallback handed to withFallback is an empty invoice list emitted after 5 seconds,
         * which yields an empty canResolvePayments.
         */
        private fun fetchOutstandingPayments(outstandingPaymentsClient: OutstandingPaymentsClient) =
                outstandingPaymentsClient.outstandingInvoices()
                        .toObservable()
                        .withFallback(Observable.just(emptyList<OutstandingInvoice>()).delay(5, TimeUnit.SECONDS))

        /**
         * With the flag true, refresh is fed Observable.z0 with 10 seconds on timerScheduler, each
         * item mapped to Unit; with false, it is fed Observable.L0().
         */
        private fun scheduleRefresh(hasProfileNotifications: Boolean, timerScheduler: Scheduler) = if (hasProfileNotifications) {
            Observable.z0(10, TimeUnit.SECONDS, timerScheduler).map { _ -> }
        } else Observable.L0()

        private fun retainActionables(notifications: List<AccountNotification>) = notifications.filter { profileNotificationTypes.contains(it.type) }

        private fun retainNormal(notifications: List<AccountNotification>) = notifications.filter { !profileNotificationTypes.contains(it.type) }

        /**
         * Appends the fake notification when the Optional holds one, so [PIN_LOCKED] with a
         * present fake gives [PIN_LOCKED, fake]; an empty Optional returns the list unchanged.
         */
        private fun removeNotification(notifications: List<AccountNotification>,
                                       fakeNotification: Optional<AccountNotification>) =
                fakeNotification.value
                        ?.let { notifications + it }
                        ?: notifications

        /**
         * Because both stages use switchMap, a new refresh signal discards the load in flight, and
         * a new notification list discards the pending invoice subscription.
         */
        private fun buildAllNotifications(refreshActions: Observable<Unit>,
                                          apiNotifications: Single<List<AccountNotification>>,
                                          confirmEmailFakeNotificationProvider: ConfirmEmailFakeNotificationProvider,
                                          outstandingPayments: Observable<List<OutstandingInvoice>>) =
                refreshActions.switchMap { observeNotificationsWithFake(apiNotifications, confirmEmailFakeNotificationProvider, it) }
                        .switchMap { checkOutstandingPayments(outstandingPayments, it) }

        /**
         * The refresh value is ignored. The fake stream passes through h1 with Optional.empty()
         * and then distinctUntilChanged, and both sources meet in removeNotification.
         */
        private fun observeNotificationsWithFake(accountNotificationsApiCall: Single<List<AccountNotification>>,
                                                 confirmEmailFakeNotificationProvider: ConfirmEmailFakeNotificationProvider,
                                                 Unit: Unit) =
                Observable.n(
                        accountNotificationsApiCall.toObservable(),
                        confirmEmailFakeNotificationProvider.observeFakeNotification().h1(Optional.empty()).distinctUntilChanged(),
                        ::removeNotification)

        /**
         * For example, [PIN_LOCKED] emits once with an empty invoice list and never touches the
         * payments client.
         */
        private fun checkOutstandingPayments(outstandingPayments: Observable<List<OutstandingInvoice>>,
                                             notifications: List<AccountNotification>) =
                if (notifications.any { it.type == AccountNotificationType.NOT_COLLECTIBLE }) {
                    outstandingPayments.map { computeAllNotifications(notifications, it) }
                } else {
                    Observable.just(flattenNotifications(notifications, emptyList()))
                }

        private fun computeAllNotifications(notifications: List<AccountNotification>,
                                            outstandingInvoices: List<OutstandingInvoice>) =
                flattenNotifications(notifications, outstandingInvoices)

        /**
         * Example: [LINKING_POSSIBLE, blocking MUST_ACCEPT_HOME_TNC, blocking LOCKED_BY_OPERATOR,
         * PIN_LOCKED] gives [PIN_LOCKED] with isLinkingPossible true; without the blocking terms
         * entry, LOCKED_BY_OPERATOR would stay in the list.
         */
        fun flattenNotifications(notifications: List<AccountNotification>,
                                 outstandingPayments: List<OutstandingInvoice>): AllNotification {
            val hasLinkingPossible = notifications.any { it.type == AccountNotificationType.LINKING_POSSIBLE }

            // The list-backed sequence is walked again by each any and filterNot below, which such
            // a sequence allows.
            val allOther = notifications.asSequence().filterNot { it.type == AccountNotificationType.LINKING_POSSIBLE }
            val hasHomeTncBlocking = allOther
                    .any { it.type == AccountNotificationType.MUST_ACCEPT_HOME_TNC && it.blocking }

            // This is true only when both blocking entries exist, and only then is
            // LOCKED_BY_OPERATOR removed too.
            val hasLockedByOperatorBlocking = hasHomeTncBlocking && allOther
                    .any { it.type == AccountNotificationType.LOCKED_BY_OPERATOR && it.blocking }

            // MUST_ACCEPT_HOME_TNC is dropped in both branches, blocking or not; the remaining
            // entries keep their input order.
            val otherWithoutAcceptNotifications = if (hasLockedByOperatorBlocking) {
                allOther.filterNot { it.type == AccountNotificationType.MUST_ACCEPT_HOME_TNC }
                        .filterNot { it.type == AccountNotificationType.LOCKED_BY_OPERATOR }
            } else {
                allOther.filterNot { it.type == AccountNotificationType.MUST_ACCEPT_HOME_TNC }
            }

            return AllNotification(otherWithoutAcceptNotifications.toList(), hasLinkingPossible, outstandingPayments)
        }

        private fun isNonEmpty(payments: List<OutstandingInvoice>) = payments.isNotEmpty()
    }
}
