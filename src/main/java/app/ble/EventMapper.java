/*
 * Converts a decoded protobuf vehicle event into an SDK event object. toEvent first looks up the
 * event's oneof case in a static table to get the SDK type; unlisted cases and cases listed as
 * UNKNOWN both come out as an Unknown event. Order-rejected and action-completed events are then
 * built from their payloads. Physical key detection, software update and advertisement change
 * payloads go to dedicated converters. Every other listed case becomes a payload-less event that
 * only carries its type; the table is filled once in the static block and only read afterwards.
 */
package app.ble;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.EventOuterClass;
import de.sysalio.odm.proto.EventOuterClass.Event.EventCase;
import de.sysalio.odm.proto.events.ActionCompletedEventOuterClass;
import de.sysalio.odm.proto.events.OrderRejectedEventOuterClass;
import de.sysalio.odm.proto.events.PhysicalKeyDetectionEventOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;
import de.sysalio.odm.techonlysdk.components.vehicle.event.PhysicalKey;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Unknown;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import vehicle.events.ActionCompleted;
import vehicle.events.ActionCompletedEvent;
import vehicle.events.OrderRejectedEvent;
import vehicle.events.OrderRejectedEventWrapper;

import vehicle.convert.BleAdvertisementParser;
import vehicle.convert.SoftwareUpdateEventMapper;

/**
 * Maps protobuf {@link EventOuterClass.Event} to SDK {@link Event} with typed metadata.
 */
final class EventMapper {
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(EventMapper.class);

    /**
     * Lookup from proto oneof case to SDK type. A case missing here, for example EVENT_NOT_SET,
     * which protobuf reports when no payload is set, yields null in toEvent and is logged at info
     * level, while a case mapped to UNKNOWN is logged at debug level.
     */
    private static final Map<EventCase, Event.Type> EVENT_TYPES = new EnumMap<>(EventCase.class);

    static {
        EVENT_TYPES.put(EventCase.CENTRAL_LOCKING_EVENT, Event.Type.CENTRAL_LOCKING);
        EVENT_TYPES.put(EventCase.IGNITION_EVENT, Event.Type.IGNITION);
        EVENT_TYPES.put(EventCase.DOOR_EVENT, Event.Type.DOOR);
        EVENT_TYPES.put(EventCase.WINDOW_EVENT, Event.Type.WINDOW);
        EVENT_TYPES.put(EventCase.ENGINE_EVENT, Event.Type.ENGINE);
        EVENT_TYPES.put(EventCase.SOFTWARE_UPDATE_EVENT, Event.Type.SOFTWARE_UPDATE);
        EVENT_TYPES.put(EventCase.CRASH_EVENT, Event.Type.CRASH);
        EVENT_TYPES.put(EventCase.CHECK_CONTROL_EVENT, Event.Type.CHECK_CONTROL);
        EVENT_TYPES.put(EventCase.CAR_ALARM_EVENT, Event.Type.CAR_ALARM);
        EVENT_TYPES.put(EventCase.CHARGING_PLUG_EVENT, Event.Type.CHARGING_PLUG);
        EVENT_TYPES.put(EventCase.SEAT_BELT_BUCKLE_EVENT, Event.Type.SEAT_BELT_BUCKLE);
        EVENT_TYPES.put(EventCase.SHUT_DOWN_EVENT, Event.Type.SHUTDOWN);
        EVENT_TYPES.put(EventCase.NFC_READER_EVENT, Event.Type.NFC_READER);
        EVENT_TYPES.put(EventCase.PROVISIONING_EVENT, Event.Type.PROVISIONING);
        EVENT_TYPES.put(EventCase.FULL_VEHICLE_STATE_EVENT, Event.Type.FULL_VEHICLE_STATE);
        EVENT_TYPES.put(EventCase.PHYSICAL_KEY_DETECTION_EVENT, Event.Type.PHYSICAL_KEYS_DETECTED);
        EVENT_TYPES.put(EventCase.PHYSICAL_KEY_ACTIVATION_EVENT, Event.Type.PHYSICAL_KEY);
        EVENT_TYPES.put(EventCase.HIGH_VOLTAGE_BATTERY_EVENT, Event.Type.HIGH_VOLTAGE_BATTERY);
        EVENT_TYPES.put(EventCase.ORDER_REJECTED_EVENT, Event.Type.ORDER_REJECTED);
        EVENT_TYPES.put(EventCase.ACTION_COMPLETED_EVENT, Event.Type.ACTION_COMPLETED);
        EVENT_TYPES.put(EventCase.BLE_AD_CHANGE_EVENT, Event.Type.BLE_ADVERTISEMENT_CHANGE);

        // proto cases without a dedicated SDK event are mapped to Event.Type.UNKNOWN
        // and forwarded as Unknown event
        EVENT_TYPES.put(EventCase.LOW_VOLTAGE_BATTERY_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.FAD_FUNCTION_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.TIME_SYNC_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.POKS_INVALIDATED_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.WAKE_UP_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.PHYSICAL_CARD_DETECTION_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.EVENT_HISTORIZATION_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.DIAGNOSTIC_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.FORCE_POSITION_UPDATE_EVENT, Event.Type.UNKNOWN);
        EVENT_TYPES.put(EventCase.CODING_EVENT, Event.Type.UNKNOWN);
    }

    /**
     * Static helpers only; never instantiated.
     */
    private EventMapper() {
    }

