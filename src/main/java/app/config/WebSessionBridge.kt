/*
 * getUserSessionData() is annotated @JavascriptInterface, so JavaScript in a WebView can call it.
 */
package app.config

import android.webkit.JavascriptInterface

interface WebSessionBridge {
    @JavascriptInterface
    fun getUserSessionData(): String
}
