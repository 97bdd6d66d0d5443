/*
 * Builds the settings screen, binding map-layer switches and integer spinners to stored
 * preferences through two view-ID tables and rebinding them on every resume. Dependencies arrive
 * through inject(this) at the start of onCreateView, before any of them is read. While started, a
 * subscription to viewModel.specialZones() shows or hides the special home area switch; while
 * resumed, the fragment listens for preference writes and moves the region spinner to match. Each
 * setup step is paired with a teardown: the listener with onPause, the subscription with onStop.
 */
package com.prironia.fragment;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.b.a_2;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.prironia.R;
import com.prironia.account.AccountController;
import com.prironia.communication.api.ApiManager;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.fragment.dialog.HomeAreaInfoDialogFragment;
import com.prironia.fragment.dialog.InfoDialogFragment;
import com.prironia.location.RegionModel;
import com.prironia.model.SpecialZone;
import com.prironia.persist.Settings;
import com.prironia.region.MapProviderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.LogWrapper;
import com.prironia.view.Car2goTutorialController;
import com.prironia.view.SwitchPreferenceView;
import com.prironia.viewmodel.ViewModel;

import java.util.Set;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.MapsConfiguration;

import rx.i.c_2;

public class SettingsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Fixed tags passed to showIfNotShown, one for each info dialog.
     */
    private static final String TAG_HOME_AREA_INFO_FRAGMENT_DIALOG = "TAG_HOME_AREA_INFO_FRAGMENT_DIALOG";
    private static final String TAG_SPECIAL_HOME_AREA_INFO_FRAGMENT_DIALOG = "TAG_SPECIAL_HOME_AREA_INFO_FRAGMENT_DIALOG";

    /**
     * Every ID here must name a SwitchPreferenceView in the layout; attachSettingsToSwitches casts
     * and binds each one, so a missing view or wrong type throws.
     */
    private static final SparseArray<Settings.BooleanPreference> viewToBooleanPreferenceMapping = new SparseArray<Settings.BooleanPreference>() {{
        put(R.id.layers_home_area, Settings.BooleanPreference.LAYERS_HOMEAREA);
        put(R.id.layers_special_home_area, Settings.BooleanPreference.LAYERS_SPECIAL_HOMEAREA);
        put(R.id.layers_gas_stations, Settings.BooleanPreference.LAYERS_GASSTATIONS);
        put(R.id.layers_traffic, Settings.BooleanPreference.LAYERS_TRAFFIC);
    }};

    /**
     * The same three IDs get adapters in setupSpinners, so a new entry here needs a matching
     * adapter setup there.
     */
    private static final SparseArray<Settings.IntegerPreference> viewToIntegerPreferenceMapping = new SparseArray<Settings.IntegerPreference>() {{
        put(R.id.map_type, Settings.IntegerPreference.MAP_TYPE);
        put(R.id.settings_distances_spinner, Settings.IntegerPreference.DISTANCE_UNIT);
        put(R.id.settings_region_spinner, Settings.IntegerPreference.REGION);
    }};

    /**
     * Package-private so the members injector in this package can assign it; this and the other
     * injected fields stay null until inject(this) runs.
     */
    AccountController accountController;

    ApiManager apiService;

    Car2goTutorialController c2gTutorialController;

    ViewModel viewModel;

    SharedPreferenceWrapper sharedPreferenceWrapper;

    MapProviderFactory mapProviderFactory;

    /**
     * A new instance is created in each onStart and unsubscribed in onStop, so it only holds
     * subscriptions from the current started period.
     */
    private c_2 subscriptions;

    /**
     * Read once in onCreateView; checkSupportedMapFeatures queries it on each updateViews.
     */
    private MapsConfiguration mapsConfiguration;

    RegionModel regionModel;

    /**
     * Injection must come first because mapProviderFactory is read right after it, and the host
     * activity must implement ActivityComponentProvider or the cast throws. Adapters are installed
     * before the settings are bound to the spinners, and feature visibility is left to updateViews
     * in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ((ActivityComponentProvider) getActivity())
                .getActivityComponent()
                .inject(this);

        mapsConfiguration = mapProviderFactory.getMapsConfiguration();

        final View view = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        setupSpinners(view);
        attachSettingsToSwitches(view);
        attachSettingsToSpinners(view);
        makeInfoViewsClickable(view);
        setupResetTutorialsButton(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * getView() is passed on unchecked, so this must only be called while the view exists, as
     * onResume does.
     */
    public void updateViews() {
        final View view = getView();
        attachSettingsToSwitches(view);
        attachSettingsToSpinners(view);
        checkSupportedMapFeatures(view);
    }

    /**
     * Only the traffic switch and the map type title and description are hidden; the map_type
     * spinner itself keeps its visibility.
     */
    private void checkSupportedMapFeatures(View view) {
        Set<AnyMap.Feature> supportedFeatures = mapsConfiguration.getSupportedFeatures();
        final boolean trafficSupported = supportedFeatures.contains(AnyMap.Feature.TRAFFIC_LAYER);
        final boolean mapTypeSupported = supportedFeatures.contains(AnyMap.Feature.MAP_TYPES);

        view.findViewById(R.id.layers_traffic)
                .setVisibility(trafficSupported ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.settings_mapType_description)
                .setVisibility(mapTypeSupported ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.settings_mapType_title)
                .setVisibility(mapTypeSupported ? View.VISIBLE : View.GONE);
    }

    private void setupResetTutorialsButton(View containerView) {
        containerView.findViewById(R.id.settings_reset_tutorials)
                .setOnClickListener(view -> {
                    c2gTutorialController.reset();
                    Toast.makeText(getActivity(), R.string.msg_tutorial_resetted_success, Toast.LENGTH_LONG).show();
                    AnalyticsUtil.trackResetHelpOverlaysClicked();
                });
    }

    /**
     * The closed spinner uses spinner_collapsed and dropdown rows use spinner_expanded; both are
     * filled from the given string-array resource.
     */
    private void setupSpinner(Spinner spinner, int resourceId) {
        ArrayAdapter<CharSequence> mapTypeSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(), resourceId,
                R.layout.spinner_collapsed);
        mapTypeSpinnerAdapter.setDropDownViewResource(R.layout.spinner_expanded);
        spinner.setAdapter(mapTypeSpinnerAdapter);
        // SRC_ATOP paints the color only where the background drawable is opaque, so the drawable
        // keeps its shape and takes on that color.
        spinner.getBackground().setColorFilter(a_2.b(getContext(), R.color.settings_values), PorterDuff.Mode.SRC_ATOP);
    }

    private void attachSettingsToSwitches(View view) {
        for (int i = 0; i < viewToBooleanPreferenceMapping.size(); i++) {
            final int viewId = viewToBooleanPreferenceMapping.keyAt(i);
            SwitchPreferenceView switchPreferenceView = (SwitchPreferenceView) view.findViewById(viewId);

            switchPreferenceView.bindPreference(viewToBooleanPreferenceMapping.get(viewId));
        }
    }

    private void attachSettingsToSpinners(View view) {
        // A new Settings over sharedPreferenceWrapper is built on each call and shared by all
        // three spinners.
        Settings settings = new Settings(sharedPreferenceWrapper);
        for (int i = 0; i < viewToIntegerPreferenceMapping.size(); i++) {
            settings.bindPreference(
                    (Spinner) view.findViewById(viewToIntegerPreferenceMapping.keyAt(i)),
                    viewToIntegerPreferenceMapping.valueAt(i)
            );
        }
    }

    /**
     * Only the home area switch gets an info listener here; the special home area switch gets its
     * listener in subscribeToSpecialHomeArea, once a non-null zone arrives.
     */
    private void makeInfoViewsClickable(View view) {
        final SwitchPreferenceView homeAreaSettings = (SwitchPreferenceView) view.findViewById(R.id.layers_home_area);
        homeAreaSettings.setInfoClickListener(v -> {
            HomeAreaInfoDialogFragment.newInstance()
                    .showIfNotShown(getActivity().getSupportFragmentManager(), TAG_HOME_AREA_INFO_FRAGMENT_DIALOG);

            AnalyticsUtil.trackInfoHomeAreaSettingClicked();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        subscriptions = new c_2();

        subscribeToSpecialHomeArea();
    }

    /**
     * Nothing is subscribed when there is no view. A null zone hides the special home area switch;
     * otherwise the switch is shown and gets a new info listener capturing that zone, so the
     * dialog shows the latest zone's message. Errors go to LogWrapper.e.
     */
    private void subscribeToSpecialHomeArea() {
        if (getView() != null) {
            subscriptions.a(viewModel.specialZones()
                    .a(rx.a.b.a_2.a())
                    .a((SpecialZone zone) -> {
                        final View view = getView().findViewById(R.id.layers_special_home_area);
                        if (zone == null) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                            final SwitchPreferenceView homeAreaSettings = (SwitchPreferenceView) getView().findViewById(R.id.layers_special_home_area);
                            homeAreaSettings.setInfoClickListener(v -> {
                                InfoDialogFragment.newInstance(R.drawable.settings_home_area_special, null, zone.message)
                                        .showIfNotShown(getActivity().getSupportFragmentManager(), TAG_SPECIAL_HOME_AREA_INFO_FRAGMENT_DIALOG);
                                AnalyticsUtil.trackInfoSpecialHomeAreaSettings();
                            });
                        }
                    }, throwable -> LogWrapper.e(throwable)));
        }
    }

    /**
     * Adapters are rebuilt and all views rebound on every resume, so values changed while paused
     * show up. The change listener is registered last and removed in onPause, so it only runs
     * while resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupSpinners(getView());
        updateViews();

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
        // Pairs with the container created in onStart.
        subscriptions.unsubscribe();
    }

    private void setupSpinners(View containerView) {
        Spinner distancesSpinner = (Spinner) containerView.findViewById(R.id.settings_distances_spinner);
        setupSpinner(distancesSpinner, R.array.distances_spinner_values);

        Spinner mapTypeSpinner = (Spinner) containerView.findViewById(R.id.map_type);
        setupSpinner(mapTypeSpinner, R.array.map_type_spinner_values);

        Spinner regionSpinner = (Spinner) containerView.findViewById(R.id.settings_region_spinner);
        setupSpinner(regionSpinner, R.array.region_spinner_values);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This guard stops the callback from touching views when no view exists.
        if (getView() == null) {
            return;
        }

        // Only REGION writes are mirrored here; all other keys are ignored.
        if (Settings.IntegerPreference.REGION.key.equals(key)) {
            // The stored int is used directly as the spinner position, so REGION values must line
            // up with region_spinner_values indexes: a stored 2 selects the third entry. When
            // nothing is stored, REGION.defaultState is used.
            final int selectedPosition = sharedPreferences.getInt(key, Settings.IntegerPreference.REGION.defaultState);
            final Spinner regionSpinner = (Spinner) getView().findViewById(R.id.settings_region_spinner);
            regionSpinner.setSelection(selectedPosition, true); // animated switch to the stored value
        }
    }

}
