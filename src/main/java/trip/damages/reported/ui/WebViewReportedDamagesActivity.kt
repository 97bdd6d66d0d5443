/*
 * Hosts the damage report web page in a WebView, feeds it the vehicle and location data from the
 * launch intent, and tracks how the session ends. createIntent writes the extras and the lazy
 * properties read them back, turning a -1 default into null for distance and accuracy. The
 * JavaScript bridge serves those values as JSON and records a successful report on the presenter,
 * while onPause otherwise marks the session as closed by the user. The presenter is injected in
 * onCreate and follows onStart, onStop and closeWebView. Image uploads from the page go to the
 * camera through imageCaptureInteractor.
 */
package trip.damages.reported.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import scopes.Injectable
import commonutils.ToastWrapper
import commonutils.extension.getRequiredStringExtra as requireStringExtra
import feature.trip.damages.R
import files.ImageCaptureInteractor
import app.config.DeepLinkResolver
import app.injection2.AnvilInjectorHolder
import trip.damages.reported.data.DamageReportedWebViewState
import trip.damages.reported.data.WebViewVehicleInfo
import trip.damages.reported.domain.createTelSchemeUrlHandler as telSchemeUrlHandler
import trip.garrario.GarraRioState2 as GarraRioState
import trip.garrario.GarraRioStateSource as GarraRioStateProvider
import webview.BaseWebViewActivity
import io.reactivex.rxjava3.core.Observable

class WebViewReportedDamagesActivity : BaseWebViewActivity(), GarraRioStateProvider {
    private val isInGarraRioFlow by lazy { intent.getBooleanExtra(START_IN_RENTAL_FLOW_KEY, false) }
    private val vin by lazy { intent.requireStringExtra(VIN_KEY) }
    /**
     * When createIntent got null, the extra is absent, getIntExtra returns -1 and takeUnless turns
     * it into null; any other value, say 35, passes through unchanged.
     */
    private val distanceFromVehicleMeters by lazy { intent.getIntExtra(DISTANCE_METERS_KEY, -1).takeUnless { it == -1 } }
    private val gpsAccuracyMeters by lazy { intent.getIntExtra(GPS_ACCURACY_METERS, -1).takeUnless { it == -1 } }
    /**
     * Unlike distance and accuracy, a missing location id stays -1 and reaches the page as the
     * string -1.
     */
    private val locationId by lazy { intent.getLongExtra(LOCATION_KEY, -1) }
    private val isStationBased by lazy { intent.getBooleanExtra(IS_STATION_BASED_KEY, false) }

    lateinit var presenter: TorreTixPresenter

    lateinit var imageCaptureInteractor: ImageCaptureInteractor

    /**
     * Only camera image captures are handled here. The method returns false without calling
     * onFilesChosen unless the chooser is in open mode, capture is enabled and at least one accept
     * type starts with image/. For example, image/jpeg qualifies, while application/pdf alone does
     * not.
     */
    override fun handleFileChooser(onFilesChosen: (Array<Uri>) -> Unit, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        if (
            fileChooserParams.mode != WebChromeClient.FileChooserParams.MODE_OPEN
            || !fileChooserParams.isCaptureEnabled
            || fileChooserParams.acceptTypes.none { it.startsWith("image/") }
        ) {
            return false
        }

        // Each outcome ends in one onFilesChosen call: the captured Uri on success, or an empty
        // array on cancel or missing camera permission, where a toast is also shown.
        imageCaptureInteractor
            .captureImage(
                onCaptured = { onFilesChosen(arrayOf(it)) },
                onCaptureCancelled = { onFilesChosen(emptyArray()) },
                onCameraPermissionMissing = {
                    ToastWrapper.show(this, R.string.image_capture_failed)
                    onFilesChosen(emptyArray())
                }
            )

        return true
    }

    override val isRentalReady = true

    override val isOpenLinksInternally = true

