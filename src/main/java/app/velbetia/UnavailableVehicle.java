/*
 * Lets code still holding a Vehicle from a cleared instance fail loudly: each of the six methods
 * passes a distinct label to ClearedInstanceGuard.reportClearedCall, which logs it as an error and
 * throws VelbeTiaInvalidStateException. The three issueActions overloads get separate labels, so
 * the log shows which overload was used. No event listener, progress callback or completion
 * listener is ever invoked.
 */
package app.velbetia;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

import java.util.List;
import java.util.Map;

/** Vehicle stand-in for a cleared instance; every call logs an error and throws. */
public class UnavailableVehicle implements Vehicle {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(UnavailableVehicle.class);

    @Override
    public void addEventListener(VehicleEventListener eventListener) {
        ClearedInstanceGuard.reportClearedCall("Add Event Listener", logger);
    }

    @Override
    public String getVin() {
        ClearedInstanceGuard.reportClearedCall("Get VIN", logger);
        // Never reached, since reportClearedCall always throws; the return only satisfies the
        // method's declared type.
        return null;
    }

    /**
     * The channel, timeout and callbacks are not read; the call throws before any argument is
     * used.
     */
    @Override
    public void issueActions(List<VehicleAction> vehicleActions, CommunicationChannel communicationChannel, long timeout, VehicleActionsProgress actionsProgress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> actionsResultListener) {
        ClearedInstanceGuard.reportClearedCall("Issue Actions without Builder", logger);
    }

    /**
     * Removing a listener also throws, so cleanup code that may run after clearing has to catch
     * VelbeTiaInvalidStateException.
     */
    @Override
    public void removeEventListener(VehicleEventListener eventListener) {
        ClearedInstanceGuard.reportClearedCall("Remove Event Listener", logger);
    }

    @Override
    public void issueActions(Actions actions, VehicleActionsProgress actionsProgress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> actionsResultListener) {
        ClearedInstanceGuard.reportClearedCall("Issue Actions", logger);
    }

    /**
     * Takes a builder rather than built Actions, yet fails the same way as the other two
     * overloads, only with its own label.
     */
    @Override
    public void issueActions(Actions.Builder builder, VehicleActionsProgress actionsProgress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> actionsResultListener) {
        ClearedInstanceGuard.reportClearedCall("Issue Actions with Builder", logger);
    }
}
