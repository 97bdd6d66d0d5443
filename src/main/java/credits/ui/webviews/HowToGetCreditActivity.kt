/*
 * Web view screen for a credit help page: getIntent packs a WebviewType and a country code as
 * extras, and onCreate reads them back, builds the page URL from the current environment and loads
 * it.
 */
package credits.ui.webviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import commonutils.extension.getRequiredStringExtra
import app.config.DeepLinkResolver
import app.injection2.AnvilInjectorHolder
import scopes.Injectable
import webview.BaseWebViewActivity

class HowToGetCreditActivity : BaseWebViewActivity(true) {

    companion object {
        fun getIntent(
            context: Context,
            webviewType: WebviewType,
            countryCode: String
        ): Intent {
            return Intent(context, HowToGetCreditActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra, and onCreate reads this
                // key back as a WebviewType.
                putExtra("EXTRA_WEBVIEW_TYPE", webviewType as Parcelable)
                putExtra("EXTRA_COUNTRY_CODE", countryCode)
            }
        }
    }

    /**
     * Accepts every URI, whatever its host or scheme.
     */
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = {
            true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so members are set before any base setup runs.
        AnvilInjectorHolder.injector(this, HowToGetCreditActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        // The typed getParcelableExtra is used only above API 33. A missing extra throws
        // IllegalArgumentException.
        val webviewType =
            (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("EXTRA_WEBVIEW_TYPE", WebviewType::class.java)
            else intent.getParcelableExtra<WebviewType>("EXTRA_WEBVIEW_TYPE"))
                ?: throw IllegalArgumentException("Missing parcelable with name EXTRA_WEBVIEW_TYPE in the intent")
        val countryCode = intent.getRequiredStringExtra("EXTRA_COUNTRY_CODE")

        fireUpWebView(currentEnvironment.buildUrl(DeepLinkResolver.Destination.HowToGetCredit(countryCode, webviewType)))
    }
}
