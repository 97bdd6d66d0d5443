// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the sending of events. The SDK's server is not rebuilt:
// no send succeeds, so callers queue the event.
package com.ibm.mce.sdk.api.event;

import android.content.Context;

import com.ibm.mce.sdk.api.OperationCallback;
import com.ibm.mce.sdk.api.OperationResult;

public class EventsClient {
    public void sendEvent(Context context, Event event, OperationCallback<Event> callback) {
        callback.onFailure(event, new OperationResult(false, null, null));
    }
}
