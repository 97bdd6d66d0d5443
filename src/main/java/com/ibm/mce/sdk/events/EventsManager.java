package com.ibm.mce.sdk.events;

import android.content.Context;
import android.os.Bundle;

import com.ibm.mce.sdk.api.Constants;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.OperationResult;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.api.registration.RegistrationDetails;
import com.ibm.mce.sdk.events.EventsDataAccess.DbEvent;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.HttpHelper;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that is used to manage events flow
 * 
 */
public class EventsManager {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Vendor 2015, ${YEAR}.\n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure\n" + 
                                           "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private static final String TAG = "EventsManager";
    private static final String EVENTS_KEY = "events";

    /**
     * 
     * This method will add an event to the Events data access. If sendAll is set to true all
     * events will be sent to server. If sendAll is false the event is only stored for later.
     * 
     * @param context
     *            android context
     * 
     * @param event
     *            event to add
     * 
     * @param sendAll
     *            send all events or only store the event
     * 
     * @return operation result
     */
    public static synchronized OperationResult addEvent(Context context, Event event, boolean sendAll) {
        try {
            Logger.d(TAG, "Adding " + event.getType() + " event with name = " +
                              event.getName());
            // Any IOException from storing the event ends up as a failed result, not a thrown
            // exception.
            EventsDataAccess access = new EventsDataAccess(context);
            access.addEvent(event);

            if (sendAll) {
                // With sendAll, the result is that of sending the whole stored batch, not just
                // this event.
                return sendAllEvents(context);
            } else {
                return new OperationResult(true, null, null);
            }

        } catch (IOException e) {
            return new OperationResult(false, null, e);
        }
    }

    /**
     * This method converts the given events to a Json Array and wraps it in a Json Object
     * 
     * @param values
     *            ArrayList of DbEvents
     * 
     * @return A Json Object with the events array
     * @throws JSONException
     */
    private static JSONObject createEventsJSONObject(ArrayList<EventsDataAccess.DbEvent> values) throws JSONException {
        JSONObject eventsJsonObject = new JSONObject();
        JSONArray eventsJsonArray = EventJson.toJSONArrayFromDbEvents(values);
        eventsJsonObject.put(EVENTS_KEY, eventsJsonArray);
        return eventsJsonObject;

    }

    /**
     * This method will query the database for all events that are stored locally then it will send
     * the events and if the send was successful remove the events from the database. Result of the
     * operation is stored in the operation result object that HAS TO be checked for validity.
     * 
     * @param context
     *            android context
     * 
     * @return operation result
     */

    public static synchronized OperationResult sendAllEvents(Context context) {
        try {
            Logger.d(TAG, "Trying to send all events");
            EventsDataAccess access = new EventsDataAccess(context);
            OperationResult opResult;

            // Get all events
            ArrayList<EventsDataAccess.DbEvent> values = access.getAllEvents();
            // An empty or null store counts as success, so callers can't tell "nothing sent" from
            // "sent".
            if (values == null || values.size() <= 0) {
                Logger.d(TAG, "No events to send.");
                return new OperationResult(true, null, null);
            }

            Logger.d(TAG, "Found events: " + values.size());

            // Create the events json object
            try {
                JSONObject eventsJsonObject = createEventsJSONObject(values);
                // The whole stored batch goes out in one request, and notifyBroadcast is true
                // here, so a success also broadcasts the events.
                opResult = sendEvents(context, eventsJsonObject, true);
                // Stored events are removed only after the server has accepted the batch. A
                // failure keeps them for a later retry.
                if (opResult.isSuccess()) {
                    // Remove all sent events
                    access.removeAllEvents();
                    
                    // Callbacks fire only for events that carry a request id, meaning those queued
                    // through EventsClientImpl with a callback.
                    for (DbEvent event : values) {
                        if (event.getRequestId() != null) {
                            EventsClientImpl.sendCallback(event.getRequestId());
                        }
                    }
                } else {
                    Logger.e(TAG, "Failed to send all events");
                }
                return opResult;
            } catch (IOException e) {
                // Error while sending event (timeout, connectivity, etc ...)
                Logger.e(TAG, "Error while trying to send all events", e);
                Logger.event(Logger.LogEvent.MCE_SEND_EVENTS, "failed");
                opResult = new OperationResult(false, null, e);
                return opResult;

            } catch (JSONException e) {
                // A JSON error is only logged, and the method then falls through to the success
                // result at the end; the events stay stored.
                Logger.e(TAG, "error in events Json", e);
            }

        } catch (IOException e) {
            return new OperationResult(false, null, e);
        }

        return new OperationResult(true, null, null);
    }

