// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the inside/outside
// state of the device's geofences; with no geofences synced from the server there is none to
// update.
package com.ibm.mce.sdk.location;

import android.content.Context;
import android.location.Location;

public final class GeofenceStateManager {
    private static GeofenceStateManager instance;
    private Location lastLocation;

    private GeofenceStateManager() {
    }

    public static synchronized GeofenceStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new GeofenceStateManager();
        }
        return instance;
    }

    public synchronized void normalize(Location location) {
        lastLocation = location;
    }
}
