/*
 * Decides from build flags and the current region whether the rate-the-app dialog may be shown.
 */
package com.prironia.application;

import android.content.Context;

import com.prironia.BuildConfig;
import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public class FeatureSwitchManager {

    public static boolean isRateTheAppDialogEnabled(Context context, SharedPreferenceWrapper preferences) {
        boolean featureSwitchEnabled = BuildConfig.FEATURE_SWITCH_RATE_THE_APP;
        // True only when the rate flag is on and not both in China and China-disable flag on; e.g.
        // flags true, true in China gives false.
        return featureSwitchEnabled && !(RegionModel.isCurrentRegionChina(context, preferences)
                && BuildConfig.FEATURE_SWITCH_DISABLE_RATE_APP_CHINA);
    }

}
