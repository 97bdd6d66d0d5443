/*
 * Shows a menu overlay over the map, animated by a MotionLayout, whose options open search, the
 * vehicle filter, the vehicle list, the radar or the map settings. The presenter is attached
 * between onStart and onStop and pushes NavigationOverlayViewState objects through updateState.
 * Each state rebinds the click listeners that depend on it and swaps the filter icon. The first
 * state also hides options whose feature toggle is missing, then plays the opening transition.
 * Every action ends in closeOverlay, which plays the transition back to its start and finishes the
 * activity once that completes.
 */
package map.panel.navigation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import feature.map.panel.databinding.ActivityNavigationOverlayBinding
import app.config.AnalyticsTracker
import app.injection2.AnvilInjectorHolder
import app.navigation.overlay.NavigationOverlayViewState
import app.overlay2.NavigationOverlayContainer.SettingsLauncher.setSettingsResult
import app.radar.map.MapEventListener
import android_base.BaseActivity
import com.google.android.gms.maps.model.LatLng
import commonutils.extension.setSystemBarsColor
import feature.map.panel.R
import framework.StateView
import javax.inject.Inject
import navigation2.Navigator2
import scopes.Injectable
import storage.SharedPreferenceWrapper
import toggle.data.Feature
import view.dialog.ConfirmationDialogs
import view.setThrottledOnClickListener
import viewutils.TransitionListenerAdapter
import bindingutils.viewBinding

class NavigationOverlayActivity : BaseActivity(), StateView<NavigationOverlayViewState> {

    /**
     * Receives this activity as its StateView in onStart and is released in onStop, so state only
     * arrives while the activity is started.
     */
    @Inject lateinit var presenter: NavigationOverlayPresenter

    /**
     * Read only in onRadarClicked, for the two coordinates stored as doubles.
     */
    @Inject lateinit var sharedPreferenceWrapper: SharedPreferenceWrapper
    @Inject lateinit var createLocalRadarActionCreator: MapEventListener

    @Inject lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var screenFlow: Navigator2

    private val viewBinding by viewBinding(ActivityNavigationOverlayBinding::inflate)
    /**
     * Maps each feature toggle to the button and label it governs; read only by
     * updateButtonVisibility, which hides the pair when the toggle is absent from the state.
     */
    private val toggledOptions by lazy {
        viewBinding.let {
            mapOf(
                Feature.MENU_SEARCH to listOf(it.searchAddressButton, it.searchAddressTextView),
                Feature.RADAR to listOf(it.radarButton, it.radarTextView),
                Feature.MENU_VEHICLE_LIST to listOf(it.vehicleListButton, it.vehicleListTextView),
                Feature.MENU_VEHICLE_FILTER to listOf(it.filterButton, it.filtersTextView),
                Feature.MENU_MAP_OPTIONS to listOf(it.mapLayersButton, it.mapLayersTextView)
            )
        }
    }

