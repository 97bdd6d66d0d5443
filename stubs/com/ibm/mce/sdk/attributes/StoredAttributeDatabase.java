// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the attributes the
// server has accepted, kept in the SDK's settings; a payload is filtered down to what differs from
// them.
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.ibm.mce.sdk.Preferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoredAttributeDatabase {
    private static final String KEY = "attributes.stored";

    private StoredAttributeDatabase() {
    }

    public static Helper getHelper(Context context) {
        return new Helper(context);
    }

    /** The payload's keys as they are: a delete is always sent. */
    public static String filterAttributesKeysData(Context context, String jsonAttributeKeys) {
        return jsonAttributeKeys;
    }

    /** The payload without the attributes already stored with the same value (unchanged if it is no JSON). */
    public static String filterAttributesData(Context context, String jsonPayload) {
        try {
            return filter(context, jsonPayload);
        } catch (JSONException e) {
            return jsonPayload;
        }
    }

    private static String filter(Context context, String jsonPayload) throws JSONException {
        JSONObject payload = new JSONObject(jsonPayload);
        JSONArray attributes = payload.getJSONArray("attributes");
        JSONObject stored = getHelper(context).stored();
        JSONArray changed = new JSONArray();
        for (int i = 0; i < attributes.length(); i++) {
            JSONObject attribute = attributes.getJSONObject(i);
            if (!attribute.optString("value").equals(stored.optString(attribute.optString("key"), null))) {
                changed.put(attribute);
            }
        }
        return payload.put("attributes", changed).toString();
    }

    public static final class Helper {
        private final Context context;

        Helper(Context context) {
            this.context = context;
        }

        JSONObject stored() {
            try {
                return new JSONObject(Preferences.getString(context, KEY, "{}"));
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        public void storeAttributes(JSONArray attributes) throws JSONException {
            JSONObject stored = stored();
            for (int i = 0; i < attributes.length(); i++) {
                JSONObject attribute = attributes.getJSONObject(i);
                stored.put(attribute.getString("key"), attribute.optString("value"));
            }
            Preferences.setString(context, KEY, stored.toString());
        }

        public void deleteAttribute(JSONArray keys) throws JSONException {
            JSONObject stored = stored();
            for (int i = 0; i < keys.length(); i++) {
                stored.remove(keys.getString(i));
            }
            Preferences.setString(context, KEY, stored.toString());
        }

        public String getAllStoredAttributes() {
            return stored().toString();
        }
    }
}
