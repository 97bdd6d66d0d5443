/*
 * Hosts the trip configuration screen for one vehicle and connects its view to three child
 * screens: the pre-auth web view, the rental start flow and the address search. onCreate reads the
 * vehicle and the refocus flag from the intent, injects dependencies, reports the screen to
 * analytics and hands any saved state plus the dispatchEvent callback to the view. Events from the
 * view are launched through the matching launcher, and each result is routed back into the view or
 * ends the screen. Unless a rental start succeeded, each onPause republishes the vehicle as the
 * map focus.
 */
package com.prironia.rental.tordavan.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.databinding.ActivityTordaVanBinding
import sysalio.velbetia.sdk.extensions.requireParcelableExtra
import sysalio.velbetia.sdk.mapfocus.MapFocusChangeInteractor
import sysalio.velbetia.sdk.rentalflow.GarraRioFlowRestorer
import sysalio.velbetia.sdk.rentalflow.StateObservable
import sysalio.velbetia.sdk.rentalflow.StateObserving
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.garrario.GarraRioContract
import sysalio.velbetia.sdk.talmerio.ViewEvent
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.map.focus.VehicleSelected
import com.prironia.model.Vehicle
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.rental.tordavan.domain.TordaVanState
import com.prironia.search.SearchResult
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

/**
 * Lets the user configure the trip for a vehicle (payment accounts, cost center, destination)
 * and hosts the pre-auth web view, the start of the rental and the address search.
 */

class TordaVanActivity : BaseActivity(), StateObserving {
    private val viewBinding by lifecycleBinding(ActivityTordaVanBinding::inflate)
    /**
     * Set from the intent in onCreate, defaulting to true when the extra is absent, and cleared
     * only after a successful rental start.
     */
    private var shouldRefocus: Boolean = true

    companion object {
        fun createIntent(
            context: Context,
            vehicle: Vehicle,
            torbeRo: TorbeRo,
            isCustomerChargingAllowed: Boolean,
            isCostCenterEnabled: Boolean,
            isDestinationEnabled: Boolean,
            refocusOnVehicleAfterReturn: Boolean
        ): Intent {
            // Rejects callers without payment accounts before any intent is built.
            if (torbeRo is TorbeRo.NoAccounts) {
                throw IllegalArgumentException("The trip configuration requires the user to have payment accounts.")
            }
            return Intent(context, TordaVanActivity::class.java)
                .putExtra("EXTRA_VEHICLE", vehicle)
                .putExtra("EXTRA_ACCOUNTS", torbeRo)
                .putExtra("EXTRA_IS_CUSTOMER_CHARGING_ALLOWED", isCustomerChargingAllowed)
                .putExtra("EXTRA_IS_COST_CENTER_ENABLED", isCostCenterEnabled)
                .putExtra("EXTRA_IS_DESTINATION_ENABLED", isDestinationEnabled)
                .putExtra("SHOULD_REFOCUS", refocusOnVehicleAfterReturn)
        }
    }

    @Inject
    internal lateinit var mapFocusChangeInteractor: MapFocusChangeInteractor
    @Inject
    lateinit var garraRioFlowRestorer: GarraRioFlowRestorer
    @Inject
    lateinit var analytics: Analytics

    /**
     * The result code and data are not read; the view is told the web view closed whatever the
     * outcome.
     */
    private val preAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePreAuthWebView()
    }

    /**
     * The contract yields a Boolean that says whether the rental start succeeded.
     */
    private val garraRioLauncher = registerForActivityResult(GarraRioContract()) { isSuccess ->
        handleGarraRio(isSuccess)
    }

    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSearchActivityResult(result.data, result.resultCode)
    }

    /**
     * Assigned in onCreate; onPause reads it, so it must be set before the activity can pause.
     */
    private lateinit var vehicle: Vehicle

    private val allowBackground = true

    override fun isBackgroundAllowed(): Boolean = allowBackground

    /**
     * Emits a single true.
     */
    override fun createStateObservable(): StateObservable {
        return StateObservable.FromObservable(Observable.just(true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        shouldRefocus = intent.getBooleanExtra("SHOULD_REFOCUS", true)

        // Reads the vehicle that createIntent stored under this key.
        vehicle = intent.requireParcelableExtra("EXTRA_VEHICLE")
        // Must run before analytics and garraRioFlowRestorer are touched below, since both are
        // lateinit fields filled by this call.
        activityComponent.inject(this)
        analytics.screen(AnalyticScreens.TRIP_CONFIGURATION)

        // Same key that onSaveInstanceState writes; null on a fresh launch or when the view had
        // nothing to save.
        val state = savedInstanceState?.getParcelable<TordaVanState>("savedTalmeRioState")

        // The rental flow restorer is prepared only when the screen is being recreated from saved
        // state.
        if (state != null) {
            garraRioFlowRestorer.prepare(vehicle)
        }

        viewBinding.tordaVanView.initialize(state, ::dispatchEvent)
    }

    override fun onPause() {
        // Focuses the map on the vehicle again unless a rental has been started
        if (shouldRefocus) {
            publishVehicleSelected(vehicle)
        }
        super.onPause()
    }

    private fun publishVehicleSelected(vehicle: Vehicle) {
        mapFocusChangeInteractor.publish(VehicleSelected(vehicle))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button lets the view run its exit handling before the default handling.
        if (item.itemId == android.R.id.home) {
            viewBinding.tordaVanView.onExit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Default back handling runs first, then the view is told the user left.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewBinding.tordaVanView.onExit()
    }

    private fun dispatchEvent(event: ViewEvent) {
        // Each of the three view event types maps to its own launcher, so each result arrives at a
        // separate handler.
        when (event) {
            is ViewEvent.OpenPreAuthWebView -> preAuthLauncher.launch(event.intent)
            is ViewEvent.GarraRio -> garraRioLauncher.launch(event.intent)
            is ViewEvent.OpenSearch -> searchLauncher.launch(event.intent)
        }
    }

    private fun handlePreAuthWebView() {
        viewBinding.tordaVanView.onPreauthWebViewClosed()
    }

    private fun handleGarraRio(isSuccess: Boolean) {
        // A failed start leaves the screen open. The flag is cleared before finish() so the
        // onPause that follows does not move the map focus back to the vehicle.
        if (isSuccess) {
            shouldRefocus = false
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val stateForRestoration = viewBinding.tordaVanView.getStateForRestoration()
        // Nothing is written when the view returns null, so onCreate then starts the view without
        // restored state.
        if (stateForRestoration != null) {
            outState.putParcelable("savedTalmeRioState", stateForRestoration)
        }
    }

    private fun handleSearchActivityResult(data: Intent?, resultCode: Int) {
        // Both RESULT_OK and a non-null intent are needed; a cancelled search is ignored, which
        // makes the !! below hold.
        val isSuccessfulSearch = resultCode == Activity.RESULT_OK && data != null
        if (isSuccessfulSearch) {
            handleSearchAddress(data!!)
        }
    }

    private fun handleSearchAddress(data: Intent) {
        val searchResult: SearchResult = data.requireParcelableExtra("EXTRA_SEARCH_RESULT")
        viewBinding.tordaVanView.onSearchAddressReceived(searchResult)
    }
}
