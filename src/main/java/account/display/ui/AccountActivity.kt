/*
 * Shows the account screen with Compose: a logged-out prompt, or a logged-in page built from the
 * view model's state with pull-to-refresh. Each click on the logged-in page arrives as a
 * ClickEvent. It goes to a private handler that usually records an analytics event and then starts
 * an activity, a Navigator2 destination, a dialog or a view model call. Dependencies are injected
 * in onCreate before anything reads the lateinit fields. Two flags hold per-instance state:
 * incompleteProfileTracked limits the incomplete-profile event to one per activity instance, and
 * skipVerificationPrompt keeps the login flow closed once the user has chosen to log out.
 */
package account.display.ui

import account.UserAccountManager
import account.deletion.internal.ui.AccountDeletionActivity
import account.display.AccountData
import account.display.domain.ResendEmailVerificationMessage
import account.display.ui.AccountViewState.LoggedInState
import account.display.ui.AccountViewState.LoggedInState.ClickEvent
import account.display.ui.list.AccountLoggedInPage
import account.edit.ui.AccountEditActivity
import account.notifications.data.AccountNotification.Companion.containsTypes
import account.notifications.dto.AccountNotificationType
import account.lorleVio.ui.LorleVioWebViewActivity
import account.pin.ui.RequestPinDialog
import account.pin.unlock.ui.UnlockAccountActivity
import analytics.AnalyticScreens
import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidUtils.LogScope
import android_base.compose.BaseComposeActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.app.NavUtils
import commonutils.AppRestarter
import commonutils.ToastWrapper
import commonutils.extension.registerForResultCode
import common.design.compose.component.LoggedOutComposable
import contact.OpenedBy
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import scopes.Injectable
import feature.account.R
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import app.logging3.Logger2
import navigation2.Navigator2
import navigation2.Navigator2.Destination.Contact
import navigation2.Navigator2.Destination.Login
import navigation2.Navigator2.Destination.EditPaymentProfilesScreen
import navigation2.Navigator2.Destination.ValidationRouter
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import tuples.PairFactory
import view.dialog.DialogBuilderFactory

class AccountActivity : BaseComposeActivity() {
    /**
     * Guards trackIncompleteProfile so the event fires at most once per activity instance, even
     * though Content runs again on every recomposition.
     */
    private var incompleteProfileTracked = false

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    lateinit var accountPresenter: AccountViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var screenTracking: Analytics

    @Inject
    lateinit var screenFlow: Navigator2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first; reading any lateinit field before it throws
        // UninitializedPropertyAccessException.
        AnvilInjectorHolder.anvilInjector.invoke(this, AccountActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // The same view model call runs again in refreshAccount when the user pulls to refresh.
        accountPresenter.onDeleteClick()
    }

    // Set when the user asks to log out
    private var skipVerificationPrompt = false


    /**
     * Kept so showLogoutDialog can tell whether a dialog is already visible and avoid stacking a
     * second one.
     */
    private var logoutDialog: AppCompatDialog? = null

    /**
     * The flag is set before the account is removed, so a later call to showEmailVerificationFlow
     * returns early instead of opening Login.
     */
    private val logoutAction: () -> Unit = {
        skipVerificationPrompt = true
        Logger2.debug(LogScope.LOGIN, "Logging out user because he asked to.")
        userAccountManager.removeAccount {
            // The activity closes only when removeAccount invokes this callback.
            finish()
        }
    }

    /**
     * Created when the activity is constructed; the result code it delivers is passed to
     * onPersonalDataUpdated.
     */
    private val editPersonalDataLauncher =
        registerForResultCode { resultCode: Int -> onPersonalDataUpdated(resultCode) }

    /**
     * The trailing Unit gives the lambda the type () -> Unit, whatever launch itself returns.
     */
    private val editPersonalDataAction = {
        analytics.trackEvents(AnalyticsEvent.DataLoaded)
        editPersonalDataLauncher.launch(AccountEditActivity.createIntent(this))
        Unit
    }

    /**
     * Fires only when at least one normal or actionable notification exists. The
     * email_activation_missing parameter is "true" when either list holds an
     * EMAIL_CONFIRMATION_REQUIRED notification. Example: one normal notification of another type
     * and no actionable ones records "false", once.
     */
    private fun trackIncompleteProfile(accountData: AccountData) {
        if (!incompleteProfileTracked && (accountData.normalNotifications.isNotEmpty() || accountData.actionableNotifications.isNotEmpty())) {
            if (hasEmailConfirmationNotification(accountData)) {
                screenTracking.trackScreen(AnalyticScreens.PROFILE_SCREEN_INCOMPLETE, PairFactory.create("email_activation_missing", "true"))
            } else {
                screenTracking.trackScreen(AnalyticScreens.PROFILE_SCREEN_INCOMPLETE, PairFactory.create("email_activation_missing", "false"))
            }
            // Set after tracking so later recompositions with the same data skip the event.
            incompleteProfileTracked = true
        }
    }

