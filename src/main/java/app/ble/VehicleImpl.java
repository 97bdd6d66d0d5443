/*
 * Exposes a vehicle to SDK callers by checking action requests and passing them, with progress and
 * completion listeners, to the action dispatcher. Event listener registration and incoming vehicle
 * events go to that same dispatcher. All three issueActions overloads end in dispatchActions after
 * null checks: the builder form builds first, and the list form builds with WAIT_FOR_TIMEOUT and
 * then goes through the Actions form. As a VehicleEventListener2 it receives events from the batch
 * receiver and passes itself along when dispatching them. The VIN also comes from the dispatcher.
 */
package app.ble;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResultBehavior;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;

import java.util.List;
import java.util.Map;

import ble.events.VehicleEventListener2;

public class VehicleImpl implements Vehicle, VehicleEventListener2 {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VehicleImpl.class);
    private final ActionDispatcher connection;

    VehicleImpl(ActionDispatcher connection) {
        this.connection = connection;
    }

    /**
     * Logs the action count, channel, timeout, result behavior and the full list before handing
     * off, so every issued request leaves a trace.
     */
    private void dispatchActions(Actions actions,
                                 VehicleActionsProgress vehicleActionsProgress,
                                 CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {

        List<VehicleAction> actionList = actions.getActionList();
        logger.info("Trying to issue the following {} actions via {} using a timeout of {} ms and result behavior {}: {} ",
                actionList.size(), actions.getCommunicationChannel(), actions.getTimeoutMilli(), actions.getResultBehavior(), actionList);

        try {
            // Only a synchronous VelbeTiaException is turned into onError here; results and later
            // failures are reported by the dispatcher through the listeners.
            connection.issueActions(actions, vehicleActionsProgress, completionListener);
        } catch (VelbeTiaException e) {
            logger.warn("Failed to issue actions.", e);
            completionListener.onError(e);

        }
    }

    /**
     * The progress listener is checked first, so when both listeners are null the progress message
     * is the one thrown.
     */
    private void checkListeners(VehicleActionsProgress vehicleActionsProgress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {
        if (vehicleActionsProgress == null) {
            logger.error("No valid progress listener was provided.");
            throw new ValueNullException("The provided progress listener is null. A valid progress listener must be provided to issue actions.");
        }

        if (completionListener == null) {
            logger.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener is null. A valid completion listener must be provided to issue actions.");
        }
    }

    @Override
    public void addEventListener(VehicleEventListener vehicleEventListener) {
        connection.addListener(vehicleEventListener);
    }

    @Override
    public void onVehicleEvents(List<VehicleEvent> events) {
        // Passes this instance together with the events to the dispatcher.
        connection.dispatchEvents(this, events);
    }

    @Override
    public String getVin() {
        return connection.getVin();
    }

    @Override
    public void issueActions(Actions.Builder actionsBuilder,
                             VehicleActionsProgress vehicleActionsProgress,
                             CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {
        // Null is rejected before build so it cannot cause a NullPointerException there.
        if (actionsBuilder == null) {
            logger.error("The provided actions builder must not be null.");
            throw new ValueNullException("The provided actions builder must not be null.");
        }
        Actions actions;
        try {
            // A VelbeTiaException from build is logged and rethrown to the caller, not sent to the
            // completion listener.
            actions = actionsBuilder.build();
        } catch (VelbeTiaException e) {
            logger.error("The provided configuration in the Builder was faulty.");
            throw e;
        }
        // Listeners are checked only after a successful build, so a faulty builder fails first
        // even when the listeners are also null.
        checkListeners(vehicleActionsProgress, completionListener);
        dispatchActions(actions, vehicleActionsProgress, completionListener);
    }

    @Override
    public void removeEventListener(VehicleEventListener vehicleEventListener) {
        connection.removeListener(vehicleEventListener);
    }

    @Override
    public void issueActions(Actions actions,
                             VehicleActionsProgress vehicleActionsProgress,
                             CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {
        if (actions == null) {
            logger.error("The action configuration must not be null.");
            throw new ValueNullException("The action configuration must not be null.");
        }
        // Unlike the builder overload, this one does no building, so the given Actions is
        // dispatched as is.
        checkListeners(vehicleActionsProgress, completionListener);
        dispatchActions(actions, vehicleActionsProgress, completionListener);
    }

    @Override
    public void issueActions(List<VehicleAction> vehicleActionList,
                             CommunicationChannel communicationChannel,
                             long timeoutMilli,
                             VehicleActionsProgress vehicleActionsProgress,
                             CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> completionListener) {
        // Errors from this build reach the caller directly. This overload always uses
        // WAIT_FOR_TIMEOUT, and the built Actions then goes through the null and listener checks
        // of the Actions overload.
        Actions actions = Actions.builder(vehicleActionList)
                .channel(communicationChannel)
                .timeout(timeoutMilli)
                .resultBehavior(VehicleActionResultBehavior.WAIT_FOR_TIMEOUT)
                .build();
        issueActions(actions, vehicleActionsProgress, completionListener);
    }
}
