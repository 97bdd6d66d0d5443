package de.sysalio.odm.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;
import de.sysalio.odm.proto.primitives.PointOnLinkOuterClass;
import de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass;
import de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass;
import de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass;
import de.sysalio.odm.proto.vehiclestates.CheckControlListOuterClass;
import de.sysalio.odm.proto.vehiclestates.EngineOuterClass;
import de.sysalio.odm.proto.vehiclestates.FadFunctionOuterClass;
import de.sysalio.odm.proto.vehiclestates.HighVoltageBatteryOuterClass;
import de.sysalio.odm.proto.vehiclestates.IgnitionOuterClass;
import de.sysalio.odm.proto.vehiclestates.InvalidPoksOuterClass;
import de.sysalio.odm.proto.vehiclestates.LowVoltageBatteryOuterClass;
import de.sysalio.odm.proto.vehiclestates.OnBoardTimeOuterClass;
import de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass;

import java.io.InputStream;
import java.util.List;

public final class VehicleStateOuterClass {
    private VehicleStateOuterClass() {}
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface VehicleStateOrBuilder extends
        MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();

        /**
         * <code>optional Ignition ignition = 1;</code>
         */
        boolean hasIgnition();
        /**
         * <code>optional Ignition ignition = 1;</code>
         */
        IgnitionOuterClass.Ignition getIgnition();

        /**
         * <code>optional Engine engine = 2;</code>
         */
        boolean hasEngine();
        /**
         * <code>optional Engine engine = 2;</code>
         */
        EngineOuterClass.Engine getEngine();

        /**
         * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
         */
        boolean hasVehicleAlarm();
        /**
         * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
         */
        VehicleAlarmOuterClass.VehicleAlarm getVehicleAlarm();

        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        List<de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle> 
            getSeatBeltBuckleList();
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle getSeatBeltBuckle(int index);
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        int getSeatBeltBuckleCount();

        /**
         * <code>repeated Door door = 5;</code>
         */
        List<de.sysalio.odm.proto.primitives.DoorOuterClass.Door> 
            getDoorList();
        /**
         * <code>repeated Door door = 5;</code>
         */
        de.sysalio.odm.proto.primitives.DoorOuterClass.Door getDoor(int index);
        /**
         * <code>repeated Door door = 5;</code>
         */
        int getDoorCount();

        /**
         * <code>repeated Window window = 6;</code>
         */
        List<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> 
            getWindowList();
        /**
         * <code>repeated Window window = 6;</code>
         */
        de.sysalio.odm.proto.primitives.WindowOuterClass.Window getWindow(int index);
        /**
         * <code>repeated Window window = 6;</code>
         */
        int getWindowCount();

        /**
         * <code>optional CentralLocking central_locking = 7;</code>
         */
        boolean hasCentralLocking();
        /**
         * <code>optional CentralLocking central_locking = 7;</code>
         */
        CentralLockingOuterClass.CentralLocking getCentralLocking();

        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        List<de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer> 
            getCarSharingComponentInfoList();
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer getCarSharingComponentInfo(int index);
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        int getCarSharingComponentInfoCount();

        /**
         * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
         */
        boolean hasLowVoltageBattery();
        /**
         * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
         */
        LowVoltageBatteryOuterClass.LowVoltageBattery getLowVoltageBattery();

        /**
         * <code>optional CheckControlList check_control_list = 10;</code>
         */
        boolean hasCheckControlList();
        /**
         * <code>optional CheckControlList check_control_list = 10;</code>
         */
        CheckControlListOuterClass.CheckControlList getCheckControlList();

        /**
         * <code>optional GpsPosition gps_position = 11;</code>
         */
        boolean hasGpsPosition();
        /**
         * <code>optional GpsPosition gps_position = 11;</code>
         */
        GpsPositionOuterClass.GpsPosition getGpsPosition();

        /**
         * <code>optional BoardComputer board_computer = 12;</code>
         */
        boolean hasBoardComputer();
        /**
         * <code>optional BoardComputer board_computer = 12;</code>
         */
        BoardComputerOuterClass.BoardComputer getBoardComputer();

        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        List<de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey> 
            getPhysicalKeyList();
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey getPhysicalKey(int index);
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        int getPhysicalKeyCount();

        /**
         * <code>optional ChargingPlug charging_plug = 14;</code>
         */
        boolean hasChargingPlug();
        /**
         * <code>optional ChargingPlug charging_plug = 14;</code>
         */
        ChargingPlugOuterClass.ChargingPlug getChargingPlug();

        /**
         * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
         */
        boolean hasHighVoltageBattery();
        /**
         * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
         */
        HighVoltageBatteryOuterClass.HighVoltageBattery getHighVoltageBattery();

        /**
         * <code>optional FadFunction fad_function = 16;</code>
         */
        boolean hasFadFunction();
        /**
         * <code>optional FadFunction fad_function = 16;</code>
         */
        FadFunctionOuterClass.FadFunction getFadFunction();

        /**
         * <code>optional PointOnLink map_matched_position = 17;</code>
         */
        boolean hasMapMatchedPosition();
        /**
         * <code>optional PointOnLink map_matched_position = 17;</code>
         */
        PointOnLinkOuterClass.PointOnLink getMapMatchedPosition();

        /**
         * <code>optional OnBoardTime on_board_time = 18;</code>
         */
        boolean hasOnBoardTime();
        /**
         * <code>optional OnBoardTime on_board_time = 18;</code>
         */
        OnBoardTimeOuterClass.OnBoardTime getOnBoardTime();

        /**
         * <code>optional InvalidPoks invalid_poks = 19;</code>
         */
        boolean hasInvalidPoks();
        /**
         * <code>optional InvalidPoks invalid_poks = 19;</code>
         */
        InvalidPoksOuterClass.InvalidPoks getInvalidPoks();

