/*
 * Stores notification presentation settings (launch flags, icons, lights, sound and vibration) in
 * Preferences under fixed keys. Grouping by attribution and the channel id are passed through to
 * NotificationSettings instead. Each setter removes its key when given null, so the matching
 * getter falls back to its default. Light and vibration arrays are saved as comma-joined strings
 * by their setters and split back into arrays by their getters.
 */
package com.ibm.mce.sdk.notification;

import android.content.Context;
import android.content.Intent;

import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.api.notification.NotificationsPreference;

/**
 * Implementation of the {@link NotificationsPreference} interface. See the interface documentation for
 * more information.
 */
public class NotificationsPreferenceImpl implements NotificationsPreference {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor Corp. 2015, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    /**
     * Keys under which the values live in Preferences. Renaming one makes previously stored values
     * unreachable.
     */
    private static final String NOTIF_SOUND     = "NOTIF_SOUND";
    private static final String LIGHTS_PREF     = "LIGHTS_PREF";
    private static final String VIBRATE_PATTERN = "VIBRATE_PATTERN";
    private static final String LIGHTS_ENABLED  = "LIGHTS_ENABLED";
    private static final String SOUND_ENABLED   = "SOUND_ENABLED";
    private static final String VIBRATE_ENABLED = "VIBRATE_ENABLED";
    private static final String NOTIF_ICON      = "NOTIF_ICON";
    private static final String NOTIF_LARGE_ICON= "NOTIF_LARGE_ICON";
    private static final String NOTIF_FLAGS     = "NOTIF_FLAGS";

