/*
 * The activity shows a list of damage choices and walks the user through nested levels, each a new
 * instance of itself started for a result. A click goes to handleButton, which records the choice
 * in DamageToReportRepository and returns a RequestCode when another level must open; without one,
 * the send button appears instead. Only the instance launched through newIntent clears and seeds
 * the repository, so nested instances keep what is already stored there. The presenter is attached
 * from onStart to onStop and pushes ReportedDamagesState into updateState. An OK result from a
 * child finishes this instance with OK too, so the whole chain unwinds.
 */
package com.prironia.trip.damages.report.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.databinding.ActivityReportDamagesBinding
import sysalio.velbetia.sdk.photoupload.PhotoUploadState
import sysalio.velbetia.sdk.photoupload.PhotoUploadStateProvider
import sysalio.velbetia.sdk.reportdamage.ReportDamagePresenter
import sysalio.velbetia.sdk.state.StateView
import sysalio.velbetia.sdk.vw.n
import com.prironia.analytics.Analytics
import com.prironia.trip.damages.report.data.DamageToReportRepository
import com.prironia.trip.damages.report.data.DamageToReportSavedState
import com.prironia.trip.damages.report.domain.ReportedDamagesState
import com.prironia.utils.view.viewBinding
import javax.inject.Inject

class ReportDamageActivity : BaseActivity(), StateView<ReportedDamagesState>, PhotoUploadStateProvider {

    private val backNavigationEnabled: Boolean = true

    @Inject
    lateinit var presenter: ReportDamagePresenter
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var damageToReportRepository: DamageToReportRepository

    private val vinSelectedVehicle: String? by lazy { intent.getStringExtra(EXTRA_VEHICLE_INFO) }
    private val isInGarraRioFlow by lazy { intent.getBooleanExtra(EXTRA_IN_START_RENTAL_FLOW, false) }
    private val isPhotoUploadEnabled by lazy { intent.getBooleanExtra(EXTRA_PHOTO_UPLOAD_ENABLED, false) }
    private val distanceFromSelectedVehicle by lazy {
        // A negative value marks a missing distance
        val distance = intent.getFloatExtra(EXTRA_DISTANCE_WITH_VEHICLE, -1f)
        // With the extra missing, the -1f default gives null; 0f stays 0f, because only strictly
        // negative values count as missing.
        if (distance < 0) null else distance
    }

    /**
     * With no request code, the selection is complete: the adapter selection is reset, continue is
     * enabled and the send button is shown. With a code, continue is disabled, the button is
     * hidden and a nested non-entry level opens. That level carries the flow and photo flags but
     * no vehicle or distance, and its request code is the enum ordinal.
     */
    private val onItemClick: (ListItem.ItemButton) -> Unit = { itemButton ->
        when (val requestCode = handleButton(itemButton)) {
            null -> {
                reportDamagesAdapter.resetSelection()
                damageToReportRepository.setContinueEnabled(true)
                viewBinding.sendDamage.showAndRefresh()
            }
            else -> {
                damageToReportRepository.setContinueEnabled(false)
                viewBinding.sendDamage.hide()
                startActivityForResult(
                    createIntent(
                        this,
                        inGarraRioFlow = isInGarraRioFlow,
                        photoUploadEnabled = isPhotoUploadEnabled,
                        distanceFromVehicle = null
                    ),
                    requestCode.ordinal
                )
            }
        }
    }

    override val photoUploadState: PhotoUploadState
        get() = if (isPhotoUploadEnabled) PhotoUploadState.Enabled(n.y0(true)) else PhotoUploadState.Disabled

