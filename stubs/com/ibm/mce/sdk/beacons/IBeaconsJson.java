// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a beacon read from
// its JSON form.
package com.ibm.mce.sdk.beacons;

import com.ibm.mce.sdk.location.MceLocation;

import org.json.JSONException;
import org.json.JSONObject;

public final class IBeaconsJson {
    private IBeaconsJson() {
    }

    public static MceLocation iBeaconFromJSON(JSONObject json) throws JSONException {
        return new MceLocation(json.getString("id"), 0, 0, 0);
    }
}
