/*
 * Hosts the damage reporting web page and feeds it vehicle data through a JavaScript bridge.
 * createIntent packs the arguments as extras. onCreate injects dependencies, reads the extras back
 * and passes them to presenter.open. The presenter, attached between onStart and onStop, later
 * delivers a state to updateState, which stores the first one and loads the dashboard URL. Page
 * calls to getVehicleInfo read that stored state as JSON, and torreTixSucceeded reports success to
 * the presenter; camera file-chooser requests go through ImageCaptureInteractor.
 */
package trip.damages.reported.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import androidUtils.LogScope
import com.google.android.gms.maps.model.LatLng
import commonutils.ToastWrapper
import commonutils.extension.getRequiredStringExtra
import io.reactivex.rxjava3.core.Observable
import app.config.DeepLinkResolver
import torretix.TorreTixWebViewPresenter as DamageReportingWebViewPresenter
import app.injection2.AnvilInjectorHolder.injector
import feature.trip.damages.R
import files.ImageCaptureInteractor
import framework.StateView
import javax.inject.Inject
import app.logging3.Logger2
import scopes.Injectable
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.data.WebViewVehicleInfo
import trip.damages.reported.domain.DamageReportingEntryPoint
import trip.damages.reported.domain.createTelSchemeUrlHandler
import trip.damages.reported.model.DamageReportingWebViewState
import trip.garrario.GarraRioState2
import trip.garrario.GarraRioStateSource
import webview.BaseWebViewActivity

