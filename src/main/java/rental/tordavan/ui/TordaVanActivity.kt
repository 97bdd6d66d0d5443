/*
 * Configures a trip for one vehicle before a rental starts. The vehicle comes from the intent
 * built by createIntent, and the configuration view gets a restored or null state plus
 * handleViewEvent as its navigation callback. Navigation events launch the preauth, GarraRio and
 * damage reporting screens through result launchers. A successful GarraRio result clears
 * shouldRefocus and finishes, which stops onPause from moving map focus to the vehicle. The view's
 * restorable state is written under SAVED_STATE in onSaveInstanceState and read back in onCreate.
 */
package rental.tordavan.ui

import app.activityresult.StartForResultContract as ResultBooleanContract
import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android_base.BaseActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import commonutils.extension.handleBackPress
import io.reactivex.rxjava3.core.Observable
import tordavan.binding.TordaVanHeaderBinding as ActivityTripConfigurationBinding
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import map.focus.VehicleSelected
import ui.contracts.FocusChangeSource
import model.Vehicle
import navigation2.Navigator2
import navigation2.Router
import payment.ui.PaymentsActivity
import rental.accounts.data.model.TorbeRo
import rental.tordavan.domain.TordaVanState
import rental.tordavan.ui.view.TordaVanNavigation
import app.vehicle.TripPartsListener
import scopes.Injectable
import app.config.AnalyticsTracker
import trip.damages.reported.domain.DamageReportingEntryPoint
import trip.garrario.GarraRioState2
import trip.garrario.GarraRioStateSource
import viewbinding.bindContentView as activityViewBinding

/**
 * Activity for pre-rental trip configuration view.
 */
