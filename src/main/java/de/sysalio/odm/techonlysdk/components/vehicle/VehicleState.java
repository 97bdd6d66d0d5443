/*
 * Declares the snapshot of vehicle state that a VehicleEvent carries beside its Event, so a
 * VehicleEventListener gets the whole state with each event, through one getter per vehicle part.
 */
package de.sysalio.odm.techonlysdk.components.vehicle;

import de.sysalio.odm.techonlysdk.components.vehicle.state.BoardComputer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.ChargingPlug;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Door;
import de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.GpsPosition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.HighVoltageBattery;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey;
import de.sysalio.odm.techonlysdk.components.vehicle.state.PointOnLink;
import de.sysalio.odm.techonlysdk.components.vehicle.state.SeatBeltBuckle;
import de.sysalio.odm.techonlysdk.components.vehicle.state.VehicleAlarmState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Window;

import java.util.List;
import java.util.Map;

/**
 * Contains a snapshot of the state of the vehicle.
 */
public interface VehicleState {

    BoardComputer getBoardComputer();

    Map<String, CarSharingComponentContainer> getCarSharingComponentInfo();

    CentralLockingState getCentralLockingState();

    ChargingPlug getChargingPlug();

    List<Integer> getCheckControlList();

    /**
     * Doors are keyed by Door.Type, so the map holds at most one Door per type, and under the Map
     * contract get returns null for a type it lacks.
     */
    Map<Door.Type, Door> getDoors();

    EngineState getEngineState();

    GpsPosition getGpsPosition();

    HighVoltageBattery getHighVoltageBattery();

    Ignition getIgnition();

    PointOnLink getMapMatchedPosition();

    /**
     * Physical keys are keyed by an Integer rather than by a nested Type enum, unlike doors, seat
     * belt buckles and windows.
     */
    Map<Integer, PhysicalKey> getPhysicalKeys();

    Map<SeatBeltBuckle.Type, SeatBeltBuckle> getSeatBeltBuckles();

    VehicleAlarmState getVehicleAlarmState();

    /**
     * Windows are keyed by Window.Type, so each type maps to at most one Window.
     */
    Map<Window.Type, Window> getWindows();

}
