/*
 * Settings screen that ties map preferences to views: spinners for distance unit and map type,
 * switches for map layers, info dialogs for home areas and a button that resets the tutorials.
 * onCreate inflates the layout, injects dependencies and reads the active map provider. It then
 * wires the switches, spinners and buttons, and hides rows that the provider's capabilities do not
 * support. Layer switches report changes to the presenter. The presenter gets this view in onStart
 * and is notified in onStop, and it drives the screen through SettingsView callbacks such as
 * setLayerChecked and the show and hide calls for optional layers.
 */
package com.prironia.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.prironia.R;
import com.prironia.activity.BaseActivity2;
import com.prironia.analytics.AnalyticsTracker;
import com.prironia.maps.MapInstance;
import com.prironia.maps.MapProvider;
import com.prironia.mapservices.MapServices;
import com.prironia.storage.LocalStorage;
import com.prironia.tutorial.TutorialManager;
import com.prironia.usersettings.SpinnerSettings;
import com.prironia.utils.ErrorDisplay;
import com.prironia.view.SwitchPreferenceView;
import com.prironia.view.dialog.InfoDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SettingsActivity extends BaseActivity2 implements SettingsPresenter.SettingsView {


    /**
     * Maps each spinner's view id to the setting it edits. Each id must exist in
     * activity_settings, because bindSpinners looks it up by id.
     */
    private static final SparseArray<SpinnerSettings.SpinnerSetting> spinnerSettings;

    static {
        spinnerSettings = new SparseArray<>();
        spinnerSettings.put(R.id.spinner_distance_unit, SpinnerSettings.SpinnerSetting.DISTANCE_UNIT);
        spinnerSettings.put(R.id.spinner_map_type, SpinnerSettings.SpinnerSetting.MAP_TYPE);
    }

    LocalStorage storage;
    SettingsPresenter presenter;
    TutorialManager tutorialManager;
    MapServices mapProvider;
    AnalyticsTracker analytics;

    /**
     * Filled once in setupLayerSwitches with five layers; setLayerChecked looks switches up here.
     */
    private final Map<SpinnerSettings.Layer, SwitchPreferenceView> layerSwitches = new HashMap<>(4);
    /**
     * Assigned in onCreate before updateLayerVisibility reads its capabilities.
     */
    private MapProvider layerProvider;

    private void bindSpinners() {
        // A new binder over storage on each call; it runs from onCreate and again through
        // refreshSpinners on resume.
        SpinnerSettings spinnerBinder = new SpinnerSettings(storage);
        for (int i = 0; i < spinnerSettings.size(); i++) {
            Spinner spinner = (Spinner) findViewById(spinnerSettings.keyAt(i));
            spinnerBinder.bind(spinner, spinnerSettings.valueAt(i));
        }
    }

    private void updateLayerVisibility() {
        final Set<MapInstance.MapCapability> layers = layerProvider.getCapabilities();
        final boolean trafficLayerSupported = layers.contains(MapInstance.MapCapability.TRAFFIC_LAYER);
        final boolean mapTypeSupported = layers.contains(MapInstance.MapCapability.MAP_TYPES);

        // Example: with capabilities {TRAFFIC_LAYER}, the container and the traffic row are shown
        // and the map type and distance unit rows are hidden. With neither capability, the whole
        // container is hidden.
        setViewVisible(R.id.additional_settings_container, trafficLayerSupported || mapTypeSupported);
        setViewVisible(R.id.layers_line_traffic, trafficLayerSupported);
        setViewVisible(R.id.layers_line_map_type, mapTypeSupported);
        // The distance unit row follows the MAP_TYPES capability; it has no capability of its own.
        setViewVisible(R.id.layers_line_distance_unit, mapTypeSupported);
    }

    private void setupHomeAreaInfo() {
        final SwitchPreferenceView homeAreaRow = (SwitchPreferenceView) findViewById(R.id.layers_line_homearea);

        homeAreaRow.setInfoClickListener(v -> {
            analytics.trackEvent("info_home_area_settings");

            // The home area dialog shows a fixed string resource, while showSpecialHomeAreaLayer
            // passes the site name in this position.
            final String info = getString(R.string.home_area_info_end_rental);
            InfoDialog.Companion.create(SettingsActivity.this, R.drawable.img_dialog_homearea, null, info)
                    .show();

        });
    }


    private void resetTutorials() {
        tutorialManager.resetTutorials();
        ErrorDisplay.showMessage(this, R.string.tutorials_reset);
        analytics.trackEvent("reset_help_overlays");
    }

    private void setupLayerSwitches() {
        layerSwitches.put(SpinnerSettings.Layer.LAYERS_TRAFFIC, (SwitchPreferenceView) findViewById(R.id.layers_line_traffic));
        layerSwitches.put(SpinnerSettings.Layer.LAYERS_GASSTATIONS, (SwitchPreferenceView) findViewById(R.id.layers_line_gasstations));
        layerSwitches.put(SpinnerSettings.Layer.LAYERS_CHARGING_STATIONS, (SwitchPreferenceView) findViewById(R.id.layers_line_chargingstations));
        layerSwitches.put(SpinnerSettings.Layer.LAYERS_SPECIAL_HOMEAREA, (SwitchPreferenceView) findViewById(R.id.layers_line_specialhomearea));
        layerSwitches.put(SpinnerSettings.Layer.LAYERS_HOMEAREA, (SwitchPreferenceView) findViewById(R.id.layers_line_homearea));

        //Put the switch listeners
        for (Map.Entry<SpinnerSettings.Layer, SwitchPreferenceView> layer : layerSwitches.entrySet()) {

            // Each lambda captures its own entry, so the presenter receives the layer that belongs
            // to the switch that was toggled.
            layer.getValue().setOnCheckedChangeListener((buttonView, isChecked) ->
                    presenter.onLayerChecked(layer.getKey(), isChecked)
            );

        }
    }

    private void setupResetButton() {
        findViewById(R.id.reset_tutorials_button).setOnClickListener(v1 -> resetTutorials());
    }

    private void setupSpinnerAdapters() {
        setupSpinner((Spinner) findViewById(R.id.spinner_distance_unit), R.array.distance_unit_array);
        setupSpinner((Spinner) findViewById(R.id.spinner_map_type), R.array.map_types_array);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    public void refreshSpinners() {
        bindSpinners();
    }

    @Override
    public void showChargingStationsLayer() {
        findViewById(R.id.layers_line_chargingstations).setVisibility(View.VISIBLE);
    }

    @Override
    public void showGasStationsLayer() {
        findViewById(R.id.layers_line_gasstations).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGasStationsLayer() {
        findViewById(R.id.layers_line_gasstations).setVisibility(View.GONE);
    }

    @Override
    public void hideChargingStationsLayer() {
        // Only hiding the charging stations row sends an analytics event; the gas stations show
        // and hide calls send none.
        analytics.trackEvent("event_info_charging_station_deactivated");
        findViewById(R.id.layers_line_chargingstations).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls in the setup steps below, which would otherwise
        // find no views.
        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings_title);
        // Injection must precede the next line, which reads mapProvider, and every setup step that
        // uses storage, analytics or the presenter.
        getActivityComponent().inject(this);
        layerProvider = mapProvider.getProvider();
        analytics.trackScreen("settings");
        setupLayerSwitches();
        setupSpinnerAdapters();
        // The adapters are set first, so bindSpinners works on spinners that already hold their
        // entries.
        bindSpinners();
        setupHomeAreaInfo();
        setupResetButton();
        updateLayerVisibility();
    }

    @Override public void onResume() {
        super.onResume();
        // Adapters and bound values are rebuilt on every resume, so the spinners show the stored
        // settings again after the user returns to this screen.
        setupSpinnerAdapters();
        refreshSpinners();
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onStart(this);
    }

    @Override public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    private void setViewVisible(int viewId, boolean visible) {
        final View view = findViewById(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupSpinner(Spinner spinner, int arrayResId) {
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arrayResId, R.layout.spinner_item);

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);

        int color = ContextCompat.getColor(this, R.color.premium_blue);
        // SRC_ATOP tints the drawn pixels of the spinner background with premium_blue and keeps
        // the drawable's shape.
        spinner.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setLayerChecked(SpinnerSettings.Layer layer, boolean checked) {
        final SwitchPreferenceView layerSwitch = layerSwitches.get(layer);
        // A switch exists only for the five layers registered in setupLayerSwitches.
        layerSwitch.setChecked(checked);
    }

    @Override
    public void showSpecialHomeAreaLayer(String siteName) {
        findViewById(R.id.layers_line_specialhomearea).setVisibility(View.VISIBLE);

        final SwitchPreferenceView specialHomeAreaRow = (SwitchPreferenceView) findViewById(R.id.layers_line_specialhomearea);
        specialHomeAreaRow.setInfoClickListener(v -> {
            analytics.trackEvent("info_special_home_area_settings");
            InfoDialog.Companion.create(SettingsActivity.this, R.drawable.img_dialog_special_homearea, null, siteName)
                    .show();

        });
    }

    @Override
    public void hideSpecialHomeAreaLayer() {
        findViewById(R.id.layers_line_specialhomearea).setVisibility(View.GONE);
    }
}
