package vehicle.state;

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleState;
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
 * The vehicle state that comes with a vehicle event, filled part by part from the event's state;
 * a part the event does not carry stays null.
 */
public class LostFoundCardViewActionCreator implements VehicleState {
    private BoardComputer boardComputer;
    private CentralLockingState centralLocking;
    private ChargingPlug chargingPlug;
    private List<Integer> checkControls;
    private Map<String, CarSharingComponentContainer> carSharingComponents;
    private Map<Door.Type, Door> doors;
    private EngineState engine;
    private GpsPosition gpsPosition;
    private HighVoltageBattery highVoltageBattery;
    private Ignition ignition;
    private Map<Integer, PhysicalKey> physicalKeys;
    private PointOnLink mapMatchedPosition;
    private Map<SeatBeltBuckle.Type, SeatBeltBuckle> seatBeltBuckles;
    private VehicleAlarmState vehicleAlarm;
    private Map<Window.Type, Window> windows;

    @Override
    public BoardComputer getBoardComputer() {
        return boardComputer;
    }

    public void setBoardComputer(BoardComputer boardComputer) {
        this.boardComputer = boardComputer;
    }

    @Override
    public CentralLockingState getCentralLockingState() {
        return centralLocking;
    }

    public void setCentralLocking(CentralLockingState centralLocking) {
        this.centralLocking = centralLocking;
    }

    @Override
    public ChargingPlug getChargingPlug() {
        return chargingPlug;
    }

    public void setChargingPlug(ChargingPlug chargingPlug) {
        this.chargingPlug = chargingPlug;
    }

    @Override
    public List<Integer> getCheckControlList() {
        return checkControls;
    }

    public void setCheckControls(List<Integer> checkControls) {
        this.checkControls = checkControls;
    }

    @Override
    public Map<String, CarSharingComponentContainer> getCarSharingComponentInfo() {
        return carSharingComponents;
    }

    public void setCarSharingComponents(Map<String, CarSharingComponentContainer> carSharingComponents) {
        this.carSharingComponents = carSharingComponents;
    }

    @Override
    public Map<Door.Type, Door> getDoors() {
        return doors;
    }

    public void setDoors(Map<Door.Type, Door> doors) {
        this.doors = doors;
    }

    @Override
    public EngineState getEngineState() {
        return engine;
    }

    public void setEngine(EngineState engine) {
        this.engine = engine;
    }

    @Override
    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }

    public void setGpsPosition(GpsPosition gpsPosition) {
        this.gpsPosition = gpsPosition;
    }

    @Override
    public HighVoltageBattery getHighVoltageBattery() {
        return highVoltageBattery;
    }

    public void setHighVoltageBattery(HighVoltageBattery highVoltageBattery) {
        this.highVoltageBattery = highVoltageBattery;
    }

    @Override
    public Ignition getIgnition() {
        return ignition;
    }

    public void setIgnition(Ignition ignition) {
        this.ignition = ignition;
    }

    @Override
    public Map<Integer, PhysicalKey> getPhysicalKeys() {
        return physicalKeys;
    }

    public void setPhysicalKeys(Map<Integer, PhysicalKey> physicalKeys) {
        this.physicalKeys = physicalKeys;
    }

    @Override
    public PointOnLink getMapMatchedPosition() {
        return mapMatchedPosition;
    }

    public void setMapMatchedPosition(PointOnLink mapMatchedPosition) {
        this.mapMatchedPosition = mapMatchedPosition;
    }

    @Override
    public Map<SeatBeltBuckle.Type, SeatBeltBuckle> getSeatBeltBuckles() {
        return seatBeltBuckles;
    }

    public void setSeatBeltBuckles(Map<SeatBeltBuckle.Type, SeatBeltBuckle> seatBeltBuckles) {
        this.seatBeltBuckles = seatBeltBuckles;
    }

    @Override
    public VehicleAlarmState getVehicleAlarmState() {
        return vehicleAlarm;
    }

    public void setVehicleAlarm(VehicleAlarmState vehicleAlarm) {
        this.vehicleAlarm = vehicleAlarm;
    }

    @Override
    public Map<Window.Type, Window> getWindows() {
        return windows;
    }

    public void setWindows(Map<Window.Type, Window> windows) {
        this.windows = windows;
    }
}
