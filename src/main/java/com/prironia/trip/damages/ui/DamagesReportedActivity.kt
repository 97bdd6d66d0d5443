/*
 * Lists the damages already reported for one vehicle and sends the user on to the reporting or
 * contact screens. Launch data arrives as extras from createIntent and is read lazily into
 * vehicleInfo. While the activity is started it is attached to the presenter, and each state
 * update refills the list and rebuilds the action and help buttons. Opening it from the
 * start-rental flow changes both the navigation source and the opener passed to contact screens.
 */
package com.prironia.trip.damages.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.base.ContactNavigationActivity
import sysalio.velbetia.sdk.damages.DamagesAdapter
import sysalio.velbetia.sdk.damages.DamagesPresenter
import sysalio.velbetia.sdk.databinding.ActivityDamagesBinding
import sysalio.velbetia.sdk.domain.DamagesState
import sysalio.velbetia.sdk.intent.requireParcelableExtra
import sysalio.velbetia.sdk.intent.requireStringExtra
import sysalio.velbetia.sdk.mvp.StateView
import sysalio.velbetia.sdk.navigation.NavigationSource
import sysalio.velbetia.sdk.navigation.NavigationSourceProvider
import sysalio.velbetia.sdk.view.setUtmSafeOnClick
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.trip.damages.domain.VehicleInfo
import com.prironia.trip.damages.report.ui.ReportDamageActivity
import com.prironia.utils.view.viewBinding
import javax.inject.Inject

class DamagesReportedActivity : ContactNavigationActivity(), NavigationSourceProvider {

    @Inject
    lateinit var presenter: DamagesPresenter

    @Inject
    lateinit var analytics: Analytics

    override val inAppReportingEnabled: Boolean = true

    private val damagesAdapter = DamagesAdapter()
    /**
     * Built once, on first access, from the launch extras. VIN and location go through the require
     * helpers, while coordinates may be null because createIntent accepts a null LatLng.
     */
    private val vehicleInfo by lazy {
        VehicleInfo(
            vin = intent.requireStringExtra(EXTRA_VIN),
            location = intent.requireParcelableExtra(EXTRA_LOCATION) as Location,
            coordinates = intent.getParcelableExtra(EXTRA_VEHICLE_COORDINATES)
        )
    }
    /**
     * Defaults to false when the extra is absent, so only callers that pass true get the
     * start-rental behaviour.
     */
    private val isInGarraRioFlow by lazy { intent.getBooleanExtra(EXTRA_IN_START_RENTAL_FLOW, false) }

    private val viewBinding by viewBinding { ActivityDamagesBinding.inflate(it) }

    override val pullNavigationSources: NavigationSource
        get() = if (isInGarraRioFlow) {
            NavigationSource.Observed(sysalio.velbetia.sdk.vw.n.y0(true))
        } else {
            NavigationSource.Default
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before analytics is used on the next line, because both injected fields are
        // lateinit.
        component().inject(this)
        analytics.trackScreen("damages")
        setupRecyclerView()
        setupActionButton()
    }

