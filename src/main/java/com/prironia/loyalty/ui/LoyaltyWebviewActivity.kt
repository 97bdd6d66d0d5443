/*
 * Shows the loyalty web page, with LoyaltyPresenter deciding what to display. onCreate injects
 * dependencies, passes any target URL and attaches the activity. From then on, updateState either
 * shows the logged-out view or loads the presenter's URL. A JavaScript bridge lets the page read
 * the loyalty push setting and open notification settings.
 */
package com.prironia.loyalty.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface

import sysalio.velbetia.sdk.obdatix.LoyaltyPresenter
import sysalio.velbetia.sdk.obdatix.LoyaltyState
import sysalio.velbetia.sdk.notifications.NotificationManagers
import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.push.isPushEnabled
import sysalio.velbetia.sdk.utils.ShareUtils

import com.prironia.webview.AccountStatefulWebViewActivity
import com.prironia.webview.BaseWebViewActivity

import javax.inject.Inject

@SuppressLint("AddJavascriptInterface")
class LoyaltyWebviewActivity : AccountStatefulWebViewActivity(), StateReceiver<LoyaltyState> {
    @Inject lateinit var presenter: LoyaltyPresenter

    /**
     * Accepts every Uri; getRedirectFilter hands this to the base class.
     */
    private val isAllowedRedirection: (Uri) -> Boolean = { true }

    companion object {

        private const val TARGET_LOYALTY_URL = "TARGET_LOYALTY_URL"

        /**
         * A null targetLoyaltyUrl is still stored as an extra, and onCreate then skips
         * setTargetUrl.
         */
        fun createIntent(
            context: Context,
            targetLoyaltyUrl: String? = null
        ): Intent = Intent(context, LoyaltyWebviewActivity::class.java)
                .putExtra(TARGET_LOYALTY_URL, targetLoyaltyUrl)
    }

    /**
     * Checks push enablement for the LOYALTY key; used by onCreate's analytics and by the
     * JavaScript bridge.
     */
    private fun isLoyaltyPushToggleOn() = isPushEnabled(NotificationManagers.from(this), "LOYALTY")

    override fun createJavascriptBridge(): BaseWebViewActivity.JavascriptBridge = JsBridge()

    override fun getRedirectFilter(): (Uri) -> Boolean = isAllowedRedirection

    override fun onLoggedIn() {
        presenter.onUserLoggedIn()
    }

    override fun updateState(state: LoyaltyState) {
        when (state) {
            is LoyaltyState.LoggedOut -> displayLoggedOut()
            is LoyaltyState.ShowWebView -> {
                showWebView()
                loadUrl(state.url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the presenter below.
        activityComponent().inject(this)

        setupBackButton()

        val targetLoyaltyUrl = intent.getStringExtra(TARGET_LOYALTY_URL)
        // Set before attach, so the presenter already holds the URL when the activity attaches.
        targetLoyaltyUrl?.let { presenter.setTargetUrl(it) }
        presenter.attach(this)

        if (!isLoyaltyPushToggleOn()) {
            analytics.get().trackAction("disabled_state_promotion_toggle")
        }
    }

    override fun onDestroy() {
        // Detaches the presenter before the activity's own teardown.
        presenter.detach()
        super.onDestroy()
    }

    inner class JsBridge : JavascriptBridge() {

        @JavascriptInterface
        fun isLoyaltyPushEnabled(): Boolean = isLoyaltyPushToggleOn()

        @JavascriptInterface
        fun openNotificationSettings() {
            ShareUtils.openNotificationSettings(this@LoyaltyWebviewActivity)
        }
    }
}
