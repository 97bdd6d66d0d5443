// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the place table.
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.db.DatabaseHelper;

import java.util.List;

public class PlaceClassAccess extends DatabaseHelper.ClassAccess<Place> {
    PlaceClassAccess(DatabaseHelper helper) {
        super(helper, Place.class);
    }

    /** The places whose square holds the point. */
    public List<Place> getRelevantPlaces(float latitude, float longitude) {
        String lat = String.valueOf(latitude);
        String lng = String.valueOf(longitude);
        return query("min_lat <= ? AND max_lat >= ? AND min_lng <= ? AND max_lng >= ?", new String[]{lat, lat, lng, lng}, null);
    }

    public void updateLastUpdatedTime(Place place) {
        update(place);
    }

    /** The place reported last, or null. */
    public Place getLastUpdatedPlace() {
        return first(null, null, "last_updated DESC");
    }

    public Place getPlaceById(String id) {
        return first("id = ?", new String[]{id}, null);
    }
}
