/*
 * Decides when each one-time tutorial overlay appears, then builds and displays it. Each show
 * method checks a boolean preference flag for its overlay, and some also compare a preference
 * counter with a threshold read from integer resources. If the checks pass, it creates a
 * TutorialView under that flag's key through the inherited createAndAttach, adds a cutout target
 * or fills in content, and hands it to show, which obeys the static enabled switch. The static key
 * set passed to the superclass and the series-to-content map are both filled in the static block.
 * reset clears the superclass state and zeroes both counters.
 */
package com.prironia.view;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.DialogContent;
import com.prironia.model.Vehicle;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.ixtatia.tutorialoverlay.CutoutView;
import com.ixtatia.tutorialoverlay.TutorialController;
import com.ixtatia.tutorialoverlay.TutorialView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Car2goTutorialController extends TutorialController {

    /**
     * Supplies the hero image and description for the key help overlay of each series. The UNKNOWN
     * entry is never read, because showKeyHelpOverlayIfNeeded returns early for UNKNOWN. A series
     * with no entry gives a null lookup, so the layout's own image and text stay.
     */
    static final HashMap<Vehicle.Series, DialogContent> VEHICLE_SERIES_KEY_TUTORIAL_MAP = new HashMap<>();
    /**
     * Given to the superclass constructor. The static initializer has already filled it before any
     * instance exists. It contains APP_OPENINGS but not VEHICLE_PANEL_SHOWN_COUNTER.
     */
    private static final Set<String> TUTORIAL_PREFERENCE_KEYS = new HashSet<>();

    private final SharedPreferenceWrapper preferenceWrapper;
    private final int minAppOpensForReserveAndRental;
    private final int minVehiclePanelShown;
    private final int minAppOpensForRadar;

    /**
     * Builds the per-series flag key. For example, a buildSeriesString of "ABC" gives
     * "TUTORIAL_KEY_HELP_SHOWN_ABC". The static block and showKeyHelpOverlayIfNeeded both call
     * this, so the registered key and the flag that is checked always match.
     */
    private static String getTutorialKey(Vehicle.Series series) {
        return "TUTORIAL_KEY_HELP_SHOWN_" + series.buildSeriesString;
    }

    public Car2goTutorialController(Activity activity, SharedPreferenceWrapper preferenceWrapper) {
        // The superclass gets the native preferences behind the wrapper, so both read and write
        // the same store.
        super(activity, preferenceWrapper.getNative(), TUTORIAL_PREFERENCE_KEYS);

        this.preferenceWrapper = preferenceWrapper;
        // The three thresholds are read once here, so a running instance keeps the values it
        // started with.
        this.minAppOpensForReserveAndRental = activity.getResources().getInteger(R.integer.min_app_opens_for_reserve_and_rental);
        this.minVehiclePanelShown = activity.getResources().getInteger(R.integer.min_vehicle_panel_shown);
        this.minAppOpensForRadar = activity.getResources().getInteger(R.integer.min_app_opens_for_radar);
    }

    /**
     * Returns true only when all four hold: the vehicle is HW3, TUTORIAL_HW3_SHOWN is unset, the
     * number plate view exists, and it reports an icon bound. Call this before showHw3Tutorial.
     */
    public boolean shouldShowHw3Tutorial(Vehicle vehicle) {
        if (vehicle.hardwareVersion.isHW3() && !preferenceWrapper.getBoolean("TUTORIAL_HW3_SHOWN", false)) {
            NumberPlateView numberPlateView = (NumberPlateView) activity.findViewById(R.id.tutorial_car_number_plate);
            return numberPlateView != null && numberPlateView.getHw3IconBound() != null;
        }
        return false;
    }

    public void showHw3Tutorial() {
        // There is no null check on the view or the bound, so this depends on
        // shouldShowHw3Tutorial having returned true.
        Rect iconBound = ((NumberPlateView) activity.findViewById(R.id.tutorial_car_number_plate)).getHw3IconBound();
        TutorialView tutorialView = createAndAttach("TUTORIAL_HW3_SHOWN", R.layout.tutorial_container_car_settings);
        tutorialView.addTarget(new TutorialView.Target.Builder(iconBound)
                .type(CutoutView.Type.CIRCLE)
                .build()
        );
        show(tutorialView);
    }

    public void showReservationAndRentIfNeeded() {
        // The comparison is inclusive. With a threshold of 3, two app openings skip the overlay
        // and three show it.
        if (!preferenceWrapper.getBoolean("TUTORIAL_RESERVATION_SHOWN", false) && reachedMinAppStartedLimit(minAppOpensForReserveAndRental)) {
            TutorialView tutorialView = createAndAttach("TUTORIAL_RESERVATION_SHOWN", R.layout.tutorial_container_reservation_rental);
            tutorialView.addTarget(new TutorialView.Target.Builder(R.id.car_settings_icon_circular_divergent_wrapper)
                    .type(CutoutView.Type.CIRCLE).build()
            );
            show(tutorialView);
        }
    }

    public void showSlideUpIfNeeded() {
        // A missing counter reads as 0, so a threshold of 0 shows the overlay at the first call.
        int panelShownCounter = preferenceWrapper.getInt("VEHICLE_PANEL_SHOWN_COUNTER", 0);
        if (!preferenceWrapper.getBoolean("TUTORIAL_SLIDING_PANEL_SHOWN", false) && minVehiclePanelShown <= panelShownCounter) {
            TutorialView tutorialView = createAndAttach("TUTORIAL_SLIDING_PANEL_SHOWN", R.layout.tutorial_container_sliding_panel);
            tutorialView.addTarget(new TutorialView.Target.Builder(R.id.car_action_reserve_vehicle)
                    .touchable(true).build()
            );
            show(tutorialView);
        }
    }

    public void showKeyHelpOverlayIfNeeded(final Vehicle.Series series) {
        // A null series does nothing.
        if (series != null) {
            final String tutorialKey = getTutorialKey(series);
            // Each series has its own flag, so every series can show its overlay once,
            // independently of the others.
            if (!preferenceWrapper.getBoolean(tutorialKey, false) && series != Vehicle.Series.UNKNOWN) {
                final TutorialView tutorialView = createAndAttach(tutorialKey, R.layout.tutorial_container_key_help_overlay);
                // No target is added, so the overlay is a centered dialog rather than a cutout.
                tutorialView.setGravity(TutorialView.Gravity.CENTER);

                final DialogContent dialogContent = VEHICLE_SERIES_KEY_TUTORIAL_MAP.get(series);
                if (dialogContent != null) {
                    ((ImageView) tutorialView.findViewById(R.id.help_overlay_hero_visual)).setImageResource(dialogContent.heroImageResId);
                    ((TextView) tutorialView.findViewById(R.id.tutorial_key_help_overlay_description)).setText(dialogContent.descriptionTextResId);
                }

                show(tutorialView);
            }
        }
    }

    public void showRadarIfNeeded() {
        // RADAR_USED is the only flag for this overlay and serves as its shown marker.
        if (!preferenceWrapper.getBoolean("RADAR_USED", false) && reachedMinAppStartedLimit(minAppOpensForRadar)) {
            final TutorialView tutorialView = createAndAttach("RADAR_USED", R.layout.tutorial_container_radar);
            tutorialView.addTarget(
                    new TutorialView.Target.Builder(R.id.car_details_action_radar_map).type(CutoutView.Type.CIRCLE).padding(0).build()
            );
            tutorialView.setGravity(TutorialView.Gravity.TOP);
            show(tutorialView);
        }
    }

    public void showDamagesIfNeeded() {
        // Unlike reservation and radar, this overlay has no counter threshold and appears at the
        // first call while its flag is unset.
        if (!preferenceWrapper.getBoolean("TUTORIAL_DAMAGES_SHOWN", false)) {
            final TutorialView tutorialView = createAndAttach("TUTORIAL_DAMAGES_SHOWN", R.layout.tutorial_container_damages);
            tutorialView.addTarget(
                    new TutorialView.Target.Builder(R.id.car_details_action_report_damage).type(CutoutView.Type.CIRCLE).padding(0).build()
            );
            tutorialView.setGravity(TutorialView.Gravity.TOP);
            show(tutorialView);
        }
    }

    /**
     * When enabled is false, the view is still created by createAndAttach but tv.show() is not
     * called.
     */
    private void show(TutorialView tv) {
        if (enabled) {
            tv.show();
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Zeroing both counters makes the count-gated overlays wait for their thresholds again.
        preferenceWrapper.setInt("APP_OPENINGS", 0);
        preferenceWrapper.setInt("VEHICLE_PANEL_SHOWN_COUNTER", 0);
    }

    /**
     * Compares with >=, so reaching min exactly is enough.
     */
    private boolean reachedMinAppStartedLimit(int min) {
        return preferenceWrapper.getInt("APP_OPENINGS", 0) >= min;
    }

    /**
     * Static, so a change applies to every instance at once.
     */
    private static boolean enabled = true;

    static {
        TUTORIAL_PREFERENCE_KEYS.add("TUTORIAL_HW3_SHOWN");
        TUTORIAL_PREFERENCE_KEYS.add("TUTORIAL_RESERVATION_SHOWN");
        TUTORIAL_PREFERENCE_KEYS.add("TUTORIAL_SLIDING_PANEL_SHOWN");
        TUTORIAL_PREFERENCE_KEYS.add("TUTORIAL_DAMAGES_SHOWN");
        TUTORIAL_PREFERENCE_KEYS.add("RADAR_USED");
        TUTORIAL_PREFERENCE_KEYS.add("APP_OPENINGS");

        // Adds a key for every Series value, UNKNOWN included, so the superclass knows all
        // per-series flags.
        for (Vehicle.Series series : Vehicle.Series.values()) {
            TUTORIAL_PREFERENCE_KEYS.add(getTutorialKey(series));
        }

        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.UNKNOWN, new DialogContent(R.drawable.smart_meta_reverse_kombi, R.string.tutorial_key_help_overlay_description_open_door));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.SMART_451, new DialogContent(R.drawable.smart_meta_reverse_kombi, R.string.tutorial_key_help_overlay_description_open_door));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.SMART_453, new DialogContent(R.drawable.smart_fortwo_452_453_reverse_combi, R.string.tutorial_key_help_overlay_description_open_door));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.SMART_FORFOUR_453, new DialogContent(R.drawable.smart_forfour_reverse_combi, R.string.tutorial_key_help_overlay_description_open_hood));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.A_CLASS, new DialogContent(R.drawable.mb_meta_reverse_combi, R.string.tutorial_key_help_overlay_description_open_hood));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.B_CLASS, new DialogContent(R.drawable.mb_meta_reverse_combi, R.string.tutorial_key_help_overlay_description_open_hood));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.B_CLASS_ELECTRIC, new DialogContent(R.drawable.mb_meta_reverse_combi, R.string.tutorial_key_help_overlay_description_open_hood));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.CLA, new DialogContent(R.drawable.mb_meta_reverse_combi, R.string.tutorial_key_help_overlay_description_open_hood));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.CLA_SHOOTING_BRAKE, new DialogContent(R.drawable.mb_meta_reverse_combi, R.string.tutorial_key_help_overlay_description_open_hood));
        VEHICLE_SERIES_KEY_TUTORIAL_MAP.put(Vehicle.Series.GLA, new DialogContent(R.drawable.mb_meta_reverse_combi, R.string.tutorial_key_help_overlay_description_open_hood));
    }
}
