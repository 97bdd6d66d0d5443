package paypal

import android.app.Activity
import android.webkit.WebView

/**
 * Stand-in for the PayPal checkout bridge of web pages (a payment service, not served): it adds
 * nothing to the web view, so pages see no PayPal bridge.
 */
object PaypalBridge {
    fun newInstance(activity: Activity, webView: WebView) = Unit
}
