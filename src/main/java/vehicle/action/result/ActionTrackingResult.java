package vehicle.action.result;

import de.sysalio.odm.techonlysdk.internal.command.result.OrderRejectedResultType;

import java.util.Collections;
import java.util.List;

/**
 * How the tracker handled an order-rejected event, with the IDs of the orders it ended when the
 * event named none.
 */
public final class ActionTrackingResult {
    private final OrderRejectedResultType resultType;
    private final List<String> orders;

    private ActionTrackingResult(OrderRejectedResultType resultType, List<String> orders) {
        this.resultType = resultType;
        this.orders = orders;
    }

    public static ActionTrackingResult ofResultType(OrderRejectedResultType resultType) {
        return new ActionTrackingResult(resultType, Collections.emptyList());
    }

    public static ActionTrackingResult fromActionIds(List<String> orders) {
        return new ActionTrackingResult(OrderRejectedResultType.RESULT_WITHOUT_ID, orders);
    }

    public OrderRejectedResultType getResultType() {
        return resultType;
    }

    public List<String> getOrders() {
        return orders;
    }
}
