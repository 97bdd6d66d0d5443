/*
 * Hosts the driver license validation web page and connects it to a presenter and to native
 * screens. The presenter is attached in onStart and detached in onStop, and it pushes an optional
 * legal entity into updateState. The first update builds the page URL from that entity's country
 * and loads it, and later updates are ignored. The page calls JsBridge to close itself or to hand
 * off to the device support check screen. When the base activity reports a launched secure URL,
 * each later resume tells the page whether a new intent arrived meanwhile.
 */
package validation.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface

import common.WebPage

import dependencies.ValidationWebViewDependencies

import feature.validation.R

import framework.StateView

import injection.Injector

import location.legalentities.LegalEntity

import rx.model.Optional

import validation.internal.netverify.ValidationDeviceSupportCheckActivity

import webview.BaseWebViewActivity

internal class DriverLicenseValidationWebView :
    BaseWebViewActivity(
        loadingIndicator = true,
        usePost = true,
        considerSslErrorsSecure = false,
    ),
    StateView<Optional<LegalEntity>> {
    /**
     * Being lateinit, it must be assigned before onStart attaches it, or the access throws.
     */
    lateinit var presenter: DriverLicensePresenter

    private var newIntentReceived = false
    private var secureUrlLaunched = false
    /**
     * Makes only the first presenter state load a page, so later emissions never reload it.
     */
    private var firstUpdate = true

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, DriverLicenseValidationWebView::class.java)
        }
    }

    inner class JsBridge : BaseWebViewActivity.JsInterface() {
        @JavascriptInterface
        override fun close() {
            analytics.get().logEvent("close_license_scan_webview")
            super.close()
        }

        @JavascriptInterface
        fun closePreScanWithAction(ixrerexValidation: Boolean) {
            analytics.get().logEvent("close_license_scan_webview_open_ixrerex")
            startActivity(ValidationDeviceSupportCheckActivity.createIntent(applicationContext))
            // Finishing keeps back navigation from the device support check returning to this
            // page.
            finish()
        }
    }

    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override val onSecureUrlLaunched: () -> Unit
        get() = { secureUrlLaunched = true }

    /**
     * A new JsBridge is created on each access of this property.
     */
    override val jsBridge: BaseWebViewActivity.JsInterface
        get() = JsBridge()

    /**
     * The dimension in px is divided by density as a Float, so 48px at density 2.0 produces
     * "24.0px".
     */
    private fun createPaddingUpdater(): () -> Unit =
        {
            // We need to decrease the size by the density, because getDimensionPixelSize will give
            // us the px value
            val density = resources.displayMetrics.density
            val paddingStyle =
                "document.getElementsByClassName('content')[0].style.paddingTop='" +
                    (
                        resources.getDimensionPixelSize(
                            R.dimen.webview_content_top_padding,
                        ) / density
                    ) +
                    "px'"
            binding.webView.evaluateJavascript(paddingStyle, null)
        }

    override val viewportUpdater: (() -> Unit)?
        get() = createPaddingUpdater()

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.activityInjector()(
            this,
            DriverLicenseValidationWebView::class.java,
            this,
            ValidationWebViewDependencies::class.java,
        )
        // Injection runs before super.onCreate, so injected members exist while the base activity
        // sets up.
        super.onCreate(savedInstanceState)

        analytics.get().logEvent("open_license_scan_webview")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This is never reset, so once set, every later resume reports true.
        newIntentReceived = true
    }

    override fun onResume() {
        super.onResume()
        // The flag stays set, so after one launch every resume runs the script again.
        if (secureUrlLaunched) {
            // Notify the page that we got back from the launched URL, and let it know
            // whether a new intent was received in the meantime.
            runJavascript("app.didCloseSecureWebView($newIntentReceived)")
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun updateState(state: Optional<LegalEntity>) {
        // An empty Optional passes a null country to the URL provider.
        val injectedScript = urlProvider.getUrl(WebPage.Validation.DriverLicense(state.value?.country))
        if (firstUpdate) {
            loadUrl(injectedScript)
        }
        firstUpdate = false
    }
}
