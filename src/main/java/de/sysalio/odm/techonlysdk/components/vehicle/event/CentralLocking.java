package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify change in the state of central locking.
 *
 */
public class CentralLocking implements Event<Void> {
    private Event.Type type;

    public CentralLocking(Event.Type type) {
        this.type = type;
    }

    @Override
    public Void getInfo() {
        // Carries no payload; listeners act on the type alone.
        return null;
    }

    @Override
    public Event.Type getType() {
        return this.type;
    }
}
