package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify seatbelt changes.
 *
 */
public class SeatBeltBuckle implements Event<Void> {

    private Event.Type type;

    /**
     * @param type  the type of the event
     */
    public SeatBeltBuckle(Event.Type type) {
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
