// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): events in their JSON
// form.
package com.ibm.mce.sdk.events;

import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.attributes.AttributeJson;
import com.ibm.mce.sdk.util.Iso8601;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class EventJson {
    private EventJson() {
    }

    public static JSONArray toJSONArrayFromDbEvents(List<EventsDataAccess.DbEvent> events) {
        JSONArray array = new JSONArray();
        for (EventsDataAccess.DbEvent event : events) {
            array.put(event.toJSON());
        }
        return array;
    }

    public static List<Event> fromJSONArray(JSONArray array) throws JSONException, ParseException {
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            JSONArray attributes = json.optJSONArray("attributes");
            events.add(new Event(json.getString("type"), json.getString("name"), Iso8601.toDate(json.getString("timestamp")),
                    attributes == null ? null : AttributeJson.fromJSONArray(attributes),
                    json.optString("attribution", null), json.optString("mailingId", null)));
        }
        return events;
    }
}
