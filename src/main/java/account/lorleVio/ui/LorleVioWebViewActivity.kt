package account.lorleVio.ui

import android.net.Uri
import android.os.Bundle
import app.injection.inject
import app.scope.Injectable
import framework.StateView
import googlepay.GooglePayWebViewActivity
import javax.inject.Inject

/**
 * Hosts the outstanding-balances page in a web view and renders presenter states. The constructor
 * flag's meaning is not visible here.
 */
class LorleVioWebViewActivity : GooglePayWebViewActivity(true), StateView<LorleVioState> {

    @Inject
    lateinit var presenter: LorleVioPresenter

    /**
     * Allows every redirection.
     */
    private val allowedRedirection: (Uri) -> Boolean = { true }
    /**
     * Accepts every URI, so no redirect is ever blocked by this screen.
     */
    override val redirectionFilter: (Uri) -> Boolean
        get() = allowedRedirection

    override fun updateState(state: LorleVioState) {
        when (state) {
            is LorleVioState.ShowLorleVioUrl -> {
                showContent()
                // Content is shown before loading, so the page replaces any error or loading
                // state.
                loadUrl(state.url)
            }
            LorleVioState.Dismissed -> dismiss()
        }
    }

    override fun onRetry() = presenter.retry()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate and before the presenter is used, since
        // presenter is lateinit and reading it earlier throws.
        inject(this, LorleVioWebViewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        presenter.start(this)
    }

    override fun onStop() {
        // Stopping the presenter first means no state arrives while the activity is tearing down.
        presenter.stop()
        super.onStop()
    }
}