        /**
         * <code>optional GpsPosition gps_position_raw = 20;</code>
         */
        boolean hasGpsPositionRaw();
        /**
         * <code>optional GpsPosition gps_position_raw = 20;</code>
         */
        GpsPositionOuterClass.GpsPosition getGpsPositionRaw();
    }
    /**
     * Protobuf type {@code VehicleState}
     */
    public  static final class VehicleState extends
        GeneratedMessageLite<
            VehicleState, VehicleState.Builder> implements
        VehicleStateOrBuilder {
        private VehicleState() {
            seatBeltBuckle_ = emptyProtobufList();
            door_ = emptyProtobufList();
            window_ = emptyProtobufList();
            carSharingComponentInfo_ = emptyProtobufList();
            physicalKey_ = emptyProtobufList();
        }
        private int bitField0_;
        public static final int IGNITION_FIELD_NUMBER = 1;
        private IgnitionOuterClass.Ignition ignition_;
        /**
         * <code>optional Ignition ignition = 1;</code>
         */
        @java.lang.Override
        public boolean hasIgnition() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional Ignition ignition = 1;</code>
         */
        @java.lang.Override
        public IgnitionOuterClass.Ignition getIgnition() {
            return ignition_ == null ? IgnitionOuterClass.Ignition.getDefaultInstance() : ignition_;
        }
        /**
         * <code>optional Ignition ignition = 1;</code>
         */
        private void setIgnition(IgnitionOuterClass.Ignition value) {
            value.getClass();
            ignition_ = value;
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>optional Ignition ignition = 1;</code>
         */
        private void clearIgnition() {
            ignition_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }
        /**
         * <code>optional Ignition ignition = 1;</code>
         */
        private void mergeIgnition(IgnitionOuterClass.Ignition value) {
            value.getClass();
            if (ignition_ != null &&
                ignition_ != IgnitionOuterClass.Ignition.getDefaultInstance()) {
                ignition_ =
                    IgnitionOuterClass.Ignition.newBuilder(ignition_).mergeFrom(value).buildPartial();
            } else {
                ignition_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        public static final int ENGINE_FIELD_NUMBER = 2;
        private EngineOuterClass.Engine engine_;
        /**
         * <code>optional Engine engine = 2;</code>
         */
        @java.lang.Override
        public boolean hasEngine() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional Engine engine = 2;</code>
         */
        @java.lang.Override
        public EngineOuterClass.Engine getEngine() {
            return engine_ == null ? EngineOuterClass.Engine.getDefaultInstance() : engine_;
        }
        /**
         * <code>optional Engine engine = 2;</code>
         */
        private void setEngine(EngineOuterClass.Engine value) {
            value.getClass();
            engine_ = value;
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>optional Engine engine = 2;</code>
         */
        private void clearEngine() {
            engine_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }
        /**
         * <code>optional Engine engine = 2;</code>
         */
        private void mergeEngine(EngineOuterClass.Engine value) {
            value.getClass();
            if (engine_ != null &&
                engine_ != EngineOuterClass.Engine.getDefaultInstance()) {
                engine_ =
                    EngineOuterClass.Engine.newBuilder(engine_).mergeFrom(value).buildPartial();
            } else {
                engine_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        public static final int VEHICLE_ALARM_FIELD_NUMBER = 3;
        private VehicleAlarmOuterClass.VehicleAlarm vehicleAlarm_;
        /**
         * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
         */
        @java.lang.Override
        public boolean hasVehicleAlarm() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
         */
        @java.lang.Override
        public VehicleAlarmOuterClass.VehicleAlarm getVehicleAlarm() {
            return vehicleAlarm_ == null ? VehicleAlarmOuterClass.VehicleAlarm.getDefaultInstance() : vehicleAlarm_;
        }
        /**
         * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
         */
        private void setVehicleAlarm(VehicleAlarmOuterClass.VehicleAlarm value) {
            value.getClass();
            vehicleAlarm_ = value;
            bitField0_ |= 0x00000004;
        }
        /**
         * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
         */
        private void clearVehicleAlarm() {
            vehicleAlarm_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }
        /**
         * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
         */
        private void mergeVehicleAlarm(VehicleAlarmOuterClass.VehicleAlarm value) {
            value.getClass();
            if (vehicleAlarm_ != null &&
                vehicleAlarm_ != VehicleAlarmOuterClass.VehicleAlarm.getDefaultInstance()) {
                vehicleAlarm_ =
                    VehicleAlarmOuterClass.VehicleAlarm.newBuilder(vehicleAlarm_).mergeFrom(value).buildPartial();
            } else {
                vehicleAlarm_ = value;
            }
            bitField0_ |= 0x00000004;
        }

        public static final int SEAT_BELT_BUCKLE_FIELD_NUMBER = 4;
        private Internal.ProtobufList<de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle> seatBeltBuckle_;
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        @java.lang.Override
        public List<de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle> getSeatBeltBuckleList() {
            return seatBeltBuckle_;
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        public  java.util.List<? extends de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckleOrBuilder> 
                getSeatBeltBuckleOrBuilderList() {
            return seatBeltBuckle_;
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        @java.lang.Override
        public int getSeatBeltBuckleCount() {
            return seatBeltBuckle_.size();
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        @java.lang.Override
        public de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle getSeatBeltBuckle(int index) {
            return seatBeltBuckle_.get(index);
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        public  de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckleOrBuilder getSeatBeltBuckleOrBuilder(
                int index) {
            return seatBeltBuckle_.get(index);
        }
        private void ensureSeatBeltBuckleIsMutable() {
            Internal.ProtobufList<de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle> tmp = seatBeltBuckle_;
            if (!tmp.isModifiable()) {
                seatBeltBuckle_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        private void setSeatBeltBuckle(
            int index, de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle value) {
            value.getClass();
            ensureSeatBeltBuckleIsMutable();
            seatBeltBuckle_.set(index, value);
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        private void addSeatBeltBuckle(de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle value) {
            value.getClass();
            ensureSeatBeltBuckleIsMutable();
            seatBeltBuckle_.add(value);
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        private void addSeatBeltBuckle(
            int index, de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle value) {
            value.getClass();
            ensureSeatBeltBuckleIsMutable();
            seatBeltBuckle_.add(index, value);
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        private void addAllSeatBeltBuckle(
            Iterable<? extends de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle> values) {
            ensureSeatBeltBuckleIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                values, seatBeltBuckle_);
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        private void clearSeatBeltBuckle() {
            seatBeltBuckle_ = emptyProtobufList();
        }
        /**
         * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
         */
        private void removeSeatBeltBuckle(int index) {
            ensureSeatBeltBuckleIsMutable();
            seatBeltBuckle_.remove(index);
        }

        public static final int DOOR_FIELD_NUMBER = 5;
        private Internal.ProtobufList<de.sysalio.odm.proto.primitives.DoorOuterClass.Door> door_;
        /**
         * <code>repeated Door door = 5;</code>
         */
        @java.lang.Override
        public List<de.sysalio.odm.proto.primitives.DoorOuterClass.Door> getDoorList() {
            return door_;
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        public  java.util.List<? extends de.sysalio.odm.proto.primitives.DoorOuterClass.DoorOrBuilder> 
                getDoorOrBuilderList() {
            return door_;
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        @java.lang.Override
        public int getDoorCount() {
            return door_.size();
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        @java.lang.Override
        public de.sysalio.odm.proto.primitives.DoorOuterClass.Door getDoor(int index) {
            return door_.get(index);
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        public  de.sysalio.odm.proto.primitives.DoorOuterClass.DoorOrBuilder getDoorOrBuilder(
                int index) {
            return door_.get(index);
        }
        private void ensureDoorIsMutable() {
            Internal.ProtobufList<de.sysalio.odm.proto.primitives.DoorOuterClass.Door> tmp = door_;
            if (!tmp.isModifiable()) {
                door_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated Door door = 5;</code>
         */
        private void setDoor(
            int index, de.sysalio.odm.proto.primitives.DoorOuterClass.Door value) {
            value.getClass();
            ensureDoorIsMutable();
            door_.set(index, value);
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        private void addDoor(de.sysalio.odm.proto.primitives.DoorOuterClass.Door value) {
            value.getClass();
            ensureDoorIsMutable();
            door_.add(value);
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        private void addDoor(
            int index, de.sysalio.odm.proto.primitives.DoorOuterClass.Door value) {
            value.getClass();
            ensureDoorIsMutable();
            door_.add(index, value);
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        private void addAllDoor(
            Iterable<? extends de.sysalio.odm.proto.primitives.DoorOuterClass.Door> values) {
            ensureDoorIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                values, door_);
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        private void clearDoor() {
            door_ = emptyProtobufList();
        }
        /**
         * <code>repeated Door door = 5;</code>
         */
        private void removeDoor(int index) {
            ensureDoorIsMutable();
            door_.remove(index);
        }

        public static final int WINDOW_FIELD_NUMBER = 6;
        private Internal.ProtobufList<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> window_;
        /**
         * <code>repeated Window window = 6;</code>
         */
        @java.lang.Override
        public List<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> getWindowList() {
            return window_;
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        public  java.util.List<? extends de.sysalio.odm.proto.primitives.WindowOuterClass.WindowOrBuilder> 
                getWindowOrBuilderList() {
            return window_;
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        @java.lang.Override
        public int getWindowCount() {
            return window_.size();
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        @java.lang.Override
        public de.sysalio.odm.proto.primitives.WindowOuterClass.Window getWindow(int index) {
            return window_.get(index);
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        public  de.sysalio.odm.proto.primitives.WindowOuterClass.WindowOrBuilder getWindowOrBuilder(
                int index) {
            return window_.get(index);
        }
        private void ensureWindowIsMutable() {
            Internal.ProtobufList<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> tmp = window_;
            if (!tmp.isModifiable()) {
                window_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated Window window = 6;</code>
         */
        private void setWindow(
            int index, de.sysalio.odm.proto.primitives.WindowOuterClass.Window value) {
            value.getClass();
            ensureWindowIsMutable();
            window_.set(index, value);
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        private void addWindow(de.sysalio.odm.proto.primitives.WindowOuterClass.Window value) {
            value.getClass();
            ensureWindowIsMutable();
            window_.add(value);
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        private void addWindow(
            int index, de.sysalio.odm.proto.primitives.WindowOuterClass.Window value) {
            value.getClass();
            ensureWindowIsMutable();
            window_.add(index, value);
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        private void addAllWindow(
            Iterable<? extends de.sysalio.odm.proto.primitives.WindowOuterClass.Window> values) {
            ensureWindowIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                values, window_);
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        private void clearWindow() {
            window_ = emptyProtobufList();
        }
        /**
         * <code>repeated Window window = 6;</code>
         */
        private void removeWindow(int index) {
            ensureWindowIsMutable();
            window_.remove(index);
        }

        public static final int CENTRAL_LOCKING_FIELD_NUMBER = 7;
        private CentralLockingOuterClass.CentralLocking centralLocking_;
        /**
         * <code>optional CentralLocking central_locking = 7;</code>
         */
        @java.lang.Override
        public boolean hasCentralLocking() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <code>optional CentralLocking central_locking = 7;</code>
         */
        @java.lang.Override
        public CentralLockingOuterClass.CentralLocking getCentralLocking() {
            return centralLocking_ == null ? CentralLockingOuterClass.CentralLocking.getDefaultInstance() : centralLocking_;
        }
        /**
         * <code>optional CentralLocking central_locking = 7;</code>
         */
        private void setCentralLocking(CentralLockingOuterClass.CentralLocking value) {
            value.getClass();
            centralLocking_ = value;
            bitField0_ |= 0x00000008;
        }
        /**
         * <code>optional CentralLocking central_locking = 7;</code>
         */
        private void clearCentralLocking() {
            centralLocking_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }
        /**
         * <code>optional CentralLocking central_locking = 7;</code>
         */
        private void mergeCentralLocking(CentralLockingOuterClass.CentralLocking value) {
            value.getClass();
            if (centralLocking_ != null &&
                centralLocking_ != CentralLockingOuterClass.CentralLocking.getDefaultInstance()) {
                centralLocking_ =
                    CentralLockingOuterClass.CentralLocking.newBuilder(centralLocking_).mergeFrom(value).buildPartial();
            } else {
                centralLocking_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        public static final int CAR_SHARING_COMPONENT_INFO_FIELD_NUMBER = 8;
        private Internal.ProtobufList<de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer> carSharingComponentInfo_;
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        @java.lang.Override
        public List<de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer> getCarSharingComponentInfoList() {
            return carSharingComponentInfo_;
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        public  java.util.List<? extends de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainerOrBuilder> 
                getCarSharingComponentInfoOrBuilderList() {
            return carSharingComponentInfo_;
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        @java.lang.Override
        public int getCarSharingComponentInfoCount() {
            return carSharingComponentInfo_.size();
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        @java.lang.Override
        public de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer getCarSharingComponentInfo(int index) {
            return carSharingComponentInfo_.get(index);
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        public  de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainerOrBuilder getCarSharingComponentInfoOrBuilder(
                int index) {
            return carSharingComponentInfo_.get(index);
        }
        private void ensureCarSharingComponentInfoIsMutable() {
            Internal.ProtobufList<de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer> tmp = carSharingComponentInfo_;
            if (!tmp.isModifiable()) {
                carSharingComponentInfo_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        private void setCarSharingComponentInfo(
            int index, de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer value) {
            value.getClass();
            ensureCarSharingComponentInfoIsMutable();
            carSharingComponentInfo_.set(index, value);
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        private void addCarSharingComponentInfo(de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer value) {
            value.getClass();
            ensureCarSharingComponentInfoIsMutable();
            carSharingComponentInfo_.add(value);
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        private void addCarSharingComponentInfo(
            int index, de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer value) {
            value.getClass();
            ensureCarSharingComponentInfoIsMutable();
            carSharingComponentInfo_.add(index, value);
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        private void addAllCarSharingComponentInfo(
            Iterable<? extends de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer> values) {
            ensureCarSharingComponentInfoIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                values, carSharingComponentInfo_);
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        private void clearCarSharingComponentInfo() {
            carSharingComponentInfo_ = emptyProtobufList();
        }
        /**
         * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
         */
        private void removeCarSharingComponentInfo(int index) {
            ensureCarSharingComponentInfoIsMutable();
            carSharingComponentInfo_.remove(index);
        }

        public static final int LOW_VOLTAGE_BATTERY_FIELD_NUMBER = 9;
        private LowVoltageBatteryOuterClass.LowVoltageBattery lowVoltageBattery_;
        /**
         * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
         */
        @java.lang.Override
        public boolean hasLowVoltageBattery() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
         */
        @java.lang.Override
        public LowVoltageBatteryOuterClass.LowVoltageBattery getLowVoltageBattery() {
            return lowVoltageBattery_ == null ? LowVoltageBatteryOuterClass.LowVoltageBattery.getDefaultInstance() : lowVoltageBattery_;
        }
        /**
         * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
         */
        private void setLowVoltageBattery(LowVoltageBatteryOuterClass.LowVoltageBattery value) {
            value.getClass();
            lowVoltageBattery_ = value;
            bitField0_ |= 0x00000010;
        }
        /**
         * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
         */
        private void clearLowVoltageBattery() {
            lowVoltageBattery_ = null;
            bitField0_ = (bitField0_ & ~0x00000010);
        }
        /**
         * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
         */
        private void mergeLowVoltageBattery(LowVoltageBatteryOuterClass.LowVoltageBattery value) {
            value.getClass();
            if (lowVoltageBattery_ != null &&
                lowVoltageBattery_ != LowVoltageBatteryOuterClass.LowVoltageBattery.getDefaultInstance()) {
                lowVoltageBattery_ =
                    LowVoltageBatteryOuterClass.LowVoltageBattery.newBuilder(lowVoltageBattery_).mergeFrom(value).buildPartial();
            } else {
                lowVoltageBattery_ = value;
            }
            bitField0_ |= 0x00000010;
        }

        public static final int CHECK_CONTROL_LIST_FIELD_NUMBER = 10;
        private CheckControlListOuterClass.CheckControlList checkControlList_;
        /**
         * <code>optional CheckControlList check_control_list = 10;</code>
         */
        @java.lang.Override
        public boolean hasCheckControlList() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <code>optional CheckControlList check_control_list = 10;</code>
         */
        @java.lang.Override
        public CheckControlListOuterClass.CheckControlList getCheckControlList() {
            return checkControlList_ == null ? CheckControlListOuterClass.CheckControlList.getDefaultInstance() : checkControlList_;
        }
        /**
         * <code>optional CheckControlList check_control_list = 10;</code>
         */
        private void setCheckControlList(CheckControlListOuterClass.CheckControlList value) {
            value.getClass();
            checkControlList_ = value;
            bitField0_ |= 0x00000020;
        }
        /**
         * <code>optional CheckControlList check_control_list = 10;</code>
         */
        private void clearCheckControlList() {
            checkControlList_ = null;
            bitField0_ = (bitField0_ & ~0x00000020);
        }
        /**
         * <code>optional CheckControlList check_control_list = 10;</code>
         */
        private void mergeCheckControlList(CheckControlListOuterClass.CheckControlList value) {
            value.getClass();
            if (checkControlList_ != null &&
                checkControlList_ != CheckControlListOuterClass.CheckControlList.getDefaultInstance()) {
                checkControlList_ =
                    CheckControlListOuterClass.CheckControlList.newBuilder(checkControlList_).mergeFrom(value).buildPartial();
            } else {
                checkControlList_ = value;
            }
            bitField0_ |= 0x00000020;
        }

        public static final int GPS_POSITION_FIELD_NUMBER = 11;
        private GpsPositionOuterClass.GpsPosition gpsPosition_;
        /**
         * <code>optional GpsPosition gps_position = 11;</code>
         */
        @java.lang.Override
        public boolean hasGpsPosition() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <code>optional GpsPosition gps_position = 11;</code>
         */
        @java.lang.Override
        public GpsPositionOuterClass.GpsPosition getGpsPosition() {
            return gpsPosition_ == null ? GpsPositionOuterClass.GpsPosition.getDefaultInstance() : gpsPosition_;
        }
        /**
         * <code>optional GpsPosition gps_position = 11;</code>
         */
        private void setGpsPosition(GpsPositionOuterClass.GpsPosition value) {
            value.getClass();
            gpsPosition_ = value;
            bitField0_ |= 0x00000040;
        }
        /**
         * <code>optional GpsPosition gps_position = 11;</code>
         */
        private void clearGpsPosition() {
            gpsPosition_ = null;
            bitField0_ = (bitField0_ & ~0x00000040);
        }
        /**
         * <code>optional GpsPosition gps_position = 11;</code>
         */
        private void mergeGpsPosition(GpsPositionOuterClass.GpsPosition value) {
            value.getClass();
            if (gpsPosition_ != null &&
                gpsPosition_ != GpsPositionOuterClass.GpsPosition.getDefaultInstance()) {
                gpsPosition_ =
                    GpsPositionOuterClass.GpsPosition.newBuilder(gpsPosition_).mergeFrom(value).buildPartial();
            } else {
                gpsPosition_ = value;
            }
            bitField0_ |= 0x00000040;
        }

        public static final int BOARD_COMPUTER_FIELD_NUMBER = 12;
        private BoardComputerOuterClass.BoardComputer boardComputer_;
        /**
         * <code>optional BoardComputer board_computer = 12;</code>
         */
        @java.lang.Override
        public boolean hasBoardComputer() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <code>optional BoardComputer board_computer = 12;</code>
         */
        @java.lang.Override
        public BoardComputerOuterClass.BoardComputer getBoardComputer() {
            return boardComputer_ == null ? BoardComputerOuterClass.BoardComputer.getDefaultInstance() : boardComputer_;
        }
        /**
         * <code>optional BoardComputer board_computer = 12;</code>
         */
        private void setBoardComputer(BoardComputerOuterClass.BoardComputer value) {
            value.getClass();
            boardComputer_ = value;
            bitField0_ |= 0x00000080;
        }
        /**
         * <code>optional BoardComputer board_computer = 12;</code>
         */
        private void clearBoardComputer() {
            boardComputer_ = null;
            bitField0_ = (bitField0_ & ~0x00000080);
        }
        /**
         * <code>optional BoardComputer board_computer = 12;</code>
         */
        private void mergeBoardComputer(BoardComputerOuterClass.BoardComputer value) {
            value.getClass();
            if (boardComputer_ != null &&
                boardComputer_ != BoardComputerOuterClass.BoardComputer.getDefaultInstance()) {
                boardComputer_ =
                    BoardComputerOuterClass.BoardComputer.newBuilder(boardComputer_).mergeFrom(value).buildPartial();
            } else {
                boardComputer_ = value;
            }
            bitField0_ |= 0x00000080;
        }

        public static final int PHYSICAL_KEY_FIELD_NUMBER = 13;
        private Internal.ProtobufList<de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey> physicalKey_;
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        @java.lang.Override
        public List<de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey> getPhysicalKeyList() {
            return physicalKey_;
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        public  java.util.List<? extends de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKeyOrBuilder> 
                getPhysicalKeyOrBuilderList() {
            return physicalKey_;
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        @java.lang.Override
        public int getPhysicalKeyCount() {
            return physicalKey_.size();
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        @java.lang.Override
        public de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey getPhysicalKey(int index) {
            return physicalKey_.get(index);
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        public  de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKeyOrBuilder getPhysicalKeyOrBuilder(
                int index) {
            return physicalKey_.get(index);
        }
        private void ensurePhysicalKeyIsMutable() {
            Internal.ProtobufList<de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey> tmp = physicalKey_;
            if (!tmp.isModifiable()) {
                physicalKey_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        private void setPhysicalKey(
            int index, de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey value) {
            value.getClass();
            ensurePhysicalKeyIsMutable();
            physicalKey_.set(index, value);
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        private void addPhysicalKey(de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey value) {
            value.getClass();
            ensurePhysicalKeyIsMutable();
            physicalKey_.add(value);
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        private void addPhysicalKey(
            int index, de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey value) {
            value.getClass();
            ensurePhysicalKeyIsMutable();
            physicalKey_.add(index, value);
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        private void addAllPhysicalKey(
            Iterable<? extends de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey> values) {
            ensurePhysicalKeyIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                values, physicalKey_);
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        private void clearPhysicalKey() {
            physicalKey_ = emptyProtobufList();
        }
        /**
         * <code>repeated PhysicalKey physical_key = 13;</code>
         */
        private void removePhysicalKey(int index) {
            ensurePhysicalKeyIsMutable();
            physicalKey_.remove(index);
        }

        public static final int CHARGING_PLUG_FIELD_NUMBER = 14;
        private ChargingPlugOuterClass.ChargingPlug chargingPlug_;
        /**
         * <code>optional ChargingPlug charging_plug = 14;</code>
         */
        @java.lang.Override
        public boolean hasChargingPlug() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * <code>optional ChargingPlug charging_plug = 14;</code>
         */
        @java.lang.Override
        public ChargingPlugOuterClass.ChargingPlug getChargingPlug() {
            return chargingPlug_ == null ? ChargingPlugOuterClass.ChargingPlug.getDefaultInstance() : chargingPlug_;
        }
        /**
         * <code>optional ChargingPlug charging_plug = 14;</code>
         */
        private void setChargingPlug(ChargingPlugOuterClass.ChargingPlug value) {
            value.getClass();
            chargingPlug_ = value;
            bitField0_ |= 0x00000100;
        }
        /**
         * <code>optional ChargingPlug charging_plug = 14;</code>
         */
        private void clearChargingPlug() {
            chargingPlug_ = null;
            bitField0_ = (bitField0_ & ~0x00000100);
        }
        /**
         * <code>optional ChargingPlug charging_plug = 14;</code>
         */
        private void mergeChargingPlug(ChargingPlugOuterClass.ChargingPlug value) {
            value.getClass();
            if (chargingPlug_ != null &&
                chargingPlug_ != ChargingPlugOuterClass.ChargingPlug.getDefaultInstance()) {
                chargingPlug_ =
                    ChargingPlugOuterClass.ChargingPlug.newBuilder(chargingPlug_).mergeFrom(value).buildPartial();
            } else {
                chargingPlug_ = value;
            }
            bitField0_ |= 0x00000100;
        }

        public static final int HIGH_VOLTAGE_BATTERY_FIELD_NUMBER = 15;
        private HighVoltageBatteryOuterClass.HighVoltageBattery highVoltageBattery_;
        /**
         * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
         */
        @java.lang.Override
        public boolean hasHighVoltageBattery() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
         */
        @java.lang.Override
        public HighVoltageBatteryOuterClass.HighVoltageBattery getHighVoltageBattery() {
            return highVoltageBattery_ == null ? HighVoltageBatteryOuterClass.HighVoltageBattery.getDefaultInstance() : highVoltageBattery_;
        }
        /**
         * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
         */
        private void setHighVoltageBattery(HighVoltageBatteryOuterClass.HighVoltageBattery value) {
            value.getClass();
            highVoltageBattery_ = value;
            bitField0_ |= 0x00000200;
        }
        /**
         * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
         */
        private void clearHighVoltageBattery() {
            highVoltageBattery_ = null;
            bitField0_ = (bitField0_ & ~0x00000200);
        }
        /**
         * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
         */
        private void mergeHighVoltageBattery(HighVoltageBatteryOuterClass.HighVoltageBattery value) {
            value.getClass();
            if (highVoltageBattery_ != null &&
                highVoltageBattery_ != HighVoltageBatteryOuterClass.HighVoltageBattery.getDefaultInstance()) {
                highVoltageBattery_ =
                    HighVoltageBatteryOuterClass.HighVoltageBattery.newBuilder(highVoltageBattery_).mergeFrom(value).buildPartial();
            } else {
                highVoltageBattery_ = value;
            }
            bitField0_ |= 0x00000200;
        }

        public static final int FAD_FUNCTION_FIELD_NUMBER = 16;
        private FadFunctionOuterClass.FadFunction fadFunction_;
        /**
         * <code>optional FadFunction fad_function = 16;</code>
         */
        @java.lang.Override
        public boolean hasFadFunction() {
            return ((bitField0_ & 0x00000400) != 0);
        }
        /**
         * <code>optional FadFunction fad_function = 16;</code>
         */
        @java.lang.Override
        public FadFunctionOuterClass.FadFunction getFadFunction() {
            return fadFunction_ == null ? FadFunctionOuterClass.FadFunction.getDefaultInstance() : fadFunction_;
        }
        /**
         * <code>optional FadFunction fad_function = 16;</code>
         */
        private void setFadFunction(FadFunctionOuterClass.FadFunction value) {
            value.getClass();
            fadFunction_ = value;
            bitField0_ |= 0x00000400;
        }
        /**
         * <code>optional FadFunction fad_function = 16;</code>
         */
        private void clearFadFunction() {
            fadFunction_ = null;
            bitField0_ = (bitField0_ & ~0x00000400);
        }
        /**
         * <code>optional FadFunction fad_function = 16;</code>
         */
        private void mergeFadFunction(FadFunctionOuterClass.FadFunction value) {
            value.getClass();
            if (fadFunction_ != null &&
                fadFunction_ != FadFunctionOuterClass.FadFunction.getDefaultInstance()) {
                fadFunction_ =
                    FadFunctionOuterClass.FadFunction.newBuilder(fadFunction_).mergeFrom(value).buildPartial();
            } else {
                fadFunction_ = value;
            }
            bitField0_ |= 0x00000400;
        }

        public static final int MAP_MATCHED_POSITION_FIELD_NUMBER = 17;
        private PointOnLinkOuterClass.PointOnLink mapMatchedPosition_;
        /**
         * <code>optional PointOnLink map_matched_position = 17;</code>
         */
        @java.lang.Override
        public boolean hasMapMatchedPosition() {
            return ((bitField0_ & 0x00000800) != 0);
        }
        /**
         * <code>optional PointOnLink map_matched_position = 17;</code>
         */
        @java.lang.Override
        public PointOnLinkOuterClass.PointOnLink getMapMatchedPosition() {
            return mapMatchedPosition_ == null ? PointOnLinkOuterClass.PointOnLink.getDefaultInstance() : mapMatchedPosition_;
        }
        /**
         * <code>optional PointOnLink map_matched_position = 17;</code>
         */
        private void setMapMatchedPosition(PointOnLinkOuterClass.PointOnLink value) {
            value.getClass();
            mapMatchedPosition_ = value;
            bitField0_ |= 0x00000800;
        }
        /**
         * <code>optional PointOnLink map_matched_position = 17;</code>
         */
        private void clearMapMatchedPosition() {
            mapMatchedPosition_ = null;
            bitField0_ = (bitField0_ & ~0x00000800);
        }
        /**
         * <code>optional PointOnLink map_matched_position = 17;</code>
         */
        private void mergeMapMatchedPosition(PointOnLinkOuterClass.PointOnLink value) {
            value.getClass();
            if (mapMatchedPosition_ != null &&
                mapMatchedPosition_ != PointOnLinkOuterClass.PointOnLink.getDefaultInstance()) {
                mapMatchedPosition_ =
                    PointOnLinkOuterClass.PointOnLink.newBuilder(mapMatchedPosition_).mergeFrom(value).buildPartial();
            } else {
                mapMatchedPosition_ = value;
            }
            bitField0_ |= 0x00000800;
        }

        public static final int ON_BOARD_TIME_FIELD_NUMBER = 18;
        private OnBoardTimeOuterClass.OnBoardTime onBoardTime_;
        /**
         * <code>optional OnBoardTime on_board_time = 18;</code>
         */
        @java.lang.Override
        public boolean hasOnBoardTime() {
            return ((bitField0_ & 0x00001000) != 0);
        }
        /**
         * <code>optional OnBoardTime on_board_time = 18;</code>
         */
        @java.lang.Override
        public OnBoardTimeOuterClass.OnBoardTime getOnBoardTime() {
            return onBoardTime_ == null ? OnBoardTimeOuterClass.OnBoardTime.getDefaultInstance() : onBoardTime_;
        }
        /**
         * <code>optional OnBoardTime on_board_time = 18;</code>
         */
        private void setOnBoardTime(OnBoardTimeOuterClass.OnBoardTime value) {
            value.getClass();
            onBoardTime_ = value;
            bitField0_ |= 0x00001000;
        }
        /**
         * <code>optional OnBoardTime on_board_time = 18;</code>
         */
        private void clearOnBoardTime() {
            onBoardTime_ = null;
            bitField0_ = (bitField0_ & ~0x00001000);
        }
        /**
         * <code>optional OnBoardTime on_board_time = 18;</code>
         */
        private void mergeOnBoardTime(OnBoardTimeOuterClass.OnBoardTime value) {
            value.getClass();
            if (onBoardTime_ != null &&
                onBoardTime_ != OnBoardTimeOuterClass.OnBoardTime.getDefaultInstance()) {
                onBoardTime_ =
                    OnBoardTimeOuterClass.OnBoardTime.newBuilder(onBoardTime_).mergeFrom(value).buildPartial();
            } else {
                onBoardTime_ = value;
            }
            bitField0_ |= 0x00001000;
        }

        public static final int INVALID_POKS_FIELD_NUMBER = 19;
        private InvalidPoksOuterClass.InvalidPoks invalidPoks_;
        /**
         * <code>optional InvalidPoks invalid_poks = 19;</code>
         */
        @java.lang.Override
        public boolean hasInvalidPoks() {
            return ((bitField0_ & 0x00002000) != 0);
        }
        /**
         * <code>optional InvalidPoks invalid_poks = 19;</code>
         */
        @java.lang.Override
        public InvalidPoksOuterClass.InvalidPoks getInvalidPoks() {
            return invalidPoks_ == null ? InvalidPoksOuterClass.InvalidPoks.getDefaultInstance() : invalidPoks_;
        }
        /**
         * <code>optional InvalidPoks invalid_poks = 19;</code>
         */
        private void setInvalidPoks(InvalidPoksOuterClass.InvalidPoks value) {
            value.getClass();
            invalidPoks_ = value;
            bitField0_ |= 0x00002000;
        }
        /**
         * <code>optional InvalidPoks invalid_poks = 19;</code>
         */
        private void clearInvalidPoks() {
            invalidPoks_ = null;
            bitField0_ = (bitField0_ & ~0x00002000);
        }
        /**
         * <code>optional InvalidPoks invalid_poks = 19;</code>
         */
        private void mergeInvalidPoks(InvalidPoksOuterClass.InvalidPoks value) {
            value.getClass();
            if (invalidPoks_ != null &&
                invalidPoks_ != InvalidPoksOuterClass.InvalidPoks.getDefaultInstance()) {
                invalidPoks_ =
                    InvalidPoksOuterClass.InvalidPoks.newBuilder(invalidPoks_).mergeFrom(value).buildPartial();
            } else {
                invalidPoks_ = value;
            }
            bitField0_ |= 0x00002000;
        }

        public static final int GPS_POSITION_RAW_FIELD_NUMBER = 20;
        private GpsPositionOuterClass.GpsPosition gpsPositionRaw_;
        /**
         * <code>optional GpsPosition gps_position_raw = 20;</code>
         */
        @java.lang.Override
        public boolean hasGpsPositionRaw() {
            return ((bitField0_ & 0x00004000) != 0);
        }
        /**
         * <code>optional GpsPosition gps_position_raw = 20;</code>
         */
        @java.lang.Override
        public GpsPositionOuterClass.GpsPosition getGpsPositionRaw() {
            return gpsPositionRaw_ == null ? GpsPositionOuterClass.GpsPosition.getDefaultInstance() : gpsPositionRaw_;
        }
        /**
         * <code>optional GpsPosition gps_position_raw = 20;</code>
         */
        private void setGpsPositionRaw(GpsPositionOuterClass.GpsPosition value) {
            value.getClass();
            gpsPositionRaw_ = value;
            bitField0_ |= 0x00004000;
        }
        /**
         * <code>optional GpsPosition gps_position_raw = 20;</code>
         */
        private void clearGpsPositionRaw() {
            gpsPositionRaw_ = null;
            bitField0_ = (bitField0_ & ~0x00004000);
        }
        /**
         * <code>optional GpsPosition gps_position_raw = 20;</code>
         */
        private void mergeGpsPositionRaw(GpsPositionOuterClass.GpsPosition value) {
            value.getClass();
            if (gpsPositionRaw_ != null &&
                gpsPositionRaw_ != GpsPositionOuterClass.GpsPosition.getDefaultInstance()) {
                gpsPositionRaw_ =
                    GpsPositionOuterClass.GpsPosition.newBuilder(gpsPositionRaw_).mergeFrom(value).buildPartial();
            } else {
                gpsPositionRaw_ = value;
            }
            bitField0_ |= 0x00004000;
        }

        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @java.lang.Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0


                , Object arg1

                ) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VehicleState();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "ignition_",
                        "engine_",
                        "vehicleAlarm_",
                        "seatBeltBuckle_",
                        de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle.class,
                        "door_",
                        de.sysalio.odm.proto.primitives.DoorOuterClass.Door.class,
                        "window_",
                        de.sysalio.odm.proto.primitives.WindowOuterClass.Window.class,
                        "centralLocking_",
                        "carSharingComponentInfo_",
                        de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer.class,
                        "lowVoltageBattery_",
                        "checkControlList_",
                        "gpsPosition_",
                        "boardComputer_",
                        "physicalKey_",
                        de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey.class,
                        "chargingPlug_",
                        "highVoltageBattery_",
                        "fadFunction_",
                        "mapMatchedPosition_",
                        "onBoardTime_",
                        "invalidPoks_",
                        "gpsPositionRaw_",
                    };
                    String info =
                        "\u0001\u0014\u0000\u0001\u0001\u0014\u0014\u0000\u0005\u0000\u0001\u1009\u0000" +
                        "\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u001b\u0005\u001b\u0006\u001b\u0007" +
                        "\u1009\u0003\b\u001b\t\u1009\u0004\n\u1009\u0005\u000b\u1009\u0006\f\u1009\u0007" +
                        "\r\u001b\u000e\u1009\b\u000f\u1009\t\u0010\u1009\n\u0011\u1009\u000b\u0012\u1009" +
                        "\f\u0013\u1009\r\u0014\u1009\u000e";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState> parser = PARSER;
                    if (parser == null) {
                        synchronized (de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new VehicleState();
            GeneratedMessageLite.registerDefaultInstance(
              VehicleState.class, VehicleState.DEFAULT_INSTANCE);
        }
        public static de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<VehicleState> PARSER;

        public static com.google.protobuf.Parser<VehicleState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        /**
         * Protobuf type {@code VehicleState}
         */
        public static final class Builder extends
            GeneratedMessageLite.Builder<
              VehicleState, Builder> implements
            de.sysalio.odm.proto.VehicleStateOuterClass.VehicleStateOrBuilder {
            // Construct using VehicleState.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>optional Ignition ignition = 1;</code>
             */
            @java.lang.Override
            public boolean hasIgnition() {
                return instance.hasIgnition();
            }
            /**
             * <code>optional Ignition ignition = 1;</code>
             */
            @java.lang.Override
            public IgnitionOuterClass.Ignition getIgnition() {
                return instance.getIgnition();
            }
            /**
             * <code>optional Ignition ignition = 1;</code>
             */
            public Builder setIgnition(IgnitionOuterClass.Ignition value) {
                copyOnWrite();
                instance.setIgnition(value);
                return this;
            }
            /**
             * <code>optional Ignition ignition = 1;</code>
             */
            public Builder setIgnition(
                IgnitionOuterClass.Ignition.Builder builderForValue) {
                copyOnWrite();
                instance.setIgnition(builderForValue.build());
                return this;
            }
            /**
             * <code>optional Ignition ignition = 1;</code>
             */
            public Builder mergeIgnition(IgnitionOuterClass.Ignition value) {
                copyOnWrite();
                instance.mergeIgnition(value);
                return this;
            }
            /**
             * <code>optional Ignition ignition = 1;</code>
             */
            public Builder clearIgnition() {            copyOnWrite();
                instance.clearIgnition();
                return this;
            }

            /**
             * <code>optional Engine engine = 2;</code>
             */
            @java.lang.Override
            public boolean hasEngine() {
                return instance.hasEngine();
            }
            /**
             * <code>optional Engine engine = 2;</code>
             */
            @java.lang.Override
            public EngineOuterClass.Engine getEngine() {
                return instance.getEngine();
            }
            /**
             * <code>optional Engine engine = 2;</code>
             */
            public Builder setEngine(EngineOuterClass.Engine value) {
                copyOnWrite();
                instance.setEngine(value);
                return this;
            }
            /**
             * <code>optional Engine engine = 2;</code>
             */
            public Builder setEngine(
                EngineOuterClass.Engine.Builder builderForValue) {
                copyOnWrite();
                instance.setEngine(builderForValue.build());
                return this;
            }
            /**
             * <code>optional Engine engine = 2;</code>
             */
            public Builder mergeEngine(EngineOuterClass.Engine value) {
                copyOnWrite();
                instance.mergeEngine(value);
                return this;
            }
            /**
             * <code>optional Engine engine = 2;</code>
             */
            public Builder clearEngine() {            copyOnWrite();
                instance.clearEngine();
                return this;
            }

            /**
             * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
             */
            @java.lang.Override
            public boolean hasVehicleAlarm() {
                return instance.hasVehicleAlarm();
            }
            /**
             * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
             */
            @java.lang.Override
            public VehicleAlarmOuterClass.VehicleAlarm getVehicleAlarm() {
                return instance.getVehicleAlarm();
            }
            /**
             * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
             */
            public Builder setVehicleAlarm(VehicleAlarmOuterClass.VehicleAlarm value) {
                copyOnWrite();
                instance.setVehicleAlarm(value);
                return this;
            }
            /**
             * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
             */
            public Builder setVehicleAlarm(
                VehicleAlarmOuterClass.VehicleAlarm.Builder builderForValue) {
                copyOnWrite();
                instance.setVehicleAlarm(builderForValue.build());
                return this;
            }
            /**
             * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
             */
            public Builder mergeVehicleAlarm(VehicleAlarmOuterClass.VehicleAlarm value) {
                copyOnWrite();
                instance.mergeVehicleAlarm(value);
                return this;
            }
            /**
             * <code>optional VehicleAlarm vehicle_alarm = 3;</code>
             */
            public Builder clearVehicleAlarm() {            copyOnWrite();
                instance.clearVehicleAlarm();
                return this;
            }

            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            @java.lang.Override
            public List<de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle> getSeatBeltBuckleList() {
                return java.util.Collections.unmodifiableList(
                    instance.getSeatBeltBuckleList());
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            @java.lang.Override
            public int getSeatBeltBuckleCount() {
                return instance.getSeatBeltBuckleCount();
            }/**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            @java.lang.Override
            public de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle getSeatBeltBuckle(int index) {
                return instance.getSeatBeltBuckle(index);
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder setSeatBeltBuckle(
                int index, de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle value) {
                copyOnWrite();
                instance.setSeatBeltBuckle(index, value);
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder setSeatBeltBuckle(
                int index, de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle.Builder builderForValue) {
                copyOnWrite();
                instance.setSeatBeltBuckle(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder addSeatBeltBuckle(de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle value) {
                copyOnWrite();
                instance.addSeatBeltBuckle(value);
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder addSeatBeltBuckle(
                int index, de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle value) {
                copyOnWrite();
                instance.addSeatBeltBuckle(index, value);
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder addSeatBeltBuckle(
                de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle.Builder builderForValue) {
                copyOnWrite();
                instance.addSeatBeltBuckle(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder addSeatBeltBuckle(
                int index, de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle.Builder builderForValue) {
                copyOnWrite();
                instance.addSeatBeltBuckle(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder addAllSeatBeltBuckle(
                Iterable<? extends de.sysalio.odm.proto.vehiclestates.SeatBeltBuckleOuterClass.SeatBeltBuckle> values) {
                copyOnWrite();
                instance.addAllSeatBeltBuckle(values);
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder clearSeatBeltBuckle() {            copyOnWrite();
                instance.clearSeatBeltBuckle();
                return this;
            }
            /**
             * <code>repeated SeatBeltBuckle seat_belt_buckle = 4;</code>
             */
            public Builder removeSeatBeltBuckle(int index) {
                copyOnWrite();
                instance.removeSeatBeltBuckle(index);
                return this;
            }

            /**
             * <code>repeated Door door = 5;</code>
             */
            @java.lang.Override
            public List<de.sysalio.odm.proto.primitives.DoorOuterClass.Door> getDoorList() {
                return java.util.Collections.unmodifiableList(
                    instance.getDoorList());
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            @java.lang.Override
            public int getDoorCount() {
                return instance.getDoorCount();
            }/**
             * <code>repeated Door door = 5;</code>
             */
            @java.lang.Override
            public de.sysalio.odm.proto.primitives.DoorOuterClass.Door getDoor(int index) {
                return instance.getDoor(index);
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder setDoor(
                int index, de.sysalio.odm.proto.primitives.DoorOuterClass.Door value) {
                copyOnWrite();
                instance.setDoor(index, value);
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder setDoor(
                int index, de.sysalio.odm.proto.primitives.DoorOuterClass.Door.Builder builderForValue) {
                copyOnWrite();
                instance.setDoor(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder addDoor(de.sysalio.odm.proto.primitives.DoorOuterClass.Door value) {
                copyOnWrite();
                instance.addDoor(value);
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder addDoor(
                int index, de.sysalio.odm.proto.primitives.DoorOuterClass.Door value) {
                copyOnWrite();
                instance.addDoor(index, value);
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder addDoor(
                de.sysalio.odm.proto.primitives.DoorOuterClass.Door.Builder builderForValue) {
                copyOnWrite();
                instance.addDoor(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder addDoor(
                int index, de.sysalio.odm.proto.primitives.DoorOuterClass.Door.Builder builderForValue) {
                copyOnWrite();
                instance.addDoor(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder addAllDoor(
                Iterable<? extends de.sysalio.odm.proto.primitives.DoorOuterClass.Door> values) {
                copyOnWrite();
                instance.addAllDoor(values);
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder clearDoor() {            copyOnWrite();
                instance.clearDoor();
                return this;
            }
            /**
             * <code>repeated Door door = 5;</code>
             */
            public Builder removeDoor(int index) {
                copyOnWrite();
                instance.removeDoor(index);
                return this;
            }

            /**
             * <code>repeated Window window = 6;</code>
             */
            @java.lang.Override
            public List<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> getWindowList() {
                return java.util.Collections.unmodifiableList(
                    instance.getWindowList());
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            @java.lang.Override
            public int getWindowCount() {
                return instance.getWindowCount();
            }/**
             * <code>repeated Window window = 6;</code>
             */
            @java.lang.Override
            public de.sysalio.odm.proto.primitives.WindowOuterClass.Window getWindow(int index) {
                return instance.getWindow(index);
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder setWindow(
                int index, de.sysalio.odm.proto.primitives.WindowOuterClass.Window value) {
                copyOnWrite();
                instance.setWindow(index, value);
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder setWindow(
                int index, de.sysalio.odm.proto.primitives.WindowOuterClass.Window.Builder builderForValue) {
                copyOnWrite();
                instance.setWindow(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder addWindow(de.sysalio.odm.proto.primitives.WindowOuterClass.Window value) {
                copyOnWrite();
                instance.addWindow(value);
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder addWindow(
                int index, de.sysalio.odm.proto.primitives.WindowOuterClass.Window value) {
                copyOnWrite();
                instance.addWindow(index, value);
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder addWindow(
                de.sysalio.odm.proto.primitives.WindowOuterClass.Window.Builder builderForValue) {
                copyOnWrite();
                instance.addWindow(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder addWindow(
                int index, de.sysalio.odm.proto.primitives.WindowOuterClass.Window.Builder builderForValue) {
                copyOnWrite();
                instance.addWindow(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder addAllWindow(
                Iterable<? extends de.sysalio.odm.proto.primitives.WindowOuterClass.Window> values) {
                copyOnWrite();
                instance.addAllWindow(values);
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder clearWindow() {            copyOnWrite();
                instance.clearWindow();
                return this;
            }
            /**
             * <code>repeated Window window = 6;</code>
             */
            public Builder removeWindow(int index) {
                copyOnWrite();
                instance.removeWindow(index);
                return this;
            }

            /**
             * <code>optional CentralLocking central_locking = 7;</code>
             */
            @java.lang.Override
            public boolean hasCentralLocking() {
                return instance.hasCentralLocking();
            }
            /**
             * <code>optional CentralLocking central_locking = 7;</code>
             */
            @java.lang.Override
            public CentralLockingOuterClass.CentralLocking getCentralLocking() {
                return instance.getCentralLocking();
            }
            /**
             * <code>optional CentralLocking central_locking = 7;</code>
             */
            public Builder setCentralLocking(CentralLockingOuterClass.CentralLocking value) {
                copyOnWrite();
                instance.setCentralLocking(value);
                return this;
            }
            /**
             * <code>optional CentralLocking central_locking = 7;</code>
             */
            public Builder setCentralLocking(
                CentralLockingOuterClass.CentralLocking.Builder builderForValue) {
                copyOnWrite();
                instance.setCentralLocking(builderForValue.build());
                return this;
            }
            /**
             * <code>optional CentralLocking central_locking = 7;</code>
             */
            public Builder mergeCentralLocking(CentralLockingOuterClass.CentralLocking value) {
                copyOnWrite();
                instance.mergeCentralLocking(value);
                return this;
            }
            /**
             * <code>optional CentralLocking central_locking = 7;</code>
             */
            public Builder clearCentralLocking() {            copyOnWrite();
                instance.clearCentralLocking();
                return this;
            }

            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            @java.lang.Override
            public List<de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer> getCarSharingComponentInfoList() {
                return java.util.Collections.unmodifiableList(
                    instance.getCarSharingComponentInfoList());
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            @java.lang.Override
            public int getCarSharingComponentInfoCount() {
                return instance.getCarSharingComponentInfoCount();
            }/**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            @java.lang.Override
            public de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer getCarSharingComponentInfo(int index) {
                return instance.getCarSharingComponentInfo(index);
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder setCarSharingComponentInfo(
                int index, de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer value) {
                copyOnWrite();
                instance.setCarSharingComponentInfo(index, value);
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder setCarSharingComponentInfo(
                int index, de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer.Builder builderForValue) {
                copyOnWrite();
                instance.setCarSharingComponentInfo(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder addCarSharingComponentInfo(de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer value) {
                copyOnWrite();
                instance.addCarSharingComponentInfo(value);
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder addCarSharingComponentInfo(
                int index, de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer value) {
                copyOnWrite();
                instance.addCarSharingComponentInfo(index, value);
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder addCarSharingComponentInfo(
                de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer.Builder builderForValue) {
                copyOnWrite();
                instance.addCarSharingComponentInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder addCarSharingComponentInfo(
                int index, de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer.Builder builderForValue) {
                copyOnWrite();
                instance.addCarSharingComponentInfo(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder addAllCarSharingComponentInfo(
                Iterable<? extends de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer> values) {
                copyOnWrite();
                instance.addAllCarSharingComponentInfo(values);
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder clearCarSharingComponentInfo() {            copyOnWrite();
                instance.clearCarSharingComponentInfo();
                return this;
            }
            /**
             * <code>repeated ComponentContainer car_sharing_component_info = 8;</code>
             */
            public Builder removeCarSharingComponentInfo(int index) {
                copyOnWrite();
                instance.removeCarSharingComponentInfo(index);
                return this;
            }

            /**
             * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
             */
            @java.lang.Override
            public boolean hasLowVoltageBattery() {
                return instance.hasLowVoltageBattery();
            }
            /**
             * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
             */
            @java.lang.Override
            public LowVoltageBatteryOuterClass.LowVoltageBattery getLowVoltageBattery() {
                return instance.getLowVoltageBattery();
            }
            /**
             * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
             */
            public Builder setLowVoltageBattery(LowVoltageBatteryOuterClass.LowVoltageBattery value) {
                copyOnWrite();
                instance.setLowVoltageBattery(value);
                return this;
            }
            /**
             * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
             */
            public Builder setLowVoltageBattery(
                LowVoltageBatteryOuterClass.LowVoltageBattery.Builder builderForValue) {
                copyOnWrite();
                instance.setLowVoltageBattery(builderForValue.build());
                return this;
            }
            /**
             * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
             */
            public Builder mergeLowVoltageBattery(LowVoltageBatteryOuterClass.LowVoltageBattery value) {
                copyOnWrite();
                instance.mergeLowVoltageBattery(value);
                return this;
            }
            /**
             * <code>optional LowVoltageBattery low_voltage_battery = 9;</code>
             */
            public Builder clearLowVoltageBattery() {            copyOnWrite();
                instance.clearLowVoltageBattery();
                return this;
            }

            /**
             * <code>optional CheckControlList check_control_list = 10;</code>
             */
            @java.lang.Override
            public boolean hasCheckControlList() {
                return instance.hasCheckControlList();
            }
            /**
             * <code>optional CheckControlList check_control_list = 10;</code>
             */
            @java.lang.Override
            public CheckControlListOuterClass.CheckControlList getCheckControlList() {
                return instance.getCheckControlList();
            }
            /**
             * <code>optional CheckControlList check_control_list = 10;</code>
             */
            public Builder setCheckControlList(CheckControlListOuterClass.CheckControlList value) {
                copyOnWrite();
                instance.setCheckControlList(value);
                return this;
            }
            /**
             * <code>optional CheckControlList check_control_list = 10;</code>
             */
            public Builder setCheckControlList(
                CheckControlListOuterClass.CheckControlList.Builder builderForValue) {
                copyOnWrite();
                instance.setCheckControlList(builderForValue.build());
                return this;
            }
            /**
             * <code>optional CheckControlList check_control_list = 10;</code>
             */
            public Builder mergeCheckControlList(CheckControlListOuterClass.CheckControlList value) {
                copyOnWrite();
                instance.mergeCheckControlList(value);
                return this;
            }
            /**
             * <code>optional CheckControlList check_control_list = 10;</code>
             */
            public Builder clearCheckControlList() {            copyOnWrite();
                instance.clearCheckControlList();
                return this;
            }

            /**
             * <code>optional GpsPosition gps_position = 11;</code>
             */
            @java.lang.Override
            public boolean hasGpsPosition() {
                return instance.hasGpsPosition();
            }
            /**
             * <code>optional GpsPosition gps_position = 11;</code>
             */
            @java.lang.Override
            public GpsPositionOuterClass.GpsPosition getGpsPosition() {
                return instance.getGpsPosition();
            }
            /**
             * <code>optional GpsPosition gps_position = 11;</code>
             */
            public Builder setGpsPosition(GpsPositionOuterClass.GpsPosition value) {
                copyOnWrite();
                instance.setGpsPosition(value);
                return this;
            }
            /**
             * <code>optional GpsPosition gps_position = 11;</code>
             */
            public Builder setGpsPosition(
                GpsPositionOuterClass.GpsPosition.Builder builderForValue) {
                copyOnWrite();
                instance.setGpsPosition(builderForValue.build());
                return this;
            }
            /**
             * <code>optional GpsPosition gps_position = 11;</code>
             */
            public Builder mergeGpsPosition(GpsPositionOuterClass.GpsPosition value) {
                copyOnWrite();
                instance.mergeGpsPosition(value);
                return this;
            }
            /**
             * <code>optional GpsPosition gps_position = 11;</code>
             */
            public Builder clearGpsPosition() {            copyOnWrite();
                instance.clearGpsPosition();
                return this;
            }

            /**
             * <code>optional BoardComputer board_computer = 12;</code>
             */
            @java.lang.Override
            public boolean hasBoardComputer() {
                return instance.hasBoardComputer();
            }
            /**
             * <code>optional BoardComputer board_computer = 12;</code>
             */
            @java.lang.Override
            public BoardComputerOuterClass.BoardComputer getBoardComputer() {
                return instance.getBoardComputer();
            }
            /**
             * <code>optional BoardComputer board_computer = 12;</code>
             */
            public Builder setBoardComputer(BoardComputerOuterClass.BoardComputer value) {
                copyOnWrite();
                instance.setBoardComputer(value);
                return this;
            }
            /**
             * <code>optional BoardComputer board_computer = 12;</code>
             */
            public Builder setBoardComputer(
                BoardComputerOuterClass.BoardComputer.Builder builderForValue) {
                copyOnWrite();
                instance.setBoardComputer(builderForValue.build());
                return this;
            }
            /**
             * <code>optional BoardComputer board_computer = 12;</code>
             */
            public Builder mergeBoardComputer(BoardComputerOuterClass.BoardComputer value) {
                copyOnWrite();
                instance.mergeBoardComputer(value);
                return this;
            }
            /**
             * <code>optional BoardComputer board_computer = 12;</code>
             */
            public Builder clearBoardComputer() {            copyOnWrite();
                instance.clearBoardComputer();
                return this;
            }

            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            @java.lang.Override
            public List<de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey> getPhysicalKeyList() {
                return java.util.Collections.unmodifiableList(
                    instance.getPhysicalKeyList());
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            @java.lang.Override
            public int getPhysicalKeyCount() {
                return instance.getPhysicalKeyCount();
            }/**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            @java.lang.Override
            public de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey getPhysicalKey(int index) {
                return instance.getPhysicalKey(index);
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder setPhysicalKey(
                int index, de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey value) {
                copyOnWrite();
                instance.setPhysicalKey(index, value);
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder setPhysicalKey(
                int index, de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey.Builder builderForValue) {
                copyOnWrite();
                instance.setPhysicalKey(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder addPhysicalKey(de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey value) {
                copyOnWrite();
                instance.addPhysicalKey(value);
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder addPhysicalKey(
                int index, de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey value) {
                copyOnWrite();
                instance.addPhysicalKey(index, value);
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder addPhysicalKey(
                de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey.Builder builderForValue) {
                copyOnWrite();
                instance.addPhysicalKey(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder addPhysicalKey(
                int index, de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey.Builder builderForValue) {
                copyOnWrite();
                instance.addPhysicalKey(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder addAllPhysicalKey(
                Iterable<? extends de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass.PhysicalKey> values) {
                copyOnWrite();
                instance.addAllPhysicalKey(values);
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder clearPhysicalKey() {            copyOnWrite();
                instance.clearPhysicalKey();
                return this;
            }
            /**
             * <code>repeated PhysicalKey physical_key = 13;</code>
             */
            public Builder removePhysicalKey(int index) {
                copyOnWrite();
                instance.removePhysicalKey(index);
                return this;
            }

            /**
             * <code>optional ChargingPlug charging_plug = 14;</code>
             */
            @java.lang.Override
            public boolean hasChargingPlug() {
                return instance.hasChargingPlug();
            }
            /**
             * <code>optional ChargingPlug charging_plug = 14;</code>
             */
            @java.lang.Override
            public ChargingPlugOuterClass.ChargingPlug getChargingPlug() {
                return instance.getChargingPlug();
            }
            /**
             * <code>optional ChargingPlug charging_plug = 14;</code>
             */
            public Builder setChargingPlug(ChargingPlugOuterClass.ChargingPlug value) {
                copyOnWrite();
                instance.setChargingPlug(value);
                return this;
            }
            /**
             * <code>optional ChargingPlug charging_plug = 14;</code>
             */
            public Builder setChargingPlug(
                ChargingPlugOuterClass.ChargingPlug.Builder builderForValue) {
                copyOnWrite();
                instance.setChargingPlug(builderForValue.build());
                return this;
            }
            /**
             * <code>optional ChargingPlug charging_plug = 14;</code>
             */
            public Builder mergeChargingPlug(ChargingPlugOuterClass.ChargingPlug value) {
                copyOnWrite();
                instance.mergeChargingPlug(value);
                return this;
            }
            /**
             * <code>optional ChargingPlug charging_plug = 14;</code>
             */
            public Builder clearChargingPlug() {            copyOnWrite();
                instance.clearChargingPlug();
                return this;
            }

            /**
             * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
             */
            @java.lang.Override
            public boolean hasHighVoltageBattery() {
                return instance.hasHighVoltageBattery();
            }
            /**
             * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
             */
            @java.lang.Override
            public HighVoltageBatteryOuterClass.HighVoltageBattery getHighVoltageBattery() {
                return instance.getHighVoltageBattery();
            }
            /**
             * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
             */
            public Builder setHighVoltageBattery(HighVoltageBatteryOuterClass.HighVoltageBattery value) {
                copyOnWrite();
                instance.setHighVoltageBattery(value);
                return this;
            }
            /**
             * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
             */
            public Builder setHighVoltageBattery(
                HighVoltageBatteryOuterClass.HighVoltageBattery.Builder builderForValue) {
                copyOnWrite();
                instance.setHighVoltageBattery(builderForValue.build());
                return this;
            }
            /**
             * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
             */
            public Builder mergeHighVoltageBattery(HighVoltageBatteryOuterClass.HighVoltageBattery value) {
                copyOnWrite();
                instance.mergeHighVoltageBattery(value);
                return this;
            }
            /**
             * <code>optional HighVoltageBattery high_voltage_battery = 15;</code>
             */
            public Builder clearHighVoltageBattery() {            copyOnWrite();
                instance.clearHighVoltageBattery();
                return this;
            }

            /**
             * <code>optional FadFunction fad_function = 16;</code>
             */
            @java.lang.Override
            public boolean hasFadFunction() {
                return instance.hasFadFunction();
            }
            /**
             * <code>optional FadFunction fad_function = 16;</code>
             */
            @java.lang.Override
            public FadFunctionOuterClass.FadFunction getFadFunction() {
                return instance.getFadFunction();
            }
            /**
             * <code>optional FadFunction fad_function = 16;</code>
             */
            public Builder setFadFunction(FadFunctionOuterClass.FadFunction value) {
                copyOnWrite();
                instance.setFadFunction(value);
                return this;
            }
            /**
             * <code>optional FadFunction fad_function = 16;</code>
             */
            public Builder setFadFunction(
                FadFunctionOuterClass.FadFunction.Builder builderForValue) {
                copyOnWrite();
                instance.setFadFunction(builderForValue.build());
                return this;
            }
            /**
             * <code>optional FadFunction fad_function = 16;</code>
             */
            public Builder mergeFadFunction(FadFunctionOuterClass.FadFunction value) {
                copyOnWrite();
                instance.mergeFadFunction(value);
                return this;
            }
            /**
             * <code>optional FadFunction fad_function = 16;</code>
             */
            public Builder clearFadFunction() {            copyOnWrite();
                instance.clearFadFunction();
                return this;
            }

            /**
             * <code>optional PointOnLink map_matched_position = 17;</code>
             */
            @java.lang.Override
            public boolean hasMapMatchedPosition() {
                return instance.hasMapMatchedPosition();
            }
            /**
             * <code>optional PointOnLink map_matched_position = 17;</code>
             */
            @java.lang.Override
            public PointOnLinkOuterClass.PointOnLink getMapMatchedPosition() {
                return instance.getMapMatchedPosition();
            }
            /**
             * <code>optional PointOnLink map_matched_position = 17;</code>
             */
            public Builder setMapMatchedPosition(PointOnLinkOuterClass.PointOnLink value) {
                copyOnWrite();
                instance.setMapMatchedPosition(value);
                return this;
            }
            /**
             * <code>optional PointOnLink map_matched_position = 17;</code>
             */
            public Builder setMapMatchedPosition(
                PointOnLinkOuterClass.PointOnLink.Builder builderForValue) {
                copyOnWrite();
                instance.setMapMatchedPosition(builderForValue.build());
                return this;
            }
            /**
             * <code>optional PointOnLink map_matched_position = 17;</code>
             */
            public Builder mergeMapMatchedPosition(PointOnLinkOuterClass.PointOnLink value) {
                copyOnWrite();
                instance.mergeMapMatchedPosition(value);
                return this;
            }
            /**
             * <code>optional PointOnLink map_matched_position = 17;</code>
             */
            public Builder clearMapMatchedPosition() {            copyOnWrite();
                instance.clearMapMatchedPosition();
                return this;
            }

            /**
             * <code>optional OnBoardTime on_board_time = 18;</code>
             */
            @java.lang.Override
            public boolean hasOnBoardTime() {
                return instance.hasOnBoardTime();
            }
            /**
             * <code>optional OnBoardTime on_board_time = 18;</code>
             */
            @java.lang.Override
            public OnBoardTimeOuterClass.OnBoardTime getOnBoardTime() {
                return instance.getOnBoardTime();
            }
            /**
             * <code>optional OnBoardTime on_board_time = 18;</code>
             */
            public Builder setOnBoardTime(OnBoardTimeOuterClass.OnBoardTime value) {
                copyOnWrite();
                instance.setOnBoardTime(value);
                return this;
            }
            /**
             * <code>optional OnBoardTime on_board_time = 18;</code>
             */
            public Builder setOnBoardTime(
                OnBoardTimeOuterClass.OnBoardTime.Builder builderForValue) {
                copyOnWrite();
                instance.setOnBoardTime(builderForValue.build());
                return this;
            }
            /**
             * <code>optional OnBoardTime on_board_time = 18;</code>
             */
            public Builder mergeOnBoardTime(OnBoardTimeOuterClass.OnBoardTime value) {
                copyOnWrite();
                instance.mergeOnBoardTime(value);
                return this;
            }
            /**
             * <code>optional OnBoardTime on_board_time = 18;</code>
             */
            public Builder clearOnBoardTime() {            copyOnWrite();
                instance.clearOnBoardTime();
                return this;
            }

            /**
             * <code>optional InvalidPoks invalid_poks = 19;</code>
             */
            @java.lang.Override
            public boolean hasInvalidPoks() {
                return instance.hasInvalidPoks();
            }
            /**
             * <code>optional InvalidPoks invalid_poks = 19;</code>
             */
            @java.lang.Override
            public InvalidPoksOuterClass.InvalidPoks getInvalidPoks() {
                return instance.getInvalidPoks();
            }
            /**
             * <code>optional InvalidPoks invalid_poks = 19;</code>
             */
            public Builder setInvalidPoks(InvalidPoksOuterClass.InvalidPoks value) {
                copyOnWrite();
                instance.setInvalidPoks(value);
                return this;
            }
            /**
             * <code>optional InvalidPoks invalid_poks = 19;</code>
             */
            public Builder setInvalidPoks(
                InvalidPoksOuterClass.InvalidPoks.Builder builderForValue) {
                copyOnWrite();
                instance.setInvalidPoks(builderForValue.build());
                return this;
            }
            /**
             * <code>optional InvalidPoks invalid_poks = 19;</code>
             */
            public Builder mergeInvalidPoks(InvalidPoksOuterClass.InvalidPoks value) {
                copyOnWrite();
                instance.mergeInvalidPoks(value);
                return this;
            }
            /**
             * <code>optional InvalidPoks invalid_poks = 19;</code>
             */
            public Builder clearInvalidPoks() {            copyOnWrite();
                instance.clearInvalidPoks();
                return this;
            }

            /**
             * <code>optional GpsPosition gps_position_raw = 20;</code>
             */
            @java.lang.Override
            public boolean hasGpsPositionRaw() {
                return instance.hasGpsPositionRaw();
            }
            /**
             * <code>optional GpsPosition gps_position_raw = 20;</code>
             */
            @java.lang.Override
            public GpsPositionOuterClass.GpsPosition getGpsPositionRaw() {
                return instance.getGpsPositionRaw();
            }
            /**
             * <code>optional GpsPosition gps_position_raw = 20;</code>
             */
            public Builder setGpsPositionRaw(GpsPositionOuterClass.GpsPosition value) {
                copyOnWrite();
                instance.setGpsPositionRaw(value);
                return this;
            }
            /**
             * <code>optional GpsPosition gps_position_raw = 20;</code>
             */
            public Builder setGpsPositionRaw(
                GpsPositionOuterClass.GpsPosition.Builder builderForValue) {
                copyOnWrite();
                instance.setGpsPositionRaw(builderForValue.build());
                return this;
            }
            /**
             * <code>optional GpsPosition gps_position_raw = 20;</code>
             */
            public Builder mergeGpsPositionRaw(GpsPositionOuterClass.GpsPosition value) {
                copyOnWrite();
                instance.mergeGpsPositionRaw(value);
                return this;
            }
            /**
             * <code>optional GpsPosition gps_position_raw = 20;</code>
             */
            public Builder clearGpsPositionRaw() {            copyOnWrite();
                instance.clearGpsPositionRaw();
                return this;
            }
        }
    }
}
