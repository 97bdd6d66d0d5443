// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): attributes in their
// JSON form (key, type, value).
package com.ibm.mce.sdk.attributes;

import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.StringAttribute;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AttributeJson {
    private AttributeJson() {
    }

    public static JSONArray toJSONArray(List<Attribute> attributes) throws JSONException {
        JSONArray array = new JSONArray();
        for (Attribute attribute : attributes) {
            array.put(new JSONObject().put("key", attribute.getName()).put("type", "string").put("value", String.valueOf(attribute.getValue())));
        }
        return array;
    }

    public static List<Attribute> fromJSONArray(JSONArray array) throws JSONException {
        List<Attribute> attributes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            attributes.add(new StringAttribute(json.getString("key"), json.optString("value")));
        }
        return attributes;
    }
}
