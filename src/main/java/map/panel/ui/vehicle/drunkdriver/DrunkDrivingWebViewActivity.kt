/*
 * Shows a drunk-driving web page and turns the page's choice into an activity result. onCreate
 * reads a DrunkDrivingInfo from the intent, loads its url and sends back presses to closeWithCode.
 * The page calls abort or proceed to set resultCode. Then close, or a back press, logs a matching
 * analytics event and finishes with that code.
 */
package map.panel.ui.vehicle.drunkdriver

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.webkit.JavascriptInterface
import commonutils.extension.handleBackPress
import app.config.AnalyticsTracker
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import rental.data.DrunkDrivingInfo
import rental.data.DrunkDrivingRequestReason
import webview.BaseWebViewActivity

class DrunkDrivingWebViewActivity : BaseWebViewActivity() {

    @Inject
    lateinit var appAnalytics: AnalyticsTracker

    private lateinit var drunkDrivingInfo: DrunkDrivingInfo
    /**
     * Created at construction, so createJsBridge always hands the base class this one instance,
     * which shares resultCode with the back-press handler.
     */
    private val jsBridge: JsBridge = DrunkDrivingJsBridge()
    private var eventSent = false

    // 11 = proceed, 12 = abort, 13 = close
    private var resultCode = 13

    override fun createJsBridge(): JsBridge = jsBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that appAnalytics and the base-class members are
        // set before any base setup can use them.
        AnvilInjectorHolder.injector(this, DrunkDrivingWebViewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // Above SDK 33 the typed overload is used. Otherwise the deprecated untyped call runs, and
        // the cast below checks its type.
        val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra("KEY_FOR_DRUNK_DRIVING_DATA", DrunkDrivingInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("KEY_FOR_DRUNK_DRIVING_DATA")
        }
        // A missing extra throws IllegalArgumentException, and an extra of another Parcelable type
        // fails the cast with ClassCastException.
        val drunkDrivingInfo = (parcelableExtra
            ?: throw IllegalArgumentException("Missing parcelable with name KEY_FOR_DRUNK_DRIVING_DATA in the intent")) as DrunkDrivingInfo
        this.drunkDrivingInfo = drunkDrivingInfo
        fireUpWebView(drunkDrivingInfo.url)
        // A back press closes the activity with whatever resultCode holds at that moment, which is
        // 13 unless the page called abort or proceed first.
        handleBackPress { closeWithCode(resultCode) }
    }

    /**
     * The lambda is built at construction but reads drunkDrivingInfo only when invoked, so it must
     * not run before onCreate assigns that field.
     */
    override val onSuccessfulLoad: () -> Unit = createLoadingSuccessAction()

    private fun createLoadingSuccessAction() = {
        if (!eventSent) {
            val eventName = when (drunkDrivingInfo.drunkDrivingRequestReason) {
                DrunkDrivingRequestReason.RENTAL -> "drunk_driving_click_start"
                else -> "drunk_driving_click_reservation"
            }
            logAnalyticsEvent(eventName)
            eventSent = true
        }
    }

    private fun logAnalyticsEvent(eventName: String) {
        val params = HashMap<String, String>().apply {
            put("drunk_driving_vehicle_vin", drunkDrivingInfo.vin)
            put("drunk_driving_location_id", drunkDrivingInfo.locationId.toString())
            put("drunk_driving_app_version", drunkDrivingInfo.appVersion)
            put("drunk_driving_user_uuid", drunkDrivingInfo.userUuid)
        }
        appAnalytics.trackEvents(AnalyticsTracker.AnalyticsEvent.CustomEvent(eventName, params))
    }

    inner class DrunkDrivingJsBridge : JsBridge() {

        @JavascriptInterface
        override fun close() {
            closeWithCode(resultCode)
        }

        /**
         * This only records the choice. Nothing closes until close or a back press, which then
         * finishes with 12.
         */
        @JavascriptInterface
        fun abort() {
            resultCode = 12
        }

        @JavascriptInterface
        fun proceed() {
            resultCode = 11
        }
    }

    /**
     * The parameter shadows the field. A code outside 11 to 13 logs nothing but is still set as
     * the result before finishing.
     */
    private fun closeWithCode(resultCode: Int) {
        when (resultCode) {
            13 -> logAnalyticsEvent("drunk_driving_click_close")
            12 -> logAnalyticsEvent("drunk_driving_click_abort")
            11 -> logAnalyticsEvent("drunk_driving_click_proceed")
        }
        setResult(resultCode)
        finish()
    }

    companion object Launcher {

        fun create(context: Context, drunkDriving: DrunkDrivingInfo): Intent =
            Intent(context, DrunkDrivingWebViewActivity::class.java).apply {
                // This key must match the one onCreate reads, or the activity throws on start.
                putExtra("KEY_FOR_DRUNK_DRIVING_DATA", drunkDriving)
            }
    }
}
