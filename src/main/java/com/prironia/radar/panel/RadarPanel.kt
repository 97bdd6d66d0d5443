/*
 * Shows a bottom-sheet panel for one radar. It renders the RadarState that the presenters push,
 * and turns clicks, slider drags and switch toggles back into presenter calls. Construction
 * inflates the layout, injects dependencies, registers with the lifecycle dispatcher and the
 * panels repository, and seeds the slider from the stored radius. Between onStart and onStop both
 * presenters are attached and deliver states through updateState and actions through
 * executeAction. Each Data state rebinds every listener so that it captures the newest Radar.
 */
package com.prironia.radar.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import sysalio.velbetia.sdk.radarmodel.RadarState
import sysalio.velbetia.sdk.radarmodel.RadarState.Content
import sysalio.velbetia.sdk.radarmodel.RadarState.Loading
import sysalio.velbetia.sdk.radarmodel.RadarUnits
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.receiver.StateAndActionReceiver
import sysalio.velbetia.sdk.utils.DistanceFormatter
import sysalio.velbetia.sdk.utils.ShareUtils
import sysalio.velbetia.sdk.utils.TimeFormatter
import sysalio.velbetia.sdk.radarpanel.DateTimePicker
import sysalio.velbetia.sdk.radarpanel.RadarPanelContract
import sysalio.velbetia.sdk.radarpanel.RadarPanelDateTimePickerPresenter
import sysalio.velbetia.sdk.radarpanel.RadarPanelPresenter
import sysalio.velbetia.sdk.databinding.RadarPanelBinding
import sysalio.velbetia.sdk.preferences.Preferences
import sysalio.velbetia.sdk.clipboard.Clipboard
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.panels.PanelsStateRepository
import sysalio.velbetia.sdk.slider.SliderScale
import sysalio.velbetia.sdk.bottomsheet.PanelsBottomSheetCallback
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.map.panel.PanelType
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.maps.model.LatLng
import com.prironia.radar.Radar
import com.prironia.utils.ToastWrapper
import javax.inject.Inject
import kotlin.math.ceil

