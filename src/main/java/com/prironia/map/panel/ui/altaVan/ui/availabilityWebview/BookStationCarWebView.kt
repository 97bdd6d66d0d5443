/*
 * Shows station vehicle availability in a web page for one station and one rental window.
 * createIntent puts the station id, location id and both dates, formatted as ISO instants, into
 * extras, and onCreate reads them back. The presenter holds this activity as its receiver from
 * onStart to onStop. Each Country it delivers through updateState reloads the page with a URL
 * built from that country, the current language and the stored extras. The page can close the
 * activity through the JavaScript bridge.
 */
package com.prironia.map.panel.ui.altaVan.ui.availabilityWebview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.presenter.StationCarAvailabilityPresenter
import sysalio.velbetia.sdk.station.StationCarAvailabilityRequest
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.util.LocaleProvider
import com.prironia.location.countries.Country
import com.prironia.webview.BaseWebViewActivity
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class BookStationCarWebView : BaseWebViewActivity(false, true), StateReceiver<Country> {

    private lateinit var fromDate: String
    /**
     * These three fields are non-private lateinit and are never assigned in this class, so they
     * must be set before use; the inject call in onCreate runs before onStart and updateState read
     * them.
     */
    lateinit var localeProvider: LocaleProvider
    lateinit var environment: Environment
    private lateinit var stationId: String
    lateinit var presenter: StationCarAvailabilityPresenter
    private lateinit var toDate: String
    private var locationId: Long = 0L

    companion object {
        private const val FROM_DATE = "FROM_DATE"
        private const val STATION_ID = "STATION_ID"
        private const val LOCATION_ID = "LOCATION_ID"
        private const val TO_DATE = "TO_DATE"

        fun createIntent(
            context: Context,
            stationCarAvailabilityRequest: StationCarAvailabilityRequest
        ): Intent {
            with(stationCarAvailabilityRequest) {
                val stationId = stationId
                val locationId = locationId
                // Both dates are nullable on the request but required here, so a missing one
                // throws before any Intent is built.
                val fromDate = fromDate ?: throw IllegalArgumentException("fromDate is required.")
                val toDate = toDate ?: throw IllegalArgumentException("toDate is required.")
                return Intent(context, BookStationCarWebView::class.java).apply {
                    putExtra(STATION_ID, stationId)
                    putExtra(LOCATION_ID, locationId)
                    putExtra(
                        FROM_DATE,
                        fromDate.format(DateTimeFormatter.ISO_INSTANT)
                    )
                    putExtra(TO_DATE, toDate.format(DateTimeFormatter.ISO_INSTANT))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        // A missing string extra stops creation with a RuntimeException instead of leaving a
        // lateinit field unset, which would otherwise fail later in updateState.
        stationId = intent.getStringExtra(STATION_ID) ?: run {
            throw RuntimeException("No station id found")
        }
        fromDate = intent.getStringExtra(FROM_DATE) ?: run {
            throw RuntimeException("No starting date found")
        }
        toDate = intent.getStringExtra(TO_DATE) ?: run {
            throw RuntimeException("No returning date found")
        }
        // A missing location id reads as 0, and 0 is still sent in the query as locationId=0.
        locationId = intent.getLongExtra(LOCATION_ID, 0L)
    }

    override fun onStart() {
        super.onStart()
        // Attaching after super.onStart and detaching before super.onStop keeps this receiver
        // registered only while the activity is started.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun updateState(state: Country) {
        loadUrl(buildAvailabilityUrl(state.countryCode, stationId, fromDate, toDate, locationId))
    }

    override fun createJavascriptBridge(): JavascriptBridge {
        return StationPanelBridge()
    }

    inner class StationPanelBridge : JavascriptBridge() {

        @JavascriptInterface
        fun closeStationPanel() {
            // Hands result code 2 back to the activity that started this one, then closes.
            setResult(2)
            finish()
        }

    }

    private fun buildAvailabilityUrl(
        countryCode: String,
        stationId: String,
        startDate: String,
        endDate: String,
        locationId: Long?
    ): String = Uri.Builder()
        .scheme(environment.scheme)
        .encodedAuthority(environment.authority)
        .appendPath("rental")
        .appendPath("station-booking-ui")
        .appendPath(countryCode.lowercase(Locale.getDefault()))
        .appendPath(localeProvider.language.lowercase(Locale.getDefault()))
        .appendPath("station")
        .appendPath(stationId)
        .appendPath("vehicles")
        .encodedQuery("fromDate=$startDate&toDate=$endDate")
        .appendQueryParameter("locationId", locationId.toString())
        .build()
        .toString()
}
