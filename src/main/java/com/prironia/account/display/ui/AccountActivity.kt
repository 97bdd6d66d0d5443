/*
 * Shows the signed-in user's account screen: a presenter started in onStart and stopped in onStop
 * pushes AccountState values into updateState and one-off ResendEmailVerificationMessage values
 * into executeAction. A Loaded state fills the list adapter, while NoAccount swaps in the
 * no-account view and opens the login web view. The adapter's callbacks lead to logout, resending
 * the verification email, or the edit screen, whose result can trigger a presenter refresh. The
 * loggingOut flag is shared between the logout callback and launchLoginWebview, so a logout does
 * not reopen the login prompt.
 */
package com.prironia.account.display.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.app.NavUtils

import sysalio.velbetia.sdk.account.AccountPresenter
import sysalio.velbetia.sdk.account.AccountState
import sysalio.velbetia.sdk.accountlist.AccountAdapterFactory
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.databinding.ActivityAccountBinding
import sysalio.velbetia.sdk.dialogs.DialogFactory
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.login.LoginContract
import sysalio.velbetia.sdk.preferences.AppPreferences
import sysalio.velbetia.sdk.presentation.StatefulView
import sysalio.velbetia.sdk.ui.ListItemAnimator
import sysalio.velbetia.sdk.ui.UpNavigation
import sysalio.velbetia.sdk.views.setThrottledOnClickListener

import com.prironia.R
import com.prironia.account.UserAccountManager
import com.prironia.account.display.AccountData
import com.prironia.account.display.domain.ResendEmailVerificationMessage
import com.prironia.account.display.ui.list.AccountAdapter
import com.prironia.account.edit.ui.AccountEditActivity
import com.prironia.account.notifications.data.AccountNotification.Companion.any
import com.prironia.account.notifications.dto.AccountNotificationType
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.utils.LogScope
import com.prironia.utils.extension.registerForResult
import com.prironia.utils.view.lifecycleBinding

import javax.inject.Inject

class AccountActivity : BaseActivity(), StatefulView<AccountState, ResendEmailVerificationMessage> {

    private lateinit var accountAdapter: AccountAdapter
    @Inject lateinit var accountPresenter: AccountPresenter
    @Inject lateinit var userAccountManager: UserAccountManager
    @Inject lateinit var accountAdapterFactory: AccountAdapterFactory
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var preferences: AppPreferences

    /**
     * Held only in memory, so a recreated activity tracks the incomplete profile again.
     */
    private var incompleteProfileTracked = false
    private var loggingOut = false

    /**
     * finish() runs only in removeAccount's completion callback; until then the presenter may
     * report NoAccount, and the flag set first keeps that from opening the login web view.
     */
    private val onLogoutClicked: () -> Unit = {
        loggingOut = true
        Logger.log(LogScope.LOGIN, "Logging out user because he asked to.")
        userAccountManager.removeAccount { finish() }
    }

    private val onResendEmailClicked: () -> Unit = {
        analytics.trackAction("profile_resend_email_notification_tap")
        accountPresenter.resendEmailVerification()
    }

    /**
     * Both result launchers are field initializers because AndroidX requires result callers to be
     * registered before the activity reaches STARTED.
     */
    private val editPersonalDataLauncher = registerForResult(this, ::onPersonalDataUpdated)

    private val editPersonalData: () -> Unit = {
        editPersonalDataLauncher.launch(AccountEditActivity.Navigator.createIntent(this))
    }

    private val viewBinding: ActivityAccountBinding by lifecycleBinding { ActivityAccountBinding.inflate(it) }

    private val loginLauncher =
        registerForActivityResult(LoginContract()) { success ->
            handleLoginResult(success)
        }

    private fun onPersonalDataUpdated(resultCode: Int) {
        // Only a result code of 1 triggers a refresh; any other code leaves the shown data as it
        // is.
        if (resultCode == 1) {
            accountPresenter.refresh()
        }
    }

    private fun handleLoginResult(success: Boolean) {
        // A failed or abandoned login closes the screen, since there is no account to display;
        // success needs no handling here.
        if (!success) {
            finish()
        }
    }

    private fun hideProgress() {
        viewBinding.apply {
            // Clears both loading indicators, the pull-to-refresh spinner and the initial progress
            // bar.
            swipeToRefresh.isRefreshing = false
            progressBar.visibility = View.GONE
        }
    }

