/*
 * Presents the layer toggle settings and the special home area entry. onStart casts the view to
 * SettingsView and subscribes to one stream per preference in TOGGLE_PREFERENCES plus the special
 * zone stream, all collected in one composite subscription that onStop acts on. Toggle changes go
 * back through setPreference to the settings provider.
 */
package com.prironia.settings;

import com.prironia.framework.PresenterView;
import com.prironia.model.SpecialZone;
import com.prironia.persist.Settings.BooleanPreference;
import com.prironia.provider.SpecialZoneProvider;
import com.prironia.rx.ViewActionSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import static com.prironia.persist.Settings.BooleanPreference.LAYERS_GASSTATIONS;
import static com.prironia.persist.Settings.BooleanPreference.LAYERS_HOMEAREA;
import static com.prironia.persist.Settings.BooleanPreference.LAYERS_SPECIAL_HOMEAREA;
import static com.prironia.persist.Settings.BooleanPreference.LAYERS_TRAFFIC;

class SettingsPresenter {

    /**
     * The preferences handled as toggles, filled once in the static block below; their order sets
     * the order of the subscriptions made in onStart.
     */
    static final List<BooleanPreference> TOGGLE_PREFERENCES = new ArrayList<>(4);
    private SettingsView view;
    private final SettingsProvider settingsProvider;
    private final SpecialZoneProvider specialZoneProvider;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    static {
        TOGGLE_PREFERENCES.add(LAYERS_HOMEAREA);
        TOGGLE_PREFERENCES.add(LAYERS_GASSTATIONS);
        TOGGLE_PREFERENCES.add(LAYERS_TRAFFIC);
        TOGGLE_PREFERENCES.add(LAYERS_SPECIAL_HOMEAREA);
    }

    SettingsPresenter(SettingsProvider settingsProvider, SpecialZoneProvider specialZoneProvider) {
        this.settingsProvider = settingsProvider;
        this.specialZoneProvider = specialZoneProvider;
    }

    public void onStart(PresenterView view) {
        // The cast throws ClassCastException if the view passed in does not implement
        // SettingsView.
        this.view = (SettingsView) view;

        for (BooleanPreference preference : TOGGLE_PREFERENCES) {
            compositeSubscription.a(subscribeToToggle(preference, this.view));
        }

        compositeSubscription.a(subscribeToSpecialHomeArea());
    }

    /**
     * Takes the view as a parameter, so each toggle callback uses the view given to that onStart
     * call. A failure is reported with the preference name, e.g. "Failed to subscribe to the
     * toggle of LAYERS_TRAFFIC".
     */
    private Subscription subscribeToToggle(BooleanPreference preference, SettingsView view) {
        return settingsProvider.observeToggle(preference)
                               .observeOn(AndroidSchedulers.a())
                               .subscribe(ViewActionSubscriber.create(
                                       isOn -> view.updateToggle(preference, isOn),
                                       "Failed to subscribe to the toggle of " + preference.name()));
    }

    private Subscription subscribeToSpecialHomeArea() {
        return specialZoneProvider.getZones()
                                  .observeOn(AndroidSchedulers.a())
                                  .subscribe(ViewActionSubscriber.create(
                                          (SpecialZone zone) -> {
                                              // A null zone hides the setting and any other zone
                                              // shows its message. This lambda reads the view
                                              // field when a zone arrives, so it uses whichever
                                              // view the latest onStart stored.
                                              if (zone == null) {
                                                  view.hideSpecialHomeAreaSetting();
                                              } else {
                                                  view.showSpecialHomeAreaSetting(zone.message);
                                              }
                                          },
                                          "Failed to subscribe to showing the special home area settings"));
    }

    public void onStop() {
        compositeSubscription.a();
    }

    /**
     * Writes through the settings provider only; this method does not touch the view itself.
     */
    void setPreference(BooleanPreference preference, boolean value) {
        settingsProvider.setTogglePreference(preference, value);
    }

    /**
     * Callbacks the presenter invokes from its subscriptions; updateToggle receives the preference
     * along with its new value.
     */
    interface SettingsView extends PresenterView {

        void updateToggle(BooleanPreference preference, boolean enabled);

        void showSpecialHomeAreaSetting(String message);

        void hideSpecialHomeAreaSetting();
    }
}
