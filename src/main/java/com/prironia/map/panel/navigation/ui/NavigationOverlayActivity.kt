/*
 * Shows a full-screen overlay whose controls slide in through a MotionLayout transition. Each
 * control opens search, filters or the vehicle list, or starts a local radar, and then the overlay
 * closes with an animation. onCreate injects dependencies, adjusts for the system-bar inset and
 * wires the buttons that do not depend on state. onStart attaches the presenter, which delivers
 * NavigationOverlayState to updateState, and schedules the entrance animation; onStop detaches the
 * presenter. Every exit path goes through closeOverlay, which reverses the motion and finishes the
 * activity only once that reverse transition completes.
 */
package com.prironia.map.panel.navigation.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import sysalio.velbetia.sdk.activityoptions.ActivityTransitionOptions
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.coreview.WindowFitting
import sysalio.velbetia.sdk.coreview.children
import sysalio.velbetia.sdk.databinding.ActivityNavigationOverlayBinding
import sysalio.velbetia.sdk.dialogs.Dialogs
import sysalio.velbetia.sdk.motion.MotionTransitionListener
import sysalio.velbetia.sdk.overlaypresenter.NavigationOverlayPresenter
import sysalio.velbetia.sdk.overlaystate.FilterState
import sysalio.velbetia.sdk.overlaystate.NavigationOverlayState
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper
import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.views.onClick

import com.prironia.analytics.Analytics
import com.prironia.filter.ui.FiltersActivity
import com.prironia.list.vehicle.VehicleListActivity
import com.prironia.maps.model.LatLng
import com.prironia.radar.domain.state.actioncreators.CreateLocalRadarActionCreator
import com.prironia.search.ui.SearchActivity
import com.prironia.utils.view.lifecycleBinding

import javax.inject.Inject

/**
 * NavigationOverlayActivity displays the vehicle list, search, filter and radar buttons.
 */
class NavigationOverlayActivity : BaseActivity(), StateReceiver<NavigationOverlayState> {
    /**
     * Attached in onStart and detached in onStop, so states reach updateState only while the
     * activity is started.
     */
    @Inject
    lateinit var presenter: NavigationOverlayPresenter

    /**
     * Holds the stored starting coordinates that onRadarButtonClick reads.
     */
    @Inject
    lateinit var sharedPreferenceWrapper: SharedPreferenceWrapper

    @Inject
    lateinit var createLocalRadarActionCreator: CreateLocalRadarActionCreator

    @Inject
    lateinit var analytics: Analytics

    /**
     * Bound to the main looper so the delayed entrance transition runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val viewBinding: ActivityNavigationOverlayBinding by lifecycleBinding { ActivityNavigationOverlayBinding.inflate(it) }

    companion object Launcher {
        /**
         * A plain explicit intent with no extras, because the overlay reads no launch arguments.
         */
        fun createIntent(context: Context): Intent = Intent(context, NavigationOverlayActivity::class.java)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection has to come first, because the later setup and the click handlers read
        // lateinit fields that would throw if they were still unset.
        observableSharedComponent.inject(this)
        setUpOverlayInsets()
        setUpButtons()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        scheduleEntranceTransition()
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    /**
     * Runs on each presenter update and rebinds the state-dependent click handlers, so those
     * lambdas always capture the latest state.
     */
    override fun updateState(state: NavigationOverlayState) {
        setUpStateButtons(state)
        updateFilterButton(state)
    }

    /**
     * Any touch that reaches the activity unconsumed by a child closes the overlay, and returning
     * true marks the touch as consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        closeOverlay()

        return true
    }

    private fun setUpOverlayInsets() {
        WindowFitting.setDecorFitsSystemWindows(window, false)

        // Shifts every MotionLayout child except fixedView down by the top system-bar inset. For
        // example, a 24px status bar moves each of those children by 24px.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.motionLayout) { v, insets ->
            val sbInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            (v as MotionLayout).children
                .filter { it.id != viewBinding.fixedView.id }
                .forEach { view -> view.translationY = sbInsets.top.toFloat() }

            // Consuming the insets stops them from being dispatched further down to the children.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setUpStateButtons(state: NavigationOverlayState) {
        val viewBinding = viewBinding
        with(viewBinding) {
            vehicleListButton.onClick { handleState(state) }
            vehicleListTextView.onClick { handleState(state) }

            // Passes the state's precalculateSearch flag, whereas searchAddressButton in
            // setUpButtons opens search with the default of false.
            searchAddressTextView.onClick { openSearch(state.precalculateSearch) }
        }
    }

    private fun setUpButtons() {
        val viewBinding = viewBinding
        with(viewBinding) {
            overlayCloseButton.onClick { closeOverlay() }

            searchAddressButton.onClick { openSearch() }
            filterButton.onClick { openFilters() }
            filtersTextView.onClick { openFilters() }
            radarButton.onClick { onRadarButtonClick() }
            radarTextView.onClick { onRadarButtonClick() }
        }
    }

    private fun handleState(state: NavigationOverlayState) {
        // Used as a statement, so a state that is neither Loaded nor Failed does nothing on click.
        when (state) {
            is NavigationOverlayState.Loaded -> openVehicleList()
            is NavigationOverlayState.Failed -> showDialog()
        }
    }

    /**
     * A Failed state shows the dialog, and the overlay closes once the dialog is dismissed.
     */
    private fun showDialog() {
        Dialogs
            .create(this, null, getString(2131886649), getString(2131887778))
            .apply { setOnDismissListener { closeOverlay() } }
            .show()
    }

