/*
 * Shows the account-edit web page in an authenticated web view. The presenter is injected in
 * onCreate and started with this activity as its state receiver in onStart. It is unbound in
 * onStop, so state updates only arrive while the screen is started.
 */
package com.prironia.account.edit.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.presenter.StateReceiver
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

class AccountEditActivity : BaseWebViewActivity(authenticated = true), StateReceiver<String> {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, AccountEditActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: AccountEditPresenter

    /**
     * Every URI is allowed as a redirect target.
     */
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true } // redirect all

    override fun onAnalyticsReady(analytics: a<Analytics>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_ACCOUNT_INFORMATION_WEBVIEW)
    }

    /**
     * The state string is passed to the base class unchanged.
     */
    override fun updateState(state: String) {
        super.updateState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before onStart, which needs the presenter to be set.
        components().inject(this)
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart(this)
    }

    override fun onStop() {
        // The presenter is unbound before the base class stops.
        presenter.unbind()

        super.onStop()
    }
}
