/*
 * Translates order actions and their reported outcomes into the metric message types used for
 * issue-action tracking. An OrderAction becomes one metric Action based on which action it carries
 * and, for several kinds, on the nested action type. An ActionOutcome becomes a Result by checking
 * the vehicle action result first, then the result code, then the order rejection reason.
 * buildActionExecution joins both mappings with timing offsets into one ActionExecution, and
 * buildErrorExecution records an action with a fixed SDK error result. Unmapped values give null
 * and a debug log entry, not an exception, so every caller has to handle null returns.
 */
package app.orderissue;

import vehicle.action.tracking.ActionOutcome;

import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction.ActionCase;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction;
import de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction;
import de.sysalio.odm.proto.actions.NavigationActionOuterClass.NavigationAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.proto.events.OrderRejectedEventOuterClass.OrderRejectedEvent.OrderResult;
import de.sysalio.odm.proto.primitives.ResultCodeOuterClass.ResultCode;
import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.ActionExecution;
import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.ActionExecution.Action;
import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.ActionExecution.ActionDurations;
import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.ActionExecution.Result;
import de.sysalio.odm.sdk.metric.IssueActionsOccurrenceOuterClass.IssueActionsOccurrence.ResultBehavior;
import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResultBehavior;

/**
 * Holds only static mapping functions; the logger is the only shared state, so the methods can be
 * called in any order.
 */
public class OrderActionMapper {
    /**
     * Used only for debug messages about unmapped values; each message gets its argument through
     * an AttributeSupplier lambda rather than as a plain value.
     */
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(OrderActionMapper.class);

    /**
     * Five kinds carry a sub-type (central locking, ignition, physical key, navigation, mirrors),
     * and a helper switches on that type for each of them. The other listed kinds map straight to
     * one fixed Action without reading the nested message. Any case not listed falls to the
     * default branch, which logs it and leaves the result null.
     */
    public static Action mapAction(OrderAction action) {
        OrderAction.ActionCase actionCase = action.getActionCase();
        // Checked before the switch, because switching on a null enum throws NullPointerException.
        if (actionCase == null) {
            logger.debug("The action case is not valid");
            return null;
        }

        // The default branch does not assign this, so it relies on this null start value to return
        // null.
        Action mappedAction = null;
        switch (actionCase) {
        case CENTRAL_LOCKING_ACTION:
            mappedAction = mapCentralLockingAction(action);
            break;

        case IGNITION_ACTION:
            mappedAction = mapIgnitionAction(action);
            break;

        case DELETE_PERSONAL_DATA_ACTION:
            mappedAction = Action.DELETE_CUSTOMER_DATA;
            break;

        case PHYSICAL_KEY_ACTION:
            mappedAction = mapPhysicalKeyAction(action);
            break;

        case RESET_COMPONENT_ACTION:
            mappedAction = Action.RESET_HARDWARE;
            break;

        case GET_VEHICLE_STATUS_ACTION:
            mappedAction = Action.GET_FULL_VEHICLE_STATE;
            break;

        case EXTERIOR_LIGHTS_ACTION:
            mappedAction = Action.FLASH_LIGHTS;
            break;

        case HORN_ACTION:
            mappedAction = Action.HONK_HORN;
            break;

        case IN_CAR_SCREEN_ACTION:
            mappedAction = Action.SHOW_IN_CAR_SCREEN;
            break;

        case IN_CAR_LANGUAGE_ACTION:
            mappedAction = Action.SET_IN_CAR_LANGUAGE;
            break;

        case PERSONAL_POI_ACTION:
            mappedAction = Action.UPDATE_PERSONAL_POINTS_OF_INTEREST;
            break;

        case NAVIGATION_ACTION:
            mappedAction = mapNavigationAction(action);
            break;

        case MIRRORS_ACTION:
            mappedAction = mapMirrorsAction(action);
            break;

        case CCM_ACTION:
            mappedAction = Action.SHOW_CCM;
            break;

        default:
            logger.debug("The action case {} is not supported",
                    new AttributeSupplier[]{() -> describeActionCase(actionCase)});
            break;
        }
        return mappedAction;
    }

    /**
     * LOCK, SECURE and UNLOCK each map to their own door action. Any other type value logs and
     * returns null, which mapAction passes straight back to its caller.
     */
    private static Action mapCentralLockingAction(OrderAction action) {
        CentralLockingAction.ActionType actionType = action.getCentralLockingAction().getActionType();

        Action mappedAction;
        switch (actionType) {
        case LOCK:
            mappedAction = Action.LOCK_DOORS;
            break;

        case SECURE:
            mappedAction = Action.SECURE_DOORS;
            break;

        case UNLOCK:
            mappedAction = Action.UNLOCK_DOORS;
            break;

        default:
            logger.debug("Central Locking Action type {} is not known",
                    new AttributeSupplier[]{() -> describeCentralLockingType(actionType)});
            mappedAction = null;
            break;
        }
        return mappedAction;
    }