class DamageReportingWebViewActivity : BaseWebViewActivity(),
                                       GarraRioStateSource,
                                       StateView<DamageReportingWebViewState> {

    @Inject
    lateinit var presenter: DamageReportingWebViewPresenter

    @Inject
    lateinit var imageCaptureInteractor: ImageCaptureInteractor

    /**
     * Reads the extra on first access only, defaulting to false when it is absent.
     */
    private val inGarraRioFlowLazy = lazy {
        intent.getBooleanExtra(IN_START_RENTAL_FLOW, false)
    }

    private val isInGarraRioFlow
        get() = inGarraRioFlowLazy.value

    /**
     * One bridge instance is created with the activity and returned on every createJsBridge call.
     */
    private val javascriptBridge: BaseWebViewActivity.JsBridge = WebViewBridge()

    /**
     * Must be set before the page calls getVehicleInfo; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _state: DamageReportingWebViewState

    override fun createJsBridge(): BaseWebViewActivity.JsBridge = javascriptBridge

    override fun closeWebView() {
        // The presenter is told about the close before the base class closes the web view.
        presenter.close()
        super.closeWebView()
    }

    override fun handleFileChooser(
        onFilesChosen: (Array<Uri>) -> Unit,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Only single-file open requests with capture enabled and at least one image accept type
        // are handled; each early false return declines the request.
        if (fileChooserParams.mode != WebChromeClient.FileChooserParams.MODE_OPEN) {
            return false
        }

        if (!fileChooserParams.isCaptureEnabled) {
            return false
        }

        val wantsToTakePicture = fileChooserParams.acceptTypes.any {
            it.startsWith("image/")
        }
        if (!wantsToTakePicture) {
            return false
        }

        // Every outcome calls onFilesChosen exactly once, with an empty array on cancel or missing
        // camera permission, so the page's chooser is always completed.
        imageCaptureInteractor.captureImage(
            onCaptured = { photoUri -> onFilesChosen(arrayOf(photoUri)) },
            onCaptureCancelled = { onFilesChosen(arrayOf()) },
            onCameraPermissionMissing = {
                ToastWrapper.show(this, R.string.damage_reporting_photo_error)
                onFilesChosen(arrayOf())
            }
        )
        return true
    }

    override fun updateState(state: DamageReportingWebViewState) {
        // Only the first state counts; later ones are ignored, so the page is not reloaded and the
        // data served to getVehicleInfo stays fixed.
        if (this::_state.isInitialized) {
            return
        }

        this._state = state
        fireUpWebView(currentEnvironment.buildUrl(DeepLinkResolver.Destination.Dashboard))
    }

    override val isRentalReady = true

    override val isOpenLinksInternally = true

    override fun customUrlHandling() = createTelSchemeUrlHandler(this)

    override val rentalState: GarraRioState2
        get() = if (isInGarraRioFlow) {
            // In the garra rio flow the session observable emits true once; the state is rebuilt
            // on every read.
            val isSessionValid = Observable.just(true)
            GarraRioState2.Active(isSessionValid)
        } else {
            GarraRioState2.IdleState
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter and imageCaptureInteractor are set
        // before the base setup runs.
        injector(this, DamageReportingWebViewActivity::class.java, this, Injectable::class.java)

        super.onCreate(savedInstanceState)

        // API 33 and up use the typed overload, while older versions cast; a missing or mistyped
        // extra reaches error and throws IllegalStateException.
        val entryPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent!!.getSerializableExtra(ENTRY_POINT, DamageReportingEntryPoint::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent!!.getSerializableExtra(ENTRY_POINT) as? DamageReportingEntryPoint
        } ?: error("Entry point is not set!")

        val vin = intent!!.getRequiredStringExtra(VIN)
        val isStationBased = intent.getBooleanExtra(IS_STATION_BASED, false)
        // Falls back to -1 when no location id was passed.
        val locationId = intent.getIntExtra(LOCATION_ID_KEY, -1)

        // Coordinates are optional; both branches yield null when the extra is missing.
        val vehicleCoordinates = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent!!.getParcelableExtra(VEHICLE_COORDINATES, LatLng::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent!!.getParcelableExtra<LatLng>(VEHICLE_COORDINATES)
        }

        Logger2.log(
            LogScope.DAMAGE_REPORTING,
            "Activity created with data: entryPoint = ${entryPoint.key}; vin = $vin; " +
                    "isStationBased = $isStationBased; locationId = $locationId; vehicleCoordinates = $vehicleCoordinates"
        )

        presenter.open(
            entryPoint,
            vin,
            isStationBased,
            locationId,
            isInGarraRioFlow,
            vehicleCoordinates
        )
    }

    override fun onPause() {
        // Every pause, not only a final exit, reports CLOSED_BY_USER before the base onPause.
        presenter.updateState(TorreTixState.CLOSED_BY_USER)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    inner class WebViewBridge : BaseWebViewActivity.JsBridge() {

        @JavascriptInterface
        fun torreTixSucceeded() {
            // Invoked from page JavaScript on a WebView background thread, as JavascriptInterface
            // methods are.
            presenter.updateState(TorreTixState.DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY)
        }

        @JavascriptInterface
        fun getVehicleInfo(): String {
            val state = _state
            // locationId is sent as a string, so -1 becomes "-1", and entryPoint is sent as its
            // key rather than the enum.
            val vehicleInfo = WebViewVehicleInfo(
                vin = state.vin,
                distanceFromVehicleMeters = state.distanceFromVehicleMeters,
                gpsAccuracyMeters = state.gpsAccuracyMeters,
                locationId = state.locationId.toString(),
                isStationBased = state.isStationBased,
                entryPoint = state.entryPoint.key
            )
            // Serializes through moshi's adapter for WebViewVehicleInfo and logs the exact JSON
            // handed to the page.
            val moshiAdapter = moshi.value.adapter(WebViewVehicleInfo::class.java)
            val jsonStringData = moshiAdapter.toJson(vehicleInfo)
            Logger2.log(LogScope.DAMAGE_REPORTING, "Data consumed by WebView.getVehicleInfo(): $jsonStringData")
            return jsonStringData
        }
    }

    companion object {

        private const val ENTRY_POINT = "entry_point"
        private const val IN_START_RENTAL_FLOW = "in_start_rental_flow"
        private const val VIN = "vin"
        private const val IS_STATION_BASED = "is_station_based"
        private const val LOCATION_ID_KEY = "location_id_key"
        private const val VEHICLE_COORDINATES = "vehicle_coordinates"

        fun createIntent(
            context: Context,
            entryPoint: DamageReportingEntryPoint,
            vin: String,
            inGarraRioFlow: Boolean,
            isStationBased: Boolean,
            locationId: Int,
            vehicleCoordinates: LatLng?
        ): Intent {
            // Keys match those read in onCreate, and a null vehicleCoordinates is stored as a null
            // extra.
            return Intent(context, DamageReportingWebViewActivity::class.java)
                .putExtra(ENTRY_POINT, entryPoint)
                .putExtra(IN_START_RENTAL_FLOW, inGarraRioFlow)
                .putExtra(VIN, vin)
                .putExtra(IS_STATION_BASED, isStationBased)
                .putExtra(LOCATION_ID_KEY, locationId)
                .putExtra(VEHICLE_COORDINATES, vehicleCoordinates)
        }
    }
}
