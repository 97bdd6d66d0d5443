/*
 * Reads secure system settings to decide whether device location is switched on.
 */
package com.prironia.location;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public final class LocationUtils {

    private LocationUtils() {
    }

    public static boolean isDeviceLocationEnabled(final ContentResolver resolver) {
        // From KitKat onward only LOCATION_MODE_HIGH_ACCURACY counts as enabled; battery-saving or
        // sensors-only modes return false, as does a missing setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(resolver, Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
            } catch (final Settings.SettingNotFoundException e) {
                return false;
            }
        }

        // Before KitKat the allowed-providers string decides; TextUtils.isEmpty treats null the
        // same as empty.
        final String providers = Settings.Secure.getString(resolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // An empty provider list means location is switched off
        return !TextUtils.isEmpty(providers);
    }
}
