package vehicle.events;

import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

/**
 * The SDK event that carries an order-rejected answer of the vehicle.
 */
public class OrderRejectedEvent implements Event<OrderRejectedEventWrapper> {
    private final Event.Type type;
    private final OrderRejectedEventWrapper info;

    public OrderRejectedEvent(Event.Type type, OrderRejectedEventWrapper info) {
        this.type = type;
        this.info = info;
    }

    @Override
    public Event.Type getType() {
        return type;
    }

    @Override
    public OrderRejectedEventWrapper getInfo() {
        return info;
    }
}
