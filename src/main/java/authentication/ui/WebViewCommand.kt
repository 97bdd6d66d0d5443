/*
 * Commands for a webview screen: either show a webview at a given URL, or Idle.
 */
package authentication.ui

sealed class WebViewCommand {
    data class ShowWebView(val url: String) : WebViewCommand()

    object Idle : WebViewCommand()
}