    /**
     * Sends a single event straight away without storing it and without a broadcast. Errors are
     * thrown to the caller, not wrapped in a result.
     */
    public static OperationResult sendEvent(Context context, Event event) throws IOException, JSONException{
        
        Logger.d(TAG, "Adding event: " + event.getType());
        
        ArrayList<DbEvent> values = new ArrayList<DbEvent>();
        DbEvent dbEvent = EventsDataAccess.toDbEvent(event);
        values.add(dbEvent);
        
        JSONObject eventsJsonObject = createEventsJSONObject(values);
        return sendEvents(context, eventsJsonObject, false);
    }
    
    /**
     * Helper method that sends the events json to the server in a single request and takes care
     * of logging the status of the operation. If requested, it will also broadcast the sent
     * events. If the operation is successful it will return a success operation result, otherwise
     * it will return a failed operation result.
     * 
     * @param context
     *            android context
     * 
     * @param eventsJsonObject
     *            json object with the events array
     * 
     * @param notifyBroadcast
     *            true if a broadcast should be sent
     * 
     * @return operation result
     * @throws IOException Throws IO Exception when events fail to send
     * 
     */
    private static OperationResult sendEvents(Context context, JSONObject eventsJsonObject, boolean notifyBroadcast) throws IOException {

        // Check if we have a channel id and user id, without them
        // we cannot send the events. We have to let the caller know that we had an error.
        RegistrationDetails registrationDetails =
            MceSdk.getRegistrationClient().getRegistrationDetails(context);
        // Both ids go into the events URL path, so an unregistered device gets a failed result
        // with neither a response nor an exception.
        if (registrationDetails.getChannelId() == null || registrationDetails.getUserId() == null) {
            // No channel id or userid, will not send events
            Logger.i(TAG, "Device not registered - not sending the following events json: " +
                             eventsJsonObject.toString());
            return new OperationResult(false, null, null);
        }

        Logger.i(TAG, "Sending the following events json: " + eventsJsonObject.toString());
        
        // Send the events
        HttpHelper.Response r = HttpHelper.postJson(EventsPreferences.URL.getUrl(context), eventsJsonObject.toString());
        
        // Check for success
        if (r.getHttpResponseCode() == 202 || r.getHttpResponseCode() == 204 || r.getResponseMessage().equalsIgnoreCase("SUCCESS")) {
            Logger.i(TAG, "events sent successfully");
        } else {
            return new OperationResult(false, r, null);
        }

        // Broadcast if we can
        if (notifyBroadcast) {
            try {

                // Get the events json separated to format the broadcast message
                JSONArray evts = eventsJsonObject.getJSONArray("events");

                // Broadcast
                Bundle bundle = new Bundle();
                bundle.putString("com.ibm.mce.sdk.EVENTS", evts.toString());
                DeliveryChannel.broadcastFeedback(context, Constants.Feedback.BroadcastAction.SEND_EVENTS, bundle,
                        null);

            } catch (Exception e) {
                Logger.e(TAG, "Failed to broadcast send events event", e);
                // A broadcast failure is reported as a failed operation even though the server
                // already accepted the events. For sendAllEvents this means stored events are not
                // removed and would be sent again.
                return new OperationResult(false, r, e);
            }
        }
        
        // We are done with no errors
        return new OperationResult(true, r, null);
    }
}
