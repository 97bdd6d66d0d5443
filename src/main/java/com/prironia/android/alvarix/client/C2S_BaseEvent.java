/*
 * Base for client-to-server events that carry a location id and an optional event version, with
 * the superclass's text appended to toString.
 */
package com.prironia.android.alvarix.client;

import com.prironia.android.alvarix.communication.ServerBaseEvent;

public abstract class C2S_BaseEvent extends ServerBaseEvent {

    private Long locationId;
    private Integer eventVersion;

    /**
     * Uses ServerBaseEvent's no-argument constructor, whereas the two-argument form passes eventId
     * up.
     */
    public C2S_BaseEvent(Long locationId) {

        this.locationId = locationId;
    }

    public C2S_BaseEvent(Long locationId, long eventId) {

        super(eventId);
        this.locationId = locationId;
    }

    public void setEventVersion(Integer eventVersion) {

        this.eventVersion = eventVersion;
    }

    @Override
    public String toString() {

        return "C2S_BaseEvent{" +
                "locationId=" + locationId +
                ", eventVersion=" + eventVersion +
                "} " + super.toString();
    }
}
