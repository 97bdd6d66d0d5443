package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

/**
 * Represents an event that occurred in the vehicle.
 */
public class VehicleEvent {

    /**
     * Wildcard type because one event class carries payloads of different types; callers must
     * check the concrete Event before reading its value.
     */
    private final Event<?> event;

    private final VehicleState state;

    /**
     * No null checks; both the event and the state are stored exactly as passed.
     */
    public VehicleEvent(final Event<?> event, final VehicleState state) {
        this.event = event;
        this.state = state;
    }

    /**
     * @return the associated Event-object
     */
    public Event<?> getEvent() {
        return event;
    }

    /**
     * @return the full state of the vehicle
     */
    public VehicleState getState() {
        return state;
    }
}
