package com.ibm.mce.sdk.events;

import android.content.Context;

import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationCallback;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.attribute.StringAttribute;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.api.event.EventsClient;
import com.ibm.mce.sdk.util.MainThreadExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * {@link EventsClient} implementation that allows sending events with callbacks. This uses the
 * queued events client internally to send the events (stored in a database). Internally,
 * this class puts a request id in the event when you call
 * {@link #sendEvent(Context, Event, OperationCallback)} and assigns the callback (if any was
 * specified) to that request id. When the event is sent, the corresponding callback is executed.
 */
public class EventsClientImpl implements EventsClient {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor 2015, ${YEAR}.\n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure\n" + 
                                           "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Always contains the request ids of all events that have been sent but their callbacks has not
     * yet been executed.
     */
    private static final Map<String, PendingCallback> REQUEST_ID_TO_CALLBACK =
            new HashMap<String, EventsClientImpl.PendingCallback>();

    /**
     * 
     * Key for the {@link StringAttribute} that contains the request id of the event that is used
     * for associating callbacks with sent events.
     * 
     */
    public static final String REQUEST_ID_ATTRIBUTE_KEY = "MCE_REQUEST_ID";

    /**
     * Set once by a constructor and never read by any method shown; sendEvent hands work to the
     * queued events client rather than to this executor.
     */
    private Executor executor;

    /**
     * Default Executor for the event operations
     */
    private static final Executor EVENT_OPERATIONS_EXECUTOR = Executors.newSingleThreadExecutor();

    

    /**
     * Constructor allows user defined executor. Default executor will be used if null
     * 
     * @param executor
     *            a user defined thread executor. Default = Executors.newSingleThreadExecutor()
     * 
     */
    public EventsClientImpl(Executor executor) {
        // A null executor falls back to the shared single-thread executor, so every instance built
        // this way shares one worker.
        this.executor = (executor == null) ? EVENT_OPERATIONS_EXECUTOR : executor;
    }

    /**
     * Allow the operations to be performed in the UI/Main thread
     * 
     * @param useUIThread
     *            - true if the operations has to be performed in the UI thread.
     * 
     */
    public EventsClientImpl(boolean useUIThread) {
        // The shared EVENT_OPERATIONS_EXECUTOR is static, so instances that don't use the UI
        // thread all queue on the same single thread.
        this.executor = (useUIThread) ? new MainThreadExecutor() : EVENT_OPERATIONS_EXECUTOR;
    }
    
    /**
     * Called after a batch is sent successfully. An unknown or already-handled request id does
     * nothing, so each callback runs at most once.
     */
    static void sendCallback(String requestId) {
        synchronized (REQUEST_ID_TO_CALLBACK) {
            PendingCallback pendingCallback = REQUEST_ID_TO_CALLBACK.get(requestId);
            if (pendingCallback != null) {
                // The callback runs inside the lock, on the thread that sent the batch, so a slow
                // callback holds up other senders and registrations.
                pendingCallback.notifySuccess();
                REQUEST_ID_TO_CALLBACK.remove(requestId);
            }
        }
    }

    /**
     * @see EventsClient#sendEvent(Context, Event, OperationCallback)
     */
    @Override
    public void sendEvent(final Context context, Event event,
            OperationCallback<Event> callback) {
        // Without a callback no request id is attached, and the event goes to the queue with no
        // entry in the map.
        if (callback != null) {
            String requestId = UUID.randomUUID().toString();
            // The id rides inside the stored event, so the callback can be found again after the
            // event has been read back from the database.
            event.addAttribute(new StringAttribute(REQUEST_ID_ATTRIBUTE_KEY, requestId));
            synchronized (REQUEST_ID_TO_CALLBACK) {
                // The entry is registered before queueing, so a send that finishes quickly still
                // finds its callback. A failed send leaves the entry in place until a later
                // successful send.
                REQUEST_ID_TO_CALLBACK.put(requestId, new PendingCallback(callback, event));
            }

        }
        // The event is only queued here, not sent; the callback fires only when some later
        // sendAllEvents succeeds.
        MceSdk.getQueuedEventsClient().sendEvent(context, event);

    }

    /**
     * Holds the caller's callback together with the event it was registered for, so the callback
     * later receives that same event.
     */
    static class PendingCallback {

        private OperationCallback<Event> callback;
        private Event event;

        public PendingCallback(OperationCallback<Event> callback, Event event) {
            this.callback = callback;
            this.event = event;
        }

        public void notifySuccess() {
            // Only success is ever reported, with no HTTP response and no exception attached.
            callback.onSuccess(event, new OperationResult(true, null, null));
        }
    }
}