    /**
     * In the start rental flow the state is Active on a value that is already true.
     */
    override val rentalState: GarraRioState
        get() = if (isInGarraRioFlow) GarraRioState.Active(Observable.just(true)) else GarraRioState.IdleState

    /**
     * Built once per activity; as an inner class it reads this activity's lazy intent values and
     * presenter.
     */
    private val javascriptBridge = WebViewReportedDamagesJavascriptBridge()
    override fun createJsBridge(): JsBridge {
        return javascriptBridge
    }

    override fun closeWebView() {
        // The presenter is cleared before the base class closes the web view.
        presenter.clear()
        super.closeWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter and
        // imageCaptureInteractor are set before any base-class code in onCreate can reach them.
        AnvilInjectorHolder.injector(this, WebViewReportedDamagesActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // The page opened is the dashboard destination built for the current environment.
        fireUpWebView(currentEnvironment.buildUrl(DeepLinkResolver.Destination.Dashboard))
    }

    /**
     * A pause marks the report as closed by the user unless success has already been reported;
     * a later torreTixSucceeded call sets success again.
     */
    override fun onPause() {
        if (presenter.state != DamageReportedWebViewState.DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY) {
            presenter.state = DamageReportedWebViewState.CLOSED_BY_USER
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The presenter starts after the activity does and, in onStop, stops before it, so its
        // active span sits inside the activity's.
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun customUrlHandling(): CustomUrlHandling {
        // URLs with the tel scheme are routed through the handler built for this activity.
        return telSchemeUrlHandler(this)
    }

    inner class WebViewReportedDamagesJavascriptBridge : JsBridge() {
        /**
         * Called to get the data needed in the Web
         */
        @JavascriptInterface
        fun getVehicleInfo(): String {
            // The JavaScript interface returns a String, so the info is serialized to JSON with
            // Moshi. The location id is sent as text, and distance or accuracy are null when their
            // extras were absent.
            return moshi.value.adapter(WebViewVehicleInfo::class.java).toJson(
                WebViewVehicleInfo(
                    vin,
                    distanceFromVehicleMeters,
                    gpsAccuracyMeters,
                    locationId.toString(),
                    isStationBased,

                )
            )
        }

        /**
         * Called by the web app once the damage report has been submitted
         */
        @JavascriptInterface
        fun torreTixSucceeded() {
            // Android calls JavascriptInterface methods on a WebView background thread, so this
            // write happens off the main thread. Once it is set, onPause leaves the state
            // unchanged.
            presenter.state = DamageReportedWebViewState.DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY
        }
    }

    companion object {
        private const val START_IN_RENTAL_FLOW_KEY = "in_start_rental_flow"
        private const val VIN_KEY = "vin"
        private const val DISTANCE_METERS_KEY = "distance_meters_key"
        private const val GPS_ACCURACY_METERS = "gps_accuracy_meters"
        private const val LOCATION_KEY = "location_id_key"
        private const val IS_STATION_BASED_KEY = "is_station_based"

        fun createIntent(
            context: Context,
            vin: String,
            startInRentalFlow: Boolean,
            isStationBased: Boolean,
            distanceFromVehicleMeters: Int?,
            gpsAccuracyMeters: Int?,
            locationId: Long
        ): Intent =
            Intent(context, WebViewReportedDamagesActivity::class.java)
                .putExtra(START_IN_RENTAL_FLOW_KEY, startInRentalFlow)
                .putExtra(VIN_KEY, vin)
                .putExtra(IS_STATION_BASED_KEY, isStationBased)
                .putExtra(LOCATION_KEY, locationId)
                .apply {
                    // Null values are left out of the intent rather than stored, so the lazy reads
                    // fall back to -1 and then to null.
                    gpsAccuracyMeters?.let { accuracy ->
                        putExtra(GPS_ACCURACY_METERS, accuracy)
                    }
                }
                .apply {
                    distanceFromVehicleMeters?.let {distance ->
                        putExtra(DISTANCE_METERS_KEY, distance)
                    }
                }
    }
}
