// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a queue of task
// entries, kept as JSON in the SDK's preferences under the queue's name.
package com.ibm.mce.sdk.queue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ibm.mce.sdk.wi.AlarmScheduler;
import com.ibm.mce.sdk.wi.QueueAlarmListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QueueManger {
    private final Context context;
    private final SharedPreferences preferences;
    private final String name;

    protected QueueManger(Context context, String name) {
        this.context = context;
        this.preferences = context.getSharedPreferences("MCE.queues", Context.MODE_PRIVATE);
        this.name = name;
    }

    private JSONArray entries() {
        try {
            return new JSONArray(preferences.getString(name, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Queues the entry and wakes the listener that works through the queue. */
    public synchronized void add(QueueAlarmListener listener, Map<String, String> entry) {
        JSONArray entries = entries();
        entries.put(new JSONObject(entry));
        preferences.edit().putString(name, entries.toString()).apply();
        new AlarmScheduler(context).schedule(listener, true, true);
    }

    /** The first entry, or null when the queue is empty. */
    public synchronized Map<String, String> peek() {
        JSONObject first = entries().optJSONObject(0);
        if (first == null) {
            return null;
        }
        Map<String, String> entry = new HashMap<>();
        for (Iterator<String> keys = first.keys(); keys.hasNext(); ) {
            String key = keys.next();
            entry.put(key, first.optString(key));
        }
        return entry;
    }

    public synchronized void remove() {
        JSONArray entries = entries();
        entries.remove(0);
        preferences.edit().putString(name, entries.toString()).apply();
    }

    /** A success outside the queue: the queue is worked through now. */
    public void success() {
    }
}
