/*
 * Shows the account profile as a list and reacts to presenter output. The presenter is attached in
 * onStart and detached in onStop. It delivers AccountState values to updateState and
 * ResendEmailVerificationMessage actions to executeAction. A LoggedOut state opens the login
 * screen for a result, and cancelling that screen closes this one. A Loaded state fills the
 * adapter and ends the loading indicators. Logout and resend-email clicks reach the adapter as
 * lambdas built here.
 */
package com.prironia.account.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.app.NavUtils

import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.click.setThrottledClickListener
import sysalio.velbetia.sdk.dialog.DialogFactory
import sysalio.velbetia.sdk.insets.applyWindowInsetsPadding
import sysalio.velbetia.sdk.logging.AppLog
import sysalio.velbetia.sdk.presentation.StateView
import sysalio.velbetia.sdk.profile.AccountAdapterFactory
import sysalio.velbetia.sdk.profile.AccountPresenter
import sysalio.velbetia.sdk.profile.AccountState
import sysalio.velbetia.sdk.ui.ListItemAnimator
import sysalio.velbetia.sdk.ui.TaskStackHelper

import com.prironia.R
import com.prironia.account.UserAccountManager
import com.prironia.account.notifications.data.AccountNotification
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.account.profile.domain.ResendEmailVerificationMessage
import com.prironia.account.profile.ui.AccountAdapter
import com.prironia.analytics.Analytics
import com.prironia.analytics.appsflyer.AppsFlyerTracker
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.databinding.ActivityAccountBinding
import com.prironia.utils.LogScope
import com.prironia.utils.view.activityViewBinding

class AccountActivity : BaseActivity(), StateView<AccountState, ResendEmailVerificationMessage> {

    lateinit var accountPresenter: AccountPresenter
    lateinit var userAccountManager: UserAccountManager
    lateinit var accountAdapterFactory: AccountAdapterFactory
    lateinit var analytics: Analytics
    lateinit var appsFlyerTracker: AppsFlyerTracker

    /**
     * Set after the first incomplete-profile report, so that event is sent at most once per
     * activity instance.
     */
    private var incompleteProfileReported = false
    /**
     * Set when logout is tapped, so a LoggedOut state that arrives during logout does not open the
     * login screen.
     */
    private var loggingOut = false

    private lateinit var accountAdapter: AccountAdapter

    /**
     * finish is handed to logout as its callback, so the screen closes whenever logout invokes it
     * rather than right away.
     */
    private val onLogoutClicked: () -> Unit = {
        loggingOut = true

        AppLog.log(
            LogScope.LOGIN,
            "Logging out user because he asked to."
        )
        userAccountManager.logout { finish() }
    }

    private val onResendEmailClicked: () -> Unit = {
        analytics.trackEvent("click_profile_notification_button_resend_email")
        accountPresenter.resendVerificationEmail()
    }

    private val viewBinding by activityViewBinding(this) { ActivityAccountBinding.inflate(it) }

    companion object AccountActivityCompanion {

        fun createIntent(context: Context): Intent {
            return Intent(context, AccountActivity::class.java)
        }

        /**
         * Joins both notification lists, so an EMAIL_CONFIRMATION_REQUIRED entry in either one
         * counts.
         */
        private fun requiresEmailConfirmation(data: AccountData): Boolean {
            val list = data.normalNotifications + data.actionableNotifications
            return AccountNotification.containsNotificationOfType(list, AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED)
        }
    }

    private fun showDialog(title: String?, message: String) {
        DialogFactory.createInfoDialog(this, R.drawable.ic_web_white_48dp, title, message).show()
    }

    private fun hideLoading() {
        viewBinding.swipeToRefresh.isRefreshing = false
        viewBinding.progressBar.visibility = View.GONE
    }

    private fun onNavigateUpClicked(view: View) {
        onBackPressed()
    }

    /**
     * Pull-to-refresh runs reset before loadAccount, while onActivityResult calls loadAccount
     * alone.
     */
    private fun refreshAccount() {
        accountPresenter.reset()
        accountPresenter.loadAccount()
    }

    /**
     * Does nothing during logout; otherwise it starts the login screen, and onActivityResult
     * finishes this activity if that screen is cancelled.
     */
    private fun onLoginRequiredClicked() {
        if (loggingOut) {
            return
        }

        // 1979 is the request code of the login screen, checked in onActivityResult.
        startActivityForResult(LoginWebviewActivity.createIntent(this), 1979)
    }

