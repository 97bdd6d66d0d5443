/*
 * Describes the app's stored user preferences and connects them to UI and filtering.
 * BooleanPreference and IntegerPreference pair each preference key with the default used when
 * nothing is stored. getCurrentUserFilterSet reads the boolean flags through the vehicle attribute
 * and series enums and combines them into bit masks. An instance of Settings ties an
 * IntegerPreference to a Spinner so the stored value and the selection stay in step.
 */
package com.prironia.persist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import java.util.Locale;

public class Settings {

    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    /**
     * Each constant pairs a stored key with the value reported when that key has never been
     * written; only three layer flags default to true.
     */
    public enum BooleanPreference {

        LAYERS_HOMEAREA(
                "pref-layers-homearea",
                true),
        LAYERS_GASSTATIONS(
                "pref-layers-gasstations",
                false),
        LAYERS_TRAFFIC(
                "pref-layers-traffic",
                false),
        LAYERS_SPECIAL_HOMEAREA(
                "pref-layers-special-homearea",
                true),

        HIGHLIGHT_FOUR_DOOR(
                "pref-highlight-four-doors",
                false),
        HIGHLIGHT_SMARTPHONE_ONLY(
                "pref-highlight-smartphone-only",
                false),
        HIGHLIGHT_CHILD_SEAT(
                "pref-highlight-child-seat",
                false),
        HIGHLIGHT_BIKE_RACK(
                "pref-highlight-bike-rack",
                false),
        HIGHLIGHT_UNKNOWN(
                "pref-highlight-unknown",
                false),

        HIGHLIGHT_SMART_451(
                "pref-highlight-smart-451",
                false
        ),
        HIGHLIGHT_SMART_453(
                "pref-highlight-smart-453",
                false
        ),
        HIGHLIGHT_SMART_FORFOUR_453(
                "pref-highlight-smart-forfour-453",
                false
        ),

        HIGHLIGHT_A_CLASS(
                "pref-highlight-a-class",
                false
        ),

        HIGHLIGHT_B_CLASS(
                "pref-highlight-b-class",
                false
        ),
        HIGHLIGHT_B_CLASS_ELECTRIC(
                "pref-highlight-b-class-electric",
                false
        ),
        HIGHLIGHT_CLA(
                "pref-highlight-cla",
                false
        ),
        HIGHLIGHT_CLA_SHOOTING_BRAKE(
                "pref-highlight-cla-shooting-brake",
                false
        ),
        HIGHLIGHT_GLA(
                "pref-highlight-gla",
                false
        );
        public final boolean defaultState;
        public final String key;

        BooleanPreference(String key, boolean defaultState) {
            this.key = key;
            this.defaultState = defaultState;
        }

        /**
         * Linear scan over all constants; an unknown key yields null rather than an exception.
         */
        public static BooleanPreference findByKey(String key) {
            for (BooleanPreference preference : values()) {
                if (preference.key.equals(key)) {
                    return preference;
                }
            }
            return null;
        }
    }

    public enum IntegerPreference {

        MAP_TYPE("pref-map_type", 0),
        /**
         * Computed once, when the enum is first loaded: with a default locale such as en_US the
         * country is "US", which gives 1, while en_GB gives 0. Later locale changes do not alter
         * it.
         */
        DISTANCE_UNIT("pref-distance_unit", shouldUseDefaultImperialDistances() ? 1 : 0),
        REGION("pref-region", 0);

        public final String key;
        public final int defaultState;

        IntegerPreference(String key, int defaultState) {
            this.key = key;
            this.defaultState = defaultState;
        }

        public static IntegerPreference findByKey(String key) {
            for (IntegerPreference preference : values()) {
                if (preference.key.equals(key)) {
                    return preference;
                }
            }
            return null;
        }

        /**
         * Compares only the country part of the default locale with that of Locale.US, ignoring
         * the language.
         */
        private static boolean shouldUseDefaultImperialDistances() {
            Locale current = Locale.getDefault();

            String countryCode = current.getCountry();

            return Locale.US.getCountry().equals(countryCode);
        }
    }

    public static Location.LocationFilterSet getCurrentUserFilterSet(SharedPreferenceWrapper sharedPreferenceWrapper) {
        // Each enabled preference ORs its mask into the result; for example, enabled masks 0x1 and
        // 0x4 give 0x5. A flag with no stored value uses its preference's default.
        int attributeMask = 0;

        int manufacturerSeriesMask = 0x0;

        for (VehicleAttrs attr : VehicleAttrs.values()) {
            if (sharedPreferenceWrapper.getBoolean(attr.preference.key, attr.preference.defaultState)) {
                attributeMask |= attr.mask;
            }
        }

        for (Vehicle.Series series : Vehicle.Series.values()) {
            if (sharedPreferenceWrapper.getBoolean(series.preference.key, series.preference.defaultState)) {
                manufacturerSeriesMask |= series.mask;
            }
        }

        return new Location.LocationFilterSet(attributeMask, manufacturerSeriesMask);
    }

    public Settings(SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
    }

    public void bindPreference(final Spinner view, final Settings.IntegerPreference preference) {
        // The stored integer is used directly as the spinner position, so values of an
        // IntegerPreference bound here are item indexes.
        view.setSelection(sharedPreferenceWrapper.getInt(preference.key, preference.defaultState), true);
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // Every selection writes its position back at once under the same key that was
                // used to restore it.
                sharedPreferenceWrapper.setInt(preference.key, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {

            }
        });
    }
}
