/*
 * Payment-data screen built on a Google Pay web view activity and driven by a presenter's
 * LoginState. Once logged in it shows web content and loads the URL from the state; otherwise it
 * shows the logged-out view. The presenter is attached in onStart and detached in onStop, and
 * onLoggedIn asks it to refresh.
 */
package payment.profiles.ui

import analytics.AnalyticScreens
import analytics3.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.injection2.AnvilInjectorHolder
import feature.payment.R
import framework.StateView
import googlepay.GooglePayWebViewActivity
import scopes.Injectable
import payment.profiles.domain.LoginState

class PaymentProfilesActivity : GooglePayWebViewActivity(true), StateView<LoginState> {

    override fun onAnalyticsAttached(analytics: dagger.Lazy<AnalyticsTracker>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_PAYMENT_DATA_WEBVIEW)
    }

    lateinit var presenter: PaymentProfilesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit presenter is already set by the
        // time the base class's onCreate runs.
        AnvilInjectorHolder.injector(this, PaymentProfilesActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_payment_profiles_home_as_up)

        // The extra defaults to false, so only intents that set it to true, not those from
        // createIntent, log the push action.
        if (intent.getBooleanExtra("openFromNotification", false)) {
            analytics.get().trackAction("open_payment_profiles_push")
        }
    }

    override fun onLoggedIn() {
        presenter.refresh()
    }

    /**
     * The presenter is attached after the base class starts, and in onStop detached before it
     * stops, mirroring the order.
     */
    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun updateState(state: LoginState) {
        when (state) {
            is LoginState.UserLoggedIn -> {
                showWebContent()
                fireUpWebView(state.url)
            }
            LoginState.LoggedOut -> showLoggedOutState()
        }
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    // Every redirect is allowed.
    override val isAllowedRedirection = { _: Uri -> true }

    companion object {
        /**
         * The intent carries no extras, so openFromNotification reads false for screens opened
         * this way.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PaymentProfilesActivity::class.java)
        }
    }
}
