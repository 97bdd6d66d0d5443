/*
 * Hosts the payments screen and shows either the refreshable payment profiles and balances or a
 * logged-out view, driven by LoginLogoutPresenter. The presenter is subscribed in onStart and
 * disposed in onStop. Each LoggedOut state it emits launches the login flow, and a false login
 * result finishes the activity. Analytics records the screen on every resume, plus
 * voucher-notification and deep-link actions.
 */
package com.prironia.payment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NavUtils
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.databinding.ActivityPaymentsBinding
import sysalio.velbetia.sdk.login.LoginResultContract
import sysalio.velbetia.sdk.settings.Settings
import sysalio.velbetia.sdk.share.ShareUtils
import sysalio.velbetia.sdk.state.StateReceiver
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.payment.ui.LoginLogoutPresenter.LoginState
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class PaymentsActivity : BaseActivity(), StateReceiver<LoginState> {

    @Inject lateinit var loginLogoutPresenter: LoginLogoutPresenter

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var settings: Settings

    private val viewBinding by lifecycleBinding { ActivityPaymentsBinding.inflate(it) }

    companion object {
        /**
         * voucherNotification defaults to false, and onCreate reads the same extra key to track a
         * notification click.
         */
        fun createIntent(context: Context, voucherNotification: Boolean = false) =
                Intent(context, PaymentsActivity::class.java).apply {
                    putExtra("EXTRA_VOUCHER_NOTIFICATION", voucherNotification)
                }
    }

    /**
     * It is registered in a field initializer so it exists before the activity starts, as the
     * activity result API requires. A false result closes the screen.
     */
    private val loginResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(LoginResultContract()) {
        if (!it) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupListeners only touches viewBinding, so it can run before injection. Code after
        // inject may use analytics.
        setupListeners()
        activityComponent.inject(this)

        intent?.extras?.let {
            if (it.getBoolean("EXTRA_VOUCHER_NOTIFICATION"))
                analytics.trackAction("promocode_result_notification_clicked")
        }

        toolbar.setNavigationOnClickListener(::onBackClicked)
        viewBinding.swipeRefreshLayout.addRefreshableView(viewBinding.embeddedPaymentProfiles)
        viewBinding.swipeRefreshLayout.addRefreshableView(viewBinding.embeddedBalances)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                NavUtils.getParentActivityIntent(this)?.let {
                    // If the parent belongs in another task, a new task stack is built and started
                    // and this activity finishes. Otherwise it navigates up within the current
                    // task.
                    if (NavUtils.shouldUpRecreateTask(this, it)) {
                        ShareUtils.createTaskStack(this, it)
                                .startActivities()
                        finish()
                    } else {
                        NavUtils.navigateUpTo(this, it)
                    }
                    return true
                }
            }
        }
        // Reached for other items, and for home when no parent intent is declared.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume counts every return to the foreground, not only the first creation.
        trackScreen()
    }

    override fun onStart() {
        super.onStart()
        loginLogoutPresenter.onStart(this)
    }

    override fun onStop() {
        loginLogoutPresenter.onStop()
        super.onStop()
    }

    private fun setupListeners() {
        viewBinding.loginButton.setOnClickListener(::onLoginClicked)
    }

    private fun onLoginClicked(view: View) {
        launchLogin()
    }

    private fun trackScreen() {
        analytics.trackScreen(AnalyticScreens.PAGE_PAYMENT)
        // A non-null data URI means the activity was opened from a link, which is tracked as a
        // separate action.
        if (intent.data != null)
            analytics.trackAction("deeplink_payment")
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun launchLogin() {
        loginResultLauncher.launch(
                LoginWebviewActivity.createIntent(this)
        )
    }

    override fun updateState(state: LoginState) = with(viewBinding) {
        when (state) {
            LoginState.LoggedIn -> {
                swipeRefreshLayout.visibility = View.VISIBLE
                loggedOutView.visibility = View.GONE
            }
            LoginState.LoggedOut -> {
                // Login is launched on each LoggedOut emission, and the logged-out view is shown
                // behind it.
                launchLogin()
                swipeRefreshLayout.visibility = View.GONE
                loggedOutView.visibility = View.VISIBLE
            }
        }
    }
}
