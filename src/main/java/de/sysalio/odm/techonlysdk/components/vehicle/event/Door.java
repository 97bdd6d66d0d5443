package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify position change of doors.
 *
 */
public class Door implements Event<Void> {

    /**
     * Final, so the type cannot change after the event is created.
     */
    private final Event.Type type;

    public Door(Event.Type type) {
        this.type = type;
    }

    @Override
    public Void getInfo() {
        return null;
    }

    @Override
    public Event.Type getType() {
        return this.type;
    }
}
