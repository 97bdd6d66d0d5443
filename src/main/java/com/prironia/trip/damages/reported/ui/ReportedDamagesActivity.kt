/*
 * Lists the damages already reported on a vehicle and offers buttons to report a new damage or to
 * get help. The VIN, location, coordinates and rental-flow flag all come from the intent that
 * createIntent builds. While the activity is started, the presenter holds the vehicle info and
 * pushes states to renderState. renderState rebinds both buttons and feeds the damage list to the
 * adapter. The presenter is detached in onStop.
 */
package com.prironia.trip.damages.reported.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.damagelist.DamagesAdapter
import sysalio.velbetia.sdk.damagestate.ReportedDamagesState
import sysalio.velbetia.sdk.extras.DetermineBundle
import sysalio.velbetia.sdk.photoupload.PhotoUploadRepository
import sysalio.velbetia.sdk.presenter.StateReceiver
import sysalio.velbetia.sdk.reporteddamages.ReportedDamagesPresenter
import sysalio.velbetia.sdk.screen.ScreenScene
import sysalio.velbetia.sdk.screen.ScreenSceneProvider
import sysalio.velbetia.sdk.viewext.setThrottledOnClickListener
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.databinding.ActivityDamagesBinding
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.trip.damages.report.ui.SelectDamageActivity
import com.prironia.trip.damages.reported.domain.VehicleInfo
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class ReportedDamagesActivity : BaseActivity(), ScreenSceneProvider {

    // region injections
    @Inject
    lateinit var presenter: ReportedDamagesPresenter

    @Inject
    lateinit var photoUploadRepository: PhotoUploadRepository

    @Inject
    lateinit var analytics: Analytics
    // endregion

    // region private vars
    private val adapter = DamagesAdapter()
    // endregion

    private val vehicleInfo by lazy {
        // Built once from the intent extras on first access. Later changes to the intent are not
        // seen.
        VehicleInfo(
            vin = DetermineBundle.getStringExtra(intent, EXTRA_VIN),
            location = DetermineBundle.getExtra(intent, EXTRA_LOCATION) as Location?,
            coordinates = intent.getParcelableExtra(EXTRA_VEHICLE_COORDINATES)
        )
    }

    private val isInGarraRioFlow by lazy {
        // The literal key must match the one createIntent writes. A missing extra means the screen
        // was not opened from the rental flow.
        intent.getBooleanExtra("in_start_rental_flow", false)
    }

    private val viewBinding by lifecycleBinding { ActivityDamagesBinding.inflate(it) }

    override val priorScreenScene: ScreenScene
        get() = if (isInGarraRioFlow) {
            ScreenScene.Conditional(sysalio.velbetia.sdk.i40.n.B0(true))
        } else
            ScreenScene.Unconditional

    override val hasToolbar: Boolean = true

    override val binding: ActivityDamagesBinding
        get() = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before analytics is used below, since the injected fields are lateinit.
        activityComponent().inject(this)

        analytics.trackScreen(AnalyticScreens.DAMAGES)

        setupRecyclerView()
        // Installs a fallback handler that only opens the contact screen. The two-argument
        // overload replaces it once the first state is rendered.
        setupActionButton()
        toolbar().setNavigationOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // The vehicle info is handed over before attaching, so it is already in place when the
        // receiver is registered.
        presenter.setVehicleInfo(vehicleInfo)
        presenter.attach(StateReceiver { renderState(it) })
    }

    override fun onStop() {
        // Pairs with attach in onStart, so states are only rendered while the activity is started.
        presenter.detach()
        super.onStop()
    }

    /**
     * Only binds the help button; nothing opens until it is tapped. Each rendered state replaces
     * the previous listener, so the latest isInFrance value wins.
     */
    private fun openEgainIfInFrance(isInFrance: Boolean) {
        viewBinding.cancelButton.setThrottledOnClickListener {
            analytics.trackAction("DAMAGE_REPORT_NEED_HELP")
            val target = if (isInFrance) {
                DamageReportedEgainWebViewActivity.createIntent(this)
            } else {
                ContactActivity.createIntent(this, OpenedBy.OTHER)
            }
            startActivity(target)
        }
    }

    private fun setupActionButton() {
        viewBinding.damagesActionButton.setThrottledOnClickListener {
            val openedBy =
                if (isInGarraRioFlow) OpenedBy.START_RENTAL_FLOW else OpenedBy.OTHER
            // Outside the rental flow the contact screen is opened with OpenedBy.OTHER. The
            // vehicle's location, possibly null, is passed on in both cases.
            startActivity(ContactActivity.createIntent(this, openedBy, vehicleInfo.location))
        }
    }

    /**
     * Called on every rendered state, replacing the fallback listener. When in-app reporting is
     * enabled, a tap starts the damage-part selection for a result. Otherwise it falls back to the
     * contact screen, always with OpenedBy.OTHER even inside the rental flow.
     */
    private fun setupActionButton(
        isInAppReportingEnabled: Boolean,
        distanceWithVehicle: Float?
    ) {
        viewBinding.damagesActionButton.setThrottledOnClickListener {
            if (isInAppReportingEnabled) {
                // Clears stored photo uploads so the new report starts without photos from an
                // earlier one.
                photoUploadRepository.clear()
                analytics.trackAction("DAMAGE_REPORT_REPORT_NEW_DAMAGE")

                val tosIntent = SelectDamageActivity.createPartIntent(
                    this,
                    vehicleInfo.vin,
                    isInGarraRioFlow,
                    distanceWithVehicle,
                    vehicleInfo.location?.id
                )
                startActivityForResult(tosIntent, 903)
            } else {
                startActivity(ContactActivity.createIntent(this, OpenedBy.OTHER, vehicleInfo.location))
            }
        }
    }

    private fun setupRecyclerView() {
        viewBinding.damagesRecyclerView.adapter = adapter
        viewBinding.damagesRecyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.damagesRecyclerView.addItemDecoration(ItemDecoration(this))
    }

    // region "view" logic
    private fun renderState(state: ReportedDamagesState) {
        setupActionButton(state.isInAppReportingEnabled, state.distanceWithVehicle)

        // Any other mode leaves the adapter's current list untouched.
        if (state.mode is ReportedDamagesState.Mode.Selected) {
            adapter.submitDamages(state.damages)
        } else if (state.mode is ReportedDamagesState.Mode.Highlighted) {
            adapter.submitDamagesWithHighlight(
                state.damages,
                (state.mode as ReportedDamagesState.Mode.Highlighted).item
            )
        }

        openEgainIfInFrance(state.isInFrance)
    }
    // endregion

    companion object {
        private const val EXTRA_LOCATION = "EXTRA_LOCATION"
        private const val EXTRA_VIN = "EXTRA_VIN"
        private const val EXTRA_VEHICLE_COORDINATES = "EXTRA_VEHICLE_COORDINATES"

        /**
         * The location is required here, although VehicleInfo allows null. The coordinates may be
         * null and are written as-is.
         */
        fun createIntent(context: Context, vin: String, location: Location, inGarraRioFlow: Boolean, vehicleCoordinates: LatLng?): Intent = Intent(
            context,
            ReportedDamagesActivity::class.java
        )
            .putExtra(EXTRA_VIN, vin)
            .putExtra(EXTRA_LOCATION, location)
            .putExtra("in_start_rental_flow", inGarraRioFlow)
            .putExtra(EXTRA_VEHICLE_COORDINATES, vehicleCoordinates)
    }

    // Adds bottom padding below the last item of the list.
    private class ItemDecoration(context: Context): RecyclerView.ItemDecoration() {

        /**
         * Resolved lazily, so the dimension is read on the first offset request and then reused.
         */
        private val bottomPadding by lazy {
            context.resources.getDimensionPixelSize(R.dimen.damage_reported_recyclerView_bottom_padding)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Offsets cannot be computed without an adapter, so a missing one fails loudly.
            val adapter = parent.adapter ?: throw IllegalStateException("No adapter is set.")
            // With 5 items, only the view at adapter position 4 gets the bottom padding. The
            // others keep the offsets the superclass set.
            if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.bottom = bottomPadding
            }
        }
    }
}
