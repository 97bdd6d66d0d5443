package vehicle.events;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult;
import de.sysalio.odm.proto.events.OrderRejectedEventOuterClass.OrderRejectedEvent.OrderResult;

import java.util.List;

/**
 * The vehicle's answer to a whole order: the reason it was rejected, or none and the results of
 * its actions. Without an order ID it answers every order still waiting.
 */
public class OrderRejectedEventWrapper extends ActionIdentifiedEvent {
    private final OrderResult orderResult;
    private final List<ActionResult> actionResults;

    public OrderRejectedEventWrapper(ByteString orderId, Long timestamp, OrderResult orderResult, List<ActionResult> actionResults) {
        super(orderId, timestamp);
        this.orderResult = orderResult;
        this.actionResults = actionResults;
    }

    public OrderResult getOrderResult() {
        return orderResult;
    }

    public List<ActionResult> getActionResults() {
        return actionResults;
    }
}
