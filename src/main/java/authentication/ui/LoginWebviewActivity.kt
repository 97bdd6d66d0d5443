/*
 * Shows the login page chosen by LoginWebViewPresenter and finishes through the callback handling
 * inherited from BaseLoginActivity. After onStart registers the activity, the presenter pushes
 * WebViewCommand states into updateState. A ShowWebView state stores its URL as loginUrl and loads
 * it, while an Idle state ends the screen.
 */
package authentication.ui

import analytics.AnalyticScreens
import analytics3.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.injection2.AnvilInjectorHolder
import commonutils.ToastWrapper
import communication.api.authenticated.DeviceIdProvider
import dagger.Lazy
import feature.authentication.R
import framework.StateView
import scopes.Injectable
import javax.inject.Inject

class LoginWebviewActivity : BaseLoginActivity(true), StateView<WebViewCommand> {
    @Inject
    lateinit var presenter: LoginWebViewPresenter

    /**
     * This is set only by a ShowWebView state, and the reload override reads it, so a reload that
     * matches before that state arrives would throw.
     */
    private lateinit var loginUrl: String

    // Reloading the authenticate step starts over from the login URL
    override val overrideReloadedUrl: ((String) -> String?)
        get() = { url ->
            val path = Uri.parse(url).path
            AUTHENTICATE_PATHS.find { it == path }?.let { loginUrl }
        }

    override fun onAnalyticsAttached(analytics: Lazy<AnalyticsTracker>) {
        analytics.get().trackScreen(AnalyticScreens.LOGIN_WEBVIEW_SCREEN)
    }

    override fun updateState(state: WebViewCommand) {
        if (state is WebViewCommand.Idle) {
            // No login page to show closes the screen, then shows a general error toast.
            finish()
            ToastWrapper.show(this, R.string.fatal_general_error)
        } else if (state is WebViewCommand.ShowWebView) {
            loginUrl = state.url
            // The URL is shown and logged, its device id masked, before the page loads.
            DeviceIdProvider.openWebView(this, state.url)
            fireUpWebView(state.url, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter and the inherited fields are set
        // first.
        AnvilInjectorHolder.injector(this, LoginWebviewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // The layout is attached to the auxiliary frame, which BaseLoginActivity shows while an
        // account is added.
        layoutInflater.inflate(R.layout.caller_information_dialog_layout, baseWebViewBinding.auxiliaryFrame, true)
        presenter.onStart(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onStop()
    }

    companion object {
        /**
         * Paths match by exact equality with Uri.path, so a query string is ignored but a trailing
         * slash does not match.
         */
        private val AUTHENTICATE_PATHS = listOf("/auth/realms/acmecustomer/login-actions/authenticate")

        fun createIntent(context: Context) = Intent(context, LoginWebviewActivity::class.java)
    }
}
