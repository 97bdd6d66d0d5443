/*
 * Hosts the account information web view and lets AccountEditPresenter drive it. The presenter is
 * attached while the activity is started, and each state string it pushes through updateState is
 * loaded with fireUpWebView. Opening the screen also records a screen view through the analytics
 * tracker.
 */
package account.edit.ui

import analytics.AnalyticScreens
import analytics3.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import framework.StateView
import dagger.Lazy
import app.injection2.AnvilInjectorHolder as InjectorHolder
import scopes.Injectable
import webview.BaseWebViewActivity

class AccountEditActivity : BaseWebViewActivity(), StateView<String> {

    /**
     * Set by AccountEditActivityMembersInjector during onCreate; reading it before injection
     * throws.
     */
    lateinit var presenter: AccountEditPresenter

    override fun onAnalyticsAttached(analytics: Lazy<AnalyticsTracker>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_ACCOUNT_INFORMATION_WEBVIEW)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected members are already set when the
        // base class's onCreate runs.
        InjectorHolder.anvilInjector.invoke(this, AccountEditActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
    }

    // Every redirection inside the account edit web view is allowed.
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        // Detaches before super.onStop, the reverse of onStart's order.
        presenter.detachView()
        super.onStop()
    }

    override fun updateState(state: String) {
        fireUpWebView(state)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, AccountEditActivity::class.java)
    }
}
