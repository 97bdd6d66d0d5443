// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the beacon scan
// settings and state, kept in the SDK's settings.
package com.ibm.mce.sdk.beacons;

import android.content.Context;

import com.ibm.mce.sdk.Preferences;

public final class IBeaconsPreferences extends Preferences {
    private IBeaconsPreferences() {
    }

    public static boolean isBluetoothScannerEnabled(Context context) {
        return getBoolean(context, "beacons.scannerEnabled", false);
    }

    public static String getCurrentBluetoothScanId(Context context) {
        return getString(context, "beacons.scanId", null);
    }

    public static void setCurrentBluetoothScanId(Context context, String scanId) {
        setString(context, "beacons.scanId", scanId);
    }

    public static long getBluetoothNextScanTime(Context context) {
        return getLong(context, "beacons.nextScanTime", 0);
    }

    public static void setBluetoothNextScanTime(Context context, long time) {
        setLong(context, "beacons.nextScanTime", time);
    }

    public static long getBluetoothForegroundScanDuration(Context context) {
        return getLong(context, "beacons.foregroundScanDuration", 5_000);
    }

    public static long getBluetoothBackgroundScanDuration(Context context) {
        return getLong(context, "beacons.backgroundScanDuration", 30_000);
    }

    public static long getBluetoothForegroundScanInterval(Context context) {
        return getLong(context, "beacons.foregroundScanInterval", 5_000);
    }

    public static long getBluetoothBackgroundScanInterval(Context context) {
        return getLong(context, "beacons.backgroundScanInterval", 300_000);
    }
}
