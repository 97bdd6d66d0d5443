/*
 * Screen that shows the vehicle list while the presenter pushes states into updateState between
 * onStart and onStop. Tapping a vehicle records an analytics event, dispatches a focus change for
 * that vehicle and closes the screen. Injection has to run before super.onCreate so the lateinit
 * dependencies are set by the time the lifecycle callbacks use them.
 */
package list.vehicle

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.BaseActivity
import commonutils.extension.applyEnterTransition
import app.config.AnalyticsTracker
import vehiclelist.ui.VehicleListBinding as ActivityVehicleListBinding
import feature.vehiclelist.R
import ui.contracts.FocusChangeSource
import framework.StateView
import app.injection2.AnvilInjectorHolder
import map.focus.VehicleSelected
import model.Vehicle
import scopes.Injectable
import bindingutils.viewBinding as inflateViewBinding

class VehicleListActivity :
        BaseActivity(),
        StateView<VehicleListState> {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, VehicleListActivity::class.java)
        }
    }

    lateinit var vehicleListPresenter: VehicleListPresenter

    lateinit var focusChangeInteractor: FocusChangeSource

    lateinit var analytics: AnalyticsTracker

    /**
     * Last grouped list handed to the adapter; used to skip resubmitting an equal list, and
     * cleared on Empty so the next Loaded state is always submitted.
     */
    private var shownState: GroupedVehicleList? = null
    private val vehicleAdapter = VehicleAdapter { finishWithVehicle(it) }
    private val viewBinding by inflateViewBinding(ActivityVehicleListBinding::inflate)

    /**
     * Tracks the event and dispatches focus before finish, so both happen even though the activity
     * is closing.
     */
    private fun finishWithVehicle(vehicle: Vehicle) {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleListToggled(vehicle.discounted))
        focusChangeInteractor.dispatchFocus(VehicleSelected(vehicle))
        finish()
    }

    override fun updateState(state: VehicleListState) {
        if (state is VehicleListState.Empty) {
            vehicleAdapter.submitList(emptyList())
            shownState = null
            return
        }

        // Any state other than Empty or Loaded leaves the current list on screen unchanged.
        if (state !is VehicleListState.Loaded) {
            return
        }

        // Compared with equals, so a Loaded state that carries an equal grouped list causes no
        // adapter update.
        if (shownState != state.groupedVehicleList) {
            vehicleAdapter.submitGroupedVehicleList(state.groupedVehicleList)
            shownState = state.groupedVehicleList
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before we call super.onCreate
        AnvilInjectorHolder.anvilInjector(this, VehicleListActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        val recyclerView = viewBinding.recyclerView
        // Starts the adapter with an empty list before attaching it, so the view shows nothing
        // until the presenter delivers a state.
        vehicleAdapter.submitList(emptyList())
        recyclerView.adapter = vehicleAdapter
        applyEnterTransition(R.transition.activity_enter)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.VEHICLE_LIST)
    }

    public override fun onStart() {
        super.onStart()
        vehicleListPresenter.onStart(this)
    }

    override fun onStop() {
        // Disposes the presenter's subscriptions before super.onStop, matching the onStart call so
        // no states arrive while the activity is stopped.
        vehicleListPresenter.dispose()
        super.onStop()
    }
}
