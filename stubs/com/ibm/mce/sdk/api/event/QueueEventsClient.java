// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the queue of events
// waiting to be sent.
package com.ibm.mce.sdk.api.event;

import android.content.Context;

public interface QueueEventsClient {
    void sendEvent(Context context, Event event);

    void sendEvent(Context context, Event event, boolean sendAll);
}