    /**
     * Each branch stores the choice and discards the call's result. Location and Part always open
     * a further level, and Strength always ends the chain. Type opens a level only when it has
     * subtypes.
     */
    private fun handleButton(button: ListItem.ItemButton): RequestCode? {
        return when (button) {
            is ListItem.ItemButton.Location ->
                damageToReportRepository.selectLocation(button).run { RequestCode.SOURCE_LOCATION }
            is ListItem.ItemButton.Strength ->
                damageToReportRepository.selectStrength(button).run { null }
            is ListItem.ItemButton.Part ->
                damageToReportRepository.selectPart(button).run { RequestCode.SOURCE_PART }
            is ListItem.ItemButton.Type -> {
                damageToReportRepository.selectType(button)
                if (isPhotoUploadRequired(button)) {
                    // With upload enabled, a count of 3 is stored as 3; a count of 0, or upload
                    // disabled, skips the call entirely.
                    damageToReportRepository.setTypeCount(button.count)
                }
                if (button.subtypes != null) RequestCode.SOURCE_TYPE else null
            }
        }
    }

    private fun isPhotoUploadRequired(type: ListItem.ItemButton.Type) = type.count > 0 && isPhotoUploadEnabled

    private lateinit var reportDamagesAdapter: ReportDamagesAdapter

    /**
     * The order matters. Injection must come before any repository use, and the adapter must exist
     * before restoreViewState, which reads the lateinit adapter and would throw otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)

        // Only the first level resets the repository; nested levels build on the selections made
        // before them.
        if (isEntryPoint()) {
            damageToReportRepository.clear()
            damageToReportRepository.setVehicleInfo(vinSelectedVehicle)
            damageToReportRepository.setDistance(distanceFromSelectedVehicle)
        }

        // This runs after the entry reset, so a recreated activity can put its parcelled
        // selections back.
        savedInstanceState?.let(::restoreTorreTixState)

        reportDamagesAdapter = ReportDamagesAdapter(
            onItemClick = onItemClick,
            onSomethingElseClick = {
                analytics.trackEvent(name = "action_contact_call", "origin" to "damage_report_something_else")
            }
        )
        with (viewBinding.damagesList) {
            adapter = reportDamagesAdapter
            layoutManager = LinearLayoutManager(context)
        }

        with (viewBinding.sendDamage) {
            // The button starts hidden. Hiding only finishes the activity once the repository
            // reports a submission, so the hides in onItemClick do nothing more.
            hide()
            setOnHide {
                if (damageToReportRepository.isSubmitted) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        savedInstanceState?.let(::restoreViewState)
    }

    override fun onStart() {
        super.onStart()
        // Attach and detach are paired over the started lifetime, and detach runs before
        // super.onStop.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // OK from a child finishes this level as well. On cancel, the choice that opened the child
        // is cleared, matched by ordinal: for example, code 1 is SOURCE_LOCATION, so the location
        // is cleared. Other result codes are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            Activity.RESULT_CANCELED -> {
                if (requestCode == RequestCode.SOURCE_PART.ordinal) {
                    damageToReportRepository.selectPart(null)
                } else if (requestCode == RequestCode.SOURCE_LOCATION.ordinal) {
                    damageToReportRepository.selectLocation(null)
                } else if (requestCode == RequestCode.SOURCE_TYPE.ordinal) {
                    damageToReportRepository.selectType(null)
                }
            }
        }
    }

    /**
     * Kept only so that onSaveInstanceState can parcel the last shown state.
     */
    private var currentState: ReportedDamagesState? = null

    override fun updateState(state: ReportedDamagesState) {
        currentState = state

        when (state) {
            ReportedDamagesState.Load -> showLoading()
            is ReportedDamagesState.Show -> {
                // The entry level lists state.items with SomethingElseButton added at the end,
                // while nested levels use state.listItems.
                val items = if (isEntryPoint()) state.items + ListItem.SomethingElseButton else state.listItems
                reportDamagesAdapter.submitList(items)
                hideLoading()
            }
        }
    }

    private fun isEntryPoint() = intent.getBooleanExtra(EXTRA_ENTRY_POINT, false)

    private fun showLoading() {
        viewBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        viewBinding.loading.visibility = View.GONE
    }

    private fun restoreTorreTixState(savedInstanceState: Bundle) {
        // The parcel is used only when the repository reports no saved state, so live selections
        // are never overwritten by older ones.
        if (damageToReportRepository.savedState() == null) {
            savedInstanceState.getParcelable<DamageToReportSavedState>(KEY_SAVED_STATE)
                ?.let(damageToReportRepository::restoreState)
        }
    }

