/*
 * Produces the signed-in user's account notifications as one stream, and splits it into actionable
 * and normal lists. Auth state gates everything: signed out yields an empty list, while signed in
 * fetches again on each refresh action. Each result writes whether it is non-empty into
 * hasNotifications, which turns a 10-second poll on or off, so polling runs only while something
 * is shown. Refreshes come from refresh() and the interface calls that route through it. Each
 * fetched list gets the confirm-email item appended and then has its blocking conflicts resolved.
 */
package account.notifications.data

import account.UserAccountManager
import account.notifications.dto.AccountNotificationType
import app.config.AccountNotificationSource
import io.reactivex.rxjava3.core.Completable
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import rx.extensions.shareLatest
import rx.model.Optional

@Singleton
class AccountNotificationsProvider(
    userAccountManager: UserAccountManager,
    accountNotificationsApiClient: AccountNotificationsApiClient,
    confirmEmailFakeNotificationProvider: AccountNotificationProvider,
    private val timerScheduler: Scheduler
) : AccountNotificationSource {

    /**
     * Starts false, so no poll runs before the first list arrives; it is fed by doOnNext in
     * createNotificationsStream.
     */
    private val hasNotifications = BehaviorSubject.createDefault(false)
    /**
     * Its default value makes the first subscription to refreshActions fire a fetch at once,
     * without waiting for refresh().
     */
    private val refreshRelay = BehaviorRelay.createDefault(Unit)

    // Manual refreshes, plus a tick every 10 seconds while there are notifications
    private val refreshActions = Observable.merge(
        refreshRelay,
        hasNotifications.switchMap<Unit> {
            // Nothing filters out repeated values, so every non-empty list restarts the interval
            // and the next tick comes 10 seconds after the latest result; a false value makes
            // switchMap dispose the running interval.
            if (it) Observable.interval(10, TimeUnit.SECONDS, timerScheduler).map(TimerTickHandler)
            else Observable.never()
        }
    )

    /**
     * defer delays building the chain until subscription; shareLatest sits on top of it, so
     * observe() and both filtered views below go through it.
     */
    val notifications: Observable<List<AccountNotification>> = Observable.defer {
        createNotificationsStream(
            userAccountManager,
            accountNotificationsApiClient,
            confirmEmailFakeNotificationProvider
        )
    }.shareLatest()

    /**
     * Keeps only types in actionableTypes, while normalNotifications keeps the rest, so together
     * the two views hold every item of notifications.
     */
    val actionableNotifications: Observable<List<AccountNotification>> = Observable.defer { createActionableNotifications() }

    val normalNotifications: Observable<List<AccountNotification>> = Observable.defer { createNormalNotifications() }

    private fun createNotificationsStream(
        userAccountManager: UserAccountManager,
        apiClient: AccountNotificationsApiClient,
        confirmEmailFakeNotificationProvider: AccountNotificationProvider
    ) = userAccountManager.observeAuthState().switchMap {
        // fetchNotifications() is called once per signed-in emission, and the resulting Single is
        // subscribed again on each refresh action inside buildNotificationsStream.
        if (it) buildNotificationsStream(refreshActions, apiClient.fetchNotifications(), confirmEmailFakeNotificationProvider)
        else Observable.just<List<AccountNotification>>(emptyList<AccountNotification>())
    }.doOnNext { hasNotifications.onNext(it.isNotEmpty()) }

    private fun createActionableNotifications() = notifications.map(ActionableNotificationsMapper)

    private fun createNormalNotifications() = notifications.map(NormalNotificationsMapper)

    /**
     * Each call restarts the fetch, and switchMap in buildNotificationsStream cancels any fetch
     * still in flight.
     */
    fun refresh() {
        refreshRelay.accept(Unit)
    }

    override fun observe(): Observable<List<AccountNotification>> = notifications

    /**
     * Fetches the list again, so that notifications the backend no longer holds are gone.
     */
    override fun clearNotifications() = refresh()

    /**
     * Nothing refreshes until the returned Completable is subscribed.
     */
    override fun dismissAll(): Completable = Completable.fromAction(::refresh)

    /**
     * Completes on the first list, even an empty one, and errors if the stream ends without
     * emitting.
     */
    override fun hasMessages(): Completable = notifications.firstOrError().ignoreElement()

    /**
     * Turns each interval Long into Unit so the ticks can merge with refreshRelay's type.
     */
    private object TimerTickHandler : Function<Number, Unit> {
        override fun apply(t: Number) {
            // noop, just triggers the stream
        }
    }

    private object ActionableNotificationsMapper : Function<List<AccountNotification>, List<AccountNotification>> {
        override fun apply(t: List<AccountNotification>): List<AccountNotification> {
            return getActionables(t)
        }

        private fun getActionables(notifications: List<AccountNotification>) = notifications.actionables()
    }

    private object NormalNotificationsMapper : Function<List<AccountNotification>, List<AccountNotification>> {
        override fun apply(t: List<AccountNotification>): List<AccountNotification> {
            return getNormal(t)
        }

        private fun getNormal(notifications: List<AccountNotification>) = notifications.normal()
    }

    private object PrioritizedNotificationsMapper : Function<List<AccountNotification>, List<AccountNotification>> {
        override fun apply(t: List<AccountNotification>): List<AccountNotification> {
            return prioritizeBlocking(t)
        }

        private fun prioritizeBlocking(notifications: List<AccountNotification>) =
            notifications.flattenNotifications()
    }

    companion object {

        /**
         * Membership here decides whether a notification counts as actionable; every other type
         * counts as normal.
         */
        val actionableTypes = linkedSetOf(
            AccountNotificationType.SCAN_REQUESTED,
            AccountNotificationType.PIN_LOCKED,
            AccountNotificationType.NO_PAYMENT,
            AccountNotificationType.NO_LICENSE,
            AccountNotificationType.INVALID_PAYMENT_PROFILE,
            AccountNotificationType.CHECK_FAILED,
            AccountNotificationType.NOT_COLLECTIBLE,
            AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED,
            AccountNotificationType.REVALIDATION_SCAN_REJECTED,
            AccountNotificationType.VALIDATION_SCAN_REJECTED,
        )

        private fun List<AccountNotification>.actionables() = filter { it.type in actionableTypes }

        private fun List<AccountNotification>.normal() = filter { it.type !in actionableTypes }

        private fun buildNotificationsStream(
            refreshActions: Observable<Unit>,
            apiNotifications: Single<List<AccountNotification>>,
            confirmEmailFakeNotificationProvider: AccountNotificationProvider
        ) = refreshActions.switchMap<List<AccountNotification>> {
            val apiNotificationsObservable = apiNotifications.toObservable()
            // startWithItem lets combineLatest emit as soon as the API list arrives, before the
            // provider has produced anything; distinctUntilChanged drops repeated equal values.
            val confirmEmailObservable = confirmEmailFakeNotificationProvider.notifications
                .startWithItem(Optional.empty()).distinctUntilChanged()

            Observable.combineLatest(apiNotificationsObservable, confirmEmailObservable) { list, confirmEmailNotification ->
                list.appendConfirmEmail(confirmEmailNotification)
            }
        }.map(PrioritizedNotificationsMapper)

        /**
         * Appends the item at the end when the optional holds one; otherwise it returns the list
         * unchanged.
         */
        private fun List<AccountNotification>.appendConfirmEmail(confirmEmailNotification: Optional<AccountNotification>) =
            confirmEmailNotification.value?.let {
                this + it
            } ?: this

        fun List<AccountNotification>.flattenNotifications(): List<AccountNotification> {

            // The sequence is walked up to three times below, and each pass reads the backing list
            // again.
            val asSequence = this.asSequence()

            // When both blocking types are present, every MUST_ACCEPT_HOME_TNC item is dropped,
            // blocking or not. For example, [TNC blocking, LOCKED_BY_OPERATOR blocking,
            // PIN_LOCKED] becomes [LOCKED_BY_OPERATOR, PIN_LOCKED], while a lone blocking TNC
            // stays.
            val sequence = if (
                asSequence.any { it.type == AccountNotificationType.MUST_ACCEPT_HOME_TNC && it.blocking }
                && asSequence.any { it.type == AccountNotificationType.LOCKED_BY_OPERATOR && it.blocking }
            ) {
                asSequence.filterNot { it.type == AccountNotificationType.MUST_ACCEPT_HOME_TNC }
            } else {
                asSequence
            }

            return sequence.toList()
        }
    }
}
