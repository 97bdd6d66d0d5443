/*
 * Bottom-sheet panel that shows one radar: its address, radius slider, valid-from time,
 * vehicle-filter switch and action button. Injection in init fills the lateinit presenter and
 * repository fields, and this must happen before the seek bar setup and panel registration that
 * read them. Presenters started in onStart push RadarDialogState into updateState and PanelEvent
 * into executeAction, while the view's listeners call back into radarPanelPresenter. The radar
 * field holds the radar last shown, so Closed can reopen it at a picked time, and a null value
 * tells Show to collapse the sheet first.
 */
package radar.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import panel.ui.PanelSheetCallback
import com.google.android.gms.maps.model.LatLng
import commonutils.AppRestarter as MapIntents
import commonutils.ToastWrapper
import commonutils.extension.copyToClipboard
import app.info.display.formatZonedDateTimeShort
import geo.DistanceFormatter
import feature.radar.R
import framework.StateView
import framework.action.PresenterView
import android.view.LayoutInflater
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import location.countries.Country
import map_panel_states.data.PanelType
import panel.state.PanelStateController
import radar.Radar
import radarbinding.RadarPanelBinding
import app.radar.RadarDefaults
import app.radar.presentation.RadarDialogState
import app.radar.presentation.RadarActions.RadiusRounder
import storage.SharedPreferenceWrapper
import app.config.AnalyticsTracker
import view.ScrollingPanelLayout
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import kotlin.math.ceil

class RadarPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollingPanelLayout(context, attrs),
    LifecycleCallbacks, StateView<RadarDialogState>, PresenterView<RadarDialogState, RadarPanelViewModel.PanelEvent> {

    lateinit var panelsStateRepository: PanelStateController

    lateinit var radarPanelPresenter: RadarPanelPresenter

    lateinit var radarPanelDateTimePickerPresenter: RadarPresenter

    lateinit var analytics: AnalyticsTracker

    /**
     * Inflated with this as parent and attached at once, so the child views exist before init
     * runs.
     */
    private val viewBinding = RadarPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads radarPanelPresenter only when clicked, so building it before injection is harmless.
     */
    private val dateTimeSelectListener = View.OnClickListener { radarPanelPresenter.startRadar() }

    private val min = context.resources.getInteger(R.integer.min_radius_distance)
    private val max = context.resources.getInteger(R.integer.max_radius_distance)
    /**
     * Number of slider steps; with min 100, max 1100 and a step of 100 it is 10.
     */
    private val maxSliderProgress = ceil((max - min) / RadarDefaults.defaultDistance).toInt()

    /**
     * Null whenever no radar is shown, which is set by Hidden and present at construction.
     */
    private var radar: Radar? = null
    private var lastLocation: LatLng? = null
    /**
     * Meters from the latest user drag, before rounding for display.
     */
    private var lastObservedRadius = 0.0

    init {
        // Fills the lateinit dependencies above
        AnvilInjectorHolder.injector(this, RadarPanel::class.java, this, InjectableMarker::class.java)
        LifecycleBinder.bind(this, this)

        // Needs min, max and maxSliderProgress, which are initialized above because property
        // initializers run before this init block.
        initializeRadiusSeekBar()

        setBottomSheetCallback(PanelSheetCallback(panelsStateRepository, PanelType.RADAR))
        // Height and peek height are passed as lambdas, so the repository reads them when asked
        // rather than before layout.
        panelsStateRepository.registerPanel(
            PanelType.RADAR,
            { height },
            { peekHeight })
    }

    private fun initializeRadiusSeekBar() {
        val savedRadius = SharedPreferenceWrapper(context)
            .getInt("LAST_RADAR_RADIUS", resources.getInteger(R.integer.default_radius))
        // Out-of-range values fall back to the default; with min 100 and max 1100 a saved 1500 is
        // replaced.
        val radius = if (savedRadius > max || min > savedRadius) resources.getInteger(R.integer.default_radius) else savedRadius
        // The top step is maxSliderProgress, so with 10 steps the bar runs 0..10 and reaches max.
        viewBinding.radiusSeekBar.max = maxSliderProgress
        viewBinding.radiusSeekBar.progress = metersToProgress(radius.toDouble())
    }

    /**
     * Truncates toward zero: with min 100 and step 100, 950 m gives 8.5, so 8, which
     * progressToMeters maps back to 900 for 10 steps over 100..1100.
     */
    private fun metersToProgress(meters: Double): Int =
        ((meters - min) / RadarDefaults.defaultDistance).toInt()

    /**
     * Scales by max - min, so with min 100, max 1100 and 10 steps, progress 9
     * gives 100 + 1000 * 0.9 = 1000.
     */
    private fun progressToMeters(progress: Int): Double =
        min + (max - min) * (progress.toDouble() / maxSliderProgress.toDouble())

    private fun setFilterChangeListener(radar: Radar) {
        // Removing the listener first keeps the programmatic isChecked change from calling
        // showRadar and logging an analytics event.
        viewBinding.radarFilterSwitch.setOnCheckedChangeListener(null)
        viewBinding.radarFilterSwitch.isChecked = radar.vehicleFilters != null
        // The lambda captures this radar, and it is rebound on every setRadar, so it always acts
        // on the latest state.
        viewBinding.radarFilterSwitch.setOnCheckedChangeListener { _, isChecked ->
            radarPanelPresenter.showRadar(radar, isChecked)
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleFiltersToggled(isChecked))
        }
    }

    private fun setRadar(radar: Radar, actionInProgress: Boolean, country: Country) {
        val coords = radar.coordinates
        // lastLocation changes only when the coordinates differ.
        if (coords != lastLocation) {
            lastLocation = coords
        }

        viewBinding.validFromButton.setOnClickListener(dateTimeSelectListener)

        // Shows the rounded radius in the country's distance format, the same formatting the
        // slider listener uses while dragging.
        viewBinding.radiusText.text =
            DistanceFormatter.formatForCountry(context, RadiusRounder.roundToStep(radar.radius).toFloat(), country)

        // A local radar's button stops it; any other radar's button hides that radar, and only the
        // non-local button is activated.
        if (radar.local) {
            viewBinding.radarActionButton.setOnClickListener { radarPanelPresenter.stopRadar() }
            viewBinding.radarActionButton.setText(R.string.panel_radar_local_radar_button)
        } else {
            viewBinding.radarActionButton.setOnClickListener { radarPanelPresenter.hideRadar(radar) }
            viewBinding.radarActionButton.setText(R.string.panel_radar_select_button)
        }
        // Shows the button as loading while the presenter reports an action in progress.
        if (actionInProgress) viewBinding.radarActionButton.setLoading()
        else viewBinding.radarActionButton.setIdle()
        viewBinding.radarActionButton.isActivated = !radar.local

        val dateTime = radar.validFrom.formatZonedDateTimeShort(context)
        viewBinding.validFromButton.setPrimaryText(dateTime)

        // While radar.editing is set, the bar keeps its current progress instead of being reset
        // from radar.radius.
        if (!radar.editing) {
            viewBinding.radiusSeekBar.progress = metersToProgress(radar.radius)
        }

        // Listeners are rebound on each update so they use the latest radar and country.
        setRadiusChangeListener(radar, country)
        setFilterChangeListener(radar)
    }

    private fun setRadarAddress(address: String) {
        // Only the first ", " becomes a line break: "A, B, C" becomes "A\nB, C".
        val formatted = ", ".toRegex().replaceFirst(address, "\n")
        // A blank address leaves the previous text in place.
        if (formatted.trim().isNotEmpty()) {
            viewBinding.radarAddressButton.setPrimaryText(formatted)
        }
    }

    private fun setRadarAddressButton(state: RadarDialogState.VisibilityState.Show) {
        // A null address falls back to the unknown-address string from the no-argument overload.
        state.address?.let { setRadarAddress(it) } ?: setRadarAddress()

        // Passes the radar's latitude and longitude and an empty string to openMap, using the
        // state captured when this was bound.
        viewBinding.radarAddressButton.setOnClickListener {
            MapIntents.openMap(
                context,
                state.radar.coordinates.latitude,
                state.radar.coordinates.longitude,
                "")
        }
        // Copies "lat, lng" to the clipboard and returns true to consume the long press.
        viewBinding.radarAddressButton.setOnLongClickListener {
            context.copyToClipboard("radar address",
                "${state.radar.coordinates.latitude}, ${state.radar.coordinates.longitude}")
            ToastWrapper.show(context, R.string.label_copied)
            true
        }
    }

    private fun setRadarFilterSelection() {
        // Tapping the row flips the switch, which in turn fires the switch's change listener set
        // in setFilterChangeListener.
        viewBinding.radarFilterRow.setOnClickListener {
            viewBinding.radarFilterSwitch.isChecked = !viewBinding.radarFilterSwitch.isChecked
        }
    }

    private fun setRadiusChangeListener(radar: Radar, country: Country) {
        viewBinding.radiusSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Ignores progress set from code, such as by setRadar, so only drags reach the
                // presenter.
                if (!fromUser) return
                val meters = progressToMeters(progress)
                viewBinding.radiusText.text =
                    DistanceFormatter.formatForCountry(context, RadiusRounder.roundToStep(meters).toFloat(), country)
                lastObservedRadius = meters
                // Sends each intermediate radius while dragging; the final value is sent by
                // onStopTrackingTouch.
                radarPanelPresenter.changeRadius(radar, meters)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Commits the radius of the bar's final progress, so a tap with no progress change
                // sends the current value.
                radarPanelPresenter.setRadius(radar, progressToMeters(viewBinding.radiusSeekBar.progress))
            }
        })
    }

    /**
     * Starts both presenters with this view; onStop stops them in the same order.
     */
    override fun onStart() {
        radarPanelPresenter.start(this)
        radarPanelDateTimePickerPresenter.start(this)
    }

    override fun onStop() {
        radarPanelPresenter.stop()
        radarPanelDateTimePickerPresenter.stop()
    }

    override fun executeAction(action: RadarPanelViewModel.PanelEvent) {
        when (action) {
            RadarPanelViewModel.PanelEvent.Failed -> ToastWrapper.show(context, R.string.panel_radar_get_radar_error)
            // Dismissed needs no view change.
            RadarPanelViewModel.PanelEvent.Dismissed -> { }
        }
    }

    override fun updateState(state: RadarDialogState) {
        when (state) {
            RadarDialogState.VisibilityState.Hidden -> {
                // Clearing radar makes the next Show collapse the sheet again.
                radar = null
                hide()
            }
            is RadarDialogState.VisibilityState.Show -> {
                // Collapses only when moving from no radar to a shown one, not on updates to a
                // radar already shown.
                if (radar == null) collapse()
                radar = state.radar
                setRadarAddressButton(state)
                setRadarFilterSelection()
                setRadar(state.radar, state.actionInProgress, state.country)
            }
            RadarDialogState.Closed -> {
                // Opens a date-time picker, and the chosen time is sent with the radar last shown;
                // if radar is null by then, nothing is sent.
                DateTimePicker(context)
                    .show {
                        radar?.also { radar ->
                            radarPanelPresenter.showRadarAt(radar, it.toOffsetDateTime())
                        }
                    }
            }
        }
    }

    /**
     * Fallback used when the state has no address.
     */
    private fun setRadarAddress() {
        viewBinding.radarAddressButton.setPrimaryText(context.getString(R.string.adapter_string_unknown_address))
    }
}
