/*
 * Builds an SDK vehicle event from a protobuf event by pairing the typed event from EventMapper
 * with a snapshot of the vehicle state carried in the same message. The state is copied field by
 * field into one LostFoundCardViewActionCreator. Each helper checks presence first, using has* for
 * single fields and a count above zero for repeated ones, and leaves the builder untouched when
 * the data is absent, so an absent or empty field simply stays unset. The helpers share only that
 * builder and are called in a fixed sequence from mapVehicleState.
 */
package app.ble;

import de.sysalio.odm.proto.EventOuterClass;
import de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass.GpsPosition;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;

import vehicle.state.LostFoundCardViewActionCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vehicle.convert.BoardComputerMapper;
import vehicle.convert.CentralLockingMapper;
import vehicle.convert.ChargingPlugMapper;
import vehicle.convert.ComponentContainerMapper;
import vehicle.convert.DoorMapper;
import vehicle.convert.EngineMapper;
import vehicle.convert.GpsPositionMapper;
import vehicle.convert.HighVoltageBatteryMapper;
import vehicle.convert.IgnitionMapper;
import vehicle.convert.PhysicalKeyMapper;
import vehicle.convert.PointOnLinkMapper;
import vehicle.convert.SeatBeltBuckleMapper;
import vehicle.convert.VehicleAlarmMapper;
import vehicle.convert.WindowMapper;

/**
 * Maps protobuf {@link VehicleState} to SDK {@link VehicleEvent} with domain objects.
 * All mapping logic is delegated to the converter package.
 */
final class VehicleStateMapper {

    /**
     * A position counts only when both latitude and longitude are present; one coordinate alone is
     * rejected.
     */
    private static boolean hasValidPosition(GpsPosition position) {
        return position != null && position.hasLatitude() && position.hasLongitude();
    }

    private static void mapBoardComputer(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasBoardComputer()) {
            builder.setBoardComputer(BoardComputerMapper.map(vehicleState.getBoardComputer()));
        }
    }

    private static void mapCentralLocking(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasCentralLocking()) {
            builder.setCentralLocking(CentralLockingMapper.map(vehicleState.getCentralLocking()));
        }
    }

    private static void mapChargingPlug(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasChargingPlug()) {
            builder.setChargingPlug(ChargingPlugMapper.map(vehicleState.getChargingPlug()));
        }
    }

    /**
     * Copies the id list before sorting because protobuf repeated-field getters return
     * unmodifiable lists; the builder receives ids in ascending order, for example 42, 7, 19
     * becomes 7, 19, 42.
     */
    private static void mapCheckControls(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasCheckControlList()) {
            List<Integer> checkControls = new ArrayList<>(vehicleState.getCheckControlList().getCcmIdList());
            Collections.sort(checkControls);
            builder.setCheckControls(checkControls);
        }
    }

    private static void mapCarSharing(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.getCarSharingComponentInfoCount() > 0) {
            builder.setCarSharingComponents(ComponentContainerMapper.mapToNameMap(vehicleState.getCarSharingComponentInfoList()));
        }
    }

    /**
     * An empty door list is treated like an absent one, so setDoors is not called with an empty
     * mapping.
     */
    private static void mapDoors(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.getDoorCount() > 0) {
            builder.setDoors(DoorMapper.mapDoors(vehicleState.getDoorList()));
        }
    }

    private static void mapEngine(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasEngine()) {
            builder.setEngine(EngineMapper.map(vehicleState.getEngine()));
        }
    }

    /**
     * Prefers the regular position and uses the raw one only when the regular one lacks a
     * coordinate; if neither has both, no position is set. Example: a regular position with
     * latitude but no longitude is ignored, and a raw position with both is used instead.
     */
    private static void mapGpsPosition(VehicleState vehicleState,
                                       LostFoundCardViewActionCreator builder) {
        // An unset message field returns protobuf's default instance, not null, which then fails
        // the coordinate checks.
        GpsPosition nonRawPosition = vehicleState.getGpsPosition();

        if (hasValidPosition(nonRawPosition)) {
            builder.setGpsPosition(GpsPositionMapper.map(nonRawPosition));
            return;
        }

        GpsPosition rawPosition = vehicleState.getGpsPositionRaw();
        if (hasValidPosition(rawPosition)) {
            builder.setGpsPosition(GpsPositionMapper.map(rawPosition));
        }
    }

    private static void mapHighVoltageBattery(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasHighVoltageBattery()) {
            builder.setHighVoltageBattery(HighVoltageBatteryMapper.map(vehicleState.getHighVoltageBattery()));
        }
    }

    private static void mapIgnition(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasIgnition()) {
            builder.setIgnition(IgnitionMapper.map(vehicleState.getIgnition()));
        }
    }

    private static void mapPhysicalKeys(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.getPhysicalKeyCount() > 0) {
            builder.setPhysicalKeys(PhysicalKeyMapper.mapKeys(vehicleState.getPhysicalKeyList()));
        }
    }

    private static void mapMapMatchedPosition(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasMapMatchedPosition()) {
            // Converted independently of the GPS position, so both can end up set on the same
            // builder.
            builder.setMapMatchedPosition(PointOnLinkMapper.toPointOnLink(vehicleState.getMapMatchedPosition()));
        }
    }

    private static void mapSeatBelts(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.getSeatBeltBuckleCount() > 0) {
            builder.setSeatBeltBuckles(SeatBeltBuckleMapper.toBuckleMap(vehicleState.getSeatBeltBuckleList()));
        }
    }

    private static void mapVehicleAlarm(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.hasVehicleAlarm()) {
            builder.setVehicleAlarm(VehicleAlarmMapper.toVehicleAlarmState(vehicleState.getVehicleAlarm()));
        }
    }

    private static void mapWindows(VehicleState vehicleState, LostFoundCardViewActionCreator builder) {
        if (vehicleState.getWindowCount() > 0) {
            builder.setWindows(WindowMapper.toWindowMap(vehicleState.getWindowList()));
        }
    }

    /**
     * Returns null when EventMapper gives null, as it does for an action-completed event without
     * order id or action result, so no state is mapped for such events.
     */
    static VehicleEvent toVehicleEvent(EventOuterClass.Event event) {
        final Event typedEvent = EventMapper.toEvent(event);

        if (typedEvent == null) {
            return null;
        }

        // If the event carries no vehicle state, protobuf returns the default instance, every
        // presence check fails and the builder comes back empty rather than null.
        final LostFoundCardViewActionCreator stateBuilder = mapVehicleState(event.getVehicleState());
        return new VehicleEvent(typedEvent, stateBuilder);
    }

    /**
     * Creates a new builder on each call, so each event gets its own state snapshot.
     */
    private static LostFoundCardViewActionCreator mapVehicleState(VehicleState vehicleState) {
        final LostFoundCardViewActionCreator builder = new LostFoundCardViewActionCreator();

        mapVehicleAlarm(vehicleState, builder);
        mapIgnition(vehicleState, builder);
        mapEngine(vehicleState, builder);
        mapSeatBelts(vehicleState, builder);
        mapDoors(vehicleState, builder);
        mapWindows(vehicleState, builder);
        mapChargingPlug(vehicleState, builder);
        mapCentralLocking(vehicleState, builder);
        mapHighVoltageBattery(vehicleState, builder);
        mapPhysicalKeys(vehicleState, builder);
        mapCarSharing(vehicleState, builder);
        mapBoardComputer(vehicleState, builder);
        mapMapMatchedPosition(vehicleState, builder);
        mapGpsPosition(vehicleState, builder);
        mapCheckControls(vehicleState, builder);
        return builder;
    }
}
