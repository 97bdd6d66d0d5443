/*
 * Tracks groups of vehicle actions from sending until each action has an outcome, then reports the
 * results through the request's progress and result callbacks. trackActions registers a request in
 * trackedActions under its order ID and schedules a timeout. Incoming ActionCompletedEvent and
 * order-rejected events look the request up by action ID, record an ActionOutcome per pending
 * action, and call completeActions once nothing is pending. Completion, timeout, early
 * cancellation and failure each end by taking the entry out of trackedActions and cancelling its
 * timeout future, and trackedActions is shared by the event handlers and the scheduled timeout
 * task.
 */
package vehicle.action.tracking;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.ActionResultOuterClass;
import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.events.OrderRejectedEventOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionProgress;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResultBehavior;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionsProgress;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.command.result.OrderRejectedResultType;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import executors.ExecutorFactory;
import app.util3.TimeUtils;
import vehicle.action.result.ActionTrackingResult;
import vehicle.events.ActionCompletedEvent;
import vehicle.events.ActionIdentifiedEvent;
import vehicle.events.OrderRejectedEventWrapper;

public class VehicleActionTracker {

    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VehicleActionTracker.class);

    private final ScheduledExecutorService scheduler = ExecutorFactory.SCHEDULER;
    /**
     * Pending requests keyed by the order ID of the group's order request; event lookups use the
     * event's action ID, so the two must be the same bytes for an event to find its request.
     */
    private final Map<ByteString, ActionRequest> trackedActions = new HashMap<>();

    /**
     * Returns the request registered under the event's action ID, or null after logging when none
     * is tracked, for example because it already completed, timed out or was cancelled early.
     */
    private ActionRequest findTrackedAction(ActionIdentifiedEvent event) {
        ActionRequest prevRequest = trackedActions.get(event.getActionId());
        if (prevRequest != null) {
            return prevRequest;
        }

        logger.debug("Actions with ID {} are not known.", event::getEventId);
        logger.info("Actions are not known. Skipping.");
        return null;
    }

    /**
     * Applies an order-rejected event to one tracked group and completes it. A null order result
     * means the order was accepted, so the per-action results in the event are matched one by one
     * and null is returned. Any other value is mapped once, and that single outcome is stored for
     * every still-pending action. The event's primary timestamp is used when present, otherwise
     * the secondary one.
     */
    private VehicleActionResult handleOrderRejectedEvent(ActionRequest prevRequest, OrderRejectedEventWrapper event, long timestamp) {
        OrderRejectedEventOuterClass.OrderRejectedEvent.OrderResult orderResult = event.getOrderResult();
        Long orderTimestamp = event.getPrimaryTimestamp() != null
                ? event.getPrimaryTimestamp()
                : event.getSecondaryTimestamp();

        VehicleActionResult vehicleActionResult = null;
        TrackedActionGroup trackedActionGroup = prevRequest.getTrackedActionGroup();
        UUID id = trackedActionGroup.getId();

        if (orderResult == null) {
            logger.info("Actions with ID {} were successfully acknowledged by order rejected event.", id);
            handleActionResults(trackedActionGroup, timestamp, event.getActionResults(), orderTimestamp);
        } else {
            logger.debug("Actions with ID {} failed with original result {}", id, orderResult);
            vehicleActionResult = mapOrderRejectedResult(orderResult);
            logger.info("Actions with ID {} failed with result {}.", id, vehicleActionResult);

            setResultForActions(trackedActionGroup, new ActionOutcome(orderResult, vehicleActionResult, timestamp, orderTimestamp));
        }
        // Completion happens in both branches, so an order-rejected event always ends tracking of
        // the group, even if some actions got no result.
        completeActions(trackedActionGroup);
        return vehicleActionResult;
    }

    /**
     * Finds the first pending action that matches the result's OrderAction, removes it from the
     * pending list and stores its outcome. The break makes one result consume at most one action,
     * so two identical actions need two results. A result that matches nothing pending is ignored.
     */
    private void handleActionResult(TrackedActionGroup trackedActionGroup, long currentTime, ActionResultOuterClass.ActionResult actionResult, Long orderTimestamp) {
        OrderActionOuterClass.OrderAction orderAction = actionResult.getAction();
        logger.debug("Handle result for action {}", orderAction);

        Iterator<ActionCommand> iterator = trackedActionGroup.getActions().iterator();
        while (iterator.hasNext()) {
            ActionCommand action = iterator.next();
            if (action.matches(orderAction)) {
                iterator.remove();

                VehicleActionResult vehicleActionResult = toVehicleActionResult(actionResult);
                ActionOutcome actionOutcome = new ActionOutcome(actionResult.getResult(), vehicleActionResult, currentTime, orderTimestamp);
                trackedActionGroup.getOutcomes().put(action, actionOutcome);

                break;
            }
        }
    }

    /**
     * Handles an order-rejected event that carries no action ID by applying it to every tracked
     * group that has no outcome recorded yet, and returns those groups' order IDs.
     */
    private ActionTrackingResult cancelAllActionsWithoutId(OrderRejectedEventWrapper wrapper, long currentTime) {
        logger.info("Vehicle event without ID detected. Cancel all currently tracked actions on best effort.");
        // Iterates over a copy because handleOrderRejectedEvent completes each group, which
        // removes it from trackedActions; removing from the live map while iterating it would
        // throw ConcurrentModificationException.
        Map<ByteString, ActionRequest> actionsIterator = new HashMap<>(getTrackedActions());

        List<String> flowIds = new ArrayList<>();
        for (Map.Entry<ByteString, ActionRequest> entry : actionsIterator.entrySet()) {
            ActionRequest actionRequest = entry.getValue();
            // Groups that already hold at least one outcome are skipped and stay tracked.
            if (actionRequest.getTrackedActionGroup().getOutcomes().isEmpty()) {
                flowIds.add(actionRequest.getTrackedActionGroup().getOrderId().toString());
                handleOrderRejectedEvent(actionRequest, wrapper, currentTime);
            }
        }

        return ActionTrackingResult.fromActionIds(flowIds);
    }

    /**
     * Runs on the scheduler once the timeout elapses. Actions still pending get
     * SENT_WITHOUT_ACKNOWLEDGE. Actions already removed by handleActionResult keep their recorded
     * outcome, because setResultForActions only visits getActions().
     */
    private void onActionsTimeout(TrackedActionGroup trackedActionGroup, long timeout, ActionRequest prevRequest) {
        logger.info("Issuing actions with ID {} timed out within the given time of {} ms. Contained actions: {}",
                trackedActionGroup.getId(), timeout, prevRequest.getActions().getActionList()
        );

        long currentTime = TimeUtils.currentTimeMillis();
        setResultForActions(trackedActionGroup, new ActionOutcome(VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE, currentTime));
        completeActions(trackedActionGroup);
    }

    /**
     * Maps the vehicle's per-action result code to the public result; for example,
     * PERMISSION_OUTDATED becomes OUTSIDE_VALIDITY_TIME_FRAME. Any code not listed throws
     * InternalVelbeTiaException.
     */
    private VehicleActionResult toVehicleActionResult(ActionResultOuterClass.ActionResult actionResult) {
        VehicleActionResult vehicleActionResult;
        switch (actionResult.getResult()) {
            case SUCCESS:
                vehicleActionResult = VehicleActionResult.EXECUTED;
                break;
            case PERMISSION_DENIED:
                vehicleActionResult = VehicleActionResult.PERMISSION_DENIED;
                break;
            case PERMISSION_OUTDATED:
                vehicleActionResult = VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME;
                break;
            case EXECUTION_FAILED:
                vehicleActionResult = VehicleActionResult.EXECUTION_FAILED;
                break;
            case BUSY:
                vehicleActionResult = VehicleActionResult.BUSY;
                break;
            case NOT_IMPLEMENTED:
                vehicleActionResult = VehicleActionResult.NOT_IMPLEMENTED;
                break;
            case TIMEOUT:
                vehicleActionResult = VehicleActionResult.TIMEOUT;
                break;
            case UNKNOWN:
                vehicleActionResult = VehicleActionResult.UNKNOWN;
                break;
            default:
                logger.error("Action result is not known");
                throw new InternalVelbeTiaException("Action result is not known");
        }
        return vehicleActionResult;
    }

    private void handleActionResults(TrackedActionGroup trackedActionGroup, long currentTime, List<ActionResultOuterClass.ActionResult> actionResults, Long orderTimestamp) {
        for (ActionResultOuterClass.ActionResult actionResult : actionResults) {
            handleActionResult(trackedActionGroup, currentTime, actionResult, orderTimestamp);
        }
    }

    /**
     * Maps an order-level rejection reason to a public result, with several reasons sharing one
     * value. INVALID_TIMESTAMP and INVALID_NONCE both become TIME_NOT_IN_SYNC, which
     * onOrderRejectedEvent later reports as INVALID_TIME_OR_NONCE. All signature, hash and
     * missing-field reasons become REJECTED, and unlisted reasons throw.
     */
    private VehicleActionResult mapOrderRejectedResult(OrderRejectedEventOuterClass.OrderRejectedEvent.OrderResult orderResult) {
        if (orderResult == null) {
            return null;
        }

        VehicleActionResult actionResult;
        switch (orderResult) {
            case INVALID_VIN:
                actionResult = VehicleActionResult.INVALID_VIN;
                break;
            case INVALID_POK_TIMESTAMP:
                actionResult = VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME;
                break;
            case INVALID_TIMESTAMP:
            case INVALID_NONCE:
                actionResult = VehicleActionResult.TIME_NOT_IN_SYNC;
                break;
            case POK_TIMESTAMP_INVALIDATED:
                actionResult = VehicleActionResult.PERMISSION_INVALIDATED;
                break;
            case INVALID_SIGNATURE:
            case INVALID_POK_SIGNATURE:
            case FAILED_DECRYPTION_DNA_HASH:
            case FAILED_FIRST_SHA256:
            case FAILED_SECOND_SHA256:
            case FAILED_COMPUTED_DNA_HASH:
            case INVALID_DNA_HASH:
            case MISSING_NONCE:
            case MISSING_DNA_HASH_HMAC:
            case MISSING_DNA_HASH: {
                actionResult = VehicleActionResult.REJECTED;
                break;
            }
            default: {
                logger.debug("Result is not known: {}", orderResult);
                logger.error("Result is not known");
                throw new InternalVelbeTiaException("The result is not known");
            }
        }

        return actionResult;
    }

    /**
     * Removes the group from tracking. Only if it was still registered does it release the request
     * and report FINISHED, followed by the results; the null check stops the callbacks firing a
     * second time for a group already ended by another path.
     */
    private void completeActions(TrackedActionGroup trackedActionGroup) {
        ActionRequest toComplete = removeTrackedAction(trackedActionGroup);
        if (toComplete != null) {
            toComplete.release();

            Map<VehicleAction, VehicleActionResult> results = trackedActionGroup.getResults();
            logger.info("Completing actions with ID {}: {}", trackedActionGroup.getId(), results.keySet().toString());
            toComplete.getProgressCallback().onProgress(VehicleActionProgress.FINISHED);
            toComplete.getResultCallback().onResult(results);
        }
    }

    /**
     * Removes by the same order-ID key that trackActions used and cancels the pending timeout,
     * passing true so that a running timeout task may be interrupted.
     */
    private ActionRequest removeTrackedAction(TrackedActionGroup trackedActionGroup) {
        ActionRequest removed = trackedActions.remove(trackedActionGroup.getOrderRequest().getOrderId());
        if (removed != null) {
            removed.getTimeoutFuture().cancel(true);
        }
        return removed;
    }

    /**
     * Stores the same outcome for every action still in the group's pending list, overwriting any
     * outcome already stored for those actions.
     */
    private void setResultForActions(TrackedActionGroup trackedActionGroup, ActionOutcome actionOutcome) {
        Map<ActionCommand, ActionOutcome> destMap = trackedActionGroup.getOutcomes();
        for (ActionCommand action : trackedActionGroup.getActions()) {
            destMap.put(action, actionOutcome);
        }
    }

    /**
     * Ends every tracked request whose result behavior is CANCEL_EARLY, giving it
     * BLUETOOTH_CONNECTION_DROPPED. Other requests stay tracked and keep waiting for events or
     * their timeout.
     */
    public void cancelEarlyActions() {
        if (trackedActions.isEmpty()) {
            logger.debug("No tracked actions available to finish early.");
            return;
        }

        long currentTime = TimeUtils.currentTimeMillis();
        Iterator<Map.Entry<ByteString, ActionRequest>> iterator = trackedActions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ByteString, ActionRequest> entry = iterator.next();
            ActionRequest request = entry.getValue();
            if (request.getActions().getResultBehavior() == VehicleActionResultBehavior.CANCEL_EARLY) {
                TrackedActionGroup trackedActionGroup = request.getTrackedActionGroup();
                setResultForActions(trackedActionGroup, new ActionOutcome(VehicleActionResult.BLUETOOTH_CONNECTION_DROPPED, currentTime));
                request.getTimeoutFuture().cancel(true);
                request.release();

                Map<VehicleAction, VehicleActionResult> results = trackedActionGroup.getResults();
                logger.info("Canceled actions early with ID {}. Actions: {}", trackedActionGroup.getId(), results.keySet());
                request.getProgressCallback().onProgress(VehicleActionProgress.FINISHED);
                request.getResultCallback().onResult(results);
                // Removal goes through the iterator rather than removeTrackedAction, because
                // removing from the map directly inside this loop would throw
                // ConcurrentModificationException; for the same reason the timeout is cancelled by
                // hand above.
                iterator.remove();
            }
        }
    }

    /**
     * Finishes a request that is never registered in trackedActions. Every action gets
     * SENT_WITHOUT_ACKNOWLEDGE, stamped with the request's creation time, and the callbacks fire
     * at once with no timeout scheduled. As in trackActions, prepareTracking runs before the group
     * is read.
     */
    public void completeWithoutAcknowledge(ActionRequest request) {
        request.prepareTracking();

        ActionOutcome noResultOutcome = new ActionOutcome(VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE, request.getCreatedAt());
        TrackedActionGroup trackedActionGroup = request.getTrackedActionGroup();
        setResultForActions(trackedActionGroup, noResultOutcome);
        request.release();
        request.getProgressCallback().onProgress(VehicleActionProgress.FINISHED);
        request.getResultCallback().onResult(trackedActionGroup.getResults());
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes what is tracked.
     */
    public Map<ByteString, ActionRequest> getTrackedActions() {
        return trackedActions;
    }

    /**
     * Applies one action's result to its group and completes the group once no action is pending.
     * An event without a result changes nothing, but it still triggers completion if the pending
     * list is already empty.
     */
    public void onActionCompletedEvent(ActionCompletedEvent event) {
        long currentTime = TimeUtils.currentTimeMillis();

        ActionRequest prevRequest = findTrackedAction(event);
        if (prevRequest == null) {
            logger.debug("No tracked actions found for the action completed event {}.", event::getEventId);
            return;
        }

        TrackedActionGroup trackedActionGroup = prevRequest.getTrackedActionGroup();
        UUID id = trackedActionGroup.getId();

        if (event.getResult() == null) {
            logger.debug("No result available in action completed event {}", event::getEventId);
        } else {
            // The primary timestamp wins and the secondary one is the fallback; the value is null
            // if both are.
            Long orderTimestamp = event.getPrimaryTimestamp() != null
                    ? event.getPrimaryTimestamp()
                    : event.getSecondaryTimestamp();
            handleActionResult(trackedActionGroup, currentTime, event.getResult(), orderTimestamp);
            logger.info("Handled issued actions {}. Waiting for {} more actions to complete.", id, trackedActionGroup.getActions().size());
        }

        if (trackedActionGroup.getActions().isEmpty()) {
            logger.info("All actions were successful acknowledged {}.", id);
            completeActions(trackedActionGroup);
        }
    }

    /**
     * Records the error and drops the request from tracking, cancelling its timeout if it was
     * registered. It then reports FINISHED and passes the error instead of results.
     */
    public void failAction(ActionRequest request, VelbeTiaException e) {
        request.setError(e);
        removeTrackedAction(request.getTrackedActionGroup());

        request.getProgressCallback().onProgress(VehicleActionProgress.FINISHED);
        request.getResultCallback().onError(e);
    }

    /**
     * Handles an order rejection. Without an action ID, the event is applied to every tracked
     * group that has no outcomes. With an action ID, only the matching group is handled, and
     * NOTHING_TO_TRACK is returned if none matches. A TIME_NOT_IN_SYNC result, for example from
     * INVALID_NONCE, yields INVALID_TIME_OR_NONCE; anything else, including the null result of an
     * accepted order, yields REGULAR.
     */
    public ActionTrackingResult onOrderRejectedEvent(OrderRejectedEventWrapper event) {
        long currentTime = TimeUtils.currentTimeMillis();

        if (event.getActionId() == null) {
            return cancelAllActionsWithoutId(event, currentTime);
        }

        ActionRequest prevRequest = findTrackedAction(event);
        if (prevRequest == null) {
            logger.debug("No tracked actions found for the order rejected event {}.", event::getEventId);
            return ActionTrackingResult.ofResultType(OrderRejectedResultType.NOTHING_TO_TRACK);
        }

        VehicleActionResult vehicleActionResult = handleOrderRejectedEvent(prevRequest, event, currentTime);
        return ActionTrackingResult.ofResultType(
                VehicleActionResult.TIME_NOT_IN_SYNC == vehicleActionResult ?
                        OrderRejectedResultType.INVALID_TIME_OR_NONCE :
                        OrderRejectedResultType.REGULAR
        );
    }

    public void notifySending(VehicleActionsProgress progressCallback) {
        progressCallback.onProgress(VehicleActionProgress.SENDING);
    }

    /**
     * Starts tracking: prepares the request, reports WAITING_FOR_RESULT, registers it under its
     * order ID and schedules onActionsTimeout after timeout milliseconds. The request is
     * registered before the timeout is scheduled, so a firing timeout finds it in the map unless
     * something else already removed it.
     */
    public void trackActions(ActionRequest request, long timeout) {
        request.prepareTracking();
        request.getProgressCallback().onProgress(VehicleActionProgress.WAITING_FOR_RESULT);
        TrackedActionGroup trackedActionGroup = request.getTrackedActionGroup();

        logger.info("Tracking actions with ID {} for {} ms before timing out.",
                trackedActionGroup.getId(), timeout
        );
        trackedActions.put(trackedActionGroup.getOrderRequest().getOrderId(), request);

        // Schedule a task that will be run in timeout milliseconds on the executor service
        ScheduledFuture<?> future = scheduler.schedule(() -> onActionsTimeout(trackedActionGroup, timeout, request), timeout, TimeUnit.MILLISECONDS);
        // The future is stored so that completion, early cancellation and failure can cancel the
        // timeout.
        request.setTimeoutFuture(future);
    }
}
