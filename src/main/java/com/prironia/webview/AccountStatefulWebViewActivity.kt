/*
 * Base class for web view screens that need a signed-in account: it passes isAccountStateful =
 * true to the base class. Subclasses switch between the web view and a logged-out panel. The
 * panel's button launches the login activity through a result launcher. A successful login calls
 * the subclass's onLoggedIn, and any other result finishes the activity.
 */
package com.prironia.webview

import androidx.core.view.isVisible
import sysalio.velbetia.sdk.databinding.BwbAuxiliaryFrameObserverLoggedOutBinding
import sysalio.velbetia.sdk.login.LoginContract
import sysalio.velbetia.sdk.view.onClick
import com.prironia.authentication.ui.LoginWebviewActivity

abstract class AccountStatefulWebViewActivity(allowNonDriverLogin: Boolean = false) :
    BaseWebViewActivity(isAccountStateful = true, allowNonDriverLogin = allowNonDriverLogin) {

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val loginResultLauncher = registerForActivityResult(LoginContract(), ::onLoginResult)

    abstract fun onLoggedIn()

    private fun onLoginResult(loggedIn: Boolean) {
        if (loggedIn) {
            onLoggedIn()
        } else {
            finish()
        }
    }

    protected fun displayLoggedOut() {
        with(baseWebViewBinding.auxiliaryFrame) {
            // Clearing the frame first keeps repeated calls from stacking several logged-out
            // panels.
            removeAllViews()
            val binding = BwbAuxiliaryFrameObserverLoggedOutBinding.inflate(layoutInflater, this, true)
            binding.loginRequired.onClick { loginResultLauncher.launch(LoginWebviewActivity.createIntent(this@AccountStatefulWebViewActivity)) }
        }
        // This and showWebView set opposite visibilities, so only one of the auxiliary frame and
        // the swipe-to-refresh container shows.
        baseWebViewBinding.auxiliaryFrame.isVisible = true
        baseWebViewBinding.swipeToRefreshWebview.isVisible = false
    }

    protected fun showWebView() {
        baseWebViewBinding.auxiliaryFrame.isVisible = false
        baseWebViewBinding.swipeToRefreshWebview.isVisible = true
    }
}