    override fun updateState(state: AccountState) {
        viewBinding.apply {
            when (state) {
                is AccountState.Loaded -> {
                    // Tracking runs on every Loaded state, but the incompleteProfileTracked flag
                    // limits the event to the first qualifying one.
                    trackIncompleteProfile(state.accountData)
                    swipeToRefresh.visibility = View.VISIBLE
                    noAccount.visibility = View.GONE
                    accountAdapter.setAccountData(state.accountData, state.accountDetails)
                    hideProgress()
                }
                is AccountState.NoAccount -> {
                    // launchLoginWebview returns early while a logout is in progress, so in that
                    // case only the no-account view changes.
                    launchLoginWebview()
                    swipeToRefresh.visibility = View.GONE
                    noAccount.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Tracks the incomplete profile screen when the account has notifications.
     */
    private fun trackIncompleteProfile(accountData: AccountData) {
        // Tracked at most once per activity, and only when notifications exist.
        val shouldTrackIncompleteProfile = !incompleteProfileTracked &&
            (accountData.normalNotifications.isNotEmpty() || accountData.actionableNotifications.isNotEmpty())

        if (shouldTrackIncompleteProfile) {
            // For example, with one actionable notification of type EMAIL_CONFIRMATION_REQUIRED
            // and no normal ones, the event is sent with "email_activation_missing" set to "true";
            // with other notification types it is "false".
            if (Navigator.hasEmailConfirmationRequired(accountData)) {
                // Log the email activation as missing.
                analytics.trackScreen(
                    AnalyticScreens.PROFILE_SCREEN_INCOMPLETE,
                    "email_activation_missing" to "true",
                )
            } else {
                analytics.trackScreen(
                    AnalyticScreens.PROFILE_SCREEN_INCOMPLETE,
                    "email_activation_missing" to "false",
                )
            }
            incompleteProfileTracked = true
        }
    }

    private fun trackProfileScreen() {
        // Called from onResume, so the screen is tracked each time the activity returns to the
        // foreground, not once per creation.
        analytics.trackScreen(AnalyticScreens.PROFILE_SCREEN)
        // if launched with deeplink, track separately
        if (intent.data != null) {
            analytics.trackAction("deeplink_profile")
        }
    }

    private fun launchLoginWebview() {
        // no login prompt once the user has chosen to log out
        if (loggingOut) {
            return
        }

        loginLauncher.launch(LoginWebviewActivity.Navigator.createIntent(this))
    }

    override fun executeAction(action: ResendEmailVerificationMessage) {
        // Any message value other than these two falls to the empty else branch and shows nothing.
        when (action) {
            ResendEmailVerificationMessage.EMAIL_WAS_SENT_SUCCESSFULLY -> {
                showMessageDialog(
                    title = getString(R.string.profile_email_confirmation_message_title),
                    message = getString(R.string.profile_email_confirmation_message_body),
                )
            }
            ResendEmailVerificationMessage.EMAIL_WAS_NOT_SENT -> {
                showMessageDialog(
                    title = null,
                    message = getString(R.string.vehicle_connection_failed_title),
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun showMessageDialog(title: String?, message: String) {
        DialogFactory.createMessageDialog(
            context = this,
            iconId = R.drawable.icon_notification_large,
            title = title,
            description = message,
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the presenter, adapter factory or analytics fields
        // below.
        component.inject(this)

        // add listeners for these UI elements
        viewBinding.apply {
            loginRequiredInclude.loginRequired.setThrottledOnClickListener(onClick = { launchLoginWebview() })
            swipeToRefresh.setOnRefreshListener {
                // A pull-to-refresh calls invalidate and then refresh on the presenter, in that
                // order.
                accountPresenter.invalidate()
                accountPresenter.refresh()
            }
            swipeToRefresh.setColorSchemeResources(R.color.color_blue, R.color.light_blue)
            rvAccountData.itemAnimator = ListItemAnimator(this@AccountActivity)
        }

        // The adapter receives the three click callbacks and is assigned to the list before
        // onStart, so it exists by the time the presenter can call updateState.
        accountAdapter = accountAdapterFactory.create(
            context = this,
            logoutAction = onLogoutClicked,
            emailLinkAction = onResendEmailClicked,
            editPersonalDataAction = editPersonalData,
        )

        viewBinding.rvAccountData.adapter = accountAdapter
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // The !! requires a parent activity declared for this screen; without one this
                // line throws.
                val upIntent = NavUtils.getParentActivityIntent(this)!!
                // When the screen was opened from another task, for example through a deep link, a
                // fresh back stack is built up to the parent and this activity finishes; otherwise
                // the existing parent is brought back.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    UpNavigation.createTaskStack(this, upIntent).startActivities()
                    finish()
                } else {
                    NavUtils.navigateUpTo(this, upIntent)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        trackProfileScreen()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the presenter talks to this view only while it is visible.
        accountPresenter.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        accountPresenter.onStop()
    }

    companion object Navigator {
        fun createIntent(context: Context) = Intent(context, AccountActivity::class.java)

        /**
         * Check if [AccountData] contains the
         * [AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED] notification.
         */
        private fun hasEmailConfirmationRequired(accountData: AccountData): Boolean {
            // Both lists are joined so that the notification type is found whichever list holds
            // it; the imported any extension checks each notification against the given type.
            val allNotifications =
                accountData.normalNotifications + accountData.actionableNotifications
            return allNotifications.any(AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED)
        }
    }
}
