package vehicle.events;

import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

/**
 * The SDK event that carries an action-completed answer of the vehicle.
 */
public class ActionCompleted implements Event<ActionCompletedEvent> {
    private final Event.Type type;
    private final ActionCompletedEvent info;

    public ActionCompleted(Event.Type type, ActionCompletedEvent info) {
        this.type = type;
        this.info = info;
    }

    @Override
    public Event.Type getType() {
        return type;
    }

    @Override
    public ActionCompletedEvent getInfo() {
        return info;
    }
}
