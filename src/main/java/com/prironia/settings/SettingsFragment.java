/*
 * Runs the settings screen: switches for boolean preferences forward changes to the presenter, and
 * spinners are bound to stored integer preferences through Settings. onCreateView injects
 * dependencies first, then inflates and wires the views. onStart and onStop attach and detach the
 * presenter, which calls back through updateToggle and the special home area methods. onResume
 * rebuilds the spinner adapters, rebinds them, hides controls the map provider cannot support and
 * starts listening for preference changes. onPause stops that listening.
 */
package com.prironia.settings;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.prironia.R;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.di.component.ComponentFactory;
import com.prironia.fragment.dialog.HomeAreaInfoDialogFragment;
import com.prironia.fragment.dialog.InfoDialogFragment;
import com.prironia.persist.Settings;
import com.prironia.region.MapProviderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.ToastWrapper;
import com.prironia.view.Car2goTutorialController;
import com.prironia.view.SwitchPreferenceView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.MapsConfiguration;

public class SettingsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsPresenter.SettingsView {

    /**
     * Maps spinner view ids to the integer preference each one edits; attachSettingsToSpinners
     * walks this table, so a new bound spinner needs an entry here and an adapter from
     * setupSpinners.
     */
    private static final SparseArray<Settings.IntegerPreference> viewToIntegerPreferenceMapping = new SparseArray<>();

    static {
        viewToIntegerPreferenceMapping.put(R.id.regionSpinner, Settings.IntegerPreference.REGION);
        viewToIntegerPreferenceMapping.put(R.id.distanceUnitSpinner, Settings.IntegerPreference.DISTANCE_UNIT);
        viewToIntegerPreferenceMapping.put(R.id.mapTypeSpinner, Settings.IntegerPreference.MAP_TYPE);
    }

    /**
     * These four fields are package-visible so SettingsFragment_MembersInjector can assign them,
     * and they stay null until the inject call in onCreateView.
     */
    SettingsPresenter settingsPresenter;
    Car2goTutorialController c2gTutorialController;
    SharedPreferenceWrapper sharedPreferenceWrapper;
    MapProviderFactory mapProviderFactory;

    /**
     * Read from mapProviderFactory once per view creation and used by checkSupportedMapFeatures to
     * decide which controls to hide.
     */
    private MapsConfiguration mapsConfiguration;
    /**
     * Keyed by the preference each switch controls; filled in setupToggles and read by
     * updateToggle, with a capacity matching its four entries.
     */
    private final Map<Settings.BooleanPreference, SwitchPreferenceView> booleanPreferenceToggles = new HashMap<>(4);

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before anything else, because mapProviderFactory and the other
        // injected fields are null until here; the hosting activity must implement
        // ActivityComponentProvider or the cast fails with ClassCastException.
        ComponentFactory.createFragmentComponent(this,
                ((ActivityComponentProvider) getActivity()).getActivityComponent()).inject(this);
        mapsConfiguration = mapProviderFactory.getMapsConfiguration();

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // setupSpinners gives each spinner its adapter before attachSettingsToSpinners binds it to
        // its stored preference.
        setupToggles(view);
        setupSpinners(view);
        attachSettingsToSpinners(view);
        makeInfoViewsClickable(view);
        setupResetTutorialsButton(view);