    @Override
    public void addFlags(Context context, Integer flags) {
        if (flags == null) {
            Preferences.remove(context, NOTIF_FLAGS);
        }
        else {
            // FLAG_ACTIVITY_NEW_TASK is ORed into any stored value. For example, passing
            // FLAG_ACTIVITY_CLEAR_TOP stores NEW_TASK | CLEAR_TOP.
            Preferences.setInt(context, NOTIF_FLAGS, flags | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * MceNotificationActionImpl.handleAction adds these flags to the intent it starts when a
     * notification action is tapped.
     */
    @Override
    public Integer getFlags(Context context) {
        // Default is NEW TASK & CLEAR TOP
        return Preferences.getInt(context, NOTIF_FLAGS, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public int getIcon(Context context) {
        return Preferences.getInt(context, NOTIF_ICON, android.R.drawable.sym_def_app_icon);
    }

    @Override
    public int getLargeIcon(Context context) {
        // A result of -1 means no large icon was set, so callers must check for it before using
        // the value as a resource id.
        return Preferences.getInt(context, NOTIF_LARGE_ICON, -1);
    }

    @Override
    public int[] getLights(Context context) {
        int[] lightsPref = null;
        // An empty string stands for unset, and the method then returns null. Otherwise each
        // comma-separated entry becomes one element; for example "255,1000,500" gives {255, 1000,
        // 500}. A malformed entry makes Integer.parseInt throw NumberFormatException.
        String lightsPrefString = Preferences.getString(context, LIGHTS_PREF, "");
        if (lightsPrefString.equals("") == false) {
            String[] lightsPrefStringArr = lightsPrefString.split(",");
            lightsPref = new int[lightsPrefStringArr.length];
            for (int i = 0; i < lightsPrefStringArr.length; i++) {
                lightsPref[i] = Integer.parseInt(lightsPrefStringArr[i]);
            }
        }
        return lightsPref;
    }

    @Override
    public Integer getSound(Context context) {
        // Both an absent key and a stored -1 come back as null, so setSound(context, -1) reads
        // back as no sound.
        int val = Preferences.getInt(context, NOTIF_SOUND, -1);
        return (val == -1) ? null : val;
    }

    @Override
    public long[] getVibrationPattern(Context context) {
        long[] vibratePattern = null;
        String patternString = Preferences.getString(context, VIBRATE_PATTERN, "");
        if (patternString.equals("") == false) {
            String[] patternStringArr = patternString.split(",");
            vibratePattern = new long[patternStringArr.length];
            for (int i = 0; i < patternStringArr.length; i++) {
                // Entries are parsed as int and then widened to long, so only values within int
                // range read back. Larger ones throw NumberFormatException.
                vibratePattern[i] = Integer.parseInt(patternStringArr[i]);
            }
        }
        return vibratePattern;
    }

    @Override
    public boolean isLightsEnabled(Context context) {
        // Each of the three enabled flags reads false when it was never set or was removed by
        // passing null.
        return Preferences.getBoolean(context, LIGHTS_ENABLED, false);
    }

    @Override
    public boolean isSoundEnabled(Context context) {
        return Preferences.getBoolean(context, SOUND_ENABLED, false);
    }

    @Override
    public boolean isVibrateEnabled(Context context) {
        return Preferences.getBoolean(context, VIBRATE_ENABLED, false);
    }

    @Override
    public void setGroupByAttribution(Context context, boolean onOff) {
        NotificationSettings.setGroupByAttribution(context, onOff);
    }

    @Override
    public void setIcon(Context context, Integer icon) {
        if (icon == null) {
            Preferences.remove(context, NOTIF_ICON);
        }
        else {
            Preferences.setInt(context, NOTIF_ICON, icon);
        }
    }

    @Override
    public void setLargeIcon(Context context, Integer largeIcon) {
        if (largeIcon == null) {
            Preferences.remove(context, NOTIF_LARGE_ICON);
        }
        else {
            Preferences.setInt(context, NOTIF_LARGE_ICON, largeIcon);
        }
    }

    @Override
    public void setLights(Context context, int[] lights) {
        if (lights == null) {
            Preferences.remove(context, LIGHTS_PREF);
        }
        else {
            // Joins the elements with commas; for example {255, 1000, 500} becomes "255,1000,500".
            // An empty array builds "", which is not stored, so any earlier value stays in place.
            String lightsPrefStr = "";
            for (int i = 0; i < lights.length; i++) {
                if (i != 0) {
                    lightsPrefStr += ",";
                }
                lightsPrefStr += lights[i];
            }
            if (lightsPrefStr.equals("") == false) {
                Preferences.setString(context, LIGHTS_PREF, lightsPrefStr);
            }
        }
    }

    @Override
    public void setLightsEnabled(Context context, Boolean value) {
        if (value == null) {
            Preferences.remove(context, LIGHTS_ENABLED);
        }
        else {
            Preferences.setBoolean(context, LIGHTS_ENABLED, value);
        }
    }
    
    @Override
    public void setNotificationChannelId(Context context, String channelId) {
        NotificationSettings.setNotificationChannelId(context, channelId);
    }

    @Override
    public void setSound(Context context, Integer sound) {
        if (sound == null) {
            Preferences.remove(context, NOTIF_SOUND);
        }
        else {
            Preferences.setInt(context, NOTIF_SOUND, sound);
        }
    }

    @Override
    public void setSoundEnabled(Context context, Boolean value) {
        if (value == null) {
            Preferences.remove(context, SOUND_ENABLED);
        }
        else {
            Preferences.setBoolean(context, SOUND_ENABLED, value);
        }
    }

    @Override
    public void setVibrateEnabled(Context context, Boolean value) {
        if (value == null) {
            Preferences.remove(context, VIBRATE_ENABLED);
        }
        else {
            Preferences.setBoolean(context, VIBRATE_ENABLED, value);
        }
    }

    @Override
    public void setVibrationPattern(Context context, long[] pattern) {
        if (pattern == null) {
            Preferences.remove(context, VIBRATE_PATTERN);
        }
        else {
            // Joins the elements the same way as setLights; for example {0, 200, 100} becomes
            // "0,200,100".
            String vibratePatternStr = "";
            for (int i = 0; i < pattern.length; i++) {
                if (i != 0) {
                    vibratePatternStr += ",";
                }
                vibratePatternStr += pattern[i];
            }
            // An empty pattern writes nothing, leaving any previously stored pattern in place.
            // Only null removes it.
            if (vibratePatternStr.equals("") == false) {
                Preferences.setString(context, VIBRATE_PATTERN, vibratePatternStr);
            }
        }
    }
}
