// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the sync of
// locations with the SDK's server, which is not rebuilt: a sync only records when and where it was
// asked for.
package com.ibm.mce.sdk.location;

import android.content.Context;
import android.location.Location;

import java.util.Date;

public final class LocationManager {
    private LocationManager() {
    }

    public static void syncCurrentReferenceArea(Context context, LocationPreferences.ReferenceArea area, Location location) {
        LocationPreferences.setCurrentRefArea(context,
                new LocationPreferences.ReferenceArea(area.getLocation(), location, area.getRadius(), new Date()));
    }

    public static void registerNearbyLocations(Context context, Location location) {
        LocationPreferences.setCurrentLocationsState(context, new LocationPreferences.LocationsState(context));
    }
}
