// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a geofence read from
// its JSON form.
package com.ibm.mce.sdk.location;

import org.json.JSONException;
import org.json.JSONObject;

public final class MceLocationJson {
    private MceLocationJson() {
    }

    public static MceLocation locationFromJSON(JSONObject json) throws JSONException {
        return new MceLocation(json.getString("id"), json.optDouble("latitude"), json.optDouble("longitude"), json.optInt("radius"));
    }
}
