/*
 * Reads the trip configuration and preauthorization result from the intent, builds the rental
 * component from them to fill the injected fields, then wires the PIN, retry, cancel and
 * back-press inputs to the presenter. The activity hands itself to the presenter in onStart and
 * stops it in onStop. Each state passed to updateState is tracked first, then either finishes the
 * screen or redraws the PIN, biometrics, fingerprint, progress and error widgets. Every injected
 * field is used with !!, so injection has to run before any of them is touched.
 */
package trip.garrario

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.pricing.RentedVehicleFlexPricingStore
import commonutils.extension.handleBackPress
import cow.messages.PermissionMessageProvider
import cow.rental.GarraRioFailedException
import cow.rental.PreauthorizationFlowResult
import di.component.ComponentProvider
import di.component.activityComponent
import feature.rental.start.R
import framework.StateView
import navigation2.Navigator2
import pricing.flexprice.data.repository.RentedVehicleOffer
import privacy.permissions.ActivityPermissionCallbackInteractor
import trip.garrario.redux.GarraRioState
import trip.model.TordaVan
import ui.contracts.FocusChangeSource
import view.PinView

/**
 * The screen that starts a rental; the rental component injects it (its fields through
 * [GarraRioActivityInjector]'s setters). It shows each stage of the rental start's state and
 * finishes with RESULT_OK once the rental started, cancelled when the start is aborted.
 */
class GarraRioActivity : BaseActivity(), StateView<GarraRioState>, GarraRioStateSource {
    /**
     * These stay null until the inject call in onCreate sets them.
     */
    @JvmField var activityPermissionCallbackInteractor: ActivityPermissionCallbackInteractor? = null
    @JvmField var analytics: AnalyticsTracker? = null
    @JvmField var focusChangeInteractor: FocusChangeSource? = null
    @JvmField var presenter: GarraRioPresenter? = null
    @JvmField var rentedVehiclePricingRepository: RentedVehicleFlexPricingStore? = null
    @JvmField var garraRioErrorTextProvider: CowErrorMessageFormatter? = null
    @JvmField var garraRioFlowRestorer: LastFocusedVehicleRestorer? = null
    @JvmField var garraRioTrackingHandler: GarraRioStageTracker? = null
    @JvmField var unlockErrorTextProvider: PermissionMessageProvider? = null
    /** The activity's navigator, set by the rental component beside the setters: it opens the unlock PIN screen. */
    @JvmField var screenFlow: Navigator2? = null

    /**
     * createIntent puts both extras that onCreate requires; an intent lacking either makes
     * onCreate throw IllegalArgumentException with the missing key's name.
     */
    companion object {
        private const val EXTRA_TRIP_CONFIGURATION = "EXTRA_TRIP_CONFIGURATION"
        private const val EXTRA_PREAUTHORIZATION_RESULT = "EXTRA_PREAUTHORIZATION_RESULT"

        fun createIntent(context: Context, tordaVan: TordaVan, preauthorizationFlowResult: PreauthorizationFlowResult): Intent =
            Intent(context, GarraRioActivity::class.java)
                .putExtra(EXTRA_TRIP_CONFIGURATION, tordaVan)
                .putExtra(EXTRA_PREAUTHORIZATION_RESULT, preauthorizationFlowResult)
    }