    private fun closeOverlay() {
        // Remove default closing animation
        overridePendingTransition(0, 0)
        // Close overlay with custom closing animations
        with(viewBinding.motionLayout) {
            // Runs the entrance transition in reverse, and the listener below calls finish when a
            // transition completes.
            transitionToStart()
            setTransitionListener(
                object : MotionTransitionListener {
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        finish()
                    }
                },
            )
        }
    }

    private fun scheduleEntranceTransition() {
        // The 10 ms post makes transitionToEnd run after onStart has returned, not inside it.
        handler.postDelayed({ runEntranceTransition() }, 10L)
    }

    private fun runEntranceTransition() {
        viewBinding.motionLayout.transitionToEnd()
    }

    private fun updateFilterButton(state: NavigationOverlayState) {
        // isFiltered is true only for a Loaded state whose filterState is Available. The casts on
        // the next line therefore hold whenever they are reached, and the icon depends on
        // isActive: if it is true the icon is 2131231270, otherwise 2131231271.
        val isFiltered = state is NavigationOverlayState.Loaded && state.filterState is FilterState.Available
        updateButtons(
            isFiltered,
            if (isFiltered && ((state as NavigationOverlayState.Loaded).filterState as FilterState.Available).isActive) 2131231270 else 2131231271,
        )
    }

    private fun updateButtons(filtered: Boolean, imageResource: Int) {
        with(viewBinding) {
            // The enabled branch sets the icon and makes both views visible. The other branch does
            // not hide them; it clears the label and the button background and disables both.
            if (filtered) {
                filterButton.setImageResource(imageResource)
                filtersTextView.setVisibility(View.VISIBLE)
                filterButton.setVisibility(View.VISIBLE)
                filtersTextView.isEnabled = true
                filterButton.isEnabled = true
            } else {
                filtersTextView.text = ""
                filterButton.background = null
                filtersTextView.isEnabled = false
                filterButton.isEnabled = false
            }
        }
    }

    private fun onRadarButtonClick() {
        analytics.trackEvent("radar_button_click")
        // Both reads can return null. A radar is created only when both coordinates are stored,
        // but the overlay closes either way.
        val initialLatitude = sharedPreferenceWrapper.getDouble("INITIAL_LATITUDE")
        val initialLongitude = sharedPreferenceWrapper.getDouble("INITIAL_LONGITUDE")
        if (initialLatitude != null && initialLongitude != null) {
            createLocalRadarActionCreator.create(LatLng(initialLatitude, initialLongitude))
        }
        closeOverlay()
    }

    private fun openFilters() {
        analytics.trackEvent("filter_button_click")
        // Scene-transition options from the platform ActivityOptions; openVehicleList builds its
        // options with ActivityTransitionOptions from the SDK instead.
        val options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        startActivity(FiltersActivity.createIntent(this), options)
        // Runs after startActivity so the overlay animates out while the next screen opens;
        // closeOverlay also suppresses the default exit animation.
        closeOverlay()
    }

    private fun openSearch(precalculate: Boolean = false) {
        analytics.trackEvent("search_button_click")
        val options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        startActivity(SearchActivity.createIntent(this, precalculate), options)
        closeOverlay()
    }

    private fun openVehicleList() {
        analytics.trackEvent("list_button_click")
        val options = ActivityTransitionOptions.makeSceneTransitionAnimation(this).toBundle()
        startActivity(VehicleListActivity.createIntent(this), options)
        closeOverlay()
    }
}