    /**
     * Returns null rather than an Unknown event when the order id or the action result is missing,
     * so callers of toEvent must handle null; the client timestamp is optional and becomes null
     * when absent.
     */
    private static ActionCompleted mapActionCompleted(de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type type, EventOuterClass.Event event) {
        final ActionCompletedEventOuterClass.ActionCompletedEvent actionCompletedEvent = event.getActionCompletedEvent();
        if (!actionCompletedEvent.hasOrderId()) {
            LOGGER.debug(
                    "No order id present in event. No further processing. Event: {}",
                    () -> eventForLog(event)
            );
            return null;
        }

        if (!actionCompletedEvent.hasActionResult()) {
            LOGGER.debug(
                    "No action result present in event. No further processing. Event: {}",
                    () -> eventForDebug(event)
            );
            return null;
        }

        // Boxed so that an absent timestamp reaches the typed event as null rather than as
        // protobuf's default of 0.
        Long timestamp = null;
        if (event.hasClientTimeStamp()) {
            timestamp = event.getClientTimeStamp();
        } else {
            LOGGER.debug("No valid client timestamp available in action completed event");
        }
        final ActionCompletedEvent typedEvent = new ActionCompletedEvent(
                actionCompletedEvent.getOrderId(),
                timestamp,
                actionCompletedEvent.getActionResult()
        );

        return new ActionCompleted(type, typedEvent);
    }

    /**
     * Returns the event unchanged; it is only referenced from the log argument lambdas above.
     */
    private static Object eventForLog(EventOuterClass.Event event) {
        return event;
    }

    /**
     * Same as eventForLog: hands back the event as is.
     */
    private static Object eventForDebug(EventOuterClass.Event event) {
        return event;
    }

    /**
     * Returns an Unknown event for unlisted or UNKNOWN-mapped cases, possibly null for
     * action-completed events lacking required fields, and otherwise a typed event. Example: a
     * CENTRAL_LOCKING_EVENT has no special branch, so it falls through to the anonymous event
     * whose getType is CENTRAL_LOCKING and whose getInfo is null.
     */
    static de.sysalio.odm.techonlysdk.components.vehicle.event.Event<?> toEvent(EventOuterClass.Event event) {
        final de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type type = EVENT_TYPES.get(event.getEventCase());

        if (type == null) {
            LOGGER.info("The event {} is not known.", event.getEventCase());
            return new Unknown();
        }

        if (type == de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.UNKNOWN) {
            LOGGER.debug("The event {} will be forwarded as unknown event.", event::getEventCase);
            return new Unknown();
        }

        if (type == de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.ORDER_REJECTED) {
            return mapOrderRejected(type, event);
        } else if (type == de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.ACTION_COMPLETED) {
            return mapActionCompleted(type, event);
        } else if (event.hasPhysicalKeyDetectionEvent()) {
            return mapPhysicalKeyDetection(type, event.getPhysicalKeyDetectionEvent());
        } else if (event.hasSoftwareUpdateEvent()) {
            return SoftwareUpdateEventMapper.toSoftwareUpdateEvent(type, event.getSoftwareUpdateEvent());
        } else if (event.hasBleAdChangeEvent()) {
            return BleAdvertisementParser.parseChangeEvent(type, event.getBleAdChangeEvent());
        } else {
            // Payload-less fallback: carries only the mapped type and reports null info.
            return new de.sysalio.odm.techonlysdk.components.vehicle.event.Event<Void>() {
                @Override
                public Type getType() {
                    return type;
                }

                @Override
                public Void getInfo() {
                    return null;
                }
            };
        }
    }

    /**
     * Unlike the action-completed path this never returns null: a missing order id, timestamp or
     * order result each becomes null in the wrapper, and the action results list is passed as is,
     * possibly empty.
     */
    private static OrderRejectedEvent mapOrderRejected(de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type type, EventOuterClass.Event event) {
        final OrderRejectedEventOuterClass.OrderRejectedEvent typedEvent = event.getOrderRejectedEvent();

        ByteString orderId = null;
        if (typedEvent.hasOrderId()) {
            orderId = typedEvent.getOrderId();
        } else {
            LOGGER.debug("No order ID available in order rejected event");
        }

        Long timestamp = null;
        if (event.hasClientTimeStamp()) {
            timestamp = event.getClientTimeStamp();
        } else {
            LOGGER.debug("No valid client timestamp available in order rejected event");
        }

        OrderRejectedEventOuterClass.OrderRejectedEvent.OrderResult orderResult = null;
        if (typedEvent.hasOrderResult()) {
            orderResult = typedEvent.getOrderResult();
        }

        final OrderRejectedEventWrapper wrapper =
                new OrderRejectedEventWrapper(
                        orderId,
                        timestamp,
                        orderResult,
                        typedEvent.getActionResultsList()
                );

        return new OrderRejectedEvent(type, wrapper);
    }

    /**
     * Uses the proto's detected-key list when it has entries and otherwise a fresh empty
     * ArrayList; for example three detected keys pass that list of three through, and zero keys
     * pass an empty list.
     */
    private static de.sysalio.odm.techonlysdk.components.vehicle.event.Event<?> mapPhysicalKeyDetection(
            de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type type,
            PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent event) {
        final List<Integer> keys = new ArrayList<>();
        var detectedKeys = event.getListOfDetectedKeysCount() > 0 ? event.getListOfDetectedKeysList() : keys;
        return new PhysicalKey(type, detectedKeys);
    }
}
