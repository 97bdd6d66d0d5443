/*
 * Web view screen for the pass subscription. It gets its presenter injected in onCreate and
 * attaches to it from onStart until onStop. It turns each PassState into either the logged-out
 * view or a web view load of the given URL, and a finished login asks the presenter to retry.
 */
package pass.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.injection2.AnvilInjectorHolder
import framework.StateView
import scopes.Injectable
import pass.domain.PassState
import webview.AccountStatefulWebViewActivity

class PassSubscriptionWebViewActivity : AccountStatefulWebViewActivity(), StateView<PassState> {

    /**
     * Set by the members injector in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PassSubscriptionPresenter

    // All redirect destinations are allowed
    override val isAllowedRedirection: (Uri) -> Boolean = { true }

    override fun onLoggedIn() {
        presenter.retry()
    }

    override fun updateState(state: PassState) {
        when (state) {
            PassState.Unavailable -> showLoggedOutState()
            is PassState.OpenPassUrl -> fireUpWebView(state.url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the presenter and the base-class fields are
        // set before any base-class setup uses them.
        AnvilInjectorHolder.anvilInjector
            .invoke(this, PassSubscriptionWebViewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PassSubscriptionWebViewActivity::class.java)
        }
    }
}
