package vehicle.events;

import com.google.protobuf.ByteString;

/**
 * A vehicle event that answers an order, identified by the order's ID. It keeps the vehicle's
 * timestamp and, once converted, the same moment in the phone's time, which is preferred.
 */
public abstract class ActionIdentifiedEvent {
    private final ByteString actionId;
    private final Long vehicleTimestamp;
    private Long systemTimestamp;

    protected ActionIdentifiedEvent(ByteString actionId, Long vehicleTimestamp) {
        this.actionId = actionId;
        this.vehicleTimestamp = vehicleTimestamp;
    }

    public ByteString getActionId() {
        return actionId;
    }

    public Object getEventId() {
        return actionId;
    }

    public Long getTimestamp() {
        return vehicleTimestamp;
    }

    /**
     * The event's time converted to the phone's clock.
     */
    public void setTimestamp(Long systemTimestamp) {
        this.systemTimestamp = systemTimestamp;
    }

    public Long getPrimaryTimestamp() {
        return systemTimestamp;
    }

    public Long getSecondaryTimestamp() {
        return vehicleTimestamp;
    }
}
