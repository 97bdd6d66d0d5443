/*
 * Caches string values in the private "com.prironia.cache" preference file, each stored beside an
 * integer version under "<key>_version". save writes both entries in one apply. load returns the
 * string only when the caller's version equals the stored one. On a mismatch, load drops both
 * entries through clear and returns null.
 */
package com.prironia.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironia.communication.api.cache.Cacheable;
import com.prironia.utils.LogWrapper;

import java.util.Locale;

public class SharedPreferenceCache {

    /**
     * Joins the two class names, giving the tag "Cacheable/SharedPreferenceCache".
     */
    private static final String TAG = Cacheable.class.getSimpleName()
            + "/"
            + SharedPreferenceCache.class.getSimpleName();

    protected final SharedPreferences preference;

    public SharedPreferenceCache(Context context) {
        preference = context.getSharedPreferences("com.prironia.cache", Context.MODE_PRIVATE);
    }

    public void save(int version, String key, String value) {
        LogWrapper.d(TAG, String.format("Save in cache <%s>", key));
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(String.format("%s_version", key), version);
        editor.putString(key, value);
        editor.apply();
    }

    public String load(int currentVersion, String key) {
        // A key that was never saved reads as version -1. With currentVersion 3 it takes the else
        // branch, gets cleared and returns null. With currentVersion -1 it passes the check, and
        // getString returns null.
        int cachedVersion = preference.getInt(String.format("%s_version", key), -1);
        String jsonData = null;
        // For example, after save(2, key, v), load(2, key) returns v. load(3, key) clears the
        // entry, so a later load(2, key) also returns null.
        if (currentVersion == cachedVersion) {
            LogWrapper.d(TAG, String.format("load from cache <%s>", key, cachedVersion));
            jsonData = preference.getString(key, null);
        } else {
            LogWrapper.w(TAG, String.format(Locale.US,"invalidate cache <%s>; v%d in cache; v%d current", key, cachedVersion, currentVersion), null);
            clear(key);
        }
        return jsonData;
    }

    public void clear(String key) {
        LogWrapper.d(TAG, String.format("Clear cache <%s>", key));
        SharedPreferences.Editor editor = preference.edit();
        editor.remove(String.format(String.format("%s_version", key), key));
        editor.remove(key);
        editor.apply();
    }
}
