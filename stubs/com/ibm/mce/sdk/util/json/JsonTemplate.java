// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the JSON form of
// one kind of object.
package com.ibm.mce.sdk.util.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonTemplate<T> {
    JSONObject toJSON(T object) throws JSONException;

    T fromJSON(JSONObject json) throws JSONException;
}
