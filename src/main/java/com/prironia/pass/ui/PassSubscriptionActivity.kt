/*
 * Hosts the pass subscription page in a web view and runs each state string from the injected
 * presenter in the page as script. The presenter holds the activity only between onStart and
 * onStop, which attach and detach it.
 */
package com.prironia.pass.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.pass.PassSubscriptionPresenter
import sysalio.velbetia.sdk.state.StateReceiver
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

class PassSubscriptionActivity : BaseWebViewActivity(trackClicks = true), StateReceiver<String> {

    @Inject
    lateinit var presenter: PassSubscriptionPresenter

    /**
     * Every Uri is accepted as a redirect.
     */
    override val isAllowedRedirection: (Uri) -> Boolean = { true }

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, PassSubscriptionActivity::class.java)
        }
    }

    override fun updateState(state: String) {
        runScript(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onStart reads the lateinit presenter.
        activityComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }
}
