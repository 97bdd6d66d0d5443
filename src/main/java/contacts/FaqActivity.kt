package contacts

import analytics.AnalyticScreens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import analytics3.AnalyticsTracker

import app.inject.a_2

import app.injection2.AnvilInjectorHolder

import fa.o_2

import di.Injectable

import app.config.DeepLinkResolver

import trip.garrario.GarraRioState2
import trip.garrario.GarraRioStateSource

import webview.BaseWebViewActivity

/**
 * This nested OpenedBy is separate from contact.OpenedBy; only its name travels in the "opened_by"
 * extra.
 */
class FaqActivity : BaseWebViewActivity(authenticationRequired = true), GarraRioStateSource {

    companion object {

        private const val EXTRA_COUNTRY_CODE = "country_code"

        fun createIntent(
            context: Context,
            countryCode: String,
            openedBy: OpenedBy = OpenedBy.OTHER
        ): Intent = Intent(context, FaqActivity::class.java)
            .putExtra(EXTRA_COUNTRY_CODE, countryCode)
            .putExtra("opened_by", openedBy.name)
    }

    enum class OpenedBy {
        START_RENTAL,
        OTHER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnvilInjectorHolder.injector().invoke(this, FaqActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // A missing country code is a caller error, so the activity fails at once instead of
        // loading an unusable FAQ page.
        val countryCode = intent?.extras?.getString(EXTRA_COUNTRY_CODE) ?: throw IllegalArgumentException()
        loadUrl(currentEnvironment.resolve(DeepLinkResolver.Destination.Faq(country = countryCode)))
    }

    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun onAnalyticsAttached(analytics: a_2<AnalyticsTracker>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_FAQ_WEBVIEW)
    }

    override val isRentalReady = true

    override val rentalState: GarraRioState2
        get() = if (intent.getStringExtra("opened_by") == OpenedBy.START_RENTAL.name) {
            GarraRioState2.Ready(o_2.E0(isRentalReady))
        } else GarraRioState2.None

}
