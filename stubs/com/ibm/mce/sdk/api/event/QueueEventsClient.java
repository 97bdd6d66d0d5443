// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the queue of events waiting to be sent, kept in the
// SDK's preferences.
package com.ibm.mce.sdk.api.event;

import android.content.Context;
import android.content.SharedPreferences;

public class QueueEventsClient {
    public void sendEvent(Context context, Event event) {
        SharedPreferences queue = context.getSharedPreferences("MCE.eventQueue", Context.MODE_PRIVATE);
        queue.edit().putString(event.getTimestamp().getTime() + "." + event.getName(), event.getType()).apply();
    }
}