    /**
     * Listeners are rebound before the icon and visibility change, so any later click acts on this
     * state rather than an older one.
     */
    override fun updateState(state: NavigationOverlayViewState) {
        handleStateButtonsClicks(state)
        updateToggleIcon(state)
        updateButtonVisibility(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before onStart
        // hands this activity to the presenter.
        AnvilInjectorHolder.injector(this, NavigationOverlayActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        setUpOverlayInsets()
        handleButtons()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    /**
     * Activity.onTouchEvent only sees touches that no view consumed, so tapping outside the
     * options closes the overlay; returning true marks the event handled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        closeOverlay()
        return true
    }

    /**
     * State-independent listeners are bound once here; the search button always calls
     * openRentalSearch with its default of false.
     */
    private fun handleButtons() {
        viewBinding.run {
            overlayCloseButton.setThrottledOnClickListener { closeOverlay() }
            searchAddressButton.setThrottledOnClickListener { openRentalSearch() }
            filterButton.setThrottledOnClickListener { onVehicleFilterClicked() }
            filtersTextView.setThrottledOnClickListener { onVehicleFilterClicked() }
            radarButton.setThrottledOnClickListener { onRadarClicked() }
            radarTextView.setThrottledOnClickListener { onRadarClicked() }
            mapLayersButton.setThrottledOnClickListener { openMapOptions() }
        }
    }

    /**
     * These listeners capture the given state, so they are replaced on every update; the search
     * label passes the state's inHw42Rental, unlike the search button.
     */
    private fun handleStateButtonsClicks(state: NavigationOverlayViewState) {
        viewBinding.run {
            vehicleListButton.setThrottledOnClickListener { handleStateAction(state) }
            vehicleListTextView.setThrottledOnClickListener { handleStateAction(state) }
            searchAddressTextView.setThrottledOnClickListener { openRentalSearch(state.inHw42Rental) }
        }
    }

    private fun updateToggleIcon(state: NavigationOverlayViewState) {
        val drawableId = if (state.filtersSelected) {
            R.drawable.ic_filter_selected
        } else {
            R.drawable.ic_filter
        }
        viewBinding.filterButton.setImageResource(drawableId)
    }

    /**
     * The vehicle list opens only when the state says the map is zoomed in; otherwise a dialog
     * asks the user to zoom in.
     */
    private fun handleStateAction(state: NavigationOverlayViewState) {
        if (state.zoomedIn) {
            showVehicleList()
        } else {
            showErrorDialog()
        }
    }

    private fun onRadarClicked() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.TripEnded)
        // NaN is the default so that a missing key becomes null through takeUnless; a stored
        // latitude of 52.5 without a longitude sends no map click, but the overlay still closes.
        val latitude = sharedPreferenceWrapper.getDouble("INITIAL_LATITUDE", Double.NaN).takeUnless { it.isNaN() }
        val longitude = sharedPreferenceWrapper.getDouble("INITIAL_LONGITUDE", Double.NaN).takeUnless { it.isNaN() }
        if (latitude != null && longitude != null) {
            createLocalRadarActionCreator.onMapClick(LatLng(latitude, longitude))
        }
        closeOverlay()
    }

    private fun onVehicleFilterClicked() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SearchOpened)
        screenFlow.navigateTo(Navigator2.Destination.VehicleFilter)
        closeOverlay()
    }

    private fun openRentalSearch(inHw42Rental: Boolean = false) {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleSelected2)
        screenFlow.navigateTo(Navigator2.Destination.Search(inHw42Rental))
        closeOverlay()
    }

    // the map screen, which opened the overlay for its result, shows its map settings
    private fun openMapOptions() {
        setSettingsResult()
        closeOverlay()
    }

    private fun showVehicleList() {
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.LocationPermissionRequested)
        screenFlow.navigateTo(Navigator2.Destination.VehicleList)
        closeOverlay()
    }

    /**
     * The overlay closes once the dialog is dismissed. finish() only runs once the closing transition
     * completes.
     */
    private fun showErrorDialog() {
        ConfirmationDialogs.createConfirmationDialog(
            context = this,
            title = null,
            message = getString(R.string.zoom_in_dialog_message),
            confirmationButtonStringId = R.string.zoom_in_dialog_confirm
        ).apply {
            // Any dismissal, by the button or by cancelling, closes the overlay.
            setOnDismissListener { closeOverlay() }
        }.show()
    }

    private fun updateButtonVisibility(state: NavigationOverlayViewState) {
        val transition = viewBinding.navigationOverlayMotionLayout
        // Returns once the transition has started or finished, so visibility is only set up before
        // the first opening; later toggle changes leave it as it is.
        if (transition.currentState != transition.startState) {
            return
        }
        if (transition.progress == 0f) {
            toggledOptions.forEach { (feature, views) ->
                val isVisible = feature in state.toggles
                views.forEach {
                    it.isVisible = isVisible
                    it.isEnabled = isVisible
                    if (!isVisible) {
                        // Setting VISIBILITY_MODE_IGNORE in the constraint sets keeps the
                        // transition from applying their visibility to the view, so a hidden
                        // option stays hidden while the layout animates.
                        viewBinding.navigationOverlayMotionLayout.setConstraintVisibility(it)
                    }
                }
            }
            transition.transitionToEnd()
        }
    }

    private fun setUpOverlayInsets() {
        // Drawing goes edge to edge, and every child except the divider is shifted down by the top
        // system bar inset; a 24 px inset gives each child a translationY of 24f. Returning
        // CONSUMED keeps the insets from being dispatched further.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.navigationOverlayMotionLayout) { view, windowInsets ->
            val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            (view as MotionLayout).children.filter { it.id != viewBinding.divider.id }.forEach { child ->
                child.translationY = navInsets.top.toFloat()
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun closeOverlay() {
        setSystemBarsColor(0, 0)

        viewBinding.navigationOverlayMotionLayout.run {
            // The listener is set right after the reverse transition starts and finishes the
            // activity on completion; repeated calls replace the listener, so finish is registered
            // once.
            transitionToStart()
            setTransitionListener(object : TransitionListenerAdapter {
                override fun onTransitionCompleted(layout: MotionLayout, state: Int) {
                    finish()
                }
            })
        }
    }

    // applies the change to every constraint set of the layout
    private fun MotionLayout.setConstraintVisibility(view: View) {
        // Covers every constraint set id of the layout, including the start and end sets of the
        // transition.
        constraintSetIds.forEach { constraintSet ->
            getConstraintSet(constraintSet).setVisibilityMode(view.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        }
    }

    companion object {
        /**
         * The intent carries no extras; all data comes from the injected presenter.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NavigationOverlayActivity::class.java)
        }
    }
}
