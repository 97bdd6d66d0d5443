/*
 * Shows the vehicle list screen and hands a tapped vehicle back to the map. The presenter is
 * attached in onStart and stopped in onStop, and it pushes VehicleListState values into
 * updateState, which shows either a loading row or the grouped vehicles in the adapter. Tapping a
 * row logs an analytics action, changes the focus to that vehicle and closes the screen.
 */
package com.prironia.list.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.databinding.ActivityVehicleListBinding
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.vehiclelist.GroupedListVehicles
import sysalio.velbetia.sdk.vehiclelist.VehicleAdapter
import sysalio.velbetia.sdk.vehiclelist.VehicleListState
import sysalio.velbetia.sdk.base.BaseActivity

import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.map.focus.VehicleSelected
import com.prironia.model.Vehicle
import com.prironia.utils.extension.initToolbar
import com.prironia.utils.view.lifecycleBinding

import javax.inject.Inject

class VehicleListActivity : BaseActivity(), StateReceiver<VehicleListState> {

    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, VehicleListActivity::class.java)
    }

    /**
     * Built with the activity, before injection; its click callback only calls selectVehicle once
     * a row is tapped, by which time onCreate has injected analytics and focusChangeInteractor.
     */
    private val vehicleAdapter = VehicleAdapter { selectVehicle(it) }

    private val viewBinding by lifecycleBinding(ActivityVehicleListBinding::inflate)

    private fun selectVehicle(vehicle: Vehicle) {
        analytics.trackActionWithPair("vehicle_list_selected",
            "vehicle_is_discounted" to vehicle.discounted.toString())

        // Focus is changed before finish(), so the selection is handed over before the screen
        // closes.
        focusChangeInteractor.changeFocus(VehicleSelected(vehicle))
        finish()
    }

    /**
     * Last grouping given to the adapter; Loaded states equal to it are skipped, so the list is
     * not redrawn for identical data.
     */
    private var currentState: GroupedListVehicles? = null

    override fun updateState(state: VehicleListState) {
        when (state) {
            is VehicleListState.Loading -> vehicleAdapter.showLoading()
            is VehicleListState.Loaded -> {
                if (currentState != state.groupedVehicles) {
                    vehicleAdapter.showVehicles(state.groupedVehicles)
                    currentState = state.groupedVehicles
                }
            }
        }
    }

    @Inject
    lateinit var vehicleListPresenter: VehicleListPresenter
    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor
    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything that reads the lateinit fields; onStart relies on
        // vehicleListPresenter being set here.
        activityComponent().inject(this)
        val recyclerView = viewBinding.vehicleList

        // Shows loading before any state arrives.
        vehicleAdapter.showLoading()
        recyclerView.adapter = vehicleAdapter

        toolbar().setNavigationOnClickListener(::onNavigationClicked)
        initToolbar(R.string.bookings_filter_vehicles)
    }

    override fun onStart() {
        super.onStart()
        vehicleListPresenter.attachView(this)
    }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.VEHICLE_LIST)
    }

    override fun onStop() {
        vehicleListPresenter.onStop()
        super.onStop()
    }

}