    private lateinit var tordaVan: TordaVan
    /**
     * One listener instance is kept so updateState can detach it and reattach the same one around
     * setting isChecked.
     */
    private val biometricsListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter!!.setBiometricsEnabled(isChecked) }

    /**
     * Both read through to the presenter, so they throw if read before injection.
     */
    override val isRentalReady: Boolean get() = presenter!!.isRentalReady
    override val rentalState: GarraRioState2 get() = presenter!!.rentalState

    override fun onCreate(savedInstanceState: Bundle?) {
        tordaVan = requireNotNull(intent.getParcelableExtra(EXTRA_TRIP_CONFIGURATION)) { "Missing $EXTRA_TRIP_CONFIGURATION in the intent" }
        val preauthorizationFlowResult: PreauthorizationFlowResult =
            requireNotNull(intent.getParcelableExtra(EXTRA_PREAUTHORIZATION_RESULT)) { "Missing $EXTRA_PREAUTHORIZATION_RESULT in the intent" }
        // Injected before super.onCreate, as the program's other screens are.
        ComponentProvider.createRentalComponent(tordaVan, preauthorizationFlowResult, activityComponent()).inject(this)
        super.onCreate(savedInstanceState)
        // The layout is set before the findViewById calls below, each of which asserts its view
        // exists with !!.
        setContentView(R.layout.garrario_screen)
        // A screen restored after the process died enters the start rental flow again.
        if (savedInstanceState != null) garraRioFlowRestorer!!.restoreFocusedVehicle(tordaVan.vehicle)

        findViewById<PinView>(R.id.garrario_pin)!!.let { pin -> pin.setPinListener { presenter!!.submitPin(pin.getInput()) } }
        findViewById<View>(R.id.garrario_retry)!!.setOnClickListener { presenter!!.retry() }
        findViewById<View>(R.id.garrario_cancel)!!.setOnClickListener { presenter!!.cancelRental() }
        handleBackPress { presenter!!.dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The presenter receives the activity only after the superclass start, and is stopped
        // before the superclass stop.
        presenter!!.onStart(this)
    }

    override fun onStop() {
        presenter!!.onStop()
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are forwarded; the permission names are dropped.
        activityPermissionCallbackInteractor!!.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun updateState(state: GarraRioState) {
        // Every state, the finishing ones included, is tracked before any branch is taken.
        garraRioTrackingHandler!!.trackStage(state.stage)
        when {
            // On success the rental offer, when present, is stored keyed by the vehicle's VIN
            // before finishing with RESULT_OK; the return skips redrawing a finishing screen.
            state.stage == GarraRioStage.RENTAL_STARTED -> {
                state.tordaVan.rentalOffer?.let { rentedVehiclePricingRepository!!.put(RentedVehicleOffer(state.tordaVan.vehicle.vin, it)) }
                setResult(RESULT_OK)
                finish()
                return
            }
            // Only an abort without an error finishes as cancelled; an abort with an error falls
            // through so the error panel is drawn.
            state.stage == GarraRioStage.ABORTED && state.error == null -> {
                setResult(RESULT_CANCELED)
                finish()
                return
            }
        }
        // COW locked the PIN: the unlock PIN screen opens (the flag lasts one state, until Retried).
        if (state.displayUnlockPinDialog) screenFlow!!.open(Navigator2.Destination.UnlockPin)
        val pinEntry = state.stage == GarraRioStage.ENTER_PIN
        findViewById<View>(R.id.garrario_pin)!!.visibility = if (pinEntry) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.garrario_legal_text)!!.apply {
            visibility = if (pinEntry) View.VISIBLE else View.GONE
            text = state.legalText
        }
        findViewById<CompoundButton>(R.id.garrario_biometrics)!!.apply {
            visibility = if (pinEntry && state.biometricsState.isAvailable) View.VISIBLE else View.GONE
            // With the listener detached, setting isChecked from state does not call
            // setBiometricsEnabled; the switch is on while training is active or a PIN is saved.
            setOnCheckedChangeListener(null)
            isChecked = state.biometricsState.isTrainingActive || state.biometricsState.isPinSaved
            setOnCheckedChangeListener(biometricsListener)
        }
        findViewById<TextView>(R.id.garrario_fingerprint)!!.apply {
            visibility = if (state.stage == GarraRioStage.SCAN_FINGERPRINT) View.VISIBLE else View.GONE
            // If resolve gives null for the scanning error, the default prompt subtitle is shown.
            text = unlockErrorTextProvider!!.resolve(state.biometricsScanningError) ?: getString(R.string.biometrics_prompt_subtitle)
        }
        findViewById<TextView>(R.id.garrario_progress)!!.apply {
            // The progress text shows in three stages: the waiting text for
            // WAITING_FOR_PREPROCESSING, the starting text for both starting stages.
            visibility = if (state.stage in listOf(GarraRioStage.WAITING_FOR_PREPROCESSING, GarraRioStage.STARTING_RENTAL, GarraRioStage.STARTING_RENTAL_IN_BG)) View.VISIBLE else View.GONE
            setText(if (state.stage == GarraRioStage.WAITING_FOR_PREPROCESSING) R.string.rental_start_waiting else R.string.rental_start_starting)
        }
        val error = state.error
        findViewById<View>(R.id.garrario_error)!!.visibility = if (error != null) View.VISIBLE else View.GONE
        if (error != null) {
            // Only a GarraRioFailedException has a COW error to format; any other error, or a null
            // formatted text, shows the generic failure message.
            findViewById<TextView>(R.id.garrario_error_text)!!.text = (error as? GarraRioFailedException)
                ?.let { garraRioErrorTextProvider!!.formatError(it.cowError, false) } ?: getString(R.string.rental_start_failed)
        }
    }
}
