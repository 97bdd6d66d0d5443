/*
 * Base for web view screens that need a signed-in account. onCreate registers onLoginResult with
 * WebLogin and keeps the returned launcher. Subclasses switch between a login prompt and the web
 * content. A true login result goes to the subclass's onLoggedIn, and a false result closes the
 * screen.
 */
package webview

import android.os.Bundle
import android.view.View
import ui.binding.FrameTextBinding
import view.setThrottledOnClickListener
import app.webview.login.WebLogin

abstract class AccountStatefulWebViewActivity(
    shouldEnablePaypalBridge: Boolean = false
) : BaseWebViewActivity(
    shouldKeepUserAuthenticated = true,
    shouldEnablePaypalBridge = shouldEnablePaypalBridge,
) {

    lateinit var webLogin: WebLogin

    private lateinit var loginLauncher: WebLogin.LoginLauncher

    private fun onLoginResult(loggedIn: Boolean) {
        when (loggedIn) {
            true -> onLoggedIn()
            // A false result finishes the activity instead of leaving the prompt shown.
            false -> finish()
        }
    }

    abstract fun onLoggedIn()

    protected fun showLoggedOutState() {
        with(baseWebViewBinding.auxiliaryFrame) {
            removeAllViews()
            val loginRequired = FrameTextBinding.inflate(layoutInflater, this, true).text
            loginRequired.setThrottledOnClickListener {
                // Throttled clicks on the prompt call proceed on the launcher created in onCreate.
                loginLauncher.proceed()
            }
            visibility = View.VISIBLE
        }

        // Hides the refresh layout so only the prompt shows; showWebContent reverses both
        // visibilities.
        baseWebViewBinding.refreshLayout.visibility = View.GONE
    }

    protected fun showWebContent() {
        baseWebViewBinding.auxiliaryFrame.visibility = View.GONE
        baseWebViewBinding.refreshLayout.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // webLogin must be set before this runs, and loginLauncher must exist before
        // showLoggedOutState's click handler fires.
        loginLauncher = webLogin.launch(::onLoginResult)
    }
}
