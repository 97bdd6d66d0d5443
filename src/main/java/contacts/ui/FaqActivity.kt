/*
 * Displays the FAQ web page for one country in a web view. onCreate injects dependencies and
 * requires a country-code extra, then loads the FAQ link built for it. createIntent writes the
 * country-code and opened-by extras that onCreate and getGarraRioState read.
 */
package contacts.ui

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import bf.a_2
import jh.Injector
import kh.ContactsComponent
import ot.ScreenAnalytics
import ot.WebLink
import trip.garrario.GarraRioAware
import trip.garrario.GarraRioState
import vk.o_2
import webview.BaseWebViewActivity

class FaqActivity : BaseWebViewActivity(true), GarraRioAware {

    override fun isAnalyticsEnabled(): Boolean = true
    override fun sendScreenAnalytics(analytics: a_2<ScreenAnalytics>) = analytics.get().trackScreen(AnalyticScreens.PAGE_FAQ_WEBVIEW)

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.get().invoke(this, FaqActivity::class.java, this, ContactsComponent::class.java)
        super.onCreate(savedInstanceState)
        // Without a country-code extra, the activity throws IllegalArgumentException, so it has to
        // be started through createIntent.
        intent?.extras?.getString(COUNTRY_CODE_KEY)?.let {
            loadUrl(linkProvider.getUrl(WebLink.Page.Faq(it)))
        } ?: throw IllegalArgumentException()
    }

    // Every redirection inside the FAQ page is allowed
    override fun isAllowedRedirection(): (Uri) -> Boolean = { true }
    enum class OpenedBy {
        START_RENTAL, OTHER
    }
    companion object {
        private const val COUNTRY_CODE_KEY = "country_code"
        private const val EXTRA_OPENED_BY = "opened_by"
        /**
         * openedBy defaults to OTHER; ContactActivity passes START_RENTAL when it was itself
         * opened from the rental flow.
         */
        fun createIntent(
            context: Context,
            countryCode: String,
            openedBy: OpenedBy = OpenedBy.OTHER
        ) = Intent(context, FaqActivity::class.java)
            .putExtra(COUNTRY_CODE_KEY, countryCode)
            .putExtra(EXTRA_OPENED_BY, openedBy.name)
    }

    /**
     * Compares the stored name; a missing extra counts as NotStarted.
     */
    override fun getGarraRioState() = if (intent.getStringExtra(EXTRA_OPENED_BY) == OpenedBy.START_RENTAL.name) {
        GarraRioState.Started(o_2.F0(true))
    } else {
        GarraRioState.NotStarted
    }
}
