/*
 * Builds the account screen's view state as a stream that follows the login flag. While the user
 * is logged in, it combines notifications, personal data and the current city into a
 * LoggedInState; otherwise it emits LoggedOutState. Notifications first have feature-toggled types
 * substituted. Each notification emission then starts a fresh driver licence status lookup, and
 * the result is folded into NotificationData. A separate relay turns resend requests into success
 * or failure messages.
 */
package com.prironia.account.profile.domain

import android.accounts.AccountsException
import sysalio.velbetia.sdk.accountdata.DriverLicenseApiClient
import sysalio.velbetia.sdk.accountdata.PersonalAccountDataProvider
import sysalio.velbetia.sdk.accountstate.AccountViewState
import sysalio.velbetia.sdk.balances.LorleVioFeatureToggleProvider
import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.collections.replace
import sysalio.velbetia.sdk.email.EmailApiClient
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.pin.PinFeatureToggleProvider
import sysalio.velbetia.sdk.rxjava.Maybe
import sysalio.velbetia.sdk.rxjava.Observable
import com.prironia.account.UserAccountManager
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.data.AccountNotificationsProvider
import com.prironia.account.notifications.data.DriverLicenseStatus
import com.prironia.account.notifications.data.NotificationData
import com.prironia.account.notifications.data.RequestPinState
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.account.profile.AccountData
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.utils.LogScope
import com.jakewharton.rxrelay3.PublishRelay