    private fun restoreViewState(savedInstanceState: Bundle) {
        // Going through updateState also resets currentState. Adapter state is applied after
        // submitList, so it lands on the restored list.
        savedInstanceState.getParcelable<ReportedDamagesState>(KEY_SAVED_VIEW_STATE)
            ?.let(::updateState)
        savedInstanceState.getParcelable<Parcelable>(KEY_SAVED_ADAPTER_STATE)
            ?.let(reportDamagesAdapter::restoreState)
    }

    /**
     * Repository state is always written; view and adapter state are written only when they are
     * non-null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_SAVED_STATE, damageToReportRepository.saveState())
        currentState?.let {
            outState.putParcelable(KEY_SAVED_VIEW_STATE, it)
        }
        reportDamagesAdapter.saveState()?.let {
            outState.putParcelable(KEY_SAVED_ADAPTER_STATE, it)
        }
    }

    /**
     * This always returns true, because backNavigationEnabled is a fixed value.
     */
    override fun isBackNavigationEnabled() = backNavigationEnabled

    companion object {
        private const val KEY_SAVED_VIEW_STATE = "saved_damage_report_view_state"
        private const val KEY_SAVED_STATE = "saved_damage_report_state"
        private const val EXTRA_IN_START_RENTAL_FLOW = "in_start_rental_flow"
        private const val EXTRA_ENTRY_POINT = "extra_entry_point"
        private const val EXTRA_VEHICLE_INFO = "EXTRA_VEHICLE_INFO"
        private const val EXTRA_DISTANCE_WITH_VEHICLE = "EXTRA_DISTANCE_WITH_VEHICLE"
        private const val EXTRA_PHOTO_UPLOAD_ENABLED = "EXTRA_PHOTO_UPLOAD_ENABLED"
        private const val KEY_SAVED_ADAPTER_STATE = "saved_damages_adapter_state"

        /**
         * Vehicle and distance extras are written only when non-null. The reading side then sees a
         * missing vehicle as null and a missing distance as -1f, which maps to null.
         */
        private fun createIntent(
            context: Context,
            entryPoint: Boolean = false,
            vehicleInfo: String? = null,
            inGarraRioFlow: Boolean,
            photoUploadEnabled: Boolean,
            distanceFromVehicle: Float?
        ): Intent =
            Intent(context, ReportDamageActivity::class.java)
                .apply {
                    if (vehicleInfo != null) {
                        putExtra(EXTRA_VEHICLE_INFO, vehicleInfo)
                    }
                    putExtra(EXTRA_IN_START_RENTAL_FLOW, inGarraRioFlow)
                    putExtra(EXTRA_PHOTO_UPLOAD_ENABLED, photoUploadEnabled)
                    putExtra(EXTRA_ENTRY_POINT, entryPoint)
                    if (distanceFromVehicle != null) {
                        putExtra(EXTRA_DISTANCE_WITH_VEHICLE, distanceFromVehicle)
                    }
                }

        /**
         * This is the only public way in, and it always marks the launched activity as the entry
         * level.
         */
        fun newIntent(
            context: Context,
            vehicleInfo: String?,
            inGarraRioFlow: Boolean,
            photoUploadEnabled: Boolean,
            distanceFromVehicle: Float?
        ): Intent =
            createIntent(
                context = context,
                entryPoint = true,
                vehicleInfo = vehicleInfo,
                inGarraRioFlow = inGarraRioFlow,
                photoUploadEnabled = photoUploadEnabled,
                distanceFromVehicle = distanceFromVehicle
            )

        /**
         * The ordinals 0, 1 and 2 serve as request codes, so the order of the constants decides
         * which code is sent and matched.
         */
        private enum class RequestCode {
            SOURCE_PART,
            SOURCE_LOCATION,
            SOURCE_TYPE
        }
    }

    /**
     * The binding is first read in onCreate, after super.onCreate and injection.
     */
    private val viewBinding by viewBinding(ActivityReportDamagesBinding::inflate)
}
