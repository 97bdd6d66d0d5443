/*
 * Shows the FAQ in a web view, at an address built from the current environment, the country code
 * passed in the intent, and the device's default language. createIntent packs the country code and
 * onCreate reads it back, so an intent built any other way fails. The URL filter accepts every
 * URI.
 */
package com.prironia.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.prironia.analytics.AnalyticsTracker
import com.prironia.environment.Environment
import com.prironia.webview.WebViewActivity
import java.util.Locale

class FaqActivity : WebViewActivity(null) {

    override val urlFilter: (Uri) -> Boolean
        get() = { true }

    override fun trackScreen(analytics: d.a<AnalyticsTracker>) {
        val event = "page_faq_webview"
        analytics.get().trackPage(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extras are null or the country code is missing, this throws, so start this screen
        // through createIntent.
        val countryCode = intent?.extras?.getString(COUNTRY_CODE_KEY) ?: throw IllegalArgumentException()

        loadUrl(buildFaqUrl(getEnvironment(), countryCode))
    }

    companion object {
        private const val COUNTRY_CODE_KEY : String = "country_code"

        fun createIntent(context: Context, countryCode: String): Intent {
            return Intent(context, FaqActivity::class.java).putExtra(COUNTRY_CODE_KEY, countryCode)
        }

        /**
         * For example, country "DE" with language "en" gives the path /de/en/faq/, where the empty
         * final segment adds the trailing slash.
         */
        fun buildFaqUrl(environment: Environment, countryCode: String): String {
            // An empty country code throws IllegalArgumentException.
            require(countryCode.isNotEmpty())

            val locale = Locale.getDefault()
            val language = locale.language

            return Uri.Builder()
                .scheme(environment.scheme)
                .authority(environment.authority)
                .appendPath(countryCode.lowercase(Locale.getDefault()))
                .appendPath(language)
                .appendPath("faq")
                .appendPath("")
                .build()
                .toString()
        }
    }
}