class TordaVanActivity : BaseActivity(), GarraRioStateSource {
    /**
     * The extra keys are private, so callers go through createIntent; only SAVED_STATE is visible
     * outside.
     */
    companion object {
        private const val EXTRA_VEHICLE = "EXTRA_VEHICLE"
        private const val EXTRA_ACCOUNTS = "EXTRA_ACCOUNTS"
        private const val EXTRA_IS_CUSTOMER_CHARGING_ALLOWED = "EXTRA_IS_CUSTOMER_CHARGING_ALLOWED"
        private const val SHOULD_REFOCUS = "SHOULD_REFOCUS"

        const val SAVED_STATE = "savedTalmeRioState"

        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            torbeRo: TorbeRo,
            isCustomerChargingAllowed: Boolean,
            shouldRefocusOnVehicleAfterReturn: Boolean
        ): Intent {
            // NoAccounts is rejected before any intent exists, so the activity can't be started
            // for a user without payment accounts.
            if (torbeRo is TorbeRo.NoAccounts) {
                throw IllegalArgumentException("The trip configuration requires the user to have payment accounts.")
            }
            // onCreate reads the vehicle extra back and throws if it is missing, and reads
            // SHOULD_REFOCUS with true as its default.
            return Intent(context, TordaVanActivity::class.java)
                .putExtra(EXTRA_VEHICLE, vehicle)
                .putExtra(EXTRA_ACCOUNTS, torbeRo)
                .putExtra(EXTRA_IS_CUSTOMER_CHARGING_ALLOWED, isCustomerChargingAllowed)
                .putExtra(SHOULD_REFOCUS, shouldRefocusOnVehicleAfterReturn)
        }
    }

    private val viewBinding: ActivityTripConfigurationBinding by activityViewBinding { ActivityTripConfigurationBinding.inflate(it) }
    /**
     * Receives the vehicle when a saved trip configuration state is restored.
     */
    @Inject
    lateinit var garraRioFlowRestorer: TripPartsListener

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Creates the intents for the preauth and start rental flows.
     */
    @Inject
    lateinit var flowIntents: Router
    @Inject
    lateinit var screenFlow: Navigator2
    private lateinit var vehicle: Vehicle

    @Inject
    lateinit var mapFocusChangeInteractor: FocusChangeSource
    /**
     * Overwritten in onCreate from the intent and set to false by handleGarraRio; onPause reads
     * it.
     */
    private var shouldRefocus = true
    /**
     * Reports true whatever the configuration state.
     */
    override val isRentalReady: Boolean
        get() {
            return true
        }

    /**
     * Each read builds a new Active state around a single true value.
     */
    override val rentalState: GarraRioState2
        get() {
            return GarraRioState2.Active(Observable.just(true))
        }

    /**
     * The result code is ignored, so any return from the preauth screen, including a cancel, is
     * reported to the view as the preauth web view closing.
     */
    private val unlockMoreOptionsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) {
            notifyPreauthClosed()
        }

    /**
     * Used for damage reporting; its result is discarded.
     */
    private val torreTixLauncher = registerForActivityResult(StartActivityForResult()) {

    }

    /**
     * The contract turns the GarraRio result into a Boolean, which handleGarraRio uses to decide
     * whether to finish.
     */
    private val preauthLauncher =
        registerForActivityResult(ResultBooleanContract()) { isResultSuccess ->
            handleGarraRio(isResultSuccess)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so analytics and the other lateinit fields are set
        // before anything below reads them.
        AnvilInjectorHolder.anvilInjector
            .invoke(this, TordaVanActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        shouldRefocus = intent.getBooleanExtra(SHOULD_REFOCUS, true)
        // Above API 33 the typed getParcelableExtra is used, otherwise the older untyped one. A
        // null vehicle throws, so the activity never runs without one.
        vehicle = (if (Build.VERSION.SDK_INT > 33)
            intent.getParcelableExtra(EXTRA_VEHICLE, Vehicle::class.java)
        else
            intent.getParcelableExtra<Vehicle>(EXTRA_VEHICLE))
            ?: throw IllegalArgumentException("Missing parcelable with name $EXTRA_VEHICLE in the intent")

        analytics.trackScreen(AnalyticScreens.TRIP_CONFIGURATION)

        // A first launch, or a saved bundle without SAVED_STATE, yields null, and the view is then
        // initialized with no state.
        val state: TordaVanState? = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable(SAVED_STATE, TordaVanState::class.java)
            } else {
                savedInstanceState.getParcelable(SAVED_STATE)
            }
        } else null

        if (state != null) {
            // A saved state was restored, so the restorer gets the vehicle again.
            garraRioFlowRestorer.setVehicle(vehicle)
        }

        // Back runs the view's onExit before finishing.
        handleBackPress {
            viewBinding.configurationView.onExit()
            finish()
        }

        viewBinding.configurationView.apply {

            initialize(state, ::handleViewEvent)

            // The callback replaces itself with an empty lambda, so the event is tracked at most
            // once per activity instance.
            unlockMoreOptionsShown = {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SeatFilterOpened)
                unlockMoreOptionsShown = {}
            }
            // Opens PaymentsActivity and finishes this activity, so going back from payments skips
            // the configuration.
            unlockMoreOptionsTap = {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SearchResultsShown)
                startActivity(PaymentsActivity.newIntent(this@TordaVanActivity))
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button also runs onExit, but finishing is left to the base class.
        if (item.itemId == android.R.id.home) {
            viewBinding.configurationView.onExit()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // onPause also runs when a launched screen covers this activity, so the map is refocused
        // then as well, not only on exit.
        if (shouldRefocus) {
            selectVehicleOnMap(vehicle)
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val stateForRestoration = viewBinding.configurationView.getStateForRestoration()
        // When the view returns null nothing is stored, and the next onCreate gets a null state.
        if (stateForRestoration != null) {
            outState.putParcelable(SAVED_STATE, stateForRestoration)
        }
    }

    private fun notifyPreauthClosed() {
        viewBinding.configurationView.onPreauthWebViewClosed()
    }

    private fun handleGarraRio(isResultSuccess: Boolean) {
        // A failed or cancelled GarraRio keeps the activity open. On success the flag is cleared
        // before finish, so the onPause that follows leaves map focus alone.
        if (isResultSuccess){
            shouldRefocus = false
            finish()
        }
    }

    /**
     * Requests the map to select the [vehicle].
     */
    private fun selectVehicleOnMap(vehicle: Vehicle) {
        mapFocusChangeInteractor.dispatchFocus(VehicleSelected(vehicle))
    }

    private fun handleViewEvent(event: TordaVanNavigation) {
        when (event) {
            is TordaVanNavigation.NavigateToPreAuth -> {
                // The preauth intent is built from the event's targetUrl; on return,
                // notifyPreauthClosed runs.
                unlockMoreOptionsLauncher.launch(
                    flowIntents
                        .createIntent(Router.Destination.Preauth(event.targetUrl))
                )
            }
            is TordaVanNavigation.NavigateToGarraRio -> {
                preauthLauncher.launch(
                    flowIntents.createIntent(
                        Router.Destination.GarraRio(
                            event.tordaVan,
                            event.veltaVikResult
                        )
                    )
                )
            }
            is TordaVanNavigation.NavigateToDamageReporting -> {
                // All values come from the intent's vehicle; the flow is marked as a pre-rental
                // entry outside the GarraRio flow, and the location id is narrowed with toInt.
                val intent = screenFlow.createIntent(
                    Navigator2.Destination.DamageReporting(
                        entryPoint = DamageReportingEntryPoint.PRE_RENTAL,
                        vin = vehicle.vin,
                        isStationBased = vehicle.isStationBased,
                        locationId = vehicle.location.id.toInt(),
                        isInGarraRioFlow = false,
                        vehicleCoordinates = vehicle.coordinates
                    )
                )
                torreTixLauncher.launch(intent)
            }
        }
    }

}
