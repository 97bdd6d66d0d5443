/*
 * Drives a damage picker where each screen is a new instance of this activity launched for the
 * next stage: part, then location, then type, then strength if the chosen type has strengths. Each
 * pick is written into the injected DamageToReportRepository, so all stage screens share one
 * report while the intent carries only vehicle, flow, distance, location and stage. Only the part
 * stage asks the presenter to load damages. States reach updateState while the presenter is
 * attached between onStart and onStop. When a pick has no following stage the footer is shown, and
 * its finish action calls finishAffinity.
 */
package com.prironia.trip.damages.report.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.databinding.ActivityReportDamagesBinding
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.intent.requireStringExtra
import sysalio.velbetia.sdk.presenter.SelectDamagesPresenter
import sysalio.velbetia.sdk.refresh.RefreshState
import sysalio.velbetia.sdk.refresh.RefreshStateProvider
import sysalio.velbetia.sdk.state.StateReceiver
import com.prironia.analytics.Analytics
import com.prironia.trip.damages.report.data.DamageToReportRepository
import com.prironia.trip.damages.report.data.DamageToReportSavedState
import com.prironia.trip.damages.report.domain.SelectableDamagesState
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class SelectDamageActivity : BaseActivity(), StateReceiver<SelectableDamagesState>, RefreshStateProvider {

    companion object {
        /**
         * Key for the Stage enum, passed as a Serializable extra and read back by the stage
         * property.
         */
        private const val STAGE = "STAGE"

        /**
         * The declaration order is the picking order, and onItemClick maps each pick to the next
         * one.
         */
        private enum class Stage {
            PART,
            LOCATION,
            TYPE,
            STRENGTH
        }

        private const val VEHICLE_INFO = "VEHICLE_INFO"
        private const val IN_START_RENTAL_FLOW = "IN_START_RENTAL_FLOW"
        private const val DISTANCE_WITH_VEHICLE = "DISTANCE_WITH_VEHICLE"
        private const val LOCATION_ID = "LOCATION_ID"
        private const val SAVED_DAMAGE_REPORT_STATE = "saved_damage_report_state"
        private const val SAVED_DAMAGE_REPORT_VIEW_STATE = "saved_damage_report_view_state"
        private const val SAVED_ADAPTER_SELECTION_STATE = "saved_damages_adapter_state"
        private const val SAVED_HOLDS_FINAL_PICK = "saved_holds_final_pick"

        /**
         * A null locationId is read back as null, because getLongExtra then returns the -1 default
         * and cityLocationId drops negatives.
         */
        private fun buildIntent(
            context: Context,
            stage: Stage,
            vehicleVin: String,
            inGarraRioFlow: Boolean,
            distanceWithVehicle: Float?,
            locationId: Long?
        ) =
            Intent(context, SelectDamageActivity::class.java).apply {
                putExtra(VEHICLE_INFO, vehicleVin)
                putExtra(IN_START_RENTAL_FLOW, inGarraRioFlow)
                putExtra(LOCATION_ID, locationId)
                putExtra(STAGE, stage)
                // Distance is only put when it is non-null; when it is absent it reads back as
                // -1f, which the distance property turns into null.
                distanceWithVehicle?.let { putExtra(DISTANCE_WITH_VEHICLE, distanceWithVehicle) }
            }

        /**
         * The only public entry point; later stages are built inside onItemClick with the same
         * extras and a different stage.
         */
        fun createPartIntent(
            context: Context,
            vehicleVin: String,
            inGarraRioFlow: Boolean,
            distanceWithVehicle: Float?,
            locationId: Long?
        ) = buildIntent(
            context, Stage.PART,
            vehicleVin, inGarraRioFlow, distanceWithVehicle,
            locationId
        )
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var presenter: SelectDamagesPresenter

    @Inject
    lateinit var damageToReportRepository: DamageToReportRepository

    private lateinit var damagesAdapter: SelectDamagesAdapter

    /**
     * The last state passed to updateState, saved in onSaveInstanceState so a recreated screen can
     * redraw without loading again.
     */
    private var viewState: SelectableDamagesState? = null

    /**
     * True when this screen's pick completed the report; onStart then keeps that pick instead of
     * clearing it.
     */
    private var holdsFinalPick = false

    /**
     * Stores the pick in the repository field for its kind, then either opens the next stage or
     * marks the report as finishing.
     */
    private val onItemClick: (ListItem.ItemButton) -> Unit = { item ->
        val newStage = when (item) {
            is ListItem.ItemButton.Part -> {
                damageToReportRepository.part = item
                Stage.LOCATION
            }
            is ListItem.ItemButton.Location -> {
                damageToReportRepository.damageLocation = item
                Stage.TYPE
            }
            is ListItem.ItemButton.Type -> {
                // A Type with null strengths yields a null stage below, so the report ends at the
                // type pick.
                damageToReportRepository.type = item
                // when there are no strengths, the [item] is the last pick
                if (item.strengths == null) {
                    null
                } else {
                    Stage.STRENGTH
                }
            }
            is ListItem.ItemButton.Strength -> {
                damageToReportRepository.strength = item
                null
            }
        }
        if (newStage == null) {
            // Either there was no subsequent stage, or there are no strengths to choose, so
            // the report is finished
            damagesAdapter.refreshAll()
            // finishingReport gates the footer's finish action set in onCreate, and holdsFinalPick
            // keeps onStart from clearing this pick when the screen starts again.
            damageToReportRepository.finishingReport = true
            holdsFinalPick = true
            viewBinding.footer.showAndRefresh()
        } else {
            // Picking a non-final item resets both flags and hides the footer, for example after
            // coming back here from a completed later stage and choosing again.
            damageToReportRepository.finishingReport = false
            holdsFinalPick = false
            viewBinding.footer.hide()
            // The next screen gets the same vehicle, flow, distance and location, and only the
            // stage changes.
            val nextIntent = buildIntent(
                this@SelectDamageActivity,
                newStage,
                vin,
                inGarraRioFlow,
                distance,
                cityLocationId,
            )
            startActivity(nextIntent)
        }
    }
    /**
     * Only records an analytics action; the adapter wires it to the "something else" row.
     */
    private val onContactSupport: () -> Unit = {
        analytics.trackActionWithPair("action_contact_call", "origin" to "damage_report_something_else")
    }

    private val viewBinding by lifecycleBinding(ActivityReportDamagesBinding::inflate)

    /**
     * An intent without STAGE makes this cast throw on first access.
     */
    private val stage: Stage by lazy { intent.getSerializableExtra(STAGE) as Stage }
    private val vin: String by lazy { intent.requireStringExtra(VEHICLE_INFO) }
    private val inGarraRioFlow: Boolean by lazy { intent.getBooleanExtra(IN_START_RENTAL_FLOW, false) }
    /**
     * Negative values mean absent, so -1f becomes null, while 0f and 12.5f are kept.
     */
    private val distance: Float? by lazy { intent.getFloatExtra(DISTANCE_WITH_VEHICLE, -1f).takeUnless { it < 0f } }
    /**
     * Negative ids mean absent, so -1 becomes null and 0 is kept.
     */
    private val cityLocationId: Long? by lazy { intent.getLongExtra(LOCATION_ID, -1L).takeIf { it >= 0L } }

    /**
     * Observing is used only when inGarraRioFlow is true; otherwise the default refresh state
     * applies.
     */
    override fun getRefreshState(): RefreshState =
        if (inGarraRioFlow) RefreshState.Observing(n.B0(true)) else RefreshState.Default

    override fun isEnabled() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any lateinit field below is used.
        activityComponent().inject(this)

        // Note: if there is a vin filled it means the whole damage report object was already restored
        savedInstanceState?.let { restoreTorreTix(it) }
        // The adapter has to exist before restoreViewState, which calls into damagesAdapter.
        damagesAdapter = SelectDamagesAdapter(onItemClick, onContactSupport)
        viewBinding.apply {
            recyclerView.adapter = damagesAdapter
            // The finish action does nothing unless the current pick completed the report.
            footer.setOnFinish {
                if (damageToReportRepository.finishingReport) {
                    finishAffinity()
                }
            }
        }
        toolbar().setNavigationOnClickListener { onBackPressed() }
        // Restoring here, in onCreate, means onStart already sees the restored holdsFinalPick.
        savedInstanceState?.let { restoreViewState(it) }
    }

    /**
     * The saved copy is applied only when the repository's vin is null; a repository that already
     * holds a vin keeps its own data, which later stages may have changed.
     */
    private fun restoreTorreTix(savedInstanceState: Bundle) {
        if (damageToReportRepository.vin == null) {
            val torreTixState =
                savedInstanceState.getParcelable<DamageToReportSavedState>(SAVED_DAMAGE_REPORT_STATE)
            if (torreTixState != null) {
                damageToReportRepository.restore(torreTixState)
            }
        }
    }

    private fun restoreViewState(savedInstanceState: Bundle) {
        holdsFinalPick = savedInstanceState.getBoolean(SAVED_HOLDS_FINAL_PICK)
        val viewState =
            savedInstanceState.getParcelable<SelectableDamagesState>(SAVED_DAMAGE_REPORT_VIEW_STATE)
        if (viewState != null) {
            // Redraws the list from the saved state without asking the presenter to load.
            this.updateState(viewState)
        }
        val selectedDamageState =
            savedInstanceState.getParcelable<Parcelable>(SAVED_ADAPTER_SELECTION_STATE)
        if (selectedDamageState != null) {
            // Re-applies the highlight of the button tapped before recreation.
            this.damagesAdapter.restoreSelection(selectedDamageState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Every stage screen saves the whole shared report, not just its own pick.
        outState.putParcelable(SAVED_DAMAGE_REPORT_STATE, damageToReportRepository.saveState())
        outState.putBoolean(SAVED_HOLDS_FINAL_PICK, holdsFinalPick)
        viewState?.let {
            outState.putParcelable(SAVED_DAMAGE_REPORT_VIEW_STATE, it)
        }
        damagesAdapter.saveSelectionState()?.let {
            outState.putParcelable(SAVED_ADAPTER_SELECTION_STATE, it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Only the first stage loads data. Later stages clear their own pick on each start unless
        // it is the final pick of the report, so going back from a later stage drops the choice
        // made there.
        when (stage) {
            Stage.PART -> presenter.loadDamages(vin, distance, cityLocationId)
            Stage.LOCATION -> damageToReportRepository.damageLocation = null
            Stage.TYPE -> if (!holdsFinalPick) damageToReportRepository.type = null
            Stage.STRENGTH -> if (!holdsFinalPick) damageToReportRepository.strength = null
        }
        // Paired with detach in onStop.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun provideBinding(): ActivityReportDamagesBinding = viewBinding

    override fun updateState(state: SelectableDamagesState) {
        // Kept so onSaveInstanceState can store it.
        viewState = state
        when (state) {
            is SelectableDamagesState.Show -> {
                val itemsToShow = when (stage) {
                    // Only the part stage appends the contact-support row; for example, 5 loaded
                    // items become 6 rows, with SomethingElseButton last.
                    Stage.PART -> state.listItems + ListItem.SomethingElseButton
                    else -> state.listItems
                }
                damagesAdapter.updateItems(itemsToShow)
                viewBinding.loading.visibility = View.GONE
            }

            SelectableDamagesState.Load -> {
                // Load only shows the spinner and leaves the current rows in place.
                viewBinding.loading.visibility = View.VISIBLE
            }
        }
    }
}
