package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Event class to notify position changes of windows.
 *
 */
public class Window implements Event<Void> {

    private final Event.Type type;

    public Window(Event.Type type) {
        // Final, so the type cannot change after the event is created.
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