    /**
     * Only DISABLE and ENABLE are mapped; any other ignition type logs and gives null.
     */
    private static Action mapIgnitionAction(OrderAction action) {
        IgnitionAction.ActionType actionType = action.getIgnitionAction().getActionType();

        Action mappedAction;
        switch (actionType) {
        case DISABLE:
            mappedAction = Action.DISABLE_IGNITION;
            break;

        case ENABLE:
            mappedAction = Action.ENABLE_IGNITION;
            break;

        default:
            logger.debug("Ignition action type {} is not known",
                    new AttributeSupplier[]{() -> describeIgnitionType(actionType)});
            mappedAction = null;
            break;
        }
        return mappedAction;
    }

    /**
     * The names change here: DISABLE and ENABLE become DEACTIVATE_PHYSICAL_KEY and
     * ACTIVATE_PHYSICAL_KEY, and DETECT_ALL becomes DETECT_PHYSICAL_KEYS. Other types give null.
     */
    private static Action mapPhysicalKeyAction(OrderAction action) {
        PhysicalKeyAction.ActionType actionType = action.getPhysicalKeyAction().getActionType();

        Action mappedAction;
        switch (actionType) {
        case DETECT_ALL:
            mappedAction = Action.DETECT_PHYSICAL_KEYS;
            break;

        case DISABLE:
            mappedAction = Action.DEACTIVATE_PHYSICAL_KEY;
            break;

        case ENABLE:
            mappedAction = Action.ACTIVATE_PHYSICAL_KEY;
            break;

        default:
            logger.debug("Physical Key action type {} is not known",
                    new AttributeSupplier[]{() -> describePhysicalKeyType(actionType)});
            mappedAction = null;
            break;
        }
        return mappedAction;
    }

    /**
     * FOLD and UNFOLD map one-to-one; any other mirrors type logs and gives null.
     */
    private static Action mapMirrorsAction(OrderAction action) {
        MirrorsAction.ActionType actionType = action.getMirrorsAction().getActionType();

        Action mappedAction;
        switch (actionType) {
        case FOLD:
            mappedAction = Action.FOLD_MIRRORS;
            break;

        case UNFOLD:
            mappedAction = Action.UNFOLD_MIRRORS;
            break;

        default:
            logger.debug("Mirrors action type {} is not known",
                    new AttributeSupplier[]{() -> describeMirrorsType(actionType)});
            mappedAction = null;
            break;
        }
        return mappedAction;
    }

    /**
     * Only START and STOP are mapped; any other navigation type logs and gives null.
     */
    private static Action mapNavigationAction(OrderAction action) {
        NavigationAction.ActionType actionType = action.getNavigationAction().getActionType();

        Action mappedAction;

        switch (actionType) {
        case START:
            mappedAction = Action.START_NAVIGATION;
            break;

        case STOP:
            mappedAction = Action.STOP_NAVIGATION;
            break;

        default:
            logger.debug("Navigation action type {} is not known",
                    new AttributeSupplier[]{() -> describeNavigationType(actionType)});
            mappedAction = null;
            break;
        }
        return mappedAction;
    }

    /**
     * The three sources are tried in a fixed order, and the first non-null mapping wins. Example:
     * with vehicleActionResult EXECUTED and resultCode BUSY, mapVehicleActionResult returns null
     * for EXECUTED, so the code moves on and returns VEHICLE_BUSY. With
     * BLUETOOTH_CONNECTION_DROPPED, the result is SDK_BLUETOOTH_CONNECTION_DROPPED and the result
     * code is never read.
     */
    public static Result mapResult(ActionOutcome response) {
        Result result = null;
        if (response.getVehicleActionResult() != null) {
            result = mapVehicleActionResult(response);
        }
        if (result != null) {
            return result;
        }

        // When a result code is present, the order result is never consulted. This holds even if
        // mapResultCode returns null for an unlisted code.
        if (response.getResultCode() != null) {
            return mapResultCode(response);
        } else if (response.getOrderResult() != null) {
            return mapOrderResult(response.getOrderResult());
        } else {
            logger.debug("No result could be mapped: {}.",
                    new AttributeSupplier[]{() -> describeResponse(response)});
            return null;
        }
    }