class AccountInteractor(
  private val accountNotificationsProvider: AccountNotificationsProvider,
  private val driverLicenseApiClient: DriverLicenseApiClient,
  private val emailApiClient: EmailApiClient,
  private val personalAccountDataProvider: PersonalAccountDataProvider,
  private val currentCityProvider: CurrentCityProvider,
  private val pinFeatureToggleProvider: PinFeatureToggleProvider,
  private val lorleVioFeatureToggleProvider: LorleVioFeatureToggleProvider,
  accountController: UserAccountManager
) {

  /**
   * A PublishRelay keeps no values, so a resend request made while nothing subscribes to
   * getResendEmailMessages is lost.
   */
  private val sendEmailRelay = PublishRelay.create<Unit>()

  /**
   * distinctUntilChanged keeps a repeated login flag from restarting the combined chain. switchMap
   * disposes the logged-in chain as soon as the flag turns false.
   */
  private val viewState: Observable<AccountViewState> =
    accountController
      .isUserLoggedIn
      .distinctUntilChanged()
      .switchMap { loadStateWhenLoggedIn(it) }

  /**
   * Because of switchMap, a new resend request drops the result of any send still in flight, so
   * only the latest request is reported.
   */
  private val resendEmailMessages: Observable<ResendEmailVerificationMessage> =
    sendEmailRelay
      .switchMap { sendVerificationEmailOnRelay(it) }

  /**
   * An AccountsException becomes a plain logged-out state. Any other error still propagates to
   * viewState subscribers.
   */
  private fun mapAccountsError(throwable: Throwable): Observable<AccountViewState> = when (throwable) {
    is AccountsException -> Observable.just(AccountViewState.LoggedOutState)
    else -> Observable.error(throwable)
  }

  private fun loadStateWhenLoggedIn(loggedIn: Boolean): Observable<AccountViewState> =
    if (loggedIn) stateWhenLoggedIn() else Observable.just(AccountViewState.LoggedOutState)

  private fun sendVerificationEmailOnRelay(trigger: Unit) =
    sendVerificationEmail(emailApiClient)

  /**
   * combineLatest emits only after all three sources have emitted once, then again on any change.
   * An empty city optional gives a null egain flag, which becomes false.
   */
  private fun stateWhenLoggedIn(): Observable<AccountViewState> =
    Observable.combineLatest(
      notificationData(),
      personalAccountDataProvider.personalData(),
      currentCityProvider.getCurrentLocationNullableWithRefresh()
    ) { notificationData, personalData, optionalCity ->
      Pair(
        AccountData.create(notificationData, personalData, hasNoMatchingNotifications(notificationData, shopOrOperatorCheckNeeded)),
        optionalCity.component1()?.isUsingEgain()
      )
    }.map<AccountViewState> { (accountData, isUsingEgain) ->
      AccountViewState.LoggedInState(
        accountData = accountData,
        isUsingEgain = isUsingEgain == true
      )
    }.onErrorResumeNext {
      // After an AccountsException the inner chain ends with LoggedOutState. Because of
      // distinctUntilChanged, the login flag must change before state loads again.
      mapAccountsError(it)
    }

  /**
   * True for either of the two check types. Through hasNoMatchingNotifications, AccountData.create
   * gets false when any such notification exists in either list.
   */
  private val shopOrOperatorCheckNeeded: (AccountNotification) -> Boolean = { accountNotification ->
    (AccountNotificationType.VALIDATION_SHOP_CHECK_NEEDED == accountNotification.type
      || accountNotification.type == AccountNotificationType.OPERATOR_CHECK_NEEDED)
  }

  /**
   * Two empty lists give true.
   */
  private fun hasNoMatchingNotifications(notificationData: NotificationData, predicate: (AccountNotification) -> Boolean): Boolean {
    return notificationData.actionableNotifications.none(predicate)
      && notificationData.normalNotifications.none(predicate)
  }

  private fun notificationData(): Observable<NotificationData> {
    // Ready appears only after all four sources have emitted. Until then, the Loading start item
    // lets the downstream chain emit early.
    return Observable
      .combineLatest<List<AccountNotification>, List<AccountNotification>, Boolean, Boolean, NotificationsState>(
        accountNotificationsProvider.actionableNotifications,
        accountNotificationsProvider.normalNotifications,
        pinFeatureToggleProvider.isInAppUnlockEnabled(),
        lorleVioFeatureToggleProvider.isLorleVioEnabled()
      ) { actionables, normal, isPinEnabled, isOutstandingBalanceEnabled ->
        val transformedActionables = actionables
          .replaceFeatureToggledNotification(
            AccountNotificationType.PIN_LOCKED,
            AccountNotificationType.PIN_LOCKED_CALL_US,
            isPinEnabled)
          .replaceFeatureToggledNotification(
            AccountNotificationType.NOT_COLLECTIBLE,
            AccountNotificationType.NOT_COLLECTIBLE_CALL_US,
            isOutstandingBalanceEnabled)
        // Example: with PIN_LOCKED present and isPinEnabled false, that notification becomes
        // PIN_LOCKED_CALL_US; with isPinEnabled true the list is unchanged. The cast in doOnNext
        // holds because Loading is inserted only after it.
        NotificationsState.Ready(transformedActionables, normal)
      }
      .doOnNext { newState ->
        (newState as NotificationsState.Ready).logNotifications()
      }
      .startWithItem(NotificationsState.Loading)
      .switchMap { newState ->
        getDriverLicenseStatus(newState)
          .toObservable()
          .startWithItem(Optional.empty())
          .distinctUntilChanged()
          .map {
            // For Loading the lookup is filtered out, giving one emission with no status. For
            // Ready there is an emission with no status, then another once the lookup yields a
            // value.
            newState.createNotificationData(it)
          }
      }
  }

  /**
   * Loading yields empty lists and a hidden PIN request. Ready keeps both lists and derives the
   * PIN request state from them.
   */
  private fun NotificationsState.createNotificationData(driverLicenseStatus: Optional<DriverLicenseStatus>): NotificationData {
    return when (this) {
      NotificationsState.Loading -> {
        NotificationData(
          actionableNotifications = emptyList(),
          normalNotifications = emptyList(),
          driverLicenseStatus = driverLicenseStatus.value,
          requestPinState = RequestPinState.HIDDEN,
        )
      }
      is NotificationsState.Ready -> {
        NotificationData(
          actionableNotifications = actionables,
          normalNotifications = normal,
          driverLicenseStatus = driverLicenseStatus.value,
          requestPinState = when {
            // PIN_LOCKED is looked for after toggle substitution. If the PIN toggle is off, an
            // actionable PIN_LOCKED has already become PIN_LOCKED_CALL_US, so the state is ENABLED
            // unless the normal list holds PIN_LOCKED.
            hasPinLockedNotification() -> RequestPinState.DISABLED
            else -> RequestPinState.ENABLED
          }
        )
      }
    }
  }

  private fun NotificationsState.Ready.logNotifications() {
    // Nothing is logged when both lists are empty.
    if (actionables.isNotEmpty() || normal.isNotEmpty()) {
      Logger.logd(LogScope.REVALIDATION, "Customer has notifications. " +
        "with actions: ${actionables.typesOf()}, " +
        "without actions: ${normal.typesOf()}")
    }
  }

  /**
   * onErrorReturn maps a failed lookup to an empty optional, so the notification stream never
   * errors because of the licence call.
   */
  private fun getDriverLicenseStatus(notificationsState: NotificationsState): Maybe<Optional<DriverLicenseStatus>> {
    return driverLicenseApiClient
      .getDriverLicenseStatus()
      // The status is only emitted once the notifications have been loaded
      .filter { notificationsState is NotificationsState.Ready }
      .map { status -> status.toOptional() }
      .onErrorReturn { Optional.empty() }
  }

  /**
   * Loading stands for the period before the first combined notifications. Ready holds the lists
   * after toggle substitution.
   */
  private sealed class NotificationsState {

    object Loading : NotificationsState()

    data class Ready(
      val actionables: List<AccountNotification>,
      val normal: List<AccountNotification>,
      val mockedWhileLoading: Boolean = false
    ) : NotificationsState()
  }

  companion object {

    private fun List<AccountNotification>.typesOf() = map { it.type }

    private fun hasPinLocked(notifications: List<AccountNotification>): Boolean {
      return AccountNotification.containsType(notifications, AccountNotificationType.PIN_LOCKED)
    }

    /**
     * True when PIN_LOCKED appears in either list.
     */
    private fun NotificationsState.Ready.hasPinLockedNotification(): Boolean {
      return hasPinLocked(actionables) || hasPinLocked(normal)
    }

    /**
     * Every error yields the same message, whatever its cause.
     */
    private fun resendFailureMessage(errorCause: Throwable) = ResendEmailVerificationMessage.EMAIL_WAS_NOT_SENT

    // Locations whose country has the legal id 3 use eGain
    fun Location.isUsingEgain(): Boolean = country.legalId == 3

    /**
     * When the feature is disabled, the first notification found with the given type is passed
     * through changeType to the replacement type. When the feature is enabled, or no notification
     * matches, the receiver list itself is returned.
     */
    fun List<AccountNotification>.replaceFeatureToggledNotification(
      notificationToFind: AccountNotificationType,
      notificationToReplace: AccountNotificationType,
      enabled: Boolean
    ): List<AccountNotification> {
      val foundNotification = this.find { it.type == notificationToFind }

      return if (!enabled && foundNotification != null) {
        this.replace(foundNotification.changeType(notificationToReplace)) { it == foundNotification }
      } else {
        this
      }
    }

    /**
     * The success message is emitted only after the send completes. Any error becomes
     * EMAIL_WAS_NOT_SENT, so the resulting stream does not fail.
     */
    fun sendVerificationEmail(emailApiClient: EmailApiClient): Observable<ResendEmailVerificationMessage> =
      emailApiClient
        .sendVerificationEmail()
        .andThen(Observable.just(ResendEmailVerificationMessage.EMAIL_WAS_SENT_SUCCESSFULLY))
        .onErrorReturn(::resendFailureMessage)
  }

  fun refreshPersonalData() {
    personalAccountDataProvider.refresh()
  }

  fun refreshNotifications() {
    accountNotificationsProvider.refresh()
  }

  /**
   * Returns the same chain built at construction on every call.
   */
  fun getViewState(): Observable<AccountViewState> = viewState

  fun getResendEmailMessages(): Observable<ResendEmailVerificationMessage> = resendEmailMessages

  /**
   * Each call emits one trigger, which resendEmailMessages turns into a send.
   */
  fun resendVerificationEmail() {
    sendEmailRelay.accept(Unit)
  }
}
