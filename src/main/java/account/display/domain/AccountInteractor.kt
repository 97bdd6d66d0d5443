/*
 * Builds the account screen's view state from the customer's auth state. While logged in, it
 * combines notifications, driver license status, personal data, the delete-account toggle and
 * onboarding progress into a LoggedInState. It emits LoggedOutState when logged out or when an
 * AccountsException reaches the combined stream. Notifications start as Loading, and each new
 * notifications state triggers a fresh driver license lookup whose result is merged into
 * NotificationData. A separate relay drives resending the verification email and maps each request
 * to a ResendEmailVerificationMessage; the refresh, resend and cancel calls only push work to
 * providers or that relay, and their results arrive through the exposed streams.
 */
package account.display.domain

import account.UserAccountManager
import account.display.AccountData
import account.display.domain.ResendEmailVerificationMessage.EMAIL_WAS_NOT_SENT
import account.display.domain.ResendEmailVerificationMessage.EMAIL_WAS_SENT_SUCCESSFULLY
import account.display.domain.ResendEmailVerificationMessage.NONE
import account.display.ui.AccountViewState
import account.display.ui.AccountViewState.LoggedInState
import account.display.ui.AccountViewState.LoggedOutState
import account.notifications.data.AccountNotification
import account.notifications.data.AccountNotification.Companion.containsTypes
import account.notifications.data.AccountNotificationsProvider
import account.notifications.data.DriverLicenseStatus
import account.notifications.data.NotificationData
import account.notifications.data.RequestPinState
import account.notifications.data.RequestPinState.DISABLED
import account.notifications.data.RequestPinState.ENABLED
import account.notifications.dto.AccountNotificationType.OPERATOR_CHECK_NEEDED
import account.notifications.dto.AccountNotificationType.PIN_LOCKED
import account.notifications.dto.AccountNotificationType.VALIDATION_SHOP_CHECK_NEEDED
import account.personal.DriverLicenseStatusRepository
import account.personal.PersonalDataRepository
import android.accounts.AccountsException
import androidUtils.LogScope
import com.jakewharton.rxrelay3.PublishRelay
import app.config.FeatureToggles
import emailverification.EmailVerificationRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import app.logging3.Logger2
import onboarding.data.ReggieOnBoardingStepName
import onboarding.reggie.ReggieOnboardingInteractor
import rx.extensions.andThenItem
import rx.model.Optional
import rx.model.toOptional
import toggle.data.Feature.DELETE_ACCOUNT

/**
 * An interactor where accounts models are mapped to view models
 */