        return view;
    }

    //Define Map <Settings, toggles>

    private void setupToggles(View view){
        // Each put replaces any earlier entry for the same key, so a recreated view points the map
        // at the new switch views.
        booleanPreferenceToggles.put(Settings.BooleanPreference.LAYERS_TRAFFIC, (SwitchPreferenceView) view.findViewById(R.id.trafficSwitch));
        booleanPreferenceToggles.put(Settings.BooleanPreference.LAYERS_GASSTATIONS, (SwitchPreferenceView) view.findViewById(R.id.closestGasStationSwitch));
        booleanPreferenceToggles.put(Settings.BooleanPreference.LAYERS_SPECIAL_HOMEAREA, (SwitchPreferenceView) view.findViewById(R.id.specialHomeAreaSwitch));
        booleanPreferenceToggles.put(Settings.BooleanPreference.LAYERS_HOMEAREA, (SwitchPreferenceView) view.findViewById(R.id.homeAreaSwitch));

        for(Map.Entry<Settings.BooleanPreference, SwitchPreferenceView> entry : booleanPreferenceToggles.entrySet()){
            // Each lambda captures its own entry, so a switch reports its change to the presenter
            // under the preference it was registered with.
            entry.getValue().setOnCheckedChangeListener((buttonView, isChecked) -> {
                settingsPresenter.setPreference(entry.getKey(), isChecked);
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called from onResume; getView must not be null here, since both helpers look up child views
     * on it.
     */
    public void updateViews() {
        View view = getView();

        attachSettingsToSpinners(view);
        checkSupportedMapFeatures(view);
    }

    private void checkSupportedMapFeatures(View view) {
        // For example, a set holding TRAFFIC_LAYER but not MAP_TYPES shows the traffic switch and
        // sets the map type label and divider to GONE.
        Set<AnyMap.Feature> mapFeatures = mapsConfiguration.getSupportedFeatures();
        boolean trafficViewVisibility = mapFeatures.contains(AnyMap.Feature.TRAFFIC_LAYER);
        boolean mapTypeLabelVisible = mapFeatures.contains(AnyMap.Feature.MAP_TYPES);

        View trafficSwitchView = view.findViewById(R.id.trafficSwitch);
        trafficSwitchView.setVisibility(trafficViewVisibility ? View.VISIBLE : View.GONE);

        View mapTypeLabel = view.findViewById(R.id.mapTypeLabel);
        mapTypeLabel.setVisibility(mapTypeLabelVisible ? View.VISIBLE : View.GONE);

        View mapTypeDivider = view.findViewById(R.id.mapTypeDivider);
        mapTypeDivider.setVisibility(mapTypeLabelVisible ? View.VISIBLE : View.GONE);
    }

    private void setupResetTutorialsButton(View view) {
        View buttonResetTutorials = view.findViewById(R.id.buttonResetTutorials);
        buttonResetTutorials.setOnClickListener(v -> onResetTutorialsClicked());
    }

    private void onResetTutorialsClicked() {
        // Resets the tutorial state, then tells the user with a long toast and records the click
        // for analytics.
        c2gTutorialController.reset();

        ToastWrapper.liveToastLong(getActivity(), R.string.toastTutorialWillBeShownOnReEnter);

        AnalyticsUtil.trackResetHelpOverlaysClicked();
    }

    private void setupSpinner(Spinner spinner, int entriesId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                entriesId, R.layout.spinner_base_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // SRC_ATOP paints the white_mask color only over the background's existing pixels, so the
        // spinner keeps its shape but takes that tint.
        spinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.white_mask), PorterDuff.Mode.SRC_ATOP);
    }

    private void attachSettingsToSpinners(View view) {
        // A new Settings wrapper is made on every call over the same sharedPreferenceWrapper; the
        // loop reads the sparse array by index through keyAt and valueAt.
        Settings settings = new Settings(sharedPreferenceWrapper);

        for (int i = 0; i < viewToIntegerPreferenceMapping.size(); i++) {
            Spinner spinner = (Spinner) view.findViewById(viewToIntegerPreferenceMapping.keyAt(i));
            settings.bindPreference(spinner, viewToIntegerPreferenceMapping.valueAt(i));
        }
    }

    private void makeInfoViewsClickable(View view) {
        ((SwitchPreferenceView) view.findViewById(R.id.homeAreaSwitch)).setInfoClickListener(v -> {
            // The fixed tag names the dialog in the activity's fragment manager, and the click is
            // also recorded for analytics.
            HomeAreaInfoDialogFragment.newInstance().showIfNotShown(getActivity().getSupportFragmentManager(), "TAG_HOME_AREA_INFO_FRAGMENT_DIALOG");
            AnalyticsUtil.trackInfoHomeAreaSettingClicked();
        });
    }

    @Override public void onStart() {
        super.onStart();
        // The presenter receives this view on start and is released in onStop, so its callbacks
        // arrive between those two calls.
        settingsPresenter.onStart(this);
    }

    @Override public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.title_activity_settings);
        // Adapters are rebuilt and rebound on every resume, and updateViews then reapplies the
        // feature-dependent visibility.
        setupSpinners(getView());
        updateViews();

        // Registered only while resumed and paired with the unregister in onPause, so changes made
        // while paused are not delivered here.
        sharedPreferenceWrapper.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        sharedPreferenceWrapper.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        settingsPresenter.onStop();
    }

    private void setupSpinners(View view) {
        Spinner distanceUnitSpinner = (Spinner) view.findViewById(R.id.distanceUnitSpinner);
        setupSpinner(distanceUnitSpinner, R.array.distance_units);

        Spinner mapTypeSpinner = (Spinner) view.findViewById(R.id.mapTypeSpinner);
        setupSpinner(mapTypeSpinner, R.array.map_types);

        Spinner regionSpinner = (Spinner) view.findViewById(R.id.regionSpinner);
        setupSpinner(regionSpinner, R.array.region);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes that arrive after the view is gone are dropped, because the spinner lookup needs
        // a view.
        if (getView() == null) {
            return;
        }

        // Only the REGION key is handled, and other keys are ignored; the stored int is used as a
        // spinner position, so a stored 2 selects the third entry of the region array.
        if (Settings.IntegerPreference.REGION.key.equals(key)) {
            int value = sharedPreferences.getInt(Settings.IntegerPreference.REGION.key, Settings.IntegerPreference.REGION.defaultState);
            Spinner spinner = (Spinner) getView().findViewById(R.id.regionSpinner);
            spinner.setSelection(value, true);
        }
    }

    @Override
    public void updateToggle(Settings.BooleanPreference preference, boolean isChecked){
        // The preference must be one of the four keys put in setupToggles; any other key gets null
        // from the map and throws NullPointerException.
        booleanPreferenceToggles.get(preference).setChecked(isChecked);
    }

    @Override
    public void hideSpecialHomeAreaSetting() {
        // Presenter calls made while no view exists are silently ignored.
        if (getView() != null) {
            View specialHomeAreaSwitchPreferenceView = getView().findViewById(R.id.specialHomeAreaSwitch);
            specialHomeAreaSwitchPreferenceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpecialHomeAreaSetting(String message) {
        if (getView() != null) {
            SwitchPreferenceView specialHomeAreaSwitchPreferenceView = (SwitchPreferenceView) getView().findViewById(R.id.specialHomeAreaSwitch);
            specialHomeAreaSwitchPreferenceView.setVisibility(View.VISIBLE);
            // The info listener is replaced on every call, so the dialog always shows the message
            // from the latest call.
            specialHomeAreaSwitchPreferenceView.setInfoClickListener(v -> {
                InfoDialogFragment.newInstance(R.drawable.ic_close, null, message)
                        .showIfNotShown(getActivity().getSupportFragmentManager(), "TAG_SPECIAL_HOME_AREA_INFO_FRAGMENT_DIALOG");
                AnalyticsUtil.trackInfoSpecialHomeAreaSettings();
            });
        }
    }

}
