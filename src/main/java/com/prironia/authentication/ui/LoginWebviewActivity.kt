/*
 * Login screen built on BaseLoginActivity that loads whatever URL its LoginWebviewPresenter sends.
 * After injection in onCreate, the activity attaches itself to the presenter, which pushes
 * LoginState values into updateState. OpenUrl records the URL, adds the device ID header and opens
 * it, and Error closes the screen and shows a toast. The recorded login URL replaces any reload of
 * a login action page, so such a reload starts the flow again.
 */
package com.prironia.authentication.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.login.LoginState
import sysalio.velbetia.sdk.login.LoginWebviewPresenter
import sysalio.velbetia.sdk.presentation.StateReceiver
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.communication.api.authenticated.DeviceIdProvider
import com.prironia.utils.ToastWrapper
import javax.inject.Inject

class LoginWebviewActivity :
    BaseLoginActivity(shouldInjectWebView = true),
    StateReceiver<LoginState> {

    companion object {
        /**
         * Compared by exact equality with the parsed path of the reloaded URL, so query strings
         * are ignored but a trailing slash would not match.
         */
        private val loginActionPaths = listOf("/auth/realms/c2gcustomer/login-actions/authenticate")

        fun createIntent(context: Context): Intent {
            return Intent(context, LoginWebviewActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: LoginWebviewPresenter

    /**
     * An OpenUrl state must set this before overrideReloadedUrl meets a login action path.
     */
    private lateinit var loginUrl: String

    // Reloading a login action page starts over from the login URL
    override val overrideReloadedUrl: (String) -> String?
        get() = { url ->
            if (loginActionPaths.contains(Uri.parse(url).path)) loginUrl else null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(2131558805, baseWebViewBinding.auxiliaryFrame, true)
        // Injection has to come before attachView, because presenter is a lateinit field filled
        // here.
        component.inject(this)

        presenter.attachView(this)
    }

    override fun onAnalyticsReady(analytics: a<Analytics>) {
        analytics.get().trackScreen(AnalyticScreens.LOGIN_WEBVIEW_SCREEN)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun updateState(state: LoginState) {
        when (state) {
            is LoginState.OpenUrl -> {
                loginUrl = state.url()
                DeviceIdProvider.addHeaderToWebView(this, state.url())
                openUrl(state.url(), isReload = false)
            }
            is LoginState.Error -> {
                finish()
                ToastWrapper.show(this, R.string.reset_password_fail_toast)
            }
        }
    }
}
