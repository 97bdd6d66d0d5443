/*
 * Opens the FAQ web page for a country code passed in the intent, tracks the FAQ screen once
 * analytics is attached, and reports a rental state to GarraRioStateSource consumers. When
 * launched with its own OpenedBy.START_RENTAL, that state is Active with a single true readiness
 * value; otherwise it is idle.
 */
package contacts

import analytics.AnalyticScreens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import analytics3.AnalyticsTracker

import dagger.Lazy

import app.injection2.AnvilInjectorHolder

import io.reactivex.rxjava3.core.Observable

import scopes.Injectable

import app.config.DeepLinkResolver

import trip.garrario.GarraRioState2
import trip.garrario.GarraRioStateSource

import webview.BaseWebViewActivity

class FaqActivity : BaseWebViewActivity(shouldKeepUserAuthenticated = true), GarraRioStateSource {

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
        AnvilInjectorHolder.anvilInjector(this, FaqActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // A missing country code fails at once with IllegalArgumentException, so callers should
        // build the intent with createIntent.
        val countryCode = intent?.extras?.getString(EXTRA_COUNTRY_CODE) ?: throw IllegalArgumentException()
        fireUpWebView(currentEnvironment.buildUrl(DeepLinkResolver.Destination.Faq(countryCode = countryCode)))
    }

    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun onAnalyticsAttached(analytics: Lazy<AnalyticsTracker>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_FAQ_WEBVIEW)
    }

    override val isRentalReady = true

    override val rentalState: GarraRioState2
        get() = if (intent.getStringExtra("opened_by") == OpenedBy.START_RENTAL.name) {
            GarraRioState2.Active(Observable.just(isRentalReady))
        } else GarraRioState2.IdleState

}
