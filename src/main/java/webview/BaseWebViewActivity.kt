/*
 * Hosts one WebView screen that subclasses tune through constructor flags and overridable hooks.
 * onCreate wires the refresh layout, toolbar, WebView settings, the web and chrome clients and the
 * script bridges. fireUpWebView then records the starting host in currentHost and loads the first
 * URL. Every later navigation passes through UrlWebViewClient.handleUrl, which opens it in a
 * custom tab, closes the screen, hands it to an external app or lets the WebView load it. Page
 * script calls back through JsBridge. currentHost drives every same-host check, and isAtFirstPage,
 * refreshed by updateNavigationIcons, decides what back press does. onStart binds the token
 * injector and onStop unbinds it again.
 */
package webview

import analytics.AppsFlyerWebEvent
import analytics3.AnalyticsTracker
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
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android_base.BaseActivity
import androidUtils.LogScope
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.logging3.LogScope2
import app.logging3.Logger2
import bindingutils.bindingContext
import bindingutils.viewBinding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import commonutils.ToastWrapper
import commonutils.extension.closeScreen
import commonutils.extension.copyToClipboard
import commonutils.extension.addOnBackPressedCallback as onBackPressedBlock
import app.config.DeepLinkResolver
import app.config.DeviceInfoProvider
import app.config.WebSessionBridge
import core.webview.R
import core.webview.databinding.ActivityBaseWebviewBinding
import okhttp3.HttpUrl.Companion.toHttpUrl
import paypal.PaypalBridge
import java.io.IOException
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * Used only by handleLoadError: allowedHosts is compared with the registrable domain of the
 * failing URL, secureHosts with its exact host.
 */
private val allowedHosts = listOf("acme-mobility.example", "usercentrics.eu")
private val secureHosts = listOf(
    "js.stripe.com",
    "images.ctfassets.net",
    "acme-mobility.assetbank-server.example",
    "cdn.polyfill.io",
    "maps.googleapis.com",
    "fonts.googleapis.com"
)
/**
 * Connection-level failures that are suppressed for any host outside both lists above.
 */
private val ignoredErrorCodes = listOf(
    WebViewClient.ERROR_HOST_LOOKUP,
    WebViewClient.ERROR_CONNECT
)
private val logger = LogScope2("WEB_VIEW")

/**
 * ignoreSpecialErrorCode lets a subclass stop the error view for chosen codes, and
 * cleanDiskFilesOnCachingClean is passed to clearCache on every onStop.
 */
