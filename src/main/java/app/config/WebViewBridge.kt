package app.config

/**
 * Opens a link in a web view under the given title, or closes it.
 */
interface WebViewBridge {
    fun openLink(url: String, title: String)
    fun closeWebView()
}
