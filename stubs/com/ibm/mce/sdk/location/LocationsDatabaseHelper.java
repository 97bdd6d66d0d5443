// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the store of synced
// geofences, kept in the SDK's preferences.
package com.ibm.mce.sdk.location;

import android.content.Context;

public final class LocationsDatabaseHelper {
    private final Context context;

    private LocationsDatabaseHelper(Context context) {
        this.context = context;
    }

    public static LocationsDatabaseHelper geGeofencesDatabaseHelper(Context context) {
        return new LocationsDatabaseHelper(context);
    }

    public void clear() {
        context.getSharedPreferences("MCE.geofences", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
