package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify low voltage battery changes.
 *
 */
public class LowVoltageBattery implements Event<Void> {

    /**
     * Event.Type has no dedicated low voltage entry, so the type is whatever the caller passes.
     */
    private Event.Type type;

    /**
     * @param type  the type of the event
     */
    public LowVoltageBattery(Event.Type type) {
        this.type = type;
    }

    @Override
    public Void getInfo() {
        // Carries no payload; only the event type is meaningful.
        return null;
    }

    @Override
    public Event.Type getType() {
        return this.type;
    }
}
