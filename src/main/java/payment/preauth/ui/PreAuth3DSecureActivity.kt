/*
 * Opens a 3-D Secure page in the inherited webview for the pre-auth flow. Callers build the launch
 * intent through the companion, which stores the url as an extra; onCreate injects dependencies,
 * submits that url to the presenter and records an analytics event. The presenter, attached from
 * onStart to onStop, answers through updateState: a valid url loads in the webview, while an
 * invalid one is tracked and routes to the main destination with clearTop set.
 */
package payment.preauth.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.AnalyticsTracker
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import app.webview.UrlPresenter
import app.webview.UrlRouter.UrlResult
import framework.StateView
import navigation2.Navigator2
import navigation2.Router.Destination
import webview.BaseWebViewActivity

// An Activity that shows a webview with the url given in the intent.
// Used by the Pre Auth flow for the 3-D Secure authentication.
class PreAuth3DSecureActivity : BaseWebViewActivity(shouldKeepUserAuthenticated = true), StateView<UrlResult> {

    companion object Launcher {
        /**
         * The extra key must match the one read in onCreate, or the activity finds no url.
         */
        fun newIntent(context: Context, url: String): Intent =
            Intent(context, PreAuth3DSecureActivity::class.java)
                .putExtra("WEBVIEW_URL", url)
    }

    lateinit var tracking: AnalyticsTracker
    lateinit var presenter: UrlPresenter
    lateinit var screenFlow: Navigator2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the lateinit fields are set before this method reads them;
        // reading an unset one would throw.
        AnvilInjectorHolder.anvilInjector(this, PreAuth3DSecureActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // With no url extra, onCreate returns early, so nothing is submitted and no event is
        // tracked.
        val url = intent.getStringExtra("WEBVIEW_URL") ?: return
        presenter.submitUrl(url)
        tracking.trackEvents(AnalyticsTracker.AnalyticsEvent.PreAuth3DSecureNotificationClicked)
    }

    override fun updateState(state: UrlResult) {
        when (state) {
            is UrlResult.InvalidUrl -> {
                tracking.trackEvents(AnalyticsTracker.AnalyticsEvent.ThreeDSecureUrlOpened(state.url))
                screenFlow.registerTarget(Destination.Main(clearTop = true))
            }
            is UrlResult.ValidUrl -> fireUpWebView(state.url)
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter is given this view on start and released before super.onStop, so
        // updateState is fed only between these calls.
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }
}
