/*
 * Web view screen that loads whatever URL its presenter delivers, with the presenter started and
 * stopped alongside the activity's own start and stop.
 */
package com.prironia.account.profile.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import sysalio.velbetia.sdk.state.StateView

import com.prironia.analytics.Analytics
import com.prironia.webview.BaseWebViewActivity

import javax.inject.Inject

class AccountInformationActivity : BaseWebViewActivity(autoUpdateTitle = true), StateView<String> {

    @Inject lateinit var presenter: AccountInformationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate and comes before onStart, so the lateinit presenter is
        // set before presenter.onStart uses it.
        activityComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun updateState(state: String) {
        loadUrl(state)
    }

    override fun trackPageView(analytics: sysalio.velbetia.sdk.xv.a<Analytics>) {
        analytics.get().trackPage("page_account_information_webview")
    }

    /**
     * Returns a predicate that accepts every Uri for redirection.
     */
    override fun isAllowedRedirection(): (Uri) -> Boolean = { true }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, AccountInformationActivity::class.java)
    }
}
