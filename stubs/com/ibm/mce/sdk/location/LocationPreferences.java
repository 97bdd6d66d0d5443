// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the location
// settings and state, kept in the SDK's preferences.
package com.ibm.mce.sdk.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class LocationPreferences {
    private LocationPreferences() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("MCE.locations", Context.MODE_PRIVATE);
    }

    public static boolean isEnableLocations(Context context) {
        return preferences(context).getBoolean("enabled", false);
    }

    public static void setEnableLocations(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("enabled", enabled).apply();
    }

    public static long getSyncInterval(Context context) {
        return preferences(context).getLong("syncInterval", 300_000L);
    }

    public static long getLocationResponsiveness(Context context) {
        return preferences(context).getLong("responsiveness", 300_000L);
    }

    public static int getRefAreaRadius(Context context) {
        return preferences(context).getInt("refAreaRadius", 100_000);
    }

    /** The location providers in order of preference. */
    public static JSONArray getProviderPreferences(Context context) {
        try {
            return new JSONArray(preferences(context).getString("providers", "[\"gps\",\"network\"]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static LocationsState getCurrentLocationsState(Context context) {
        String json = preferences(context).getString("locationsState", null);
        return json == null ? null : LocationsState.fromJson(json);
    }

    public static void setCurrentLocationsState(Context context, LocationsState state) {
        preferences(context).edit().putString("locationsState", state.toJson()).apply();
    }

    public static ReferenceArea getCurrentRefArea(Context context) {
        String json = preferences(context).getString("refArea", null);
        return json == null ? null : ReferenceArea.fromJson(json);
    }

    public static void setCurrentRefArea(Context context, ReferenceArea area) {
        preferences(context).edit().putString("refArea", area.toJson()).apply();
    }

    static JSONObject locationJson(Location location) throws JSONException {
        return new JSONObject().put("latitude", location.getLatitude()).put("longitude", location.getLongitude());
    }

    static Location location(JSONObject json) {
        if (json == null) {
            return null;
        }
        Location location = new Location("mce");
        location.setLatitude(json.optDouble("latitude"));
        location.setLongitude(json.optDouble("longitude"));
        return location;
    }

    /** Where geofences were last searched for, and the beacons being tracked. */
    public static class LocationsState {
        private final Set<String> trackedBeaconsIds = new HashSet<>();
        private Location lastSearchLocation;
        private float lastSearchRadius;

        public LocationsState(Context context) {
        }

        private LocationsState() {
        }

        public Set<String> getTrackedBeaconsIds() {
            return trackedBeaconsIds;
        }

        public Location getLastSearchLocation() {
            return lastSearchLocation;
        }

        public float getLastSearchRadius() {
            return lastSearchRadius;
        }

        String toJson() {
            try {
                JSONObject json = new JSONObject().put("beacons", new JSONArray(trackedBeaconsIds)).put("radius", lastSearchRadius);
                if (lastSearchLocation != null) {
                    json.put("location", locationJson(lastSearchLocation));
                }
                return json.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        static LocationsState fromJson(String text) {
            LocationsState state = new LocationsState();
            try {
                JSONObject json = new JSONObject(text);
                JSONArray beacons = json.optJSONArray("beacons");
                for (int i = 0; beacons != null && i < beacons.length(); i++) {
                    state.trackedBeaconsIds.add(beacons.getString(i));
                }
                state.lastSearchLocation = location(json.optJSONObject("location"));
                state.lastSearchRadius = (float) json.optDouble("radius", 0);
            } catch (JSONException e) {
                return state;
            }
            return state;
        }
    }

    /** The area around the device whose locations the server knows, and when it last synced. */
    public static class ReferenceArea {
        private final Location location;
        private final Location actualLocation;
        private final int radius;
        private final Date lastSynched;

        public ReferenceArea(Location location, Location actualLocation, int radius, Date lastSynched) {
            this.location = location;
            this.actualLocation = actualLocation;
            this.radius = radius;
            this.lastSynched = lastSynched;
        }

        public Location getLocation() {
            return location;
        }

        public int getRadius() {
            return radius;
        }

        public Date getLastSynched() {
            return lastSynched;
        }

        String toJson() {
            try {
                return new JSONObject().put("location", locationJson(location)).put("actual", locationJson(actualLocation))
                        .put("radius", radius).put("synched", lastSynched.getTime()).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        static ReferenceArea fromJson(String text) {
            try {
                JSONObject json = new JSONObject(text);
                return new ReferenceArea(location(json.optJSONObject("location")), location(json.optJSONObject("actual")),
                        json.getInt("radius"), new Date(json.getLong("synched")));
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
