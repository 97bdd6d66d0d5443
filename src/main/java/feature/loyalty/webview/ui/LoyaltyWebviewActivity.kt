/*
 * Hosts the loyalty web page in an account-aware web view and lets that page read and change the
 * notification setting. After injection, onCreate gives the presenter an optional target URL and
 * starts it. The presenter then calls updateState, which either loads a URL or shows the
 * logged-out view. A login reported by the base class calls presenter.reload, and onDestroy stops
 * the presenter before the base class tears down.
 */
package feature.loyalty.webview.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import app.injection2.AnvilInjectorHolder
import commonutils.AppRestarter
import framework.StateView
import scopes.Injectable
import app.systemservices.notificationManager
import webview.AccountStatefulWebViewActivity

class LoyaltyWebviewActivity : AccountStatefulWebViewActivity(), StateView<LoyaltyWebviewState> {
    lateinit var presenter: LoyaltyWebviewPresenter

    // Every redirection inside the loyalty web view is allowed
    override val isAllowedRedirection: (Uri) -> Boolean = { true }

    override fun updateState(state: LoyaltyWebviewState) {
        // The when covers every LoyaltyWebviewState subtype, so a new subtype needs its own branch
        // here.
        when (state) {
            is LoyaltyWebviewState.ShowUrl -> {
                showWebContent()
                fireUpWebView(state.url)
            }

            is LoyaltyWebviewState.Refresh -> {
                showLoggedOutState()
            }
        }
    }

    fun getRedirectionFilter(): (Uri) -> Boolean {
        return isAllowedRedirection
    }

    override fun createJsBridge(): JsBridge {
        return LoyaltyJsBridge()
    }

    // True unless the "LOYALTY" notification channel (or all notifications) is disabled
    private fun isLoyaltyUser(): Boolean {
        val manager = notificationManager
        return manager.areNotificationsEnabled("LOYALTY")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate and before any use of presenter, because
        // presenter is lateinit and reading it unset throws.
        AnvilInjectorHolder.anvilInjector(this, LoyaltyWebviewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // The URL is set before onStart so the presenter's first state can already use it. A
        // missing or null extra skips loadUrl.
        intent.getStringExtra("TARGET_LOYALTY_URL")?.let { presenter.loadUrl(it) }
        presenter.onStart(this)

        // Recorded on every creation of the activity while loyalty notifications are off.
        if (!isLoyaltyUser()) {
            analytics.get().trackAction("disabled_state_promotion_toggle")
        }
    }

    override fun onLoggedIn() {
        presenter.reload()
    }

    override fun onDestroy() {
        presenter.onStop()
        super.onDestroy()
    }

    /**
     * Declared inner so its methods can reach the activity's notification check and context.
     */
    inner class LoyaltyJsBridge : JsBridge() {
        /**
         * WebView calls these methods from page JavaScript on its own bridge thread, not the main
         * thread.
         */
        @JavascriptInterface
        fun isLoyaltyPushEnabled(): Boolean {
            return isLoyaltyUser()
        }

        @JavascriptInterface
        fun openNotificationSettings() {
            AppRestarter.openNotificationSettings(this@LoyaltyWebviewActivity)
        }
    }

    companion object {
        /**
         * A null URL reads back as null in onCreate, which then loads nothing explicitly.
         */
        fun newIntent(context: Context, targetLoyaltyUrl: String?): Intent {
            return Intent(context, LoyaltyWebviewActivity::class.java).putExtra("TARGET_LOYALTY_URL", targetLoyaltyUrl)
        }
    }
}
