/*
 * Holds the fixed result of one tracked action. The three public constructors decide where the
 * result came from: a vehicle result code, an order rejection, or neither. All of them go through
 * the private constructor, and every field stays as set.
 */
package vehicle.action.tracking;

import de.sysalio.odm.proto.events.OrderRejectedEventOuterClass.OrderRejectedEvent.OrderResult;
import de.sysalio.odm.proto.primitives.ResultCodeOuterClass.ResultCode;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;

/**
 * What became of one action: the vehicle's result code or the rejection of its order (if the
 * vehicle answered), the result reported to the caller, when it was known and when the vehicle
 * executed the order.
 */
public class ActionOutcome {
    private final ResultCode resultCode;
    private final OrderResult orderResult;
    private final VehicleActionResult vehicleActionResult;
    private final Long resultTime;
    private final Long vehicleExecutionTime;

    /**
     * At most one of resultCode and orderResult is non-null, since each public constructor passes
     * null for at least one of them.
     */
    private ActionOutcome(ResultCode resultCode, OrderResult orderResult, VehicleActionResult vehicleActionResult,
                          Long resultTime, Long vehicleExecutionTime) {
        this.resultCode = resultCode;
        this.orderResult = orderResult;
        this.vehicleActionResult = vehicleActionResult;
        this.resultTime = resultTime;
        this.vehicleExecutionTime = vehicleExecutionTime;
    }

    /**
     * Each public constructor takes resultTime as a primitive long, so getResultTime never returns
     * null, while vehicleExecutionTime may.
     */
    public ActionOutcome(ResultCode resultCode, VehicleActionResult vehicleActionResult, long resultTime, Long vehicleExecutionTime) {
        this(resultCode, null, vehicleActionResult, resultTime, vehicleExecutionTime);
    }

    public ActionOutcome(OrderResult orderResult, VehicleActionResult vehicleActionResult, long resultTime, Long vehicleExecutionTime) {
        this(null, orderResult, vehicleActionResult, resultTime, vehicleExecutionTime);
    }

    /**
     * For an outcome with no vehicle answer; getVehicleExecutionTime then returns null as well.
     */
    public ActionOutcome(VehicleActionResult vehicleActionResult, long resultTime) {
        this(null, null, vehicleActionResult, resultTime, null);
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public OrderResult getOrderResult() {
        return orderResult;
    }

    public VehicleActionResult getVehicleActionResult() {
        return vehicleActionResult;
    }

    public Long getResultTime() {
        return resultTime;
    }

    public Long getVehicleExecutionTime() {
        return vehicleExecutionTime;
    }

    @Override
    public String toString() {
        return "ActionOutcome{" + vehicleActionResult + ", resultCode=" + resultCode + ", orderResult=" + orderResult + "}";
    }
}
