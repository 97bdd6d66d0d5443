/*
 * Web view activity for onboarding that loads each state string it receives from
 * OnboardingPresenter. When login succeeds it calls continueOnboarding. It also tracks secure-page
 * launches and new intents so that, on the next resume, the page learns the secure view closed.
 * Injection must run before presenter.onStart, and the presenter is stopped before
 * super.onDestroy.
 */
package onboarding.webview.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import framework.StateView
import app.injection2.AnvilInjectorHolder
import scopes.Injectable
import webview.AccountStatefulWebViewActivity

class ReggieOnboardingWebviewActivity : AccountStatefulWebViewActivity(true), StateView<String> {

    lateinit var presenter: OnboardingPresenter

    /**
     * Each state the presenter emits is handed to fireUpWebView.
     */
    override fun updateState(state: String) {
        fireUpWebView(state)
    }

    /**
     * Goes through continueOnboarding to the provider's notifyChanged.
     */
    override fun onLoggedIn() {
        presenter.continueOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede presenter.onStart below, because presenter is lateinit and reading it
        // before injection throws.
        AnvilInjectorHolder.anvilInjector(this, ReggieOnboardingWebviewActivity::class.java, this, Injectable::class.java)

        super.onCreate(savedInstanceState)

        useZoom()

        presenter.onStart(this)
    }

    // Every redirection is allowed
    override val isAllowedRedirection: (Uri) -> Boolean = { true }
    /**
     * Together with secureUrlLaunched, this is set between a secure launch and the following
     * onResume.
     */
    private var newIntentReceived = false
    private var secureUrlLaunched = false

    /**
     * The getter returns a fresh lambda on each access; invoking it marks that a secure URL was
     * opened.
     */
    override val onSecureUrlLaunched: () -> Unit
        get() = { secureUrlLaunched = true }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        newIntentReceived = true
    }

    override fun onResume() {
        super.onResume()
        // Tell the web page that the secure web view was closed and whether a new intent came in meanwhile
        if (secureUrlLaunched) {
            // Example: a secure URL opens, a new intent arrives, then the activity resumes, so
            // this runs app.didCloseSecureWebView(true).
            runJavascript("app.didCloseSecureWebView($newIntentReceived)")
            // Resetting both flags means the script fires only once per secure launch.
            secureUrlLaunched = false
            newIntentReceived = false
        }
    }

    override fun onDestroy() {
        // The presenter is stopped before super.onDestroy while the view is still attached.
        presenter.onStop()
        super.onDestroy()
    }

    companion object LaunchIntentFactory {
        fun createIntent(context: Context): Intent = Intent(context, ReggieOnboardingWebviewActivity::class.java)
    }
}
