// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the store of events
// waiting to be sent, kept as JSON in the SDK's settings.
package com.ibm.mce.sdk.events;

import android.content.Context;

import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.attributes.AttributeJson;
import com.ibm.mce.sdk.util.Iso8601;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public class EventsDataAccess {
    private static final String KEY = "events.stored";
    private final Context context;

    public EventsDataAccess(Context context) throws IOException {
        this.context = context;
    }

    /** An event as it is stored and sent. */
    public static class DbEvent {
        private final JSONObject json;

        DbEvent(JSONObject json) {
            this.json = json;
        }

        public JSONObject toJSON() {
            return json;
        }

        public String getRequestId() {
            return json.optString("requestId", null);
        }
    }

    public static DbEvent toDbEvent(Event event) throws JSONException {
        JSONObject json = new JSONObject()
                .put("type", event.getType())
                .put("name", event.getName())
                .put("timestamp", Iso8601.toString(event.getTimestamp()))
                .put("attributes", AttributeJson.toJSONArray(new ArrayList<Attribute>(event.getAttributes())));
        if (event.getAttribution() != null) {
            json.put("attribution", event.getAttribution());
        }
        if (event.getMailingId() != null) {
            json.put("mailingId", event.getMailingId());
        }
        return new DbEvent(json);
    }

    private JSONArray stored() throws IOException {
        try {
            return new JSONArray(Preferences.getString(context, KEY, "[]"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public synchronized void addEvent(Event event) throws IOException {
        try {
            JSONArray events = stored();
            events.put(toDbEvent(event).toJSON());
            Preferences.setString(context, KEY, events.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public synchronized ArrayList<DbEvent> getAllEvents() throws IOException {
        JSONArray events = stored();
        ArrayList<DbEvent> all = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            all.add(new DbEvent(events.optJSONObject(i)));
        }
        return all;
    }

    public synchronized void removeAllEvents() {
        Preferences.remove(context, KEY);
    }
}
