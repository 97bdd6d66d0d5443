/*
 * Displays an account web page driven by the presenter's login state: a logged-in state reveals
 * the web view and loads the account URL, while a logged-out state shows the logged-out display.
 * The presenter is injected in onCreate and is attached to this activity only between onStart and
 * onStop.
 */
package com.prironia.account.lorleVio.ui

import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.lorlevio.LorleVioPresenter
import sysalio.velbetia.sdk.lorlevio.LorleVioState
import sysalio.velbetia.sdk.state.StateReceiver
import com.prironia.webview.AccountStatefulWebViewActivity
import javax.inject.Inject

class LorleVioWebViewActivity :
    AccountStatefulWebViewActivity(checkTermsAndConditions = true), StateReceiver<LorleVioState> {

    @Inject
    lateinit var presenter: LorleVioPresenter

    private val isAllowedRedirection: (Uri) -> Boolean = { true }
    override fun getRedirectFilter() = isAllowedRedirection

    override fun updateState(state: LorleVioState) {
        when (state) {
            is LorleVioState.LoggedIn -> {
                showWebView()
                state.requireAccountUrl().let(::loadUrl)
            }
            LorleVioState.LoggedOut -> displayLoggedOut()
        }
    }

    override fun onLoggedIn() {
        presenter.onLoggedIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onStart attaches the lateinit presenter, because reading it earlier
        // throws.
        headlessComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }
}