    /**
     * Called from onResume, so the profile screen event is sent every time the activity returns to
     * the foreground.
     */
    private fun trackProfileScreen() {
        screenTracking.trackScreen(AnalyticScreens.PROFILE_SCREEN)
        // An extra event is sent only when the launching intent carried a data URI.
        if (intent.data != null) {
            analytics.trackEvents(AnalyticsEvent.HelpOpened)
        }
    }

    /**
     * ACTION_MAIN with CATEGORY_APP_EMAIL opens the email app's main screen rather than composing
     * a message, and NEW_TASK starts it in its own task.
     */
    private fun openEmailApp() {
        try {
            startActivity(
                Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_APP_EMAIL)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        } catch (e: ActivityNotFoundException) {
            // When no installed app handles the intent, startActivity throws and a toast is shown
            // in place of a crash.
            ToastWrapper.show(this, R.string.no_email_app_found)
        }
    }

    private fun openContactUs() {
        analytics.trackEvents(AnalyticsEvent.ScreenClosed)
        screenFlow.launch(Contact(OpenedBy.OTHER))
    }

    private fun openAccountDeletion() {
        startActivity(AccountDeletionActivity.createIntent(this))
    }

    private fun showLogoutDialog(onLogoutClicked: () -> Unit) {
        // isShowing != true holds both for a null dialog and for a dismissed one. Example: the
        // first tap finds null and builds a dialog; a second tap while it is open finds true and
        // does nothing.
        if (logoutDialog?.isShowing != true) {
            logoutDialog =
                DialogBuilderFactory
                    .create(this, DialogBuilderFactory.Style.Material)
                    .setMessageRes(R.string.logout_dialog_message)
                    .setPositiveButton(R.string.logout) { dialog: DialogInterface, _: Int ->
                        onLogoutClicked()
                        // The dialog is dismissed only after the logout callback has run.
                        dialog.dismiss()
                    }.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .create()
            logoutDialog?.show()
        }
    }

    private fun onPaymentProfileClicked(accountData: AccountData) {
        analytics.trackEvents(AnalyticsEvent.OptionsOpened)
        // Whether a payment profile was already added decides between the native edit screen and
        // the onboarding web view.
        if (accountData.onBoardingPaymentProfileAdded) {
            screenFlow.launch(EditPaymentProfilesScreen)
        } else {
            startActivity(ReggieOnboardingWebviewActivity.createIntent(this))
        }
    }

    private fun openLorleVio() {
        startActivity(Intent(this, LorleVioWebViewActivity::class.java))
    }

    private fun onPersonalDataUpdated(resultCode: Int) {
        // Only result code 1 triggers the view model call; any other code, including a cancelled
        // edit (0), leaves the state unchanged.
        if (resultCode == 1) {
            accountPresenter.onEditClick()
        }
    }

    private fun openUnlockAccount() {
        analytics.trackEvents(AnalyticsEvent.TripSummaryShareSheet)
        startActivity(UnlockAccountActivity.createIntent(this))
    }

    private fun showRequestPinDialog() {
        analytics.trackEvents(AnalyticsEvent.DocumentsOpened)
        RequestPinDialog.show(this)
    }

    private fun resendEmailVerification() {
        analytics.trackEvents(AnalyticsEvent.TechnicalSupportOpened)
        accountPresenter.onLogoutClick()
    }

    private fun revalidate() {
        analytics.trackEvents(AnalyticsEvent.ScreenAppeared)
        analytics.trackEvents(AnalyticsEvent.DeeplinkOpened)
        screenFlow.launch(ValidationRouter(isRevalidation = true, isRetry = false))
    }

    private fun handleUploadDriverLicense(onBoardingDriverLicenseUploaded: Boolean) {
        // With an uploaded licence, the validation router opens in revalidation mode; otherwise
        // the onboarding web view is started from baseContext.
        if (onBoardingDriverLicenseUploaded) {
            analytics.trackEvents(AnalyticsEvent.DrivingLicenseChecked)
            screenFlow.launch(ValidationRouter(isRevalidation = true, isRetry = false))
        } else {
            startActivity(ReggieOnboardingWebviewActivity.createIntent(baseContext))
        }
    }