    /**
     * The caller has already checked that the result code is non-null, since a null here would
     * throw in the switch. Each listed code maps to the VEHICLE_ constant of the same name, and
     * unlisted codes log and give null.
     */
    private static Result mapResultCode(ActionOutcome response) {
        ResultCode code = response.getResultCode();
        Result result;
        switch (code) {
        case SUCCESS:
            result = Result.VEHICLE_SUCCESS;
            break;

        case BUSY:
            result = Result.VEHICLE_BUSY;
            break;

        case EXECUTION_FAILED:
            result = Result.VEHICLE_EXECUTION_FAILED;
            break;

        case PERMISSION_DENIED:
            result = Result.VEHICLE_PERMISSION_DENIED;
            break;

        case PERMISSION_OUTDATED:
            result = Result.VEHICLE_PERMISSION_OUTDATED;
            break;

        case NOT_IMPLEMENTED:
            result = Result.VEHICLE_NOT_IMPLEMENTED;
            break;

        case TIMEOUT:
            result = Result.VEHICLE_TIMEOUT;
            break;

        case UNKNOWN:
            result = Result.VEHICLE_UNKNOWN;
            break;

        default:
            logger.debug("The result code {} is not known",
                    new AttributeSupplier[]{() -> describeResultCode(code)});
            result = null;
            break;
        }
        return result;
    }

    /**
     * Every listed rejection reason maps to the Result constant with the same name plus a VEHICLE_
     * prefix. Unlisted values log and give null. The caller only passes a non-null value.
     */
    private static Result mapOrderResult(OrderResult orderResult) {
        Result result;

        switch (orderResult) {
        case FAILED_COMPUTED_DNA_HASH:
            result = Result.VEHICLE_FAILED_COMPUTED_DNA_HASH;
            break;

        case FAILED_DECRYPTION_DNA_HASH:
            result = Result.VEHICLE_FAILED_DECRYPTION_DNA_HASH;
            break;

        case FAILED_FIRST_SHA256:
            result = Result.VEHICLE_FAILED_FIRST_SHA256;
            break;

        case FAILED_SECOND_SHA256:
            result = Result.VEHICLE_FAILED_SECOND_SHA256;
            break;

        case INVALID_DNA_HASH:
            result = Result.VEHICLE_INVALID_DNA_HASH;
            break;

        case INVALID_NONCE:
            result = Result.VEHICLE_INVALID_NONCE;
            break;

        case INVALID_POK_SIGNATURE:
            result = Result.VEHICLE_INVALID_POK_SIGNATURE;
            break;

        case INVALID_POK_TIMESTAMP:
            result = Result.VEHICLE_INVALID_POK_TIMESTAMP;
            break;

        case INVALID_SIGNATURE:
            result = Result.VEHICLE_INVALID_SIGNATURE;
            break;

        case INVALID_TIMESTAMP:
            result = Result.VEHICLE_INVALID_TIMESTAMP;
            break;

        case INVALID_VIN:
            result = Result.VEHICLE_INVALID_VIN;
            break;

        case MISSING_DNA_HASH:
            result = Result.VEHICLE_MISSING_DNA_HASH;
            break;

        case MISSING_DNA_HASH_HMAC:
            result = Result.VEHICLE_MISSING_DNA_HASH_HMAC;
            break;

        case MISSING_NONCE:
            result = Result.VEHICLE_MISSING_NONCE;
            break;

        case POK_TIMESTAMP_INVALIDATED:
            result = Result.VEHICLE_POK_TIMESTAMP_INVALIDATED;
            break;

        default:
            logger.debug("The order result {} is not known",
                    new AttributeSupplier[]{() -> describeOrderResult(orderResult)});
            result = null;
            break;
        }
        return result;
    }

    /**
     * Only BLUETOOTH_CONNECTION_DROPPED and SENT_WITHOUT_ACKNOWLEDGE produce a Result here; every
     * other value, listed or not, gives null. That null makes mapResult fall back to the result
     * code and then the order result.
     */
    private static Result mapVehicleActionResult(ActionOutcome response) {
        Result result;

        VehicleActionResult vehicleResult = response.getVehicleActionResult();
        switch (vehicleResult) {
        case BLUETOOTH_CONNECTION_DROPPED:
            result = Result.SDK_BLUETOOTH_CONNECTION_DROPPED;
            break;

        case SENT_WITHOUT_ACKNOWLEDGE:
            result = Result.SDK_SENT_WITHOUT_ACKNOWLEDGE;
            break;

        // Retrieved from ResultCode
        case EXECUTED:
        case INVALID_VIN:
        case OUTSIDE_VALIDITY_TIME_FRAME:
        case REJECTED:
        case PERMISSION_DENIED:
        case EXECUTION_FAILED:
        case BUSY:
        case NOT_IMPLEMENTED:
        case TIMEOUT:
        case TIME_NOT_IN_SYNC:
        case PERMISSION_INVALIDATED:
        case UNKNOWN:
        default:
            result = null;
            break;
        }
        return result;
    }

