/*
 * Shows the settings screen: onCreate injects dependencies, builds a Settings over the injected
 * SharedPreferenceWrapper, and wires the layer switches, the map type rows and the notification
 * and reset buttons. It then hides rows the map provider does not support. Between onStart and
 * onStop the presenter is attached and pushes SettingsState into updateState, which checks the
 * switches, while switch changes go back through settingsPresenter.setSetting. The map type
 * bypasses the presenter: it is read and written through Settings directly, and onResume reapplies
 * its checkmarks.
 */
package com.prironia.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.navigation.ShareUtils
import sysalio.velbetia.sdk.state.SettingsState
import sysalio.velbetia.sdk.presenter.SettingsPresenter
import sysalio.velbetia.sdk.databinding.ActivitySettingsBinding
import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper
import sysalio.velbetia.sdk.maps.MapsConfiguration
import sysalio.velbetia.sdk.mapproviders.MapProviderFactory
import sysalio.velbetia.sdk.views.onDebouncedClick
import sysalio.velbetia.sdk.activities.BaseActivity
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.maps.AnyMap
import com.prironia.settings.domain.Settings
import com.prironia.tutorials.TutorialController
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.SwitchPreferenceView
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

class SettingsActivity :
    BaseActivity(),
    StateReceiver<SettingsState> {

    /**
     * Lookup from preference to switch, used both to send changes and to apply incoming state;
     * only LAYERS_TRAFFIC is added, in setUpLayerToggles.
     */
    private val switchPreferenceViews =
        HashMap<Settings.DefaultBooleanPreference, SwitchPreferenceView>(4)
    @Inject lateinit var settingsPresenter: SettingsPresenter
    /**
     * Assigned in onCreate after injection, since it needs the injected sharedPreferenceWrapper.
     */
    private lateinit var settings: Settings
    @Inject lateinit var tutorialController: TutorialController
    @Inject lateinit var sharedPreferenceWrapper: SharedPreferenceWrapper
    /**
     * Assigned in onCreate from mapProviderFactory and read by updateLayerVisibility.
     */
    private lateinit var mapsConfiguration: MapsConfiguration
    @Inject
    lateinit var mapProviderFactory: MapProviderFactory

    @Inject lateinit var analytics: Analytics

    companion object {

        fun createIntent(context: Context) = Intent(context, SettingsActivity::class.java)

    }

    private val viewBindings by lifecycleBinding(ActivitySettingsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next two lines, which read lateinit injected fields.
        activityComponent().inject(this)
        settings = Settings(sharedPreferenceWrapper)
        mapsConfiguration = mapProviderFactory.getMapsConfiguration()

        analytics.trackScreen(AnalyticScreens.SETTINGS)

        // Switch views are registered here, before onStart attaches the presenter, so the first
        // updateState finds them.
        setUpLayerToggles()
        updateMapTypeCheckmarks()
        setUpNotificationSettingsButton()
        setUpResetTutorialsButton()
        // Runs last because it needs mapsConfiguration from above.
        updateLayerVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Rereads the stored map type on every resume; this also installs the two row click
        // listeners again.
        refreshMapTypeState()
    }

    override fun onStart() {
        super.onStart()
        settingsPresenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        settingsPresenter.detach()
    }

    override fun updateState(state: SettingsState) {
        // Only the settings map is used here; the other SettingsState fields are ignored by this
        // screen.
        updateLayerStates(state.settings)
    }

    private fun updateLayerVisibility() {
        val mapFeatures = mapsConfiguration.getFeatures()
        // A row whose feature the map provider lacks is set to GONE and takes no layout space.
        val showTraffic = mapFeatures.contains(AnyMap.Feature.TRAFFIC_LAYER)
        val showMapType = mapFeatures.contains(AnyMap.Feature.MAP_TYPES)
        with(viewBindings) {
            trafficLine.visibility = if (showTraffic) View.VISIBLE else View.GONE
            layersLineMapType.visibility = if (showMapType) View.VISIBLE else View.GONE

        }
    }
    
    private fun resetTutorials() {
        // The dialog is built with an OK button and a null listener, so the counters are reset and
        // the action tracked right away rather than after confirmation.
        showResetDialog()
        tutorialController.resetShownCounters()
        analytics.trackAction("reset_help_overlays")
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden checkmark's space, so the rows do not shift when
     * the selection changes.
     */
    private fun showSatelliteCheckmark() {
        with(viewBindings.topologicalSelection) {
            checkboxItemCheckmark.visibility = View.INVISIBLE
        }
        with(viewBindings.satelliteSelection) {
            checkboxItemCheckmark.visibility = View.VISIBLE
        }
    }

    private fun showTopologicalCheckmark() {
        with(viewBindings.topologicalSelection) {
            checkboxItemCheckmark.visibility = View.VISIBLE
        }
        with(viewBindings.satelliteSelection) {
            checkboxItemCheckmark.visibility = View.INVISIBLE
        }
    }

    private fun updateMapTypeCheckmarks() {
        settings.getMapType().let { updateState ->
            if (updateState == Settings.IntegerPreference.Companion.PreferenceMapType.TOPOLOGICAL.ordinal) {
                showTopologicalCheckmark()
            } else if (updateState == Settings.IntegerPreference.Companion.PreferenceMapType.SATELLITE.ordinal) {
                showSatelliteCheckmark()
            }
        }
        // Click listeners are set after the checkmarks, on every call of this method.
        setUpTopologicalButton()
        setUpSatelliteButton()
    }

    private fun setUpSatelliteButton() {
        with(viewBindings.satelliteSelection) {
            title.setText(R.string.settings_map_type_satellite)
            root.onDebouncedClick {
                // The checkmark is updated before ordinal 1 is persisted.
                showSatelliteCheckmark()
                settings.setMapType(Settings.IntegerPreference.Companion.PreferenceMapType.SATELLITE)
            }
        }
    }

    private fun setUpTopologicalButton() {
        with(viewBindings.topologicalSelection) {
            title.setText(R.string.settings_map_type_topological)
            root.onDebouncedClick {
                // Same order as the satellite row, but persisting ordinal 0.
                showTopologicalCheckmark()
                settings.setMapType(Settings.IntegerPreference.Companion.PreferenceMapType.TOPOLOGICAL)
            }
        }
    }

    private fun setUpLayerToggles() = with(viewBindings) {
        val trafficKey = Settings.DefaultBooleanPreference.LAYERS_TRAFFIC
        switchPreferenceViews[trafficKey] = trafficLine
        // Each switch change is forwarded to the presenter together with its preference key.
        switchPreferenceViews.forEach { (key: Settings.DefaultBooleanPreference, view: SwitchPreferenceView) ->
            view.setOnCheckedChangeListener { _, isChecked ->
                settingsPresenter.setSetting(key, isChecked)
            }
        }
    }

    private fun setUpNotificationSettingsButton() = with(viewBindings.appNotificationSettings) {
        onDebouncedClick {
            ShareUtils.openNotificationSettings(this@SettingsActivity)
        }
    }

    private fun setUpResetTutorialsButton() = with(viewBindings.resetTutorialsButton) {
        onDebouncedClick {
            resetTutorials()
        }
    }

    private fun showResetDialog() {
        DialogBuilderFactory.build(this, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.settings_reset_dialog_title)
            .n(R.string.settings_reset_dialog_message)
            .i(R.string.ok, null)
            .b()
    }

    private fun updateLayerStates(layers: Map<Settings.DefaultBooleanPreference, Boolean>) {
        // Preferences without a registered switch are skipped; for example, {LAYERS_TRAFFIC=true,
        // LAYERS_HOMEAREA=false} checks only the traffic switch.
        layers.forEach { (property, value) ->
            switchPreferenceViews[property]?.setChecked(value)
        }
    }

    private fun refreshMapTypeState() {
        updateMapTypeCheckmarks()
    }

}