    override fun onStart() {
        super.onStart()
        // The vehicle is set before the view is attached, so the presenter already knows the VIN.
        // onStop detaches, which ties the attachment to the started state.
        presenter.setVehicleInfo(vehicleInfo)
        presenter.attach(object : StateView<DamagesState> {
            override fun updateState(state: DamagesState) {
                this@DamagesReportedActivity.updateState(state)
            }
        })
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Handler registered in onCreate, before any state is known. It opens the contact screen with
     * the vehicle location, and the start-rental flag picks the opener.
     */
    private fun setupActionButton() {
        viewBinding.run {
            damagesActionButton.setUtmSafeOnClick {
                startActivity(
                    ContactActivity.createIntent(
                        this@DamagesReportedActivity,
                        if (isInGarraRioFlow) {
                            OpenedBy.START_RENTAL_FLOW
                        } else {
                            OpenedBy.OTHER
                        },
                        vehicleInfo.location
                    )
                )
            }
        }
    }

    /**
     * State-driven variant called from updateState. When in-app reporting is allowed, it logs an
     * event and opens the report screen for a result, passing the flow flag, the photo-upload flag
     * and the user-to-vehicle distance. Otherwise it opens the contact screen with the OTHER
     * opener.
     */
    private fun setupActionButton(
        isInAppReportingEnabled: Boolean,
        isPhotoUploadEnabled: Boolean,
        distanceWithVehicle: Float?
    ) {
        viewBinding.damagesActionButton.setUtmSafeOnClick {
            if (isInAppReportingEnabled) {
                analytics.trackEvent("DAMAGE_REPORT_REPORT_NEW_DAMAGE")
                startActivityForResult(
                    ReportDamageActivity.createIntent(
                        context = this@DamagesReportedActivity,
                        vin = vehicleInfo.vin,
                        garraRioFlow = isInGarraRioFlow,
                        isInAppDamagePhotoReportingEnabled = isPhotoUploadEnabled,
                        distanceBetweenUserAndVehicle = distanceWithVehicle
                    ),
                    REQUEST_CODE_REPORT_DAMAGE
                )
            } else {
                startActivity(
                    ContactActivity.createIntent(this@DamagesReportedActivity, OpenedBy.OTHER, vehicleInfo.location)
                )
            }
        }
    }

    private fun setupRecyclerView() {
        viewBinding.run {
            damagesRecyclerView.adapter = damagesAdapter
            damagesRecyclerView.layoutManager = LinearLayoutManager(this@DamagesReportedActivity)
            damagesRecyclerView.addItemDecoration(ItemDecoration(this@DamagesReportedActivity))
        }
    }

    /**
     * Runs on each presenter state. The button handlers are rebuilt from the state's flags, then
     * the list shows either the empty view or the loaded damages.
     */
    private fun updateState(state: DamagesState) {
        setupActionButton(
            state.isSuccessCallAllowed(),
            state.isInAppDamagePhotoReportingEnabled(),
            state.distanceBetweenUserAndVehicle()
        )
        // Loaded content is fetched again through damagesContent() and cast, because the when
        // subject is not bound to a variable.
        when (state.damagesContent()) {
            is DamagesState.Content.Empty -> damagesAdapter.showEmpty()
            is DamagesState.Content.Loaded -> damagesAdapter.setDamages(
                (state.damagesContent() as DamagesState.Content.Loaded).damages
            )
        }
        // When eGain support is enabled in this state, the help button opens the eGain web page.
        // Otherwise it opens the contact screen, without a location.
        viewBinding.cancelButton.setUtmSafeOnClick {
            analytics.trackEvent("DAMAGE_REPORT_NEED_HELP")
            startActivity(
                when (state.isEGainSupportEnabled()) {
                    true -> DamageReportedEgainWebViewActivity.createIntent(this@DamagesReportedActivity)
                    false -> ContactActivity.createIntent(this@DamagesReportedActivity, OpenedBy.OTHER)
                }
            )
        }
    }

    companion object {
        /**
         * These keys are private, so only createIntent writes them and only this class reads them
         * back.
         */
        private const val EXTRA_VIN = "EXTRA_VIN"
        private const val EXTRA_LOCATION = "EXTRA_LOCATION"
        private const val EXTRA_VEHICLE_COORDINATES = "EXTRA_VEHICLE_COORDINATES"
        private const val EXTRA_IN_START_RENTAL_FLOW = "in_start_rental_flow"
        private const val REQUEST_CODE_REPORT_DAMAGE = 903

        /**
         * Packs the arguments into the extras that vehicleInfo and isInGarraRioFlow read. A null
         * vehicleCoordinates comes back as null coordinates in VehicleInfo.
         */
        fun createIntent(
            context: Context,
            vin: String,
            location: Location,
            isInGarraRioFlow: Boolean,
            vehicleCoordinates: LatLng?
        ): Intent {
            return Intent(context, DamagesReportedActivity::class.java)
                .putExtra(EXTRA_VIN, vin)
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_IN_START_RENTAL_FLOW, isInGarraRioFlow)
                .putExtra(EXTRA_VEHICLE_COORDINATES, vehicleCoordinates)
        }
    }

    // Adds extra bottom space below the last item of the list.
    private class ItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        /**
         * Resolved on the first offset query and reused for every row after that.
         */
        private val bottomPadding by lazy {
            context.resources.getDimensionPixelSize(R.dimen.heightUnit6)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the row at the last adapter position gets the bottom inset. With 5 items,
            // position 4 receives bottomPadding, and positions 0 to 3 keep the offsets from super.
            // Throws when the RecyclerView has no adapter.
            parent.adapter?.let { adapter ->
                if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.bottom = bottomPadding
                }
            } ?: throw IllegalStateException("No adapter is set.")
        }
    }
}
