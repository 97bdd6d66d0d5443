package com.prironia.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * WebView that opens the URL passed in the URL_TO_OPEN_DEEPLINK extra.
 *
 * If no URL is passed, the activity finishes right away.
 */

class GeneralPurposeDeeplinkWebview : BaseWebViewActivity() {

    companion object {
        private const val URL_TO_OPEN_DEEPLINK = "URL_TO_OPEN_DEEPLINK"

        /**
         * The URL is always put in the extra, so the activity finishes early only when started by
         * some other intent.
         */
        fun createIntent(context: Context, urlToOpen: String): Intent {
            return Intent(context, GeneralPurposeDeeplinkWebview::class.java)
                .putExtra(URL_TO_OPEN_DEEPLINK, urlToOpen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL finishes the activity instead of leaving an empty web view.
        val urlToOpen = intent.getStringExtra(URL_TO_OPEN_DEEPLINK)
        if (urlToOpen != null) {
            loadUrl(urlToOpen)
        } else {
            finish()
        }
    }
}
