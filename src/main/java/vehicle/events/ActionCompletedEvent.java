package vehicle.events;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult;

/**
 * The vehicle's result for one action of an order.
 */
public class ActionCompletedEvent extends ActionIdentifiedEvent {
    private final ActionResult result;

    public ActionCompletedEvent(ByteString orderId, Long timestamp, ActionResult result) {
        super(orderId, timestamp);
        this.result = result;
    }

    public ActionResult getResult() {
        return result;
    }
}