abstract class BaseWebViewActivity(
    private val shouldEnableLocalStorage: Boolean = false,
    private val shouldKeepUserAuthenticated: Boolean = false,
    private val cleanDiskFilesOnCachingClean: Boolean = true,
    private val ignoreSpecialErrorCode: (Int) -> Boolean = { false },
    private val shouldEnablePaypalBridge: Boolean = false,
    private val swipeToRefreshEnabled: Boolean = true
) : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var currentEnvironment: DeepLinkResolver

    @Inject
    lateinit var webViewAuthTokenInjector: dagger.Lazy<WebViewAuthTokenInjector>

    // Unlike the other lazy injections, this is a Kotlin Lazy and is read through value rather
    // than get().
    @Inject
    lateinit var moshi: Lazy<Moshi>

    @Inject
    lateinit var analytics: dagger.Lazy<AnalyticsTracker>

    @Inject
    lateinit var appBuildConfig: DeviceInfoProvider

    @Inject
    lateinit var usercentricsBridge: WebSessionBridge

    protected open val onSuccessfulLoad: () -> Unit = { }
    protected open val onSecureUrlLaunched: () -> Unit = { }
    protected open val isOpenLinksInternally = false
    // A non-null return is loaded in place of the current URL on refresh, and null falls back to a
    // plain reload.
    protected open val overrideReloadedUrl: (String) -> String? = { null }
    protected open val onReceivedErrorCallback: (Int) -> Unit = { }
    // Only consulted for URLs on currentHost, and only after the custom handling and close checks
    // have not matched.
    protected open val isAllowedRedirection: (Uri) -> Boolean = { false }

    // True when the WebView has no back history. It starts false and is first set by
    // updateNavigationIcons in onCreate.
    private var isAtFirstPage = false
    // Set by fireUpWebView. Before that it is null, so only URIs that have no host count as
    // same-host.
    private var currentHost: String? = null
    private val secureUrls by lazy { DeepLinkHandler(analytics) }
    private val chromeTabs by lazy { CustomTabLauncher(this) }

    // Handed to the token injector in onStart. Each delivered token is passed to the page's
    // app.setToken function.
    private val injectToken: (String) -> Unit = { authToken ->
        ToastWrapper.show(this, "Injected new token", ToastWrapper.Scope.WEB_VIEW)
        runJavascript("app.setToken('$authToken')")
    }

    val baseWebViewBinding: ActivityBaseWebviewBinding by viewBinding(ActivityBaseWebviewBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseWebViewBinding.refreshLayout.apply {
            setOnRefreshListener(this@BaseWebViewActivity)
            setColorSchemeResources(R.color.accentColor, R.color.primaryColor)
            isEnabled = swipeToRefreshEnabled
        }

        toolbar.setNavigationOnClickListener { closeWebView() }
        updateNavigationIcons()

        baseWebViewBinding.webView.apply {
            // CookieManager is a process-wide singleton, so this setting reaches every WebView in
            // the app.
            CookieManager.getInstance().setAcceptCookie(true)

            settings.apply {
                configureWebSettings(this)
            }

            webViewClient = UrlWebViewClient()

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)

                    baseWebViewBinding.progressBar.apply {
                        progress = newProgress
                        visibility = if (newProgress < 100) View.VISIBLE else View.INVISIBLE
                    }

                    // A finished load also ends a pull-to-refresh spinner started by onRefresh.
                    if (newProgress == 100) {
                        baseWebViewBinding.refreshLayout.isRefreshing = false
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {

                    // With the default handleFileChooser returning false, the WebView treats the
                    // chooser as not shown and the callback is never used.
                    return handleFileChooser(
                        onFilesChosen = { files ->
                            filePathCallback.onReceiveValue(files)
                        },
                        fileChooserParams = fileChooserParams
                    )
                }
            }
            // The page reaches these objects as the globals android and ucMobileSdk.
            addJavascriptInterface(createJsBridge(), "android")
            addJavascriptInterface(usercentricsBridge, "ucMobileSdk")
        }

        baseWebViewBinding.title.setOnClickListener {
            reloadCurrentPage()
        }

        // Pull-to-refresh only works while the page is scrolled to the top, so a downward swipe
        // inside a scrolled page scrolls it instead. It still respects swipeToRefreshEnabled.
        baseWebViewBinding.webView.viewTreeObserver.addOnScrollChangedListener {
            baseWebViewBinding.refreshLayout.isEnabled =
                swipeToRefreshEnabled && baseWebViewBinding.webView.scrollY == 0
        }

        supportActionBar?.setTitle("")

        if (shouldEnablePaypalBridge) {
            PaypalBridge.newInstance(this, baseWebViewBinding.webView)
        }

        // Back press leaves the screen when there is no history, and otherwise steps back one
        // page.
        this.onBackPressedBlock {
            when {
                isAtFirstPage -> finish()
                else -> baseWebViewBinding.webView.goBack()
            }
        }

        // A launcher may put an action name under this extra to have the opening of the screen
        // tracked.
        intent?.extras?.getString(activity_opens_analytics_key)
            ?.let { analytics.get().trackAction(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The deep link URI is passed to the page's callback. The tracked content joins host and
        // path, so host "a.test" with path "/x" becomes "a.test/x".
        secureUrls.handleDeepLink(intent) { uri ->
            runJavascript("app.deepLinkCallbackReceived('$uri')")

            intent?.data?.also { data ->
                analytics.get().trackAction(
                    "deep_link_received",
                    mapOf("CONTENT" to "${data.host}${data.path}")
                )
            }
        }
    }

    /* Event Callbacks */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Stops the current load before finishing. Every item is reported as consumed because the
        // method returns true in all cases.
        if (item.itemId == android.R.id.home) {
            baseWebViewBinding.webView.stopLoading()
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        onAnalyticsAttached(analytics)
    }

    override fun onStart() {
        super.onStart()
        // Binding happens here, and onStop unbinds every time, whether or not a bind took place.
        if (shouldKeepUserAuthenticated) {
            webViewAuthTokenInjector.get().bind(injectToken)
        }
    }

    override fun onStop() {
        super.onStop()

        baseWebViewBinding.webView.clearCache(cleanDiskFilesOnCachingClean)

        webViewAuthTokenInjector.get().unbind()
    }

    /* Methods */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings(webSettings: WebSettings) {
        webSettings.apply {
            javaScriptEnabled = true
            // Appends a fixed marker to the platform's default user agent, so the served pages can
            // recognise this screen.
            userAgentString = "$userAgentString $USER_AGENT_NAME"

            if (shouldKeepUserAuthenticated || shouldEnableLocalStorage) {
                enableStorage(this)
            }
        }
    }

    // the onboarding page's pinch zoom
    protected fun useZoom() {
        baseWebViewBinding.webView.settings.builtInZoomControls = true
        baseWebViewBinding.webView.settings.displayZoomControls = false
    }

    // Called once in onCreate, so a subclass can return its own JsBridge subclass to expose more
    // methods.
    protected open fun createJsBridge(): JsBridge {
        return JsBridge()
    }

    private fun reloadCurrentPage() {
        with(baseWebViewBinding) {
            val currentUrl = webView.url

            // With no URL loaded, no progress callback will arrive, so the spinner has to be
            // stopped here.
            if (currentUrl == null) {
                refreshLayout.isRefreshing = false
                return
            }

            val newUrl = overrideReloadedUrl(currentUrl)

            if (newUrl != null) {
                webView.loadUrl(newUrl)
            } else {
                webView.reload()
            }
        }
    }

    open fun closeWebView() {
        secureUrls.sendCloseEvent()
        closeScreen()
    }

    protected open fun handleFileChooser(
        onFilesChosen: (Array<Uri>) -> Unit,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        return false
    }

    // Runs script through a javascript: URL, so "app.f('x')" becomes "javascript:app.f('x');". A
    // blank command makes require throw IllegalArgumentException.
    protected fun runJavascript(command: String) {
        require(command.isNotBlank())
        baseWebViewBinding.webView.loadUrl("javascript:$command;")
    }

    // Registers the URL so that a later navigation matching it is caught by customUrlHandling and
    // opened in a custom tab.
    protected fun openSecureUrl(url: String) {
        secureUrls.addAllowedUrls(arrayOf(url))
    }

    // With the toolbar gone, the floating icon becomes the only close control, and it is shown
    // only when showBackButton is true.
    protected open fun setFullScreenWebview(showBackButton: Boolean = true) {
        toolbar.setVisibility(View.GONE)
        baseWebViewBinding.icon.apply {
            visibility = if (showBackButton) View.VISIBLE else View.GONE
            if (showBackButton) {
                setOnClickListener { closeWebView() }
            }
        }
    }

    protected open fun onAnalyticsAttached(analytics: dagger.Lazy<AnalyticsTracker>) {}

    /* Web Client Inner Class */
    protected inner class UrlWebViewClient : WebViewClient() {
        /**
         * onPageStarted resets this and handleLoadError clears it, so onPageFinished shows the
         * content only if the load it finishes raised no error.
         */
        private var loadSucceeded: Boolean = true

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            if (loadSucceeded) {
                showWebView()

                // The token is only pushed to pages on the host that fireUpWebView started with.
                if (shouldKeepUserAuthenticated && Uri.parse(url).isSameHost()) {
                    webViewAuthTokenInjector.get().requestInjection()
                }

                updateNavigationIcons()
                onSuccessfulLoad()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadSucceeded = true
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        @SuppressWarnings("Deprecation")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Below API 24 only this string overload is called, so it must route through
            // handleUrl. Newer versions use the request overload.
            return when {
                Build.VERSION.SDK_INT < 24 -> handleUrl(Uri.parse(url))
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // This overload also fires for failing subresources, so a broken image or script can
            // trigger handleLoadError as well.
            handleLoadError(error.errorCode, request?.url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return handleUrl(request.url)
        }

        /**
         * For example, ERROR_HOST_LOOKUP on a host in neither list returns at once with no
         * callback. ERROR_UNKNOWN leaves the page visible but still calls onReceivedErrorCallback.
         */
        private fun handleLoadError(errorCode: Int, uri: Uri?) {
            // Host lookup and connection errors are ignored for hosts outside both lists
            if (ignoredErrorCodes.contains(errorCode) &&
                !allowedHosts.contains(uri?.getDomain()) &&
                !secureHosts.contains(uri?.host)
            ) {
                return
            }

            // Any other code switches to the error bar, unless the subclass predicate vetoes it.
            if (errorCode != WebViewClient.ERROR_UNKNOWN &&
                ignoreSpecialErrorCode.invoke(errorCode).not()
            ) {
                loadSucceeded = false
                showErrorView()
            }

            onReceivedErrorCallback.invoke(errorCode)
        }

        /**
         * Order matters: registered URLs are caught before the close check, even on the same host.
         * It returns false, letting the WebView load the URL itself, only for an allowed same-host
         * redirection or when links open internally. Every other branch returns true.
         */
        private fun handleUrl(url: Uri): Boolean {
            with(customUrlHandling()) {
                when {
                    shouldHandle(url) -> customHandling(url)
                    url.isCloseUrl() -> requestClose()
                    url.isSameHost() && isAllowedRedirection(url) -> return false
                    isOpenLinksInternally -> return false
                    else ->
                        try {
                            // Any other link goes to an external app. If no app can take it, the
                            // failure is only logged and the WebView stays on its page.
                            startActivity(
                                Intent(Intent.ACTION_VIEW, url)
                            )
                        } catch (e: ActivityNotFoundException) {
                            Logger2.warning(logger, "No activity to handle URL: $url", e)
                        }
                }
            }

            return true
        }

        private fun Uri.isSameHost(): Boolean {
            return host == currentHost
        }

        private fun Uri.isCloseUrl(): Boolean {
            // This is a substring test, so a same-host path like "/account/close-dialog" also
            // closes the screen.
            return isSameHost() && path?.contains("/close") == true
        }
    }

    // The WebView calls @JavascriptInterface methods on a background thread, which is why
    // clearHistory and checkHistory post their view work to the main looper.
    open inner class JsBridge {

        @JavascriptInterface
        open fun close() = requestClose()

        @JavascriptInterface
        fun appVersion(): String {
            return appBuildConfig.appVersion
        }

        @JavascriptInterface
        fun openInSecureWebView(addresses: Array<String>?) {
            secureUrls.addAllowedUrls(addresses)
        }

        @JavascriptInterface
        fun logEvent(name: String, jsonParams: String) {
            // The JSON is decoded as an object of string keys. A literal null is skipped, and a
            // syntax error is logged as an IOException.
            val type: ParameterizedType =
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val adapter: JsonAdapter<Map<String, Any>> = moshi.value.adapter(type)
            try {
                val eventParameters = adapter.fromJson(jsonParams)
                if (eventParameters != null) {
                    analytics.get().trackAction(name, eventParameters)
                }
            } catch (e: IOException) {
                Logger2.error(logger, "Error on json deserialization for firebase event", e)
            }
        }

        @JavascriptInterface
        fun setUserProperty(name: String, value: String) {
            analytics.get().setProperty(name, value)
        }

        @JavascriptInterface
        fun recordAttributionEvent(jsonPayload: String) {
            // Decoded the same way as logEvent, but into a typed attribution event.
            val adapter = moshi.value.adapter(AppsFlyerWebEvent::class.java)
            try {
                val event = adapter.fromJson(jsonPayload)
                if (event != null) {
                    analytics.get().trackAppsFlyerEvent(event)
                }
            } catch (e: IOException) {
                Logger2.error(logger, "Error on json deserialization for attribution even", e)
            }
        }

        @JavascriptInterface
        fun dataUpdated() {
            // Result code 1 equals Activity.RESULT_FIRST_USER. A later requestClose replaces it
            // with RESULT_OK.
            setResult(1)
        }

        @JavascriptInterface
        fun copyToClipboard(textToCopy: String) {
            this@BaseWebViewActivity.copyToClipboard("webViewClipboardText", textToCopy)
        }

        @JavascriptInterface
        fun clearHistory() {
            Handler(Looper.getMainLooper()).post {
                baseWebViewBinding.webView.clearHistory()
                updateNavigationIcons()
            }
        }

        @JavascriptInterface
        fun checkHistory() {
            Handler(Looper.getMainLooper()).post {
                updateNavigationIcons()
            }
        }

        @JavascriptInterface
        fun refreshAuthToken() {
            webViewAuthTokenInjector.get().refreshToken()
        }

        @JavascriptInterface
        fun safeAreaTopInset(): Float {
            // Converts the icon's bottom edge from pixels to density-independent units, so 168 px
            // at density 2.625 gives 64.
            return baseWebViewBinding.icon.bottom.toFloat() / resources.displayMetrics.density
        }
    }

    // With the default values nothing matches, so handleUrl falls through to its other branches.
    data class CustomUrlHandling(
        val shouldHandle: (Uri) -> Boolean = { false },
        val customHandling: (Uri) -> Unit = { }
    )

    /* Private Class Methods */

    private fun enableStorage(webSettings: WebSettings) {
        webSettings.apply {
            domStorageEnabled = true
            databaseEnabled = true
        }
    }

    private fun requestClose() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showErrorView() = with(baseWebViewBinding) {
        bottomBar.visibility = View.VISIBLE
        webView.visibility = View.GONE
    }

    private fun showWebView() = with(baseWebViewBinding) {
        bottomBar.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    // For example, after one in-page navigation canGoBack is true, so both icons show back and
    // back press goes back instead of finishing.
    private fun updateNavigationIcons() = with(baseWebViewBinding) {
        val canGoBack = webView.canGoBack()
        val navDrawableId = if (canGoBack) R.drawable.navigationBack else R.drawable.navigationClose
        val iconDrawableId = if (canGoBack) R.drawable.iconBack else R.drawable.iconClose

        toolbar.setNavigationIcon(navDrawableId)
        baseWebViewBinding.icon.setImageDrawable(
            ContextCompat.getDrawable(bindingContext(), iconDrawableId)
        )

        isAtFirstPage = canGoBack.not()
    }

    // By default, URLs registered through openSecureUrl or openInSecureWebView run the launch hook
    // and then open in a custom tab.
    protected open fun customUrlHandling(): CustomUrlHandling {
        return CustomUrlHandling(
            shouldHandle = { currentUrl: Uri -> secureUrls.matchesAllowedUrl(currentUrl) },
            customHandling = { uri ->
                onSecureUrlLaunched()
                chromeTabs.openUrl(uri.toString())
            }
        )
    }

    protected fun fireUpWebView(url: String, isLoggingAllowed: Boolean = true) {
        val analyticsTracker = analytics.get()
        val parsedUri = Uri.parse(url)
        val uri = if (analyticsTracker.isTrackingOptedOut()) {
            parsedUri.buildUpon().appendQueryParameter("tracking_opt_out", "true").build()
        } else {
            parsedUri
        }

        currentHost = uri.host

        if (isLoggingAllowed) {
            val toastMessage = "Webview URL: $uri"
            ToastWrapper.show(this, toastMessage, ToastWrapper.Scope.WEB_VIEW)
            Logger2.info(LogScope.HTTP, toastMessage)
        }
        baseWebViewBinding.webView.loadUrl(uri.toString())
    }

    /* SwipeRefreshLayout.OnRefreshListener */
    override fun onRefresh() {
        reloadCurrentPage()
    }

    companion object {
        private const val USER_AGENT_NAME = "WebView"
        private const val activity_opens_analytics_key = "activity_opens_analytics_key"

        private fun Uri.getDomain(): String? = toString().toHttpUrl().topPrivateDomain()
    }
}