    /**
     * Reports only when some notification exists. For example, one normal
     * EMAIL_CONFIRMATION_REQUIRED entry sends email_activation_missing=true, and any other
     * non-empty mix sends false. Empty lists leave the flag unset, so a later Loaded state can
     * still report.
     */
    private fun reportIncompleteProfile(data: AccountData) {
        if (!incompleteProfileReported && (data.normalNotifications.isNotEmpty() || data.actionableNotifications.isNotEmpty())) {
            if (requiresEmailConfirmation(data)) {
                analytics.trackEventWithProperty("profile_screen_incomplete", "email_activation_missing" to "true")
            } else {
                analytics.trackEventWithProperty("profile_screen_incomplete", "email_activation_missing" to "false")
            }
            incompleteProfileReported = true
        }
    }

    private fun trackScreenView() {
        analytics.trackScreen("profile_screen")

        // Non-null intent data is treated as a deeplink open, so it is tracked with AppsFlyer and
        // analytics in addition to the screen view.
        if (intent.data != null) {
            appsFlyerTracker.trackDeeplinkOpened(this)
            analytics.trackEvent("deeplink_profile")
        }
    }

    override fun executeAction(action: ResendEmailVerificationMessage) {
        when (action) {
            ResendEmailVerificationMessage.EMAIL_WAS_SENT_SUCCESSFULLY -> {
                showDialog(getString(R.string.dialog_resent_verification_email), getString(R.string.profile_notification_resend_email_confirmation_message_body))
            }
            ResendEmailVerificationMessage.EMAIL_WAS_NOT_SENT -> {
                showDialog(null, getString(R.string.vehicle_disconnected_connection_failed_title))
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 with result 1 reloads the account. A cancelled login, request code 1979,
        // closes this screen instead of leaving it on the no-account view.
        if (requestCode == 10 && resultCode == 1) {
            accountPresenter.loadAccount()
        } else if (requestCode == 1979 && resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.root.applyWindowInsetsPadding()
        // Injection must come before trackScreenView and the adapter creation, because both read
        // lateinit fields that throw while unset.
        activityComponent().inject(this)
        trackScreenView()

        viewBinding.loginRequiredInclude.loginRequired.setThrottledClickListener { onLoginRequiredClicked() }

        viewBinding.swipeToRefresh.apply {
            setOnRefreshListener { refreshAccount() }
            setColorSchemeResources(R.color.smoke_primary_highlight_5, R.color.smoke_primary_grey_4)
        }

        viewBinding.accountList.apply {
            itemAnimator = ListItemAnimator(this@AccountActivity)
        }

        // Built here, not at field initialisation, because the factory is only set once injection
        // has run; the adapter receives both click lambdas.
        accountAdapter = accountAdapterFactory.create(this, onLogoutClicked, onResendEmailClicked)
        viewBinding.accountList.adapter = accountAdapter

        // Toolbar navigation acts as back, while the home menu item in onOptionsItemSelected
        // navigates up to the declared parent.
        requireToolbar().setNavigationOnClickListener(this::onNavigateUpClicked)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // NavUtils returns null when no parent activity is declared, so the non-null assertion
            // throws in that case.
            val upIntent: Intent = NavUtils.getParentActivityIntent(this)!!
            // Rebuild the back stack when the parent is not part of the current task.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackHelper.createWithParentStack(this, upIntent).startActivities()
                finish()
            } else {
                NavUtils.navigateUpTo(this, upIntent)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // attach and detach are paired across onStart and onStop, so every restart after a stop
        // attaches the view again.
        accountPresenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        accountPresenter.detach()
    }

    override fun updateState(state: AccountState) {
        when (state) {
            is AccountState.LoggedOut -> {
                // Opens login unless a logout is in progress, then swaps the list for the
                // no-account view.
                onLoginRequiredClicked()
                viewBinding.swipeToRefresh.visibility = View.GONE
                viewBinding.noAccount.visibility = View.VISIBLE
            }
            is AccountState.Loaded -> {
                // Runs before the list is filled; the flag stops repeated Loaded states, such as
                // those after a pull-to-refresh, from reporting again.
                reportIncompleteProfile(state.accountData)

                viewBinding.swipeToRefresh.visibility = View.VISIBLE
                viewBinding.noAccount.visibility = View.GONE

                accountAdapter.setAccountData(state.accountData, state.details)
                hideLoading()
            }
        }
    }
}
