/*
 * Shows a vehicle's damages in a list and has a button that opens the contact screen for the
 * vehicle's location. Callers start it with the intent from createIntent, and onCreate reads the
 * VIN, hardware version and location back out of those extras into vehicleInfo. Each onStart hands
 * vehicleInfo to the presenter and attaches a view whose state updates go to applyState. onStop
 * detaches that view, so the list only changes while the activity is started.
 */
package com.prironia.trip.damages.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironia.R
import com.prironia.activity.BaseActivity2
import com.prironia.activity.ContactActivity
import com.prironia.analytics.AnalyticsTracker
import com.prironia.model.Location
import com.prironia.model.Vehicle
import com.prironia.presenter.StateView
import com.prironia.trip.shared.damages.DamagesState
import com.prironia.trip.shared.damages.VehicleInfo
import com.prironia.view.setDebouncedOnClickListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_damages.*

class DamagesActivity : BaseActivity2() {

    @Inject lateinit var damagesPresenter: DamagesPresenter
    @Inject lateinit var analytics: AnalyticsTracker

    private lateinit var vehicleInfo: VehicleInfo
    private var damagesAdapter: DamagesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_damages)

        // Injection has to come before the next line, since reading a lateinit field such as
        // analytics before it is set throws.
        activityComponent().inject(this)
        analytics.trackScreen("damages")

        // This must run in onCreate because onStart reads the lateinit vehicleInfo.
        loadVehicleInfo()
        setupDamagesList()
        setupActionButton()
    }

    override fun onStart() {
        super.onStart()

        // This is passed again on every start, before the view is attached.
        damagesPresenter.setVehicleInfo(vehicleInfo)

        damagesPresenter.attachView(object : StateView<DamagesState> {
            override fun updateState(state: DamagesState) =
                applyState(state)
        })
    }

    override fun onStop() {
        // The view is detached before super.onStop, so no state reaches the adapter once the
        // activity is stopped.
        damagesPresenter.detachView()
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun loadVehicleInfo() {
        vehicleInfo = createVehicleInfo()
    }

    private fun setupActionButton() {
        damagesActionButton.apply {
            setText(R.string.report_damage)
            // The debounced listener keeps rapid repeat taps from starting ContactActivity more
            // than once.
            setDebouncedOnClickListener {
                startActivity(ContactActivity.createIntentForLocation(this@DamagesActivity, getVehicleInfo().location))
            }
        }
    }

    private fun setupDamagesList() {
        damagesAdapter = DamagesAdapter(this)
        damagesList.adapter = damagesAdapter
        damagesList.layoutManager = LinearLayoutManager(this)
    }

    private fun applyState(state: DamagesState) {
        // EmptyState clears the list and LoadedState replaces it with the new damages; the safe
        // call skips both if the adapter is not yet set.
        when (state) {
            is DamagesState.EmptyState -> damagesAdapter?.clear()
            is DamagesState.LoadedState -> damagesAdapter?.setDamages(state.damages)
        }
    }

    private fun createVehicleInfo(): VehicleInfo {
        val vin = intent.getStringExtra(EXTRA_VIN)
        // These extras come back null if the intent was not built with createIntent.
        val hardwareVersion = intent.getParcelableExtra<Vehicle.HardwareVersion>(EXTRA_HARDWARE_VERSION)
        val location = intent.getParcelableExtra<Location>(EXTRA_LOCATION)
        return VehicleInfo(
            vin,
            hardwareVersion,
            location
        )
    }

    private fun getVehicleInfo(): VehicleInfo =
        vehicleInfo

    companion object {

        private const val EXTRA_VIN = "EXTRA_VIN"
        private const val EXTRA_HARDWARE_VERSION = "EXTRA_HARDWARE_VERSION"
        private const val EXTRA_LOCATION = "EXTRA_LOCATION"

        fun createIntent(context: Context, vin: String, hardwareVersion: Vehicle.HardwareVersion, location: Location): Intent {
            // The casts to Parcelable pick the putExtra(String, Parcelable) overload, which
            // matches the getParcelableExtra reads in createVehicleInfo.
            return Intent(context, DamagesActivity::class.java)
                .putExtra(EXTRA_VIN, vin)
                .putExtra(EXTRA_HARDWARE_VERSION, hardwareVersion as Parcelable)
                .putExtra(EXTRA_LOCATION, location as Parcelable)
        }
    }
}
