/*
 * Hosts a web page in a WebView inside an activity and links it to the app: navigation, errors,
 * pull-to-refresh, analytics and an auth token. Subclasses load a page with openUrl, which records
 * the host that later decides close links, same-host redirects and token refreshes.
 * UrlLoadingClient routes each navigation and load result back into the activity's view toggles
 * and hooks. JavascriptBridge and UserSessionBridge are exposed to page scripts, and calls that
 * touch views are posted to the main thread. Injection in onCreate must run before any injected
 * field is read; onStart binds the token callback and onStop clears the cache and unbinds.
 */
package com.prironia.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.clipboard.ClipboardUtils
import sysalio.velbetia.sdk.consent.ConsentsProvider
import sysalio.velbetia.sdk.consentsdk.ConsentSdk
import sysalio.velbetia.sdk.databinding.ActivityBaseWebviewBinding
import sysalio.velbetia.sdk.debug.WebViewDebugger
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.http.ParsedUrl
import sysalio.velbetia.sdk.inject.Lazy
import sysalio.velbetia.sdk.logging.LogTag
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.communication.serialization.internal.getMoshi
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.lifecycleBinding
import com.squareup.moshi.JsonAdapter

import java.io.IOException

import javax.inject.Inject

/**
 * authTokenEnabled also turns on DOM and database storage, clearDiskCache is passed to
 * WebView.clearCache in onStop, ignoreSpecialErrorCode can keep a given error code from showing
 * the error view, and webDebugEnabled attaches WebViewDebugger in onCreate.
 */
