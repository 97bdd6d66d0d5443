package vehicle.action.tracking;

import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;

/**
 * One action of an order: the action the caller asked for and the order action sent for it.
 */
public class ActionCommand {
    private final VehicleAction vehicleAction;
    private final OrderAction action;

    public ActionCommand(VehicleAction vehicleAction, OrderAction action) {
        this.vehicleAction = vehicleAction;
        this.action = action;
    }

    public VehicleAction getVehicleAction() {
        return vehicleAction;
    }

    public OrderAction getAction() {
        return action;
    }

    /**
     * Whether a result the vehicle reports for the given order action belongs to this command.
     */
    public boolean matches(OrderAction orderAction) {
        return action.equals(orderAction);
    }
}