    /**
     * A null input returns null without logging. An unlisted behaviour logs first and then returns
     * null, so callers see the same null in both cases.
     */
    public static ResultBehavior mapResultBehavior(VehicleActionResultBehavior resultBehavior) {
        if (resultBehavior == null) {
            return null;
        }

        switch (resultBehavior) {
        case CANCEL_EARLY:
            return ResultBehavior.CANCEL_EARLY;

        case WAIT_FOR_TIMEOUT:
            return ResultBehavior.WAIT_FOR_TIMEOUT;

        default:
            // unknown case, log and default to no value for ResultBehavior
            logger.debug("The behavior '{}' is not known",
                    new AttributeSupplier[]{() -> describeBehavior(resultBehavior)});
            return null;
        }
    }

    /**
     * Returns null when either the action or the result cannot be mapped, so no execution is built
     * with only one of the two. Both mappings run before either is checked, so a failure on one
     * side still leaves the other side's debug log. startTime only affects the durations: when it
     * is null, the execution is still built, just without durations.
     */
    public static ActionExecution buildActionExecution(Long startTime, OrderAction action, ActionOutcome response) {
        Result result = mapResult(response);
        Action mappedAction = mapAction(action);

        ActionExecution.Builder actionExecutionBuilder = ActionExecution.newBuilder();
        if (mappedAction == null) {
            return null;
        }
        if (result != null) {
            actionExecutionBuilder.setAction(mappedAction).setResult(result);
            // Result time and vehicle execution time come from the outcome, and buildDurations
            // turns each into an offset from startTime.
            ActionDurations durations = buildDurations(startTime, response.getResultTime(),
                    response.getVehicleExecutionTime());
            if (durations != null) {
                actionExecutionBuilder.setDurations(durations);
            }
            return actionExecutionBuilder.build();
        } else {
            return null;
        }
    }

    /**
     * Returns its argument unchanged. It and the other describe methods below are called only
     * inside the AttributeSupplier lambdas of the debug log calls.
     */
    private static Object describeActionCase(ActionCase actionCase) {
        return actionCase;
    }

    /**
     * Same pass-through as describeActionCase, used for the unmapped behaviour message.
     */
    private static Object describeBehavior(VehicleActionResultBehavior resultBehavior) {
        return resultBehavior;
    }

    /**
     * Pass-through, used for the unknown central locking type message.
     */
    private static Object describeCentralLockingType(CentralLockingAction.ActionType actionType) {
        return actionType;
    }

    /**
     * Pass-through, used for the unknown ignition type message.
     */
    private static Object describeIgnitionType(IgnitionAction.ActionType actionType) {
        return actionType;
    }

    /**
     * Pass-through, used for the unknown mirrors type message.
     */
    private static Object describeMirrorsType(MirrorsAction.ActionType actionType) {
        return actionType;
    }

    /**
     * Pass-through, used for the unknown navigation type message.
     */
    private static Object describeNavigationType(NavigationAction.ActionType actionType) {
        return actionType;
    }

    /**
     * Pass-through, used for the unknown order result message.
     */
    private static Object describeOrderResult(OrderResult orderResult) {
        return orderResult;
    }

    /**
     * Pass-through, used for the unknown physical key type message.
     */
    private static Object describePhysicalKeyType(PhysicalKeyAction.ActionType actionType) {
        return actionType;
    }

    /**
     * Pass-through, used when mapResult finds no source to map; the whole outcome is logged.
     */
    private static Object describeResponse(ActionOutcome response) {
        return response;
    }

    /**
     * Pass-through, used for the unknown result code message.
     */
    private static Object describeResultCode(ResultCode code) {
        return code;
    }

    /**
     * Both durations are offsets from the same startTime, not from each other. Example: start
     * 1000, result 1450 and vehicle execution 1200 give result 450 and vehicleExecution 200. A
     * null end time leaves its field unset. A null startTime returns null, so no durations are
     * recorded at all.
     */
    public static ActionDurations buildDurations(Long startTime, Long resultTime, Long vehicleExecutionTime) {
        if (startTime == null) {
            return null;
        }

        ActionDurations.Builder builder = ActionDurations.newBuilder();

        if (resultTime != null) {
            builder.setResult(resultTime - startTime);
        }
        if (vehicleExecutionTime != null) {
            builder.setVehicleExecution(vehicleExecutionTime - startTime);
        }

        return builder.build();
    }

    /**
     * Records the mapped action with the fixed SDK_ERROR result and no durations, without looking
     * at any outcome. As in buildActionExecution, an action that cannot be mapped gives null.
     */
    public static ActionExecution buildErrorExecution(OrderAction action) {
        Action mappedAction = mapAction(action);
        if (mappedAction == null) {
            return null;
        } else {
            return ActionExecution.newBuilder().setAction(mappedAction).setResult(Result.SDK_ERROR).build();
        }
    }
}
