/*
 * Issues vehicle actions and routes incoming vehicle events between the action tracker, the
 * communication dispatcher and registered event listeners. issueActions validates the request and
 * the permission, tells the tracker the actions are being sent, then hands the request to the
 * dispatcher with a timeout and a CommandCallback. That callback either starts tracking the
 * request or completes it. dispatchEvents lets handleEvent consume order-rejected and
 * action-completed events, converting their timestamps to system time before the tracker sees
 * them, and sends every other event to the listeners. Moving into or out of CONNECTED registers or
 * drops a system time listener, and a connection drop also cancels early actions.
 */
package app.ble;

import app.peldevo.CommunicationDispatcher;

import permission.PermissionInspector;

import vehicle.action.result.ActionTrackingResult;
import vehicle.action.tracking.ActionRequest;
import vehicle.action.tracking.CommandError;
import vehicle.action.tracking.CommandResult;
import vehicle.action.tracking.VehicleActionTracker;
import vehicle.events.ActionCompletedEvent;
import vehicle.events.OrderRejectedEventWrapper;
import common.VehicleProvider2;

import metrics.MetricsRecorder;

import sdk.request.TimeoutController;
import sdk.request.TimeoutHandle;

import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;
import de.sysalio.odm.techonlysdk.internal.exception.DecryptPermissionException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyConfigurationException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyMissingException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyNotValidForVinException;
import de.sysalio.odm.techonlysdk.internal.exception.PermissionObjectKeyNotYetValidException;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements LifecycleListener so the lifecycle registry can push state changes into
 * onLifecycleStateChange; the constructor registers it.
 */
public class ActionDispatcher implements LifecycleListener {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(ActionDispatcher.class);

    /**
     * Listener list is copy-on-write, so adding or removing while dispatchEvents iterates does
     * not disturb that loop.
     */
    private final List<VehicleEventListener> listeners = new CopyOnWriteArrayList<>();
    private final PermissionInspector permissionProvider;
    private final CommunicationDispatcher bleManager;
    private final VehicleActionTracker orderTracker;
    private final VehicleProvider2 vehicleProvider;
    private final LifecycleManager2 lifecycleRegistry;
    private final ConnectionContext vehicleSource;
    private final MetricsRecorder reporter;

    /**
     * Starts null and is written only when entering or leaving CONNECTED, so a DISCONNECTED to
     * SEARCHING change leaves it as it was. Comparing against it keeps a repeated CONNECTED update
     * from registering the time listener a second time.
     */
    private LifecycleStateType lifecycleState;

    public ActionDispatcher(PermissionInspector permissionProvider, CommunicationDispatcher bleManager, VehicleActionTracker orderTracker, VehicleProvider2 vehicleProvider, LifecycleManager2 lifecycleRegistry, ConnectionContext vehicleSource,
                            MetricsRecorder reporter) {
        this.permissionProvider = permissionProvider;
        this.bleManager = bleManager;
        this.orderTracker = orderTracker;
        this.vehicleProvider = vehicleProvider;
        this.lifecycleRegistry = lifecycleRegistry;
        // Registers this dispatcher with the registry so connection transitions reach
        // onLifecycleStateChange for as long as the registry holds it.
        this.lifecycleRegistry.addListener(this);
        this.vehicleSource = vehicleSource;
        this.reporter = reporter;
    }

