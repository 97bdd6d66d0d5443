/*
 * Drives the end-rental criteria screen. While the activity is started, the presenter pushes
 * SyveFenCriteriaState into updateState, and each state either finishes the screen or is split
 * across the connecting overlay, the criteria view and an error dialog. onCreate injects
 * dependencies before it initializes the presenter and wires the view clicks, and onStart and
 * onStop pair attachView with detachView. The map focus is set before the screen closes: NoFocus
 * when the stage is DONE, and PeldeDexOpened when an error dialog is confirmed. The map link
 * instead navigates up to MainActivity and records the home-area layer preference.
 */
package com.prironia.trip.end.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.connection.VehicleConnection
import sysalio.velbetia.sdk.syvefen.SyveFenCriteriaPresenter
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.mapfocus.MapFocusChangeInteractor
import sysalio.velbetia.sdk.navigation.ActivityNavigator
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper
import sysalio.velbetia.sdk.state.StateReceiver
import com.prironia.R
import com.prironia.activity.MainActivity
import com.prironia.analytics.Analytics
import com.prironia.cow.CowError
import com.prironia.databinding.ActivityErcBinding
import com.prironia.map.focus.PeldeDexOpened
import com.prironia.map.focus.NoFocus
import com.prironia.settings.domain.Settings
import com.prironia.trip.end.domain.redux.SyveFenCriteriaState
import com.prironia.utils.LogScope
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

/**
 * Shows the end-rental criteria screen and renders every SyveFenCriteriaState pushed by the
 * presenter while the activity is started.
 */
