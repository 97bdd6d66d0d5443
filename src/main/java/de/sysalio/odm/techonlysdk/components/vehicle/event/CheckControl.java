package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify status of check control.
 *
 */
public class CheckControl implements Event<Void> {
    private Event.Type type;

    /**
     * Create check control event object of same type.
     * @param type  the type of the event
     */
    public CheckControl(Event.Type type) {
        // Stores the type as given; this event carries no further information.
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