class AccountInteractor(
        private val notificationsProvider: AccountNotificationsProvider,
        private val driverLicenseApiClient: DriverLicenseStatusRepository,
        private val emailApiClient: EmailVerificationRepository,
        private val personalAccountDataProvider: PersonalDataRepository,
        featureToggles: FeatureToggles,
        accountController: UserAccountManager,
        reggieOnBoardingInteractor: ReggieOnboardingInteractor
) {
    companion object {
        private fun List<AccountNotification>.toActionTypes() = map { it.type }

        private fun List<AccountNotification>.hasPinLocked() = containsTypes(PIN_LOCKED)

        /**
         * The PIN counts as locked when either list holds a PIN_LOCKED notification, which makes
         * the pin request state DISABLED in buildNotificationData.
         */
        private fun NotificationsState.Ready.isPinLocked() = this.actionables.hasPinLocked() || this.normal.hasPinLocked()

        private fun buildNotificationData(
                driverLicenseStatus: Optional<DriverLicenseStatus>,
                notificationsState: NotificationsState
        ): NotificationData = when (notificationsState) {
            is NotificationsState.Loading -> {
                // Until both notification lists have emitted, the screen gets empty lists and a
                // HIDDEN pin request state.
                NotificationData(
                        actionableNotifications = emptyList(),
                        normalNotifications = emptyList(),
                        driverLicenseStatus = driverLicenseStatus.value,
                        requestPinState = RequestPinState.HIDDEN
                )
            }
            is NotificationsState.Ready -> {
                NotificationData(
                        actionableNotifications = notificationsState.actionables,
                        normalNotifications = notificationsState.normal,
                        driverLicenseStatus = driverLicenseStatus.value,
                        requestPinState = if (notificationsState.isPinLocked()) DISABLED else ENABLED
                )
            }
        }

        /**
         * Maps the send call to EMAIL_WAS_SENT_SUCCESSFULLY through andThenItem and replaces any
         * error with EMAIL_WAS_NOT_SENT, so the resulting stream does not error; resendEmailResult
         * relies on this.
         */
        fun sendVerificationEmail(emailApiClient: EmailVerificationRepository) = emailApiClient
                .sendVerificationEmail()
                .andThenItem(EMAIL_WAS_SENT_SUCCESSFULLY)
                .onErrorReturn { EMAIL_WAS_NOT_SENT }
    }

    /**
     * Set to false every time a logged-in view state is built; nothing in this class sets it to
     * true.
     */
    var isMocked = false

    val viewState: Observable<AccountViewState>

    /**
     * Guaranteed to not return an error.
     */
    val resendEmailResult: Observable<ResendEmailVerificationMessage>

    /**
     * True requests a send and false cancels; because resendEmailResult uses switchMap, each new
     * value drops any send still in flight from the previous one.
     */
    private val resendRelay: PublishRelay<Boolean> = PublishRelay.create()

    private val deleteAccountEnabled: Observable<Boolean> = featureToggles.isEnabled(DELETE_ACCOUNT)

    private val onBoardingData: Observable<OnBoardingAccountData>

    /**
     * Notifications of either of these types turn off canUploadDriverLicense in
     * buildAccountViewState.
     */
    private val shopOrOperatorCheckNeeded = { notification: AccountNotification ->
        VALIDATION_SHOP_CHECK_NEEDED == notification.type || notification.type == OPERATOR_CHECK_NEEDED
    }

    init {
        val observeAuthStateOfCustomer = accountController.observeAuthState()

        // All currently logged-in state
        val viewStateWhileLoggedIn = observeAuthStateOfCustomer
                .distinctUntilChanged()
                .switchMap { loggedIn ->
                    if (loggedIn) {
                        buildAccountViewState()
                    } else {
                        Observable.just(LoggedOutState)
                    }
                }

        viewState = viewStateWhileLoggedIn

        resendEmailResult = resendRelay
                .switchMap { send ->
                    if (send) {
                        sendVerificationEmail(emailApiClient)
                    } else {
                        Observable.just(NONE)
                    }
                }

        // Emits nothing until all three onboarding sources have emitted once, then re-emits on
        // every change of any of them.
        onBoardingData = Observable.combineLatest(
                reggieOnBoardingInteractor.completed,
                reggieOnBoardingInteractor.observeStepCompleted(ReggieOnBoardingStepName.ADD_PAYMENT_PROFILE),
                reggieOnBoardingInteractor.observeStepCompleted(ReggieOnBoardingStepName.VALIDATE_DRIVER_LICENSE),
        ) { isBeingOnBoarded, addedPaymentProfile, addedDriverLicense ->
            OnBoardingAccountData(
                    isBeingOnBoarded = isBeingOnBoarded,
                    addedPaymentProfile = addedPaymentProfile,
                    addedDriverLicense = addedDriverLicense
            )
        }
    }

    /**
     * A Loading state filters the lookup result out, so the Maybe completes empty, and lookup
     * errors become an empty Optional so that one failed request does not end the notification
     * stream.
     */
    private fun fetchDriverLicenseStatus(notificationsState: NotificationsState):
            Maybe<Optional<DriverLicenseStatus>> {

        return driverLicenseApiClient.getDriverLicenseStatus()
                .filter {
                    notificationsState is NotificationsState.Ready
                }
                .map { it.toOptional() }
                .onErrorReturn { Optional.empty() }
    }

    private fun observeNotifications(): Observable<NotificationData> {
        // A Ready state exists only after both providers have emitted at least once; Loading is
        // put in front so the screen can render before then.
        val notificationsStream = Observable.combineLatest<List<AccountNotification>, List<AccountNotification>, NotificationsState>(
                notificationsProvider.actionableNotifications,
                notificationsProvider.normalNotifications
        ) { actionables, normalNotifications ->
            NotificationsState.Ready(
                    actionables,
                    normalNotifications
            )
        }
                .doOnNext { notificationsStateChange ->
                    logNotificationsStateChange(notificationsStateChange as NotificationsState.Ready)
                }
                .startWithItem(NotificationsState.Loading)

        // Each new notifications state cancels the previous license lookup. Starting with an empty
        // Optional emits NotificationData at once, without waiting for the lookup.
        // distinctUntilChanged drops a second empty value, so Loading yields one emission, while
        // Ready with a found status yields two: first empty, then the status.
        return notificationsStream
                .switchMap { newState ->
                    val dlStream = fetchDriverLicenseStatus(newState)
                            .toObservable()
                            .startWithItem(Optional.empty())
                            .distinctUntilChanged()

                    return@switchMap dlStream.map { driverLicenseStatus ->
                        buildNotificationData(driverLicenseStatus, newState)
                    }
                }
    }

    private fun buildAccountViewState(): Observable<AccountViewState> {
        val notificationsStream = observeNotifications()

        val personalAccountStream = personalAccountDataProvider.getPersonalData()

        // Emits nothing until all four sources have produced a value; after that, any change in
        // one of them rebuilds the whole view state.
        val combinedStream: Observable<AccountViewState> = Observable.combineLatest(
                notificationsStream,
                personalAccountStream,
                deleteAccountEnabled,
                onBoardingData
        ) { notifications, personalAccount, isDeleteAccountEnabled, onBoardingData ->
            val shouldShowDashCam = notifications.noNotificationMatches(shopOrOperatorCheckNeeded)

            AccountData.create(
                    notificationData = notifications,
                    personalData = personalAccount,
                    canUploadDriverLicense = shouldShowDashCam,
                    canDeleteAccount = isDeleteAccountEnabled,
                    onBoardingDriverLicenseUploaded = onBoardingData.isBeingOnBoarded == false || onBoardingData.addedDriverLicense,
                    onBoardingPaymentProfileAdded = onBoardingData.isBeingOnBoarded == false || onBoardingData.addedPaymentProfile,
            ).also { isMocked = false }
                    .let { LoggedInState(it) }
        }

        // An AccountsException anywhere in the combined stream becomes a single LoggedOutState;
        // all other errors pass on to viewState subscribers.
        return combinedStream
                .onErrorResumeNext { error ->
                    if (error is AccountsException) {
                        Observable.just(LoggedOutState)
                    } else {
                        Observable.error(error)
                    }
                }
    }

    /**
     * Returns true when no notification in either list matches, including when both lists are
     * empty.
     */
    private fun NotificationData.noNotificationMatches(
            condition: (AccountNotification) -> Boolean
    ) = actionableNotifications.none(condition) && normalNotifications.none(condition)

    sealed class NotificationsState {
        object Loading : NotificationsState()

        data class Ready internal constructor(
                val actionables: List<AccountNotification>,
                val normal: List<AccountNotification>,
                val mockedWhileLoading: Boolean = false
        ) : NotificationsState()
    }

    private fun logNotificationsStateChange(notificationState: NotificationsState.Ready) {
        // Logs only when at least one list has notifications, listing each notification's type.
        if (notificationState.actionables.isNotEmpty() || notificationState.normal.isNotEmpty()) {
            Logger2.debug(LogScope.REVALIDATION, "Customer has notifications. " +
                    "with actions: ${notificationState.actionables.toActionTypes()}, " +
                    "without actions: ${notificationState.normal.toActionTypes()}")
        }
    }

    fun refreshPersonalData() = personalAccountDataProvider.invalidate()

    fun refreshNotifications() = notificationsProvider.refresh()

    /**
     * The result arrives through resendEmailResult, not as the return value.
     */
    fun resendVerificationEmail() = resendRelay.accept(true)

    /**
     * Emits NONE through resendEmailResult and drops any send still in flight.
     */
    fun cancelResendVerification() = resendRelay.accept(false)

    data class OnBoardingAccountData(
            val isBeingOnBoarded: Boolean,
            val addedPaymentProfile: Boolean,
            val addedDriverLicense: Boolean
    )
}