    /**
     * Content passes onBoardingDriverLicenseUploaded here. True opens the validation router as a
     * first validation (isRevalidation = false); false falls back to the onboarding web view.
     */
    private fun handleValidateDriverLicense(canAccessNativeDLUpload: Boolean) {
        analytics.trackEvents(AnalyticsEvent.TorreTixOpened)
        if (canAccessNativeDLUpload) {
            screenFlow.launch(ValidationRouter(isRevalidation = false, isRetry = false))
        } else {
            startActivity(ReggieOnboardingWebviewActivity.createIntent(this))
        }
    }

    private fun showEmailVerificationFlow() {
        // Returns early after the user chose to log out, so the logged-out state that follows does
        // not send them to Login.
        if (skipVerificationPrompt) return
        screenFlow.launch(Login)
    }

    private fun refreshAccount() {
        // Marks loading, then repeats the onCreate call and the call made after a successful edit.
        accountPresenter.setLoading(true)
        accountPresenter.onDeleteClick()
        accountPresenter.onEditClick()
    }

    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    override fun Content(modifier: Modifier) {
        val viewState = accountPresenter.getState().value
        // Nothing is drawn until the view model holds a state.
        viewState ?: return
        // Collected as Compose state with a null starting value, so the page can render before the
        // first message arrives.
        val resendEmailVerificationMessage: ResendEmailVerificationMessage? by accountPresenter.resendEmailVerificationMessages
            .subscribeAsState(initial = null)

        when (val state = viewState) {
            is AccountViewState.LoggedOutState ->
                LoggedOutComposable(modifier) {
                    showEmailVerificationFlow()
                }

            is LoggedInState -> {
                // Runs on every recomposition; the flag inside the method keeps it to one event.
                trackIncompleteProfile(state.accountData)

                // The same value drives both the pull-refresh state and the indicator, so the
                // spinner shows for as long as the view model reports it pending.
                val isRefreshing = accountPresenter.isVerificationPending

                // Pulling down calls refreshAccount.
                val pullRefreshState = rememberPullRefreshState(isRefreshing, ::refreshAccount)

                Box(
                    modifier =
                        modifier
                            .fillMaxSize()
                            .pullRefresh(pullRefreshState),
                ) {
                    // Each ClickEvent goes to one handler. UPLOAD_DL and VALIDATION_VALIDATE_NOW
                    // both read onBoardingDriverLicenseUploaded from the current state.
                    AccountLoggedInPage(
                        state = state,
                        mailState = resendEmailVerificationMessage,
                        sendAnalytics = { analytics.trackEvents(it) },
                        onClick = { clickEvents ->
                            when (clickEvents) {
                                ClickEvent.EDIT_ACCOUNT -> editPersonalDataAction()
                                ClickEvent.DELETE_ACCOUNT -> openAccountDeletion()
                                ClickEvent.UPLOAD_DL -> handleUploadDriverLicense(state.accountData.onBoardingDriverLicenseUploaded)
                                ClickEvent.LOGOUT -> showLogoutDialog(logoutAction)
                                ClickEvent.CALL_US -> openContactUs()
                                ClickEvent.REQUEST_PIN -> showRequestPinDialog()
                                ClickEvent.PIN_LOCKED -> openUnlockAccount()
                                ClickEvent.NO_PAYMENT -> onPaymentProfileClicked(state.accountData)
                                ClickEvent.OUTSTANDING_BALANCE -> openLorleVio()
                                ClickEvent.CHECK_MAIL -> openEmailApp()
                                ClickEvent.RESEND_EMAIL -> resendEmailVerification()
                                ClickEvent.REVALIDATION_VALIDATE_NOW -> revalidate()
                                ClickEvent.VALIDATION_VALIDATE_NOW -> handleValidateDriverLicense(state.accountData.onBoardingDriverLicenseUploaded)
                                ClickEvent.DISMISS_DIALOG -> accountPresenter.onCheckMailClick()
                            }
                        },
                    )
                    // Declared after the page inside the Box, so it draws on top of it at the top
                    // centre.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            }

            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // The !! throws when no parent activity is declared, since getParentActivityIntent
                // then returns null.
                val upIntent = NavUtils.getParentActivityIntent(this)!!
                // When up navigation needs a new task, a task stack is built from upIntent and
                // started, and this activity finishes; otherwise it navigates up within the
                // current task.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    with(AppRestarter) { createTaskStack(upIntent) }.startActivities()
                    finish()
                } else {
                    NavUtils.navigateUpTo(this, upIntent)
                }
                // Returning true marks the home item as handled, so the default handling does not
                // also run.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        trackProfileScreen()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, AccountActivity::class.java)

        /**
         * Joins both notification lists, so a confirmation notification in either list counts.
         */
        private fun hasEmailConfirmationNotification(accountData: AccountData) =
            (accountData.normalNotifications + accountData.actionableNotifications).containsTypes(
                AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED,
            )
    }
}
