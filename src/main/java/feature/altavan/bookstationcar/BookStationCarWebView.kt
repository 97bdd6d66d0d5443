/*
 * Activity that shows the station panel web page for one booking request. buildIntent packs the
 * station id, location id and two ISO_INSTANT date strings into extras. onCreate injects
 * dependencies and reads those extras back. Between onStart and onStop the presenter supplies
 * countries, and each country becomes a deep-link URL passed to fireUpWebView. The page ends the
 * activity through the JavaScript bridge, which returns result code 2 to the launcher.
 */
package feature.altavan.bookstationcar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import app.config.DeepLinkResolver
import framework.StateView
import app.injection2.AnvilInjectorHolder
import app.info.display.LocaleHelper
import location.countries.Country
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest
import org.threeten.bp.format.DateTimeFormatter
import scopes.Injectable
import webview.BaseWebViewActivity

/**
 * Hosts the station panel WebApp for booking station-based rentals.
 */
class BookStationCarWebView : BaseWebViewActivity(shouldKeepUserAuthenticated = true), StateView<Country> {

    lateinit var localeProvider: LocaleHelper
    lateinit var presenter: BookStationCarPresenter

    /**
     * Set in onCreate from the intent extras. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stationId: String
    private lateinit var fromDate: String
    private lateinit var toDate: String
    /**
     * Stays 0 when the intent carries no LOCATION_ID extra.
     */
    private var locationId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter, localeProvider and the base-class
        // members are already set when the base onCreate runs and when onStart later uses
        // presenter.
        AnvilInjectorHolder.anvilInjector(this, BookStationCarWebView::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        // If the station id or either date extra is missing, the activity fails at creation with a
        // RuntimeException.
        stationId = intent.getStringExtra(STATION_ID)
            ?: throw RuntimeException("No station id found")
        fromDate = intent.getStringExtra(FROM_DATE)
            ?: throw RuntimeException("No starting date found")
        toDate = intent.getStringExtra(TO_DATE)
            ?: throw RuntimeException("No returning date found")
        locationId = intent.getLongExtra(LOCATION_ID, 0L)
    }

    override fun createJsBridge(): BaseWebViewActivity.JsBridge = StationPanelJsBridge()

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        // The presenter is stopped before super.onStop, in the reverse order of onStart, where it
        // starts after super.onStart.
        presenter.onStop()
        super.onStop()
    }

    /**
     * Called with each country the presenter emits. The country code is combined with the values
     * read in onCreate to form the PriviVan destination, so a new country builds a new URL.
     */
    override fun updateState(state: Country) {
        fireUpWebView(currentEnvironment.buildUrl(
            DeepLinkResolver.Destination.PriviVan(
                currentLocation = state.countryCode,
                stationId = stationId,
                fromDate = fromDate,
                toDate = toDate,
                locationId = locationId
            )
        ))
    }

    @Suppress("unused")
    inner class StationPanelJsBridge : BaseWebViewActivity.JsBridge() {

        /**
         * Exposed to the page's JavaScript, so the web app can call closeStationPanel to end the
         * activity.
         */
        @JavascriptInterface
        fun closeStationPanel() {
            // Result code 2 is treated as a successful booking by the launcher
            setResult(2)
            finish()
        }
    }

    companion object IntentCreator {
        private const val STATION_ID = "STATION_ID"
        private const val FROM_DATE = "FROM_DATE"
        private const val TO_DATE = "TO_DATE"
        private const val LOCATION_ID = "LOCATION_ID"

        fun buildIntent(
            context: Context,
            stationCarAvailabilityRequest: StationCarAvailabilityRequest
        ): Intent {
            val stationId = stationCarAvailabilityRequest.stationId
            val locationId = stationCarAvailabilityRequest.locationId
            val fromDate = stationCarAvailabilityRequest.fromDate
            val toDate = stationCarAvailabilityRequest.toDate

            // A null date throws IllegalArgumentException before any intent is built. stationId
            // and locationId are not checked here.
            requireNotNull(fromDate) {
                "fromDate is required."
            }
            requireNotNull(toDate) {
                "toDate is required."
            }

            return Intent(context, BookStationCarWebView::class.java)
                .putExtra(STATION_ID, stationId)
                .putExtra(LOCATION_ID, locationId)
                .putExtra(FROM_DATE, fromDate.format(DateTimeFormatter.ISO_INSTANT))
                .putExtra(TO_DATE, toDate.format(DateTimeFormatter.ISO_INSTANT))
        }
    }
}