class RadarPanel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ScrollingPanelLayout(context, attributeSet),
    LifecycleListener2,
    StateReceiver<RadarState>,
    StateAndActionReceiver<RadarState, RadarPanelContract.Action>
{

    private val viewBinding: RadarPanelBinding

    @Inject
    lateinit var radarPanelPresenter: RadarPanelPresenter

    @Inject
    lateinit var radarPanelDateTimePickerPresenter: RadarPanelDateTimePickerPresenter

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var panelsStateRepository: PanelsStateRepository

    /**
     * Radius bounds in meters come from resources. maxSliderProgress is the step count between
     * them, so min 100, max 1000 and a step of 100 give 9.
     */
    private val min: Int
    private val max: Int
    private val maxSliderProgress: Int

    private var lastLocation: LatLng? = null
    private var lastObservedRadius = 0.0

    /**
     * Holds the radar from the latest Data state. It is null before the first one and after Empty,
     * so the next Data collapses the sheet and the date picker callback sends nothing.
     */
    private var radar: Radar? = null

    private val dateTimeSelectListener = View.OnClickListener { radarPanelPresenter.openDateTimePicker() }

    init {
        min = context.resources.getInteger(R.integer.min_radius_distance)
        max = context.resources.getInteger(R.integer.max_radius_distance)

        maxSliderProgress = ceil((max - min) / SliderScale.step()).toInt()

        viewBinding = RadarPanelBinding.inflate(context.layoutInflater, this, true)
        // Injection has to come before the calls below, which read lateinit fields such as
        // lifecycleDispatcher and panelsStateRepository.
        Injector.component(this).inject(this)

        lifecycleDispatcher.register(this)

        initializeRadiusSeekBar()

        setBottomSheetCallback(PanelsBottomSheetCallback(panelsStateRepository, PanelType.RADAR))

        // The repository reads height and peek height through these lambdas, so it gets current
        // values rather than ones fixed at construction.
        panelsStateRepository.registerPanel(
            panelType = PanelType.RADAR,
            getHeight = { height },
            getVisibleHeight = { peekHeight }
        )
    }

    override fun onStart() {
        // States and actions reach this view only while both presenters are attached, from onStart
        // until onStop.
        radarPanelPresenter.attach(this)
        radarPanelDateTimePickerPresenter.attach(this)
    }

    override fun onStop() {
        radarPanelPresenter.detach()
        radarPanelDateTimePickerPresenter.detach()
    }

    override fun updateState(state: RadarState) {
        when (state) {
            Content.Empty -> {
                // Clearing radar here makes a later Data state count as first data again, so that
                // state collapses the sheet.
                radar = null
                hide()
            }

            is Content.Data -> {
                // first valid data
                if (radar == null) {
                    collapse()
                }

                radar = state.radar
                setRadarAddressButton(state)
                setRadarFilterSelection()
                setRadar(state.radar, state.loading)
            }

            Loading -> {
                // The chosen time applies to the radar held when the user confirms, not when the
                // picker opened. If Empty arrived in between, nothing is sent.
                DateTimePicker(context).show { zonedDateTime ->
                    radar?.let { radar ->
                        radarPanelPresenter.onValidFromChanged(
                            radar = radar,
                            validFrom = zonedDateTime.toOffsetDateTime()
                        )
                    }
                }
            }
        }
    }

    override fun executeAction(action: RadarPanelContract.Action) {
        when (action) {
            is RadarPanelContract.Action.Error -> ToastWrapper.showShortToast(context, R.string.panel_radar_get_radar_error)
            RadarPanelContract.Action.Unknown -> Unit
        }
    }

    private fun initializeRadiusSeekBar() {
        // A stored radius outside min..max falls back to the default, so with bounds 100..1000 a
        // stored 5000 is replaced.
        val radiusPref = Preferences(context).getInt("LAST_RADAR_RADIUS", resources.getInteger(R.integer.default_radius))
        val radius = if (radiusPref in min..max) radiusPref else resources.getInteger(R.integer.default_radius)

        with(viewBinding.radiusSeekBar) {
            // The bar's top progress equals the step count, so progressToMeters reaches max
            // exactly. With 9 steps, progress runs 0..9.
            max = maxSliderProgress
            progress = metersToProgress(radius.toDouble())
        }
    }

    private fun metersToProgress(value: Double): Int {
        // The division truncates toward zero, so with min 100 and a step of 100, 450 meters maps
        // to progress 3.
        return ((value - min) / SliderScale.step()).toInt()
    }

    private fun progressToMeters(value: Int): Double {
        // This scales linearly across the whole range instead of multiplying by the step, so the
        // top progress always yields max. With min 100, max 1000 and 9 steps, progress 3 gives 100
        // + 900 * 3/9 = 400.
        return min + (max - min) * (value.toDouble() / maxSliderProgress)
    }

    private fun setRadarFilterSelection() {
        // Tapping anywhere on the row flips the switch, which then runs the checked-change
        // listener set in setFilterChangeListener.
        viewBinding.filterRow.setOnClickListener {
            viewBinding.filterSwitch.isChecked = !viewBinding.filterSwitch.isChecked
        }
    }

    private fun setRadarAddressButton(binding: Content.Data) {
        // A null address shows the unknown-address text, and a non-null one is formatted below.
        binding.address?.let(::setRadarAddress) ?: setRadarAddress()

        // These listeners are replaced on each Data state, so share and copy use the coordinates
        // of the latest radar.
        viewBinding.addressView.setOnClickListener {
            ShareUtils.shareLocation(
                context = context,
                latitude = binding.radar.coordinates.latitude,
                longitude = binding.radar.coordinates.longitude,
                name = ""
            )
        }

        viewBinding.addressView.setOnLongClickListener {
            Clipboard.copy(
                context,
                "radar address",
                "${binding.radar.coordinates.latitude}, ${binding.radar.coordinates.longitude}"
            )
            ToastWrapper.showShortToast(context, R.string.label_copied)
            // Returning true consumes the long press.
            true
        }
    }

    private fun setRadarAddress() {
        viewBinding.addressView.setPrimaryText(context.getString(R.string.adapter_string_unknown_address))
    }

    private fun setRadarAddress(address: String) {
        // Only the first comma-space becomes a line break, so "1 Main St, Town, Region" becomes "1
        // Main St" over "Town, Region". A blank result leaves the previous text in place.
        val formattedAddress = address.replaceFirst(", ".toRegex(), "\n")
        if (formattedAddress.isNotBlank()) {
            viewBinding.addressView.setPrimaryText(formattedAddress)
        }
    }

    private fun setRadar(radar: Radar, loading: Boolean) {
        val center = radar.coordinates
        if (center != lastLocation) {
            lastLocation = center
        }

        viewBinding.dateTimeView.setOnClickListener(dateTimeSelectListener)

        val prettyRadarRadius = DistanceFormatter.format(context, RadarUnits.toDisplayDistance(radar.radius).toFloat())
        viewBinding.radiusText.text = prettyRadarRadius

        // Local radars send the button to onLocalRadarClick and others pass the radar to
        // onRadarClick. The activated flag set below follows the same choice.
        if (radar.local) {
            viewBinding.radarButton.setOnClickListener { radarPanelPresenter.onLocalRadarClick() }
            viewBinding.radarButton.setText(R.string.panel_radar_local_radar_button)
        } else {
            viewBinding.radarButton.setOnClickListener { radarPanelPresenter.onRadarClick(radar) }
            viewBinding.radarButton.setText(R.string.panel_radar_select_button)
        }

        if (loading) {
            viewBinding.radarButton.setLoading()
        } else {
            viewBinding.radarButton.setIdle()
        }

        viewBinding.radarButton.isActivated = !radar.local

        val validFrom = radar.validFrom
        val dateString = TimeFormatter.format(validFrom, context)
        viewBinding.dateTimeView.setPrimaryText(dateString)

        // While the radar is being edited, the user's drag owns the bar, so the state's radius is
        // not written back into it.
        if (!radar.editing) {
            viewBinding.radiusSeekBar.progress = metersToProgress(radar.radius)
        }

        setRadiusChangeListener(radar)
        setFilterChangeListener(radar)
    }

    private fun setRadiusChangeListener(radar: Radar) {
        viewBinding.radiusSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes, such as the one in setRadar, stop here and never
                // reach the presenter.
                if (!fromUser) return

                val newRadius = progressToMeters(progress)
                viewBinding.radiusText.text = DistanceFormatter.format(
                    context,
                    RadarUnits.toDisplayDistance(newRadius).toFloat()
                )

                lastObservedRadius = newRadius

                // onRadiusChanging receives each intermediate value during a drag, while
                // onStopTrackingTouch sends the final one to onRadiusChanged.
                radarPanelPresenter.onRadiusChanging(
                    radar = radar,
                    radius = newRadius
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            // Reports the radius computed from the bar's final progress, so a touch without
            // movement reports the current value.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                radarPanelPresenter.onRadiusChanged(radar, progressToMeters(seekBar.progress))
            }
        })
    }

    private fun setFilterChangeListener(radar: Radar) {
        with(viewBinding.filterSwitch) {
            // Clearing the listener first keeps the isChecked assignment from reporting a toggle
            // to the presenter and analytics.
            setOnCheckedChangeListener(null)

            isChecked = radar.vehicleFilters != null

            // We have to set Listener after isChecked.
            setOnCheckedChangeListener { _, isChecked ->
                radarPanelPresenter.onVehicleFilterToggled(radar, isChecked)
                // Each real toggle, including one made by tapping the filter row, is logged with
                // the new state as a string.
                analytics.trackActionWithPairList(
                    "VEHICLE_FILTERS_TOGGLED",
                    listOf("ENABLED" to isChecked.toString())
                )
            }
        }
    }
}
