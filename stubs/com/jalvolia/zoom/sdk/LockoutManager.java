// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the lockout after repeated failed sessions, kept in the
// SDK's preferences.
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;

final class LockoutManager {
    private static final String END_TIME = "lockoutEndTime";

    private LockoutManager() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE);
    }

    static long getLockoutEndTime(Context context) {
        return preferences(context).getLong(END_TIME, 0);
    }

    static boolean isLockedOut(Context context) {
        return System.currentTimeMillis() < getLockoutEndTime(context);
    }

    static void resetLockout(Context context) {
        preferences(context).edit().remove(END_TIME).apply();
    }
}
