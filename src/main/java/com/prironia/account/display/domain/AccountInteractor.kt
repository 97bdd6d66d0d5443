/*
 * Builds the account screen state from the login flag, account notifications, personal data,
 * current city, feature toggles and driver license status, and also runs resend-verification-email
 * requests. accountState switches between LoggedOutState and a combined LoggedIn stream whenever
 * the login flag changes. The notification branch starts as an Empty state so the screen can emit
 * before the providers answer, and it fetches the license status again for each new notifications
 * state. The refresh methods only poke the providers, whose streams feed the combination. Email
 * requests pass through a relay into sendEmailResult.
 */
package com.prironia.account.display.domain

import android.accounts.AccountsException

import sysalio.velbetia.sdk.accountdata.DriverLicenseApiClient
import sysalio.velbetia.sdk.accountdata.PersonalAccountDataProvider
import sysalio.velbetia.sdk.accountstate.AccountState
import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.email.EmailApiClient
import sysalio.velbetia.sdk.featuretoggles.FeatureTogglesProvider
import sysalio.velbetia.sdk.listutils.replaceMatching
import sysalio.velbetia.sdk.logging.AppLogger
import sysalio.velbetia.sdk.lorlevio.LorleVioFeatureToggleProvider
import sysalio.velbetia.sdk.pin.PinFeatureToggleProvider
import sysalio.velbetia.sdk.rxutils.emitOnComplete

import com.prironia.account.UserAccountManager
import com.prironia.account.display.AccountData
import com.prironia.account.display.PersonalData
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.data.AccountNotificationsProvider
import com.prironia.account.notifications.data.DriverLicenseStatus
import com.prironia.account.notifications.data.NotificationData
import com.prironia.account.notifications.data.RequestPinState
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.account.notifications.dto.AccountNotificationType.NOT_COLLECTIBLE
import com.prironia.account.notifications.dto.AccountNotificationType.NOT_COLLECTIBLE_CALL_US
import com.prironia.account.notifications.dto.AccountNotificationType.OPERATOR_CHECK_NEEDED
import com.prironia.account.notifications.dto.AccountNotificationType.PIN_LOCKED
import com.prironia.account.notifications.dto.AccountNotificationType.PIN_LOCKED_CALL_US
import com.prironia.account.notifications.dto.AccountNotificationType.VALIDATION_SHOP_CHECK_NEEDED
import com.prironia.location.legalentities.HardCodedLegalEntities
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.toggle.data.Feature
import com.prironia.utils.LogScope
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Interactor handling account data and notifications display logic.
 */
