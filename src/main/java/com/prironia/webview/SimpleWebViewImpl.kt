/*
 * Shows a single URL in the base web view activity and allows any redirect. createIntent puts the
 * URL, title and DOM-storage flag into extras. onCreate reads them back, applies DOM storage to
 * the web view settings and the title to the action bar, then loads the URL.
 */
package com.prironia.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class SimpleWebViewImpl : BaseWebViewActivity() {

    // Any redirection is allowed.
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras at all, nothing is loaded and nothing is thrown; with extras but no URL,
        // the throw below fires.
        if (intent.extras != null) {
            val url = intent.extras?.getString(WEBVIEW_URL_KEY)
            val title = intent.extras?.getString(WEBVIEW_TITLE_KEY)
            // getBoolean yields false for a missing key, so the DOM flag defaults to off.
            val hasDOMstorage = intent.extras?.getBoolean(WEBVIEW_DOM_ENABLED) ?: false
            baseWebViewBinding.webView.settings.domStorageEnabled = hasDOMstorage
            if (title != null) supportActionBar?.z(title)
            if (url != null) {
                loadUrl(url)
            } else throw IllegalArgumentException("url provided to this webview is null")
        }
    }

    companion object {

        private const val WEBVIEW_URL_KEY = "WEBVIEW_URL_KEY"
        private const val WEBVIEW_TITLE_KEY = "WEBVIEW_TITLE_KEY"
        private const val WEBVIEW_DOM_ENABLED = "WEBVIEW_DOM"

        fun createIntent(context: Context, url: String, title: String, isDomEnabled: Boolean = false): Intent {
            return Intent(context, SimpleWebViewImpl::class.java)
                .putExtra(WEBVIEW_URL_KEY, url)
                .putExtra(WEBVIEW_TITLE_KEY, title)
                .putExtra(WEBVIEW_DOM_ENABLED, isDomEnabled)
        }

    }

}