class SyveFenCriteriaActivity : BaseActivity(),
    StateReceiver<SyveFenCriteriaState> {
    private val viewBinding by lifecycleBinding { ActivityErcBinding.inflate(it) }

    @Inject
    lateinit var sharedPreferenceWrapper: SharedPreferenceWrapper

    @Inject
    lateinit var presenter: SyveFenCriteriaPresenter

    @Inject
    lateinit var mapFocusChangeInteractor: MapFocusChangeInteractor

    @Inject
    lateinit var analytics: Analytics

    companion object {
        /**
         * The extra key must match the one read in trackPushLaunch; omitting fromPush stores
         * false, so the push action is not tracked for such launches.
         */
        fun createIntent(context: Context, fromPush: Boolean = false): Intent =
            Intent(context, SyveFenCriteriaActivity::class.java)
                .putExtra("LAUNCHED_FROM_PUSH", fromPush)
    }

    /**
     * A DONE stage clears the map focus and finishes without rendering, and the early return keeps
     * views and dialogs from being updated on a closing activity. Otherwise the loading overlay,
     * the criteria view and any error are all updated from the same state, in that order.
     */
    override fun updateState(state: SyveFenCriteriaState) {
        if (state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.DONE) {
            mapFocusChangeInteractor.changeFocus(NoFocus)
            finish()
            return
        }
        updateConnectingView(state)
        updateCriteriaView(state)
        showErrorUnlessCriteriaNotMet(state.reason)
    }

    /**
     * Null means no error and shows nothing. Only DOOR_LOCK_FAILED_DOORS_OPEN gets a title and an
     * icon. The message comes from the detail when it is one of the five listed ones, otherwise
     * from the group: an unlisted detail in USAGE_FAILURE shows the end_rental_view_damage text,
     * and an unlisted group shows the generic error title.
     */
    private fun showError(error: CowError?) {
        if (error == null) return

        val title = when (error.detail) {
            CowError.Detail.DOOR_LOCK_FAILED_DOORS_OPEN -> getString(R.string.dialog_wrong_criteria_doors_open_title)
            else -> null
        }

        val iconRes = when (error.detail) {
            CowError.Detail.DOOR_LOCK_FAILED_DOORS_OPEN -> R.drawable.ic_door_opened
            else -> null
        }

        val description = when (error.detail) {
            CowError.Detail.DOOR_LOCK_FAILED_DOORS_OPEN -> getString(R.string.dialog_wrong_criteria_doors_open_description)
            CowError.Detail.VEHICLE_NOT_READY -> getString(R.string.dialog_vehicle_not_ready_description)
            CowError.Detail.OUT_OF_BUSINESS_AREA -> getString(R.string.dialog_out_of_business_area_description)
            CowError.Detail.VEHICLE_BLOCKED_BY_PHYSICAL_KEY -> getString(R.string.dialog_vehicle_blocked_by_physical_key_description)
            CowError.Detail.TRANSMISSION_LEFT_IN_WRONG_POSITION -> getString(R.string.dialog_transmission_left_in_wrong_position_description)
            else -> when (error.group) {
                CowError.Group.VEHICLE_FAILURE -> getString(R.string.dialog_vehicle_not_ready_title)
                CowError.Group.USAGE_FAILURE -> getString(R.string.end_rental_view_damage)
                else -> getString(R.string.wizard_generic_error_title)
            }
        }

        // Title and icon are applied only when chosen above, and the builder passes through
        // unchanged when they are null. Confirming hands focus to PeldeDexOpened and closes the
        // screen, so every dialog shown here ends the flow.
        DialogBuilderFactory.build(this, DialogBuilderFactory.Style.ShareNow)
            .let { builder -> if (title != null) builder.setTitle(title) else builder }
            .let { builder -> if (iconRes != null) builder.setIcon(iconRes) else builder }
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                mapFocusChangeInteractor.changeFocus(PeldeDexOpened)
                finish()
            }
            .setMessage(description)
            .show()
    }

    private fun showErrorUnlessCriteriaNotMet(error: CowError?) {
        // A null error compares as not CRITERIA_NOT_MET and reaches showError, which returns at
        // once. CRITERIA_NOT_MET never opens a dialog, which leaves unmet criteria to the criteria
        // view.
        val criteriaNotMet = error?.detail == CowError.Detail.CRITERIA_NOT_MET
        if (!criteriaNotMet) {
            showError(error)
        }
    }

    private fun updateCriteriaView(state: SyveFenCriteriaState) {
        val syveFenCriteriaView = viewBinding.syveFenCriteriaView
        // Shown only in the IDLE stage, but its state is still updated below while it is hidden.
        syveFenCriteriaView.isVisible = (state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.IDLE)

        // An empty list means nothing blocks ending, so the view shows Possible. A non-empty list
        // becomes NotPossible and requires buildSeries; if buildSeries is null, checkNotNull
        // throws IllegalStateException. A null list produces no new state.
        val newViewState =
            when {
                state.criteria?.isEmpty() == true ->
                    SyveFenCriteriaView.ViewState.RentalState.Possible
                state.criteria != null -> {
                    checkNotNull(state.buildSeries) { "If criteria is present, build series should also be present" }
                    SyveFenCriteriaView.ViewState.RentalState.NotPossible(
                        state.buildSeries,
                        state.criteria
                    )
                }
                else -> null
            }

        // When the state carries no criteria, the view keeps whatever it last showed.
        if (newViewState != null) syveFenCriteriaView.updateState(newViewState)
    }

    private fun updateConnectingView(state: SyveFenCriteriaState) {
        val loadingView = viewBinding.syveFenLoadingView
        // The overlay is shown for LOADING, ENDING and DISCONNECTED, while the view state below is
        // picked mainly from the connection state.
        loadingView.isVisible = state.stage in listOf(
            SyveFenCriteriaState.SyveFenCriteriaStage.LOADING,
            SyveFenCriteriaState.SyveFenCriteriaStage.ENDING,
            SyveFenCriteriaState.SyveFenCriteriaStage.DISCONNECTED
        )

        val isEnding = state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING

        // A Connected or null connection shows Ending during ENDING and Connecting otherwise. Any
        // Failed state shows Error and Disconnected shows Disconnected whatever the stage, so
        // ENDING with a failed connection shows Error.
        val viewState = when (state.vehicleConnectionState) {
            VehicleConnection.State.Connected, null -> if (isEnding) {
                SyveFenCriteriaConnectingView.ViewState.Ending
            } else {
                SyveFenCriteriaConnectingView.ViewState.Connecting
            }
            is VehicleConnection.State.Failed -> SyveFenCriteriaConnectingView.ViewState.Error
            VehicleConnection.State.Disconnected -> SyveFenCriteriaConnectingView.ViewState.Disconnected
        }

        viewBinding.syveFenLoadingView.setState(viewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the presenter and the other lateinit fields would
        // throw UninitializedPropertyAccessException if read before it.
        activityComponent().inject(this)

        presenter.initialize()

        viewBinding.syveFenCriteriaView.setOnViewMapClickListener { openMainActivity() }
        // The tapped item is passed straight to the presenter.
        viewBinding.syveFenCriteriaView.setOnSoftCriteriaClickListener { presenter.onSoftCriteriaClicked(it) }

        trackPushLaunch()
        // Puts the overlay in Connecting before the presenter delivers any state after onStart.
        resetConnectingView()
        setupActionBar()
    }

    override fun onStart() {
        super.onStart()

        // Attaching here and detaching in onStop means updateState is only called between onStart
        // and onStop.
        presenter.attachView(this)
        Logger.log(LogScope.SCREEN, "End rental screen is opened")
    }

    override fun onStop() {
        // Detached before super.onStop, so no state is pushed into a stopping activity.
        presenter.detachView()
        super.onStop()
    }

    private fun markHomeAreaLayerShown() {
        sharedPreferenceWrapper.putBoolean(Settings.DefaultBooleanPreference.LAYERS_HOMEAREA.key, true)
    }

    private fun openMainActivity() {
        // Navigation happens first, and then the LAYERS_HOMEAREA preference is stored as true.
        ActivityNavigator.navigateUpTo(this, Intent(this, MainActivity::class.java))
        markHomeAreaLayerShown()
    }

    private fun resetConnectingView() =
        viewBinding.syveFenLoadingView.setState(SyveFenCriteriaConnectingView.ViewState.Connecting)

    private fun trackPushLaunch() {
        // Defaults to false when the extra is absent, such as for an intent not built by
        // createIntent.
        val launchedFromPush = intent.getBooleanExtra("LAUNCHED_FROM_PUSH", false)
        if (launchedFromPush) {
            analytics.trackAction("action_endrentalwarning_push_clicked")
        }
    }

    private fun setupActionBar() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.icn_topbar_back)
        supportActionBar?.x(drawable)
    }
}