abstract class BaseWebViewActivity(
    private val domStorageEnabled: Boolean = false,
    private val authTokenEnabled: Boolean = false,
    private val clearDiskCache: Boolean = true,
    private val ignoreSpecialErrorCode: (Int) -> Boolean = { false },
    private val webDebugEnabled: Boolean = false
) : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var currentEnvironment: Environment

    // Resolved only through get(), so the injector is created on first use; onStop calls it even
    // when authTokenEnabled is false.
    @Inject
    lateinit var webViewAuthTokenInjector: Lazy<WebViewAuthTokenInjector>

    @Inject
    lateinit var analytics: Lazy<Analytics>

    @Inject
    lateinit var consentsProvider: Lazy<ConsentsProvider>

    @Inject
    lateinit var appsFlyerTracker: Lazy<AppsFlyerTracker>

    // Set only by openUrl from the final URI. Until then it is null, and isHostMatch compares a
    // link's host against null.
    private var currentHost: String? = null

    // Registered as "ucMobileSdk" in onCreate, so page scripts can read the session data held by
    // the ConsentSdk singleton.
    private object UserSessionBridge {
        @JavascriptInterface
        fun getUserSessionData(): String {
            return ConsentSdk.getInstance().getUserSessionData()
        }
    }

    // Registered as "android" in onCreate. WebView calls these methods on a background thread, not
    // the UI thread, which is why checkHistory and clearHistory post their view work to the main
    // looper.
    open inner class JavascriptBridge {

        /**
         * Lets the page ask for the toolbar and overlay icons to be redrawn after it changes its
         * own history.
         */
        @JavascriptInterface
        fun checkHistory() {
            Handler(Looper.getMainLooper()).post {
                updateNavigationIcon(this@BaseWebViewActivity.toolbar())
            }
        }

        @JavascriptInterface
        fun clearHistory() {
            // Clearing history before updating the icon makes canGoBack false, so both icons go
            // back to the back arrow.
            Handler(Looper.getMainLooper()).post {
                this@BaseWebViewActivity.baseWebViewBinding2.webview.clearHistory();
                updateNavigationIcon(this@BaseWebViewActivity.toolbar())
            }
        }

        /**
         * Sets RESULT_OK, which replaces any RESULT_UPDATED set earlier by dataUpdated.
         */
        @JavascriptInterface
        fun close() {
            finishWithOk()
        }

        @JavascriptInterface
        fun copyToClipboard(textToCopy: String) {
            ClipboardUtils.copy(this@BaseWebViewActivity, "webViewClipboardText", textToCopy)
        }

        /**
         * Only sets the result and leaves the activity open; a later close or close URL overwrites
         * it with RESULT_OK.
         */
        @JavascriptInterface
        fun dataUpdated() {
            setResult(RESULT_UPDATED)
        }

        /**
         * Parses the JSON into an Event with the shared Moshi instance. A JSON null literal gives
         * null and sends nothing, and malformed JSON is logged and dropped, so the page never gets
         * an exception back.
         */
        @JavascriptInterface
        fun recordAttributionEvent(jsonPayload: String) {
            val adapter: JsonAdapter<Event> =
                getMoshi().value.adapter(
                    Event::class.java
                )
            try {
                adapter.fromJson(jsonPayload)?.let<Event, Unit> { sendAppsFlyerEvent(it) }
            } catch (e: IOException) {
                Logger.error(
                    logger,
                    "Error on json deserialization for attribution even",
                    e
                )
            }
        }

        /**
         * Same parsing as recordAttributionEvent, but the event goes to analytics after its
         * parameters pass through eventParamsToMap.
         */
        @JavascriptInterface
        fun recordFirebaseEvent(jsonPayload: String) {
            val adapter: JsonAdapter<Event> =
                getMoshi().value.adapter(
                    Event::class.java
                )
            try {
                adapter.fromJson(jsonPayload)?.let<Event, Unit> { sendAnalyticsEvent(it) }
            } catch (e: IOException) {
                Logger.error(
                    logger,
                    "Error on json deserialization for firebase event",
                    e
                )
            }
        }

        @JavascriptInterface
        fun refreshAuthToken() {
            webViewAuthTokenInjector.get().forceRefresh()
        }

        /**
         * Divides the overlay back button's bottom edge in pixels by screen density to give
         * density-independent pixels; for example 168 px at density 3.0 returns 56.
         */
        @JavascriptInterface
        fun safeAreaTopInset(): Float {
            return (this@BaseWebViewActivity.baseWebViewBinding2.transparentBackButton.bottom.toFloat() / this@BaseWebViewActivity.resources.displayMetrics.density)
        }

        @JavascriptInterface
        fun appVersion(): String {
            return "4.60.2"
        }
    }

    // Created once in onCreate and shared by every page load of this WebView, so isPageLoading
    // carries over from one load to the next.
    protected inner class UrlLoadingClient : WebViewClient() {
        // Becomes false once an error view was shown for the current page
        private var isPageLoading = true

        private fun isHostMatch(uri: Uri): Boolean {
            return uri.host == currentHost
        }

        /**
         * True only for a link on the current host whose path ends in "/close", for example
         * "/account/close".
         */
        private fun isCloseUrl(uri: Uri): Boolean {
            if (uri.host == currentHost) {
                val path = uri.path
                if (path != null && path.endsWith("/close")) {
                    return true
                }
            }
            return false
        }

        // Host lookup and connect errors only count for trusted domains and allowed resource hosts
        private fun handleReceivedError(errorCode: Int, url: Uri?) {
            if (ignoredErrorCodes.contains(errorCode)
                && (!trustedDomains.contains(
                    url?.let {
                        getDomain(it)
                    }
                )) && !allowedResourceHosts.contains(url?.host)) {
                return
            }
            // Any error that is not ERROR_UNKNOWN and not exempted by ignoreSpecialErrorCode hides
            // the page, and onPageFinished then skips its success steps for this load.
            if (errorCode != ERROR_UNKNOWN && !ignoreSpecialErrorCode(errorCode)) {
                isPageLoading = false
                showErrorView()
            }
            // Runs for every error that passed the ignore check above, including ERROR_UNKNOWN and
            // exempted codes.
            errorCallback(errorCode)
        }

        /**
         * Returning true keeps the WebView from loading the link, and false lets it load. The
         * checks run in a fixed order: subclass handler, close URL, same-host redirect filter,
         * keep-in-WebView flag, then an external VIEW intent.
         */
        private fun handleUrl(uri: Uri): Boolean {
            val customHandler = createCustomUrlHandling()
            if (customHandler.shouldHandle(uri)) {
                customHandler.customHandling(uri)
                return true
            }
            if (isCloseUrl(uri)) {
                finishWithOk()
                return true
            }
            // With the default redirectFilter returning false, a same-host link still falls
            // through and opens outside the app unless isKeepInWebView is true.
            if (isHostMatch(uri) && redirectFilter(uri)) {
                return false
            }
            if (isKeepInWebView) {
                return false
            }
            // Returns true even when no app can open the link; the failure is only logged and the
            // WebView stays where it was.
            try {
                startActivity(Intent("android.intent.action.VIEW", uri))
            } catch (e: ActivityNotFoundException) {
                Logger.error(logger, "No activity found to open link", e)
            }
            return true
        }

        /**
         * Runs the success steps only if no error view was shown since the last onPageStarted.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (isPageLoading) {
                showWebView()
                // A token refresh happens only when the finished page is on the host last passed
                // to openUrl.
                if (authTokenEnabled && isHostMatch(Uri.parse(url))) {
                    webViewAuthTokenInjector.get().refresh()
                }
                updateNavigationIcon(toolbar())
                onSuccessfulLoad()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Resets the flag, so an error on the previous page does not block showWebView for the
            // new one.
            isPageLoading = true
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * On API 24 and later WebView calls the request-based overload, which goes through
         * handleUrl, so this one only routes links itself on older versions.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (Build.VERSION.SDK_INT < 24) {
                handleUrl(Uri.parse(url))
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            handleReceivedError(error.getErrorCode(), request?.url)
        }

        /**
         * Used for every navigation on API 24 and later.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            return handleUrl(uri)
        }
    }

    // Default instance matches no URI, so handleUrl skips straight to its built-in checks.
    data class CustomUrlHandling(
        val shouldHandle: (Uri) -> Boolean = { false },
        val customHandling: (Uri) -> Unit = {}
    )

    protected open val onSuccessfulLoad: () -> Unit = {}

    // Called by the injector with a fresh token and passes it to the page's app.setToken through a
    // javascript: URL.
    private val authTokenCallback = { authToken: String ->
        ToastWrapper.showShortToast(this, "Injected new token", ToastWrapper.Scope.WEB_VIEW)
        executeScript("app.setToken('$authToken')")
        Unit
    }

    val baseWebViewBinding2: ActivityBaseWebviewBinding by lifecycleBinding { ActivityBaseWebviewBinding.inflate(it) }

    // Given the current URL, return a replacement to load on reload, or null to reload the same
    // URL.
    protected open val reloadedUrlOverride: (String) -> String? = { null }

    protected open val errorCallback: (Int) -> Unit
        get() = {}

    // Returning true for a same-host URI keeps that navigation inside the WebView.
    protected open val redirectFilter: (Uri) -> Boolean
        get() = { false }

    protected open val isKeepInWebView: Boolean = false



    // JavaScript is always on because both bridges and executeScript need it. The token feature
    // also needs web storage, so it turns storage on too.
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(settings: WebSettings) {
        settings.setJavaScriptEnabled(true)
        // Appends " WebView" to the default user agent, so the server can tell these requests
        // apart.
        settings.userAgentString = "${settings.userAgentString} WebView"
        if (authTokenEnabled || domStorageEnabled) {
            enableStorage(settings)
        }
    }

    // If the WebView has no URL yet there is nothing to reload, so only the refresh spinner is
    // stopped; otherwise the progress callback stops it at 100.
    private fun reloadPage() {
        with(baseWebViewBinding2) {
            webview.getUrl()?.let { url ->
                reloadedUrlOverride(url)?.let { replacedUrl ->
                    webview.loadUrl(replacedUrl)
                } ?: run {
                    webview.reload()
                }
            } ?: run {
                swipeToRefreshWebview.setRefreshing(false)
            }
        }
    }

    // Throws IllegalArgumentException on a blank script; otherwise runs it in the current page
    // through a javascript: URL.
    private fun executeScript(script: String) {
        require(script.isNotBlank())
        baseWebViewBinding2.webview.loadUrl("javascript:$script;")
    }

    // Replaces null values so the map is non-null; for example {a=null, b=1} becomes {a="no
    // value", b=1}, and null params give an empty map.
    private fun eventParamsToMap(event: Event): Map<String, Any> =
        event.eventParams?.mapValues { (key, value) ->
            value ?: "no value"
        } ?: emptyMap()


    private fun sendAnalyticsEvent(event: Event) {
        analytics.get().trackActionWithData(event.eventName, eventParamsToMap(event))
    }

    private fun sendAppsFlyerEvent(event: Event) {
        appsFlyerTracker.get().trackEvent(event.eventName, event.eventParams, event.email)
    }

    // Hides the toolbar and shows the overlay back button, which goes through onBackPressed and so
    // steps back through web history first.
    protected open fun setupBackButton() {
        toolbar().visibility =
            View.GONE
        baseWebViewBinding2.swipeToRefreshWebview.visibility = View.VISIBLE
        baseWebViewBinding2.transparentBackButton.visibility = View.VISIBLE
        baseWebViewBinding2.transparentBackButton.setOnClickListener { onBackPressed() }
    }

    private fun updateBackIcon(imageView: ImageView) = with(baseWebViewBinding2) {
        if (webview.canGoBack()) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_remove))
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_arrow_back))
        }
    }

    // With web history the toolbar shows the close icon and the overlay shows ic_remove; without
    // it both show back arrows.
    private fun updateNavigationIcon(toolbar: Toolbar) = with(baseWebViewBinding2) {
        updateBackIcon(transparentBackButton)

        val icon = if (webview.canGoBack()) R.drawable.ic_close
        else R.drawable.ic_arrow_back_toolbar

        toolbar.setNavigationIcon(icon)
    }

    // Steps back through web history first and leaves the activity only when there is none.
    override fun onBackPressed() {
        if (baseWebViewBinding2.webview.canGoBack()) {
            baseWebViewBinding2.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showErrorView() = with(baseWebViewBinding2) {
        errorLayout.visibility = View.VISIBLE
        webview.visibility = View.GONE
    }

    private fun showWebView() = with(baseWebViewBinding2) {
        errorLayout.visibility = View.GONE
        webview.visibility = View.VISIBLE
    }

    private fun enableStorage(settings: WebSettings) {
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
    }

    // When tracking is opted out, appends tracking_opt_out=true before recording the host and
    // loading, so the page sees the flag on its first request.
    protected fun openUrl(url: String, showDebugInfo: Boolean = true) {
        var uri = Uri.parse(url)
        if (consentsProvider.get().isTrackingOptedOut()) {
            uri = uri.buildUpon()
                .appendQueryParameter("tracking_opt_out", "true")
                .build()
        }
        currentHost = uri.host
        if (showDebugInfo) {
            val msg = "Webview URL: $uri"
            ToastWrapper.showToast(this, msg, ToastWrapper.Scope.WEB_VIEW)
            Logger.debug(LogScope.HTTP, msg)
        }
        baseWebViewBinding2.webview.loadUrl(uri.toString())
    }

    // Binding views and clients here means they are in place before a subclass calls openUrl.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit injected fields.
        activityComponent().inject(this)

        with(baseWebViewBinding2) {
            swipeToRefreshWebview.setOnRefreshListener(this@BaseWebViewActivity)
            swipeToRefreshWebview.setColorSchemeResources(R.color.accent_blue, R.color.primary_blue)

            toolbar().setNavigationOnClickListener { onBackPressed() }
            updateNavigationIcon(toolbar())

            val webView = webview
            // Turns on cookie acceptance for the whole app's CookieManager, not only this WebView.
            CookieManager.getInstance().setAcceptCookie(true)
            val settings = webView.settings
            configureSettings(settings)
            webView.webViewClient = UrlLoadingClient()
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    progressBar.setProgress(newProgress)
                    // The bar is visible while loading and hidden at 100, which is also when the
                    // refresh spinner stops.
                    progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.INVISIBLE
                    if (newProgress == 100) swipeToRefreshWebview.isRefreshing = false
                }
            }
            // Subclasses can expose extra methods by overriding createJavascriptBridge with a
            // subclass of JavascriptBridge.
            webView.addJavascriptInterface(createJavascriptBridge(), "android")
            webView.addJavascriptInterface(UserSessionBridge, "ucMobileSdk")
            retryButton.setOnClickListener { reloadPage() }

            // Pull-to-refresh works only while the page is scrolled to the top, so swiping down
            // inside scrolled content scrolls the page instead of reloading it.
            webview.viewTreeObserver.addOnScrollChangedListener {
                swipeToRefreshWebview.isEnabled = webview.scrollY == 0
            }

            supportActionBar?.z("")

            if (webDebugEnabled){
                WebViewDebugger.newInstance(this@BaseWebViewActivity, webview)
            }
        }
    }

    protected open fun createJavascriptBridge(): JavascriptBridge = JavascriptBridge()

    // Home stops loading and closes without setting a result. Every item returns true, including
    // items this method does not handle.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            baseWebViewBinding2.webview.stopLoading()
            finish()
        }
        return true
    }

    protected open fun createCustomUrlHandling(): CustomUrlHandling = CustomUrlHandling()

    protected open fun onAnalyticsReady(analytics: Lazy<Analytics>) = Unit


    override fun onResume() {
        super.onResume()
        onAnalyticsReady(analytics)
    }

    // Binding here and unbinding in onStop means tokens reach the page only while the activity is
    // visible.
    override fun onStart() {
        super.onStart()
        if (authTokenEnabled) {
            webViewAuthTokenInjector.get().bind(authTokenCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        // The flag decides whether the WebView's disk cache files are deleted too, not only its
        // in-memory cache.
        baseWebViewBinding2.webview.clearCache(clearDiskCache)
        webViewAuthTokenInjector.get().unbind()
    }

    override fun onRefresh() {
        reloadPage()
    }

    companion object {
        /**
         * Set by dataUpdated as the activity result.
         */
        private const val RESULT_UPDATED = Activity.RESULT_FIRST_USER

        /**
         * Compared with the registrable domain, so any subdomain of these counts as trusted, while
         * allowedResourceHosts below must match the exact host.
         */
        private val trustedDomains = listOf<String>("carsharing.example", "usercentrics.eu")

        private val allowedResourceHosts = listOf<String>(
            "js.stripe.com", "images.ctfassets.net", "assets.carsharing.example",
            "cdn.polyfill.io", "maps.googleapis.com", "fonts.googleapis.com"
        )

        // Host lookup and connect errors
        private val ignoredErrorCodes = listOf<Int>(-2, -6)
        private val logger = LogTag("WEB_VIEW")

        // Registrable domain of the URL, null if it has none
        private fun getDomain(uri: Uri): String? {
            return ParsedUrl.parse(uri.toString()).topPrivateDomain()
        }
    }
}
