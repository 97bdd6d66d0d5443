/*
 * Shows the payments screen as a Compose activity. Injection runs in onCreate, and then the view
 * model's state chooses between two layouts: a pull-to-refresh column of embedded payment profile,
 * balance and voucher views, or a logged-out view whose button starts web login. A
 * ViewModelProvider with its own store is built lazily and handed to two of the embedded views.
 * Analytics record a screen view on every resume, plus events for voucher-notification launches
 * and for intents that carry data. A login result of false closes the activity.
 */
package payment.ui

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import common.design.compose.elements.ClickableText
import common.design.compose.theme.AppTheme
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import credits.ui.balances.EmbeddedBalancesView
import feature.payment.R
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import app.webview.login.WebLogin
import payment.ui.embedded.EmbeddedPaymentProfilesView
import vouchers.ui.EmbeddedVouchersView

class PaymentsActivity : BaseComposeActivity() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Provider with its own store, shared by the embedded views
    private val paymentsViewModel: ViewModelProvider by lazy {
        // This store is new and separate from the activity's own store. It is created on first
        // access, so viewModelFactory must already be injected before Content first composes.
        ViewModelProvider(ViewModelStore(), viewModelFactory)
    }
    lateinit var viewModel: PaymentsViewModel
    lateinit var analytics: AnalyticsTracker
    lateinit var webLogin: WebLogin
    private lateinit var loginLauncher: WebLogin.LoginLauncher

    @Composable
    private fun Divider() {
        Divider(
            thickness = dimensionResource(id = R.dimen.divider_thickness),
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.divider_padding)),
            color = colorResource(id = R.color.divider),
        )
    }

    @Composable
    private fun LoggedOutView() {
        Box(Modifier) {
            ClickableText(
                Modifier.align(Alignment.Center),
                R.string.login_button,
                style = AppTheme.typography.button.primaryStyle,
            ) {
                launchLogin()
            }
        }
    }

    private fun onLoginResult(loggedIn: Boolean) {
        // Only a false result finishes the activity; a true result leaves it open.
        if (!loggedIn) {
            finish()
        }
    }

    private fun launchLogin() {
        loginLauncher.proceed()
    }

    private fun trackPageView() {
        analytics.trackScreen(AnalyticScreens.PAGE_PAYMENT)
        // This check runs in onResume, so an intent with data tracks LoginStarted again on every
        // resume, not just once.
        if (intent.data != null) {
            analytics.trackEvents(AnalyticsEvent.LoginStarted)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Content(modifier: Modifier) {
        // Nothing is composed while the state has no value. A pull gesture calls
        // viewModel.exitPayments, and the indicator follows the state's refreshing flag.
        viewModel.getState().value?.let { paymentsViewState ->
            paymentsViewState.refreshing.let { refreshing ->
                rememberPullRefreshState(
                    refreshing,
                    {
                        viewModel.exitPayments()
                    }
                ).let { state ->
                    if (paymentsViewState.isLoggedIn) {
                        // pullRefresh is applied only in the logged-in branch, so the logged-out
                        // view has no refresh gesture.
                        Box(modifier = modifier.pullRefresh(state), Alignment.TopStart) {
                            Column {
                                EmbeddedPaymentProfilesView(paymentsViewModel)
                                Divider()
                                EmbeddedBalancesView(paymentsViewModel)
                                Divider()
                                EmbeddedVouchersView()
                            }
                            // It is placed after the Column inside the same Box, so it draws on
                            // top of the content at the top center.
                            PullRefreshIndicator(
                                refreshing = refreshing,
                                state,
                                Modifier.align(Alignment.TopCenter)
                            )
                        }
                    } else {
                        LoggedOutView()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before the analytics and webLogin calls
        // below, because those lateinit fields are unset until it runs.
        AnvilInjectorHolder.anvilInjector.invoke(this, PaymentsActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // getBoolean returns false when the key is missing, so only intents built with
        // fromVoucherNotification = true track SignUpStarted.
        intent?.extras?.getBoolean(EXTRA_VOUCHER_NOTIFICATION)?.let {
            if (it) {
                analytics.trackEvents(AnalyticsEvent.SignUpStarted)
            }
        }
        // loginLauncher is assigned only here, so launchLogin works only after onCreate has run.
        loginLauncher = webLogin.launch(::onLoginResult)
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    companion object {
        private const val EXTRA_VOUCHER_NOTIFICATION = "EXTRA_VOUCHER_NOTIFICATION"

        /**
         * The default of false means ordinary launches do not record the sign-up event.
         */
        fun newIntent(context: Context, fromVoucherNotification: Boolean = false): Intent =
            Intent(context, PaymentsActivity::class.java).apply {
                putExtra(EXTRA_VOUCHER_NOTIFICATION, fromVoucherNotification)
            }
    }
}
