package app.config

/**
 * Opens a link in a web view under the given title, or the careers page.
 */
interface WebViewBridge {
    fun openLink(url: String, title: String)
    fun openCareers()
}