    public void addListener(VehicleEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Reads the VIN from the connection context on each call rather than caching it.
     */
    public String getVin() {
        return vehicleSource.getVelbeTiaContext().getVin();
    }

    /**
     * Handles events in list order. An event for which handleEvent returns true is consumed and
     * never reaches listeners. Any other event goes to every registered listener in the order they
     * were added. An empty list does nothing.
     */
    public void dispatchEvents(Vehicle vehicle, List<VehicleEvent> events) {
        for (VehicleEvent event : events) {
            if (handleEvent(event))
                continue;

            for (VehicleEventListener listener : listeners)
                listener.onVehicleEvent(vehicle, event);
        }
    }

    public void removeListener(VehicleEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * On any VelbeTiaException, the request is failed, the exception is reported and the
     * callback's onError is called, so the caller always hears back once on that path.
     */
    public void issueActions(Actions actions, VehicleActionsProgress progress, CompletionListener<Map<VehicleAction, VehicleActionResult>, VelbeTiaException> callback) {
        // The request bundles the reporter, actions, progress and callback so that later steps can
        // fail or complete it.
        ActionRequest request = new ActionRequest(reporter, actions, progress, callback);

        try {
            // Validation runs before the permission check, and a throw from either step skips
            // notifySending and dispatch.
            request.validate();

            // Permission check
            validatePermission();

            // Progress is marked as sending only after both checks have passed, right before
            // dispatch.
            orderTracker.notifySending(progress);

            if (actions.getCommunicationChannel() == CommunicationChannel.BLE)
                logger.info("Issuing actions via BLE in lifecycle state: {}", lifecycleRegistry.getState().getType());

            // Only failures thrown while dispatching surface here through handleDispatchError;
            // failures reported later arrive through CommandCallback.onError instead.
            dispatchCommand(request);
        } catch (VelbeTiaException ex) {
            // Reports the exception with the ISSUE_ACTIONS location before the request is failed
            // and the caller is told.
            reporter.submitExceptionAtLocation(ex, MetadataOuterClass.Metadata.SdkLocation.ISSUE_ACTIONS);
            request.fail(ex);
            callback.onError(ex);
        }
    }

    /**
     * Each rejecting validity throws its own exception type, so callers can tell the causes apart.
     * Any validity not listed, such as VALID, falls through to default and lets issuing continue.
     */
    private void validatePermission() {
        PermissionMetadata permissionMetadata = permissionProvider.checkPermission();
        switch (permissionMetadata.getValidity()) {
            case INVALID:
                logger.error("The permission is not valid. No action will be issued.");
                throw new PermissionObjectKeyMissingException();
            case NOT_VALID_FOR_CURRENT_CONFIGURATION:
                logger.error("The permission configuration is not valid. No action will be issued.");
                throw new PermissionObjectKeyConfigurationException();
            case CORRUPTED:
                logger.error("The permission is corrupted. No action will be issued.");
                throw new DecryptPermissionException();
            case NOT_VALID_FOR_CURRENT_VIN:
                logger.error("The permission is not valid for the current VIN. No action will be issued.");
                throw new PermissionObjectKeyNotValidForVinException();
            case NOT_YET_VALID:
                logger.error("The permission is not yet valid. No action will be issued.");
                throw new PermissionObjectKeyNotYetValidException();
            default:
                logger.debug("The permission has following validity: {}.", permissionMetadata::getValidity);
                break;
        }
    }

    @Override
    public void onLifecycleStateChange(LifecycleState state) {
        LifecycleStateType newState = state.getType();
        if (lifecycleState != LifecycleStateType.CONNECTED && newState == LifecycleStateType.CONNECTED) {
            lifecycleState = newState;

            // The listener is keyed by the context, which is also what the drop branch passes to
            // unregister it.
            vehicleProvider.registerTimeChangeListener(vehicleSource.getContext(), this::onSystemTimeChanged);
        } else if (lifecycleState == LifecycleStateType.CONNECTED && newState != LifecycleStateType.CONNECTED) {
            logger.info("Detected Bluetooth connection drop. Handling tracked orders");
            lifecycleState = newState;

            orderTracker.cancelEarlyActions();
            vehicleProvider.unregisterTimeChangeListener(vehicleSource.getContext());
        }
    }

    /**
     * Builds one TimeoutController per request from the actions' millisecond timeout, passing that
     * value for both parameters. The controller is shared between the dispatcher and the callback,
     * so a WAIT result tracks for the time left on that same controller rather than a fresh full
     * timeout.
     */
    private void dispatchCommand(ActionRequest request) {
        long timeoutMs = request.getActions().getTimeoutMilli();
        TimeoutController timeout = TimeoutController.create(timeoutMs, timeoutMs);
        CommandCallback callback = new CommandCallback(orderTracker, timeout);

        try {
            bleManager.dispatch(request, timeout, callback);
        } catch (Exception e) {
            handleDispatchError(e);
        }
    }

    /**
     * VelbeTiaExceptions are rethrown unchanged; anything else is wrapped so callers only see
     * VelbeTiaException.
     */
    private void handleDispatchError(Exception e) {
        if (e instanceof VelbeTiaException)
            throw (VelbeTiaException) e;

        logger.error("Dispatching command failed for unknown reason");
        throw new InternalVelbeTiaException("Dispatching command failed for unknown reason", e);
    }

    /**
     * Returns true for an event it consumed. The ORDER_REJECTED and ACTION_COMPLETED payloads are
     * cast to their concrete info types, so the event must carry those types. Their CSM timestamps
     * are converted to system time through the BLE dispatcher before the tracker is called.
     */
    private boolean handleEvent(VehicleEvent wrapper) {
        if (Event.Type.ORDER_REJECTED.equals(wrapper.getEvent().getType())) {
            logger.info("Received Order Rejected Event");

            OrderRejectedEventWrapper event = (OrderRejectedEventWrapper) wrapper.getEvent().getInfo();
            event.setTimestamp(bleManager.getDispatcher(CommunicationChannel.BLE).syncTime(event.getTimestamp(), SyncMode.CSM_TO_SYSTEM));

            ActionTrackingResult result = orderTracker.onOrderRejectedEvent(event);
            // RESULT_WITHOUT_ID records a metric, INVALID_TIME_OR_NONCE asks the BLE channel for a
            // new time sync, and any other result type only updates the tracker. Every path
            // returns true, so the event is consumed in each case.
            switch (result.getResultType()) {
                case RESULT_WITHOUT_ID:
                    reportRejectedOrders(result);
                    break;
                case INVALID_TIME_OR_NONCE:
                    logger.info("Detected failed action due to time mismatch. Requesting time synchronization.");
                    bleManager.getDispatcher(CommunicationChannel.BLE).triggerTimeSync();
                    break;
                default:
                    return true;
            }
            return true;
        }

        if (Event.Type.ACTION_COMPLETED.equals(wrapper.getEvent().getType())) {
            logger.info("Received Action Completed Event");

            ActionCompletedEvent event = (ActionCompletedEvent) wrapper.getEvent().getInfo();
            event.setTimestamp(bleManager.getDispatcher(CommunicationChannel.BLE).syncTime(event.getTimestamp(), SyncMode.CSM_TO_SYSTEM));
            orderTracker.onActionCompletedEvent(event);
            return true;
        }

        return false;
    }

    /**
     * Registered with the vehicle provider while connected and run after a system time change; the
     * Void argument is ignored and a BLE time sync is requested.
     */
    private void onSystemTimeChanged(Void _void) {
        logger.info("Trigger time sync request due to system time change.");
        bleManager.getDispatcher(CommunicationChannel.BLE).triggerTimeSync();
    }

    /**
     * Submits ORDERS_REJECTED with the count as text: three rejected orders send "3", and an empty
     * order list sends nothing.
     */
    private void reportRejectedOrders(ActionTrackingResult result) {
        int rejectedOrders = result.getOrders().size();
        if (rejectedOrders > 0)
            reporter.submitSimpleMetric(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.ORDERS_REJECTED, Integer.toString(rejectedOrders));
    }

    /**
     * A non-static inner class, so it can reuse the outer handleDispatchError. One instance exists
     * per dispatched request and carries that request's timer into tracking.
     */
    private class CommandCallback implements CompletionListener<CommandResult, CommandError> {
        private final VehicleActionTracker tracker;
        private final TimeoutHandle timer;

        public CommandCallback(VehicleActionTracker tracker, TimeoutHandle timer) {
            this.tracker = tracker;
            this.timer = timer;
        }

        /**
         * Fails the action in the tracker with the raw exception from the error, not the
         * normalized one that was caught.
         */
        @Override
        public void onError(CommandError error) {
            try {
                // Used only to normalize the error into a VelbeTiaException; the exception is
                // caught at once and the action failed in the tracker.
                handleDispatchError(error.getException());
            } catch (VelbeTiaException e) {
                logger.warn("Dispatching command failed", e);
                tracker.failAction(error.getRequest(), error.getException());
            }
        }

        @Override
        public void onResult(CommandResult result) {
            ActionRequest request = result.getRequest();
            switch (result.getWaitMode()) {
                case WAIT:
                    tracker.trackActions(request, timer.getRemaining());
                    break;
                case NOT_WAIT:
                    tracker.completeWithoutAcknowledge(request);
                    break;
            }
        }
    }
}
