// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): location helpers: a
// blurred copy, the bounds around a point and the JSON form.
package com.ibm.mce.sdk.location;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public final class LocationUtil {
    private static final double METERS_PER_DEGREE = 111_320d;

    private LocationUtil() {
    }

    /** A copy moved in a random direction by at most the given distance. */
    static Location fuzzLocation(Location location, int meters) {
        SecureRandom random = new SecureRandom();
        double distance = random.nextDouble() * meters;
        double bearing = random.nextDouble() * 2 * Math.PI;
        Location fuzzed = new Location(location);
        fuzzed.setLatitude(location.getLatitude() + Math.cos(bearing) * distance / METERS_PER_DEGREE);
        fuzzed.setLongitude(location.getLongitude()
                + Math.sin(bearing) * distance / (METERS_PER_DEGREE * Math.cos(Math.toRadians(location.getLatitude()))));
        return fuzzed;
    }

    /** The latitudes and longitudes of the square of the given radius around a point. */
    public static LocationBounds getLocationBounds(float latitude, float longitude, int radiusMeters) {
        float dLat = (float) (radiusMeters / METERS_PER_DEGREE);
        float dLng = (float) (radiusMeters / (METERS_PER_DEGREE * Math.cos(Math.toRadians(latitude))));
        return new LocationBounds(latitude - dLat, longitude - dLng, latitude + dLat, longitude + dLng);
    }

    public static final class LocationBounds {
        private final float minLatitude;
        private final float minLongitude;
        private final float maxLatitude;
        private final float maxLongitude;

        LocationBounds(float minLatitude, float minLongitude, float maxLatitude, float maxLongitude) {
            this.minLatitude = minLatitude;
            this.minLongitude = minLongitude;
            this.maxLatitude = maxLatitude;
            this.maxLongitude = maxLongitude;
        }

        public float getMinLatitude() {
            return minLatitude;
        }

        public float getMinLongitude() {
            return minLongitude;
        }

        public float getMaxLatitude() {
            return maxLatitude;
        }

        public float getMaxLongitude() {
            return maxLongitude;
        }
    }

    public static Location locationFromJSON(JSONObject json) throws JSONException {
        Location location = new Location(json.optString("provider", "mce"));
        location.setLatitude(json.getDouble("latitude"));
        location.setLongitude(json.getDouble("longitude"));
        location.setAccuracy((float) json.optDouble("accuracy", 0));
        location.setTime(json.optLong("time"));
        return location;
    }

    static JSONObject locationToJSON(Location location) throws JSONException {
        return new JSONObject()
                .put("latitude", location.getLatitude())
                .put("longitude", location.getLongitude())
                .put("accuracy", location.getAccuracy())
                .put("provider", location.getProvider())
                .put("time", location.getTime());
    }
}