class AccountInteractor(
    private val accountNotificationsProvider: AccountNotificationsProvider,
    private val driverLicenseApiClient: DriverLicenseApiClient,
    private val emailApiClient: EmailApiClient,
    private val personalAccountDataProvider: PersonalAccountDataProvider,
    private val currentCityProvider: CurrentCityProvider,
    private val pinFeatureToggleProvider: PinFeatureToggleProvider,
    private val lorleVioFeatureToggleProvider: LorleVioFeatureToggleProvider,
    featureTogglesProvider: FeatureTogglesProvider,
    accountController: UserAccountManager
) {

    /**
     * Only triggers the provider; the refreshed data reaches the screen through
     * personalAccountDataProvider.observe() inside combineAccountData.
     */
    fun refreshPersonalData() {
        personalAccountDataProvider.refresh()
    }

    fun refreshNotifications() {
        accountNotificationsProvider.requestRefresh()
    }

    /**
     * Pushes a request into the relay; a send happens only while sendEmailResult is subscribed,
     * because a PublishRelay keeps no earlier values.
     */
    fun requestResendEmail() {
        sendEmailRelay.accept(Unit)
    }

    private val sendEmailRelay = PublishRelay.create<Unit>()

    /**
     * distinctUntilChanged stops repeated identical login flags from rebuilding the combined
     * stream, and switchMap drops the previous branch each time the flag flips.
     */
    val accountState: Observable<AccountState> = accountController.isUserLoggedIn
        .distinctUntilChanged().switchMap { loggedIn ->
            if (loggedIn) combineAccountData() else Observable.just(AccountState.LoggedOutState)
        }

    /**
     * switchMap means a new request while a send is still running disposes the earlier one, so
     * only the latest request's result is emitted.
     */
    val sendEmailResult: Observable<ResendEmailVerificationMessage> = sendEmailRelay.switchMap {
        sendVerificationEmail(emailApiClient)
    }

    /**
     * Emits again on each feature-list update, so the delete permission follows toggle changes
     * while the screen is shown.
     */
    private val deleteAccountAllowed = featureTogglesProvider
        .observeFeatures()
        .map { list -> list.contains(Feature.DELETE_ACCOUNT) }

    /**
     * Matches either check type; it is passed to hasNoMatchingNotification, so the flag given to
     * AccountData.create is true only when no notification needs a shop or operator check.
     */
    private val shopOrOperatorCheckNeeded: (AccountNotification) -> Boolean = { accountNotification ->
        VALIDATION_SHOP_CHECK_NEEDED == accountNotification.type || accountNotification.type == OPERATOR_CHECK_NEEDED
    }

    /**
     * combineLatest emits only after all four sources have emitted once and then on every change.
     * The Optional is destructured to a nullable location, so a missing city gives false for the
     * Ogotrac flag. An AccountsException is turned into LoggedOutState, while any other error is
     * passed downstream.
     */
    private fun combineAccountData(): Observable<AccountState> =
        Observable.combineLatest<NotificationData, PersonalData, Optional<Location>, Boolean, AccountState>(
            combineNotifications(),
            personalAccountDataProvider.observe(),
            currentCityProvider.observeCurrentCity(),
            deleteAccountAllowed
        ) { notificationData, personalData, (location), canDeleteAccount ->
            AccountState.LoggedIn(
                AccountData.create(
                    notificationData,
                    personalData,
                    hasNoMatchingNotification(notificationData, shopOrOperatorCheckNeeded),
                    canDeleteAccount
                ),
                location != null && location.isOgotracLocation()
            )
        }.onErrorResumeNext { throwable ->
            if (throwable is AccountsException) Observable.just(AccountState.LoggedOutState)
            else Observable.error(throwable)
        }

    /**
     * Trace: the initial Empty state yields NotificationData with empty lists and HIDDEN PIN. Once
     * the lists arrive as Ready, the inner stream first emits an empty status, then the fetched
     * one. A failed fetch becomes empty, and distinctUntilChanged then drops that duplicate. For
     * Empty, filter discards any status, so only the empty Optional is seen.
     */
    private fun combineNotifications(): Observable<NotificationData> =
        Observable.combineLatest<List<AccountNotification>, List<AccountNotification>, Boolean, Boolean, NotificationsState>(
            accountNotificationsProvider.actionables,
            accountNotificationsProvider.normalNotifications,
            pinFeatureToggleProvider.observeEnabled(),
            lorleVioFeatureToggleProvider.observeEnabled(),
            ::combineNotificationsState
        )
            .doOnNext { logNotifications(it as NotificationsState.Ready) }
            .startWithItem(NotificationsState.Empty as NotificationsState)
            .switchMap { newState ->
                driverLicenseApiClient.getDriverLicenseStatus()
                    .filter { newState is NotificationsState.Ready }
                    .map(DriverLicenseStatus::toOptional)
                    .onErrorReturn { Optional.empty() }
                    .toObservable()
                    .startWithItem(Optional.empty())
                    .distinctUntilChanged()
                    .map { it.createNotificationData(newState) }
            }

    /**
     * Empty stands for notifications not yet loaded; Ready carries the two lists after
     * toggle-based replacement.
     */
    sealed class NotificationsState {
        object Empty : NotificationsState()
        data class Ready(
            val actionables: List<AccountNotification>,
            val normal: List<AccountNotification>,
            val mockedWhileLoading: Boolean = false
        ) : NotificationsState()
    }

    private fun combineNotificationsState(
        actionable: List<AccountNotification>,
        normal: List<AccountNotification>,
        isPinEnabled: Boolean,
        isOutstandingBalanceEnabled: Boolean
    ): NotificationsState {
        // Example: with the PIN toggle off, [PIN_LOCKED, X] becomes [PIN_LOCKED_CALL_US, X]; with
        // it on, the list is returned unchanged.
        val actionablesWithReplacedPinNotification = actionable.replaceFeatureToggledNotification(
            notificationToFind = PIN_LOCKED,
            notificationToReplace = PIN_LOCKED_CALL_US,
            replacementNeeded = isPinEnabled
        )
        // The second replacement runs on the output of the first, so both swaps can apply to the
        // same list.
        val actionablesPreferringLorleVio = actionablesWithReplacedPinNotification.replaceFeatureToggledNotification(
            notificationToFind = NOT_COLLECTIBLE,
            notificationToReplace = NOT_COLLECTIBLE_CALL_US,
            replacementNeeded = isOutstandingBalanceEnabled
        )

        // Only actionables are rewritten; normal notifications pass through untouched.
        return NotificationsState.Ready(actionablesPreferringLorleVio, normal)
    }

    private fun logNotifications(state: NotificationsState.Ready) {
        // Skips logging when there is nothing to report, so the log records only customers who
        // have notifications.
        if (state.actionables.isEmpty() && state.normal.isEmpty()) return
        AppLogger.log(
            LogScope.REVALIDATION,
            "Customer has notifications. with actions: ${state.actionables.extractTypes()}, without actions: ${state.normal.extractTypes()}"
        )
    }

    // True when neither the actionable nor the normal notifications match the predicate.
    private fun hasNoMatchingNotification(
        data: NotificationData,
        predicate: (AccountNotification) -> Boolean
    ): Boolean = data.actionableNotifications.none(predicate) && data.normalNotifications.none(predicate)

    companion object {

        private fun List<AccountNotification>.extractTypes() = map { it.type }

        // Checks only the PIN_LOCKED type.
        private fun List<AccountNotification>.hasPinLocked() =
            AccountNotification.containsType(this, PIN_LOCKED)

        // A PIN lock in either list counts.
        private fun hasPinLockedNotification(
            readyState: NotificationsState.Ready
        ) = readyState.actionables.hasPinLocked() || readyState.normal.hasPinLocked()

        // Empty gives empty lists and a HIDDEN request-PIN state. Ready gives DISABLED when a PIN
        // lock notification is present and ENABLED otherwise. Both carry the license status value,
        // which may be null.
        private fun Optional<DriverLicenseStatus>.createNotificationData(notificationsState: NotificationsState) =
            when (notificationsState) {
                is NotificationsState.Empty -> {
                    NotificationData(
                        emptyList(),
                        emptyList(),
                        value,
                        RequestPinState.HIDDEN
                    )
                }
                is NotificationsState.Ready -> NotificationData(
                    notificationsState.actionables,
                    notificationsState.normal,
                    value,
                    when (hasPinLockedNotification(notificationsState)) {
                        true -> RequestPinState.DISABLED
                        false -> RequestPinState.ENABLED
                    }
                )
            }

        // Compares the location's legal entity id with the id held by
        // HardCodedLegalEntities.OGOTRAC_FR.
        fun Location.isOgotracLocation(): Boolean = legalEntity.id == HardCodedLegalEntities.OGOTRAC_FR.legalId

        /**
         * Replaces the first notification of type [notificationToFind] by a copy of type
         * [notificationToReplace] when [replacementNeeded] is false.
         */
        fun List<AccountNotification>.replaceFeatureToggledNotification(
            notificationToFind: AccountNotificationType,
            notificationToReplace: AccountNotificationType,
            replacementNeeded: Boolean
        ): List<AccountNotification> {
            val notificationToClone = find { it.type == notificationToFind }
            return if (!replacementNeeded && notificationToClone != null) {
                replaceMatching(notificationToClone.changeType(notificationToReplace)) { it == notificationToClone }
            } else this
        }

        // On completion of the send it emits EMAIL_WAS_SENT_SUCCESSFULLY, and any error becomes
        // EMAIL_WAS_NOT_SENT, so the stream does not end in an error.
        fun sendVerificationEmail(emailApiClient: EmailApiClient): Observable<ResendEmailVerificationMessage> =
            emailApiClient.send()
                .emitOnComplete(ResendEmailVerificationMessage.EMAIL_WAS_SENT_SUCCESSFULLY)
                .onErrorReturn { ResendEmailVerificationMessage.EMAIL_WAS_NOT_SENT }
    }
}
