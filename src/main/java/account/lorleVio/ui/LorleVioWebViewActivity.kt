/*
 * Web view screen that renders the LorleVioState values pushed by its presenter: a URL state shows
 * the web content and loads that address, and the dismissed state closes the activity. The
 * presenter is started after the superclass setup and stopped in onDestroy before teardown. A
 * completed login asks it to retry.
 */
package account.lorleVio.ui

import android.net.Uri
import android.os.Bundle
import app.injection2.AnvilInjectorHolder.anvilInjector
import scopes.Injectable
import framework.StateView
import googlepay.GooglePayWebViewActivity
import javax.inject.Inject

class LorleVioWebViewActivity : GooglePayWebViewActivity(true), StateView<LorleVioState> {

    @Inject
    lateinit var presenter: LorleVioPresenter

    /**
     * Allows every redirection.
     */
    private val allowedRedirection: (Uri) -> Boolean = { true }
    /**
     * Every Uri passes this check, so no redirection is blocked.
     */
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = allowedRedirection

    override fun updateState(state: LorleVioState) {
        when (state) {
            is LorleVioState.ShowLorleVioUrl -> {
                showWebContent()
                fireUpWebView(state.url)
            }
            LorleVioState.Dismissed -> finish()
        }
    }

    override fun onLoggedIn() = presenter.retry()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before presenter.onStart below; otherwise the lateinit presenter is
        // read while unset and throws.
        anvilInjector(this, LorleVioWebViewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        presenter.onStart(this)
    }

    override fun onDestroy() {
        presenter.onStop()
        super.onDestroy()
    }
}
