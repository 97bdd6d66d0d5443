// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): JSON helpers: a
// list in its JSON form, item by item.
package com.ibm.mce.sdk.util.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static class ListTemplate<T> {
        public JSONArray toJsonArray(List<T> list, JsonTemplate<T> template) throws JSONException {
            JSONArray array = new JSONArray();
            for (T item : list) {
                array.put(template.toJSON(item));
            }
            return array;
        }

        public List<T> fromJSONArray(JSONArray array, JsonTemplate<T> template) throws JSONException {
            List<T> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(template.fromJSON(array.getJSONObject(i)));
            }
            return list;
        }
    }
}
