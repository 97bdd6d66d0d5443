/*
 * Shows the driver licence validation page in a web view whose URL depends on the user's legal
 * entity country. The presenter is bound in onStart and released in onStop, and it pushes states
 * into updateState; only the first state loads the page. Once the page has launched a secure URL,
 * every onResume tells the page through JavaScript that the secure view closed, passing whether a
 * new intent reopened the activity. A JavaScript bridge logs analytics when the page closes or
 * hands off to the device support check.
 */
package validation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import app.config.DeepLinkResolver
import feature.validation.R
import framework.StateView
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import location.legalentities.LegalEntity
import rx.model.Optional
import validation.internal.netverify.ValidationDeviceSupportCheckActivity
import webview.BaseWebViewActivity

internal class DriverLicenseValidationWebView : BaseWebViewActivity(true, true, false, { false }, false, false),
    StateView<Optional<LegalEntity>> {

    lateinit var presenter: LegalEntityPresenter

    // Set only by onNewIntent and never reset. It is passed to the page on each resume.
    private var reopenedFromIntent = false
    private var secureUrlLaunched = false
    // Makes later states, such as a changed legal entity, leave the already loaded page alone.
    private var firstState = true

    override fun createJsBridge(): JsBridge = CloseBridge()

    // Every redirect target is allowed.
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { _ -> true }

    // Each read builds a new lambda. Dividing pixels by density gives CSS pixels: for example, 48
    // px at density 3.0 becomes 16px.
    override val onSuccessfulLoad: () -> Unit get() = updateContentPadding()

    // Sets the top padding of the page's first 'content' element to the dimension, in CSS pixels
    private fun updateContentPadding(): () -> Unit = {
        val displayMetrics = resources.displayMetrics
        val paddingPx = resources.getDimensionPixelSize(R.dimen.content_padding_top)
        baseWebViewBinding.webView.evaluateJavascript("document.getElementsByClassName('content')[0].style.paddingTop='${paddingPx / displayMetrics.density}px'",
            null)
    }

    override fun updateState(state: Optional<LegalEntity>) {
        // An empty Optional gives a null country to the destination.
        val url = currentEnvironment.buildUrl(DeepLinkResolver.Destination.DriverLicenseValidation(state.value?.country))
        if (firstState) {
            fireUpWebView(url)
        }
        firstState = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields such as presenter and analytics are injected here, before the tracking call below
        // reads analytics.
        AnvilInjectorHolder.anvilInjector(this, DriverLicenseValidationWebView::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        analytics.get().trackAction("open_license_scan_webview")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reopenedFromIntent = true
    }

    override fun onResume() {
        super.onResume()

        if (secureUrlLaunched) {
            // Because secureUrlLaunched is never cleared, this runs on every resume after the
            // first secure launch.
            runJavascript("app.didCloseSecureWebView($reopenedFromIntent)")
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers this activity as the presenter's StateView; onStop releases it before the base
        // class stops.
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override val onSecureUrlLaunched: () -> Unit get() = { secureUrlLaunched = true }

    // Methods marked @JavascriptInterface can be called from the page's JavaScript.
    inner class CloseBridge : JsBridge() {

        @JavascriptInterface
        override fun close() {
            analytics.get().trackAction("close_license_scan_webview")
            super.close()
        }

        @JavascriptInterface
        fun closePreScanWithAction(ixrerexValidation: Boolean) {
            analytics.get().trackAction("close_license_scan_webview_open_ixrerex")
            // The device support check opens as a new activity and this web view finishes, so back
            // navigation does not return here.
            startActivity(ValidationDeviceSupportCheckActivity.createIntent(applicationContext))
            finish()
        }
    }

    companion object IntentFactory {
        /**
         * The intent carries no extras; the country comes from the presenter, not the intent.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, DriverLicenseValidationWebView::class.java)
    }
}
