package com.ibm.mce.sdk.events;

import android.content.Context;

import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.api.event.QueueEventsClient;

/**
 * {@link QueueEventsClient} implementation that allows sending events without callbacks. Internally
 * the MCE SDK stores the events in a database and sends them in batch at a later time.
 * {@link #sendEvent(Context, Event, boolean)} runs on a separate non-UI thread.
 * 
 */
public class QueueEventsClientImpl implements QueueEventsClient {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor 2015, ${YEAR}.\n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure\n" + 
                                           "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * @see QueueEventsClient#sendEvent(Context, Event)
     * 
     */
    @Override
    public void sendEvent(Context context, Event event) {
        // With sendAll false the event is only stored, not transmitted.
        sendEvent(context, event, false);
    }

    /**
     * 
     * @see QueueEventsClient#sendEvent(Context, Event, boolean)
     * 
     */
    @Override
    public void sendEvent(final Context context, final Event event, final boolean sendAll) {
        // Add the event (and optionally send all events) on a new thread
        new Thread(new Runnable() {
        
            @Override
            public void run() {
                // Runs on a fresh thread for each call, so concurrent calls may store and send in
                // any order. The OperationResult is discarded, so failures here are silent.
                EventsManager.addEvent(context, event, sendAll);
            }
            
        }).start();
    }
}
