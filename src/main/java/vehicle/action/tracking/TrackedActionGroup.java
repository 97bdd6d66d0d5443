package vehicle.action.tracking;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.OrderOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The actions sent together in one order. Actions stay pending until an outcome is known for them;
 * the outcomes keep the order in which they arrived.
 */
public class TrackedActionGroup {
    private final UUID id = UUID.randomUUID();
    private final OrderOuterClass.Order orderRequest;
    private final List<ActionCommand> commands;
    private final List<ActionCommand> actions;
    private final Map<ActionCommand, ActionOutcome> outcomes = new LinkedHashMap<>();

    public TrackedActionGroup(OrderOuterClass.Order orderRequest, List<ActionCommand> commands) {
        this.orderRequest = orderRequest;
        this.commands = new ArrayList<>(commands);
        this.actions = new ArrayList<>(commands);
    }

    public UUID getId() {
        return id;
    }

    /**
     * The names of the requested actions, for the log.
     */
    public String getName() {
        List<String> names = new ArrayList<>();
        for (ActionCommand command : commands) {
            names.add(command.getVehicleAction().simpleName());
        }
        return names.toString();
    }

    public OrderOuterClass.Order getOrderRequest() {
        return orderRequest;
    }

    public ByteString getOrderId() {
        return orderRequest.getOrderId();
    }

    /**
     * Every action of the order, answered or not.
     */
    public List<ActionCommand> getCommands() {
        return commands;
    }

    /**
     * The actions still waiting for an outcome; the tracker removes each one it answers.
     */
    public List<ActionCommand> getActions() {
        return actions;
    }

    public Map<ActionCommand, ActionOutcome> getOutcomes() {
        return outcomes;
    }

    /**
     * The result of each requested action that has an outcome, as the caller receives it.
     */
    public Map<VehicleAction, VehicleActionResult> getResults() {
        Map<VehicleAction, VehicleActionResult> results = new LinkedHashMap<>();
        for (Map.Entry<ActionCommand, ActionOutcome> outcome : outcomes.entrySet()) {
            results.put(outcome.getKey().getVehicleAction(), outcome.getValue().getVehicleActionResult());
        }
        return results;
    }
}
