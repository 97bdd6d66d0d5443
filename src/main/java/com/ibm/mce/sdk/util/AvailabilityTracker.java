/*
 * Remembers the last reported availability of one named service in shared preferences and sends an
 * event through the queued events client only when that state changes. Subclasses decide what
 * event to send by implementing generateEvent. updateAvailability wraps an optional reason into a
 * "reason" string attribute, compares the new state with the value stored under the key prefix
 * plus name, sends an event when needed and then stores the new state. On the first report, when
 * nothing is stored yet, the event is sent only if sendInitialEvent is set, but the state is
 * stored either way.
 */
package com.ibm.mce.sdk.util;

import android.content.Context;

import com.ibm.mce.sdk.Preferences;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.StringAttribute;
import com.ibm.mce.sdk.api.event.Event;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract base class for tracking availability states for some service.
 */
public abstract class AvailabilityTracker extends Preferences {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Holdings 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Holdings.\n\n";

    private static final String TAG = "AvailabilityTracker";
    private static final String KEY_PREFIX = "ibm.mce.sdk.availability.";

    /**
     * Receives null for extraAttrs when no reason was given, so implementations must accept a null
     * list.
     */
    protected abstract Event generateEvent(boolean available, List<Attribute> extraAttrs);

    private String name;

    /**
     * Controls only the first report for this name, the one made when no value is stored yet;
     * later reports send events on change no matter what this is.
     */
    private boolean sendInitialEvent;

    public AvailabilityTracker(String name, boolean sendInitialEvent) {
        this.name = name;
        this.sendInitialEvent = sendInitialEvent;
    }

    public void updateAvailability(Context context, boolean available, String reason) {
        List<Attribute> who = null;
        if (reason != null) {
            who = new LinkedList<Attribute>();
            who.add(new StringAttribute("reason", reason));
        }

        // The state is stored as the text of a boolean; null means this name has never been
        // recorded.
        String value = getString(context, KEY_PREFIX + name, null);
        if (value == null) {
            if (sendInitialEvent) {
                Logger.d(TAG, "Sending initial availability for " + name + ": " + available);
                MceSdk.getQueuedEventsClient().sendEvent(context, generateEvent(available, who));
            }
        } else if (Boolean.parseBoolean(value) != available) {
            Logger.d(TAG, "Sending availability for " + name + ": " + available);
            MceSdk.getQueuedEventsClient().sendEvent(context, generateEvent(available, who));
        } else {
            return; // Same as before. No need to save changes
        }

        // Reached on the first report and on every change. For example, with "true" stored and
        // available false, an event is sent and then "false" is saved, so a second false report
        // returns early.
        setString(context, KEY_PREFIX + name, String.valueOf(available));
    }
}
