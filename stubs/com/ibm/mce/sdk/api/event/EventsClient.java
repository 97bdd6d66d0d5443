// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the sending of
// events to the SDK's server.
package com.ibm.mce.sdk.api.event;

import android.content.Context;

import com.ibm.mce.sdk.api.OperationCallback;

public interface EventsClient {
    void sendEvent(Context context, Event event, OperationCallback<Event> callback);
}
