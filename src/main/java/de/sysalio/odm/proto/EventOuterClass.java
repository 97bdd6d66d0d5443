package de.sysalio.odm.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.events.ActionCompletedEventOuterClass;
import de.sysalio.odm.proto.events.BleAdChangeEventOuterClass;
import de.sysalio.odm.proto.events.CarAlarmEventOuterClass;
import de.sysalio.odm.proto.events.CentralLockingEventOuterClass;
import de.sysalio.odm.proto.events.ChargingPlugEventOuterClass;
import de.sysalio.odm.proto.events.CheckControlEventOuterClass;
import de.sysalio.odm.proto.events.CodingEventOuterClass;
import de.sysalio.odm.proto.events.CrashEventOuterClass;
import de.sysalio.odm.proto.events.DiagnosticEventOuterClass;
import de.sysalio.odm.proto.events.DoorEventOuterClass;
import de.sysalio.odm.proto.events.EngineEventOuterClass;
import de.sysalio.odm.proto.events.NorroRiaEventOuterClass;
import de.sysalio.odm.proto.events.FadFunctionEventOuterClass;
import de.sysalio.odm.proto.events.ForcePositionUpdateEventOuterClass;
import de.sysalio.odm.proto.events.FullVehicleStateEventOuterClass;
import de.sysalio.odm.proto.events.HighVoltageBatteryEventOuterClass;
import de.sysalio.odm.proto.events.IgnitionEventOuterClass;
import de.sysalio.odm.proto.events.LowVoltageBatteryEventOuterClass;
import de.sysalio.odm.proto.events.NfcReaderEventOuterClass;
import de.sysalio.odm.proto.events.OrderRejectedEventOuterClass;
import de.sysalio.odm.proto.events.PhysicalCardDetectionEventOuterClass;
import de.sysalio.odm.proto.events.PhysicalKeyActivationEventOuterClass;
import de.sysalio.odm.proto.events.PhysicalKeyDetectionEventOuterClass;
import de.sysalio.odm.proto.events.PoksInvalidatedEventOuterClass;
import de.sysalio.odm.proto.events.ProvisioningEventOuterClass;
import de.sysalio.odm.proto.events.SeatBeltBuckleEventOuterClass;
import de.sysalio.odm.proto.events.ShutdownEventOuterClass;
import de.sysalio.odm.proto.events.SoftwareUpdateEventOuterClass;
import de.sysalio.odm.proto.events.TimeSyncEventOuterClass;
import de.sysalio.odm.proto.events.WakeUpEventOuterClass;
import de.sysalio.odm.proto.events.WindowEventOuterClass;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class EventOuterClass {
    private EventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class Event extends GeneratedMessageLite<Event, Event.Builder> implements EventOrBuilder {
        public static final int ACTION_COMPLETED_EVENT_FIELD_NUMBER = 35;
        public static final int BLE_AD_CHANGE_EVENT_FIELD_NUMBER = 39;
        public static final int CAR_ALARM_EVENT_FIELD_NUMBER = 18;
        public static final int CENTRAL_LOCKING_EVENT_FIELD_NUMBER = 10;
        public static final int CHARGING_PLUG_EVENT_FIELD_NUMBER = 19;
        public static final int CHECK_CONTROL_EVENT_FIELD_NUMBER = 17;
        public static final int CLIENT_TIME_STAMP_FIELD_NUMBER = 1;
        public static final int CODING_EVENT_FIELD_NUMBER = 40;
        public static final int CRASH_EVENT_FIELD_NUMBER = 16;
        public static final int DIAGNOSTIC_EVENT_FIELD_NUMBER = 38;
        public static final int DOOR_EVENT_FIELD_NUMBER = 12;
        private static final Event DEFAULT_INSTANCE = new Event();
        public static final int ENGINE_EVENT_FIELD_NUMBER = 13;
        public static final int EVENT_HISTORIZATION_EVENT_FIELD_NUMBER = 36;
        public static final int FAD_FUNCTION_EVENT_FIELD_NUMBER = 30;
        public static final int FORCE_POSITION_UPDATE_EVENT_FIELD_NUMBER = 37;
        public static final int FULL_VEHICLE_STATE_EVENT_FIELD_NUMBER = 24;
        public static final int GPS_POSITION_FIELD_NUMBER = 4;
        public static final int GPS_POSITION_RAW_FIELD_NUMBER = 5;
        public static final int HIGH_VOLTAGE_BATTERY_EVENT_FIELD_NUMBER = 27;
        public static final int IGNITION_EVENT_FIELD_NUMBER = 11;
        public static final int LOW_VOLTAGE_BATTERY_EVENT_FIELD_NUMBER = 14;
        public static final int NFC_READER_EVENT_FIELD_NUMBER = 22;
        public static final int ORDER_REJECTED_EVENT_FIELD_NUMBER = 25;
        private static volatile Parser<Event> PARSER = null;
        public static final int PHYSICAL_CARD_DETECTION_EVENT_FIELD_NUMBER = 34;
        public static final int PHYSICAL_KEY_ACTIVATION_EVENT_FIELD_NUMBER = 29;
        public static final int PHYSICAL_KEY_DETECTION_EVENT_FIELD_NUMBER = 26;
        public static final int POKS_INVALIDATED_EVENT_FIELD_NUMBER = 33;
        public static final int PROVISIONING_EVENT_FIELD_NUMBER = 23;
        public static final int SEAT_BELT_BUCKLE_EVENT_FIELD_NUMBER = 20;
        public static final int SHUT_DOWN_EVENT_FIELD_NUMBER = 21;
        public static final int SOFTWARE_UPDATE_EVENT_FIELD_NUMBER = 15;
        public static final int TIME_SYNC_EVENT_FIELD_NUMBER = 31;
        public static final int VEHICLE_STATE_FIELD_NUMBER = 2;
        public static final int VIN_FIELD_NUMBER = 3;
        public static final int WAKE_UP_EVENT_FIELD_NUMBER = 32;
        public static final int WINDOW_EVENT_FIELD_NUMBER = 28;
        private int bitField0_;
        private int bitField1_;
        private long clientTimeStamp_;
        private Object event_;
        private GpsPositionOuterClass.GpsPosition gpsPositionRaw_;
        private GpsPositionOuterClass.GpsPosition gpsPosition_;
        private int eventCase_ = 0;
        private VehicleStateOuterClass.VehicleState vehicleState_;
        private String vin_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(Event.class, DEFAULT_INSTANCE);
        }

        private Event() {
        }

        public enum EventCase {
            CENTRAL_LOCKING_EVENT(10),
            IGNITION_EVENT(11),
            DOOR_EVENT(12),
            ENGINE_EVENT(13),
            LOW_VOLTAGE_BATTERY_EVENT(14),
            SOFTWARE_UPDATE_EVENT(15),
            CRASH_EVENT(16),
            CHECK_CONTROL_EVENT(17),
            CAR_ALARM_EVENT(18),
            CHARGING_PLUG_EVENT(19),
            SEAT_BELT_BUCKLE_EVENT(20),
            SHUT_DOWN_EVENT(21),
            NFC_READER_EVENT(22),
            PROVISIONING_EVENT(23),
            FULL_VEHICLE_STATE_EVENT(24),
            ORDER_REJECTED_EVENT(25),
            PHYSICAL_KEY_DETECTION_EVENT(26),
            HIGH_VOLTAGE_BATTERY_EVENT(27),
            WINDOW_EVENT(28),
            PHYSICAL_KEY_ACTIVATION_EVENT(29),
            FAD_FUNCTION_EVENT(30),
            TIME_SYNC_EVENT(31),
            WAKE_UP_EVENT(32),
            POKS_INVALIDATED_EVENT(33),
            PHYSICAL_CARD_DETECTION_EVENT(34),
            ACTION_COMPLETED_EVENT(35),
            EVENT_HISTORIZATION_EVENT(36),
            FORCE_POSITION_UPDATE_EVENT(37),
            DIAGNOSTIC_EVENT(38),
            BLE_AD_CHANGE_EVENT(39),
            CODING_EVENT(40),
            EVENT_NOT_SET(0);

            private final int value;

            EventCase(int i) {
                this.value = i;
            }

            @Deprecated
            public static EventCase valueOf(int i) {
                return forNumber(i);
            }

            public static EventCase forNumber(int i) {
                if (i != 0) {
                    switch (i) {
                        case 10:
                            return CENTRAL_LOCKING_EVENT;
                        case 11:
                            return IGNITION_EVENT;
                        case 12:
                            return DOOR_EVENT;
                        case 13:
                            return ENGINE_EVENT;
                        case 14:
                            return LOW_VOLTAGE_BATTERY_EVENT;
                        case 15:
                            return SOFTWARE_UPDATE_EVENT;
                        case 16:
                            return CRASH_EVENT;
                        case 17:
                            return CHECK_CONTROL_EVENT;
                        case 18:
                            return CAR_ALARM_EVENT;
                        case 19:
                            return CHARGING_PLUG_EVENT;
                        case 20:
                            return SEAT_BELT_BUCKLE_EVENT;
                        case 21:
                            return SHUT_DOWN_EVENT;
                        case 22:
                            return NFC_READER_EVENT;
                        case 23:
                            return PROVISIONING_EVENT;
                        case 24:
                            return FULL_VEHICLE_STATE_EVENT;
                        case 25:
                            return ORDER_REJECTED_EVENT;
                        case 26:
                            return PHYSICAL_KEY_DETECTION_EVENT;
                        case 27:
                            return HIGH_VOLTAGE_BATTERY_EVENT;
                        case 28:
                            return WINDOW_EVENT;
                        case 29:
                            return PHYSICAL_KEY_ACTIVATION_EVENT;
                        case 30:
                            return FAD_FUNCTION_EVENT;
                        case 31:
                            return TIME_SYNC_EVENT;
                        case 32:
                            return WAKE_UP_EVENT;
                        case 33:
                            return POKS_INVALIDATED_EVENT;
                        case 34:
                            return PHYSICAL_CARD_DETECTION_EVENT;
                        case 35:
                            return ACTION_COMPLETED_EVENT;
                        case 36:
                            return EVENT_HISTORIZATION_EVENT;
                        case 37:
                            return FORCE_POSITION_UPDATE_EVENT;
                        case 38:
                            return DIAGNOSTIC_EVENT;
                        case 39:
                            return BLE_AD_CHANGE_EVENT;
                        case 40:
                            return CODING_EVENT;
                        default:
                            return null;
                    }
                }
                return EVENT_NOT_SET;
            }

            public int getNumber() {
                return this.value;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public EventCase getEventCase() {
            return EventCase.forNumber(this.eventCase_);
        }

        private void clearEvent() {
            this.eventCase_ = 0;
            this.event_ = null;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasClientTimeStamp() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public long getClientTimeStamp() {
            return this.clientTimeStamp_;
        }

        private void setClientTimeStamp(long j) {
            this.bitField0_ |= 1;
            this.clientTimeStamp_ = j;
        }

        private void clearClientTimeStamp() {
            this.bitField0_ &= -2;
            this.clientTimeStamp_ = 0L;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasVehicleState() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public VehicleStateOuterClass.VehicleState getVehicleState() {
            VehicleStateOuterClass.VehicleState vehicleState = this.vehicleState_;
            return vehicleState == null ? VehicleStateOuterClass.VehicleState.getDefaultInstance() : vehicleState;
        }

        private void setVehicleState(VehicleStateOuterClass.VehicleState vehicleState) {
            vehicleState.getClass();
            this.vehicleState_ = vehicleState;
            this.bitField0_ |= 2;
        }

        private void mergeVehicleState(VehicleStateOuterClass.VehicleState vehicleState) {
            vehicleState.getClass();
            VehicleStateOuterClass.VehicleState vehicleState2 = this.vehicleState_;
            if (vehicleState2 == null || vehicleState2 == VehicleStateOuterClass.VehicleState.getDefaultInstance()) {
                this.vehicleState_ = vehicleState;
            } else {
                this.vehicleState_ = VehicleStateOuterClass.VehicleState.newBuilder(this.vehicleState_).mergeFrom(vehicleState).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearVehicleState() {
            this.vehicleState_ = null;
            this.bitField0_ &= -3;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasVin() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public String getVin() {
            return this.vin_;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public ByteString getVinBytes() {
            return ByteString.copyFromUtf8(this.vin_);
        }

        private void setVin(String str) {
            str.getClass();
            this.bitField0_ |= 4;
            this.vin_ = str;
        }

        private void clearVin() {
            this.bitField0_ &= -5;
            this.vin_ = getDefaultInstance().getVin();
        }

        private void setVinBytes(ByteString byteString) {
            this.vin_ = byteString.toStringUtf8();
            this.bitField0_ |= 4;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasGpsPosition() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public GpsPositionOuterClass.GpsPosition getGpsPosition() {
            GpsPositionOuterClass.GpsPosition gpsPosition = this.gpsPosition_;
            return gpsPosition == null ? GpsPositionOuterClass.GpsPosition.getDefaultInstance() : gpsPosition;
        }

        private void setGpsPosition(GpsPositionOuterClass.GpsPosition gpsPosition) {
            gpsPosition.getClass();
            this.gpsPosition_ = gpsPosition;
            this.bitField0_ |= 8;
        }

        private void mergeGpsPosition(GpsPositionOuterClass.GpsPosition gpsPosition) {
            gpsPosition.getClass();
            GpsPositionOuterClass.GpsPosition gpsPosition2 = this.gpsPosition_;
            if (gpsPosition2 == null || gpsPosition2 == GpsPositionOuterClass.GpsPosition.getDefaultInstance()) {
                this.gpsPosition_ = gpsPosition;
            } else {
                this.gpsPosition_ = GpsPositionOuterClass.GpsPosition.newBuilder(this.gpsPosition_).mergeFrom(gpsPosition).buildPartial();
            }
            this.bitField0_ |= 8;
        }

        private void clearGpsPosition() {
            this.gpsPosition_ = null;
            this.bitField0_ &= -9;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasGpsPositionRaw() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public GpsPositionOuterClass.GpsPosition getGpsPositionRaw() {
            GpsPositionOuterClass.GpsPosition gpsPosition = this.gpsPositionRaw_;
            return gpsPosition == null ? GpsPositionOuterClass.GpsPosition.getDefaultInstance() : gpsPosition;
        }

        private void setGpsPositionRaw(GpsPositionOuterClass.GpsPosition gpsPosition) {
            gpsPosition.getClass();
            this.gpsPositionRaw_ = gpsPosition;
            this.bitField0_ |= 16;
        }

        private void mergeGpsPositionRaw(GpsPositionOuterClass.GpsPosition gpsPosition) {
            gpsPosition.getClass();
            GpsPositionOuterClass.GpsPosition gpsPosition2 = this.gpsPositionRaw_;
            if (gpsPosition2 == null || gpsPosition2 == GpsPositionOuterClass.GpsPosition.getDefaultInstance()) {
                this.gpsPositionRaw_ = gpsPosition;
            } else {
                this.gpsPositionRaw_ = GpsPositionOuterClass.GpsPosition.newBuilder(this.gpsPositionRaw_).mergeFrom(gpsPosition).buildPartial();
            }
            this.bitField0_ |= 16;
        }

        private void clearGpsPositionRaw() {
            this.gpsPositionRaw_ = null;
            this.bitField0_ &= -17;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasCentralLockingEvent() {
            return this.eventCase_ == 10;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public CentralLockingEventOuterClass.CentralLockingEvent getCentralLockingEvent() {
            if (this.eventCase_ == 10) {
                return (CentralLockingEventOuterClass.CentralLockingEvent) this.event_;
            }
            return CentralLockingEventOuterClass.CentralLockingEvent.getDefaultInstance();
        }

        private void setCentralLockingEvent(CentralLockingEventOuterClass.CentralLockingEvent centralLockingEvent) {
            centralLockingEvent.getClass();
            this.event_ = centralLockingEvent;
            this.eventCase_ = 10;
        }

        private void mergeCentralLockingEvent(CentralLockingEventOuterClass.CentralLockingEvent centralLockingEvent) {
            centralLockingEvent.getClass();
            if (this.eventCase_ == 10 && this.event_ != CentralLockingEventOuterClass.CentralLockingEvent.getDefaultInstance()) {
                this.event_ = ((CentralLockingEventOuterClass.CentralLockingEvent.Builder) CentralLockingEventOuterClass.CentralLockingEvent.newBuilder((CentralLockingEventOuterClass.CentralLockingEvent) this.event_).mergeFrom(centralLockingEvent)).buildPartial();
            } else {
                this.event_ = centralLockingEvent;
            }
            this.eventCase_ = 10;
        }

        private void clearCentralLockingEvent() {
            if (this.eventCase_ == 10) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasIgnitionEvent() {
            return this.eventCase_ == 11;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public IgnitionEventOuterClass.IgnitionEvent getIgnitionEvent() {
            if (this.eventCase_ == 11) {
                return (IgnitionEventOuterClass.IgnitionEvent) this.event_;
            }
            return IgnitionEventOuterClass.IgnitionEvent.getDefaultInstance();
        }

        private void setIgnitionEvent(IgnitionEventOuterClass.IgnitionEvent ignitionEvent) {
            ignitionEvent.getClass();
            this.event_ = ignitionEvent;
            this.eventCase_ = 11;
        }

        private void mergeIgnitionEvent(IgnitionEventOuterClass.IgnitionEvent ignitionEvent) {
            ignitionEvent.getClass();
            if (this.eventCase_ == 11 && this.event_ != IgnitionEventOuterClass.IgnitionEvent.getDefaultInstance()) {
                this.event_ = ((IgnitionEventOuterClass.IgnitionEvent.Builder) IgnitionEventOuterClass.IgnitionEvent.newBuilder((IgnitionEventOuterClass.IgnitionEvent) this.event_).mergeFrom(ignitionEvent)).buildPartial();
            } else {
                this.event_ = ignitionEvent;
            }
            this.eventCase_ = 11;
        }

        private void clearIgnitionEvent() {
            if (this.eventCase_ == 11) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasDoorEvent() {
            return this.eventCase_ == 12;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public DoorEventOuterClass.DoorEvent getDoorEvent() {
            if (this.eventCase_ == 12) {
                return (DoorEventOuterClass.DoorEvent) this.event_;
            }
            return DoorEventOuterClass.DoorEvent.getDefaultInstance();
        }

        private void setDoorEvent(DoorEventOuterClass.DoorEvent doorEvent) {
            doorEvent.getClass();
            this.event_ = doorEvent;
            this.eventCase_ = 12;
        }

        private void mergeDoorEvent(DoorEventOuterClass.DoorEvent doorEvent) {
            doorEvent.getClass();
            if (this.eventCase_ == 12 && this.event_ != DoorEventOuterClass.DoorEvent.getDefaultInstance()) {
                this.event_ = ((DoorEventOuterClass.DoorEvent.Builder) DoorEventOuterClass.DoorEvent.newBuilder((DoorEventOuterClass.DoorEvent) this.event_).mergeFrom(doorEvent)).buildPartial();
            } else {
                this.event_ = doorEvent;
            }
            this.eventCase_ = 12;
        }

        private void clearDoorEvent() {
            if (this.eventCase_ == 12) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasEngineEvent() {
            return this.eventCase_ == 13;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public EngineEventOuterClass.EngineEvent getEngineEvent() {
            if (this.eventCase_ == 13) {
                return (EngineEventOuterClass.EngineEvent) this.event_;
            }
            return EngineEventOuterClass.EngineEvent.getDefaultInstance();
        }

        private void setEngineEvent(EngineEventOuterClass.EngineEvent engineEvent) {
            engineEvent.getClass();
            this.event_ = engineEvent;
            this.eventCase_ = 13;
        }

        private void mergeEngineEvent(EngineEventOuterClass.EngineEvent engineEvent) {
            engineEvent.getClass();
            if (this.eventCase_ == 13 && this.event_ != EngineEventOuterClass.EngineEvent.getDefaultInstance()) {
                this.event_ = ((EngineEventOuterClass.EngineEvent.Builder) EngineEventOuterClass.EngineEvent.newBuilder((EngineEventOuterClass.EngineEvent) this.event_).mergeFrom(engineEvent)).buildPartial();
            } else {
                this.event_ = engineEvent;
            }
            this.eventCase_ = 13;
        }

        private void clearEngineEvent() {
            if (this.eventCase_ == 13) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasLowVoltageBatteryEvent() {
            return this.eventCase_ == 14;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent getLowVoltageBatteryEvent() {
            if (this.eventCase_ == 14) {
                return (LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent) this.event_;
            }
            return LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent.getDefaultInstance();
        }

        private void setLowVoltageBatteryEvent(LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent lowVoltageBatteryEvent) {
            lowVoltageBatteryEvent.getClass();
            this.event_ = lowVoltageBatteryEvent;
            this.eventCase_ = 14;
        }

        private void mergeLowVoltageBatteryEvent(LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent lowVoltageBatteryEvent) {
            lowVoltageBatteryEvent.getClass();
            if (this.eventCase_ == 14 && this.event_ != LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent.getDefaultInstance()) {
                this.event_ = ((LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent.Builder) LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent.newBuilder((LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent) this.event_).mergeFrom(lowVoltageBatteryEvent)).buildPartial();
            } else {
                this.event_ = lowVoltageBatteryEvent;
            }
            this.eventCase_ = 14;
        }

        private void clearLowVoltageBatteryEvent() {
            if (this.eventCase_ == 14) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasSoftwareUpdateEvent() {
            return this.eventCase_ == 15;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public SoftwareUpdateEventOuterClass.SoftwareUpdateEvent getSoftwareUpdateEvent() {
            if (this.eventCase_ == 15) {
                return (SoftwareUpdateEventOuterClass.SoftwareUpdateEvent) this.event_;
            }
            return SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.getDefaultInstance();
        }

        private void setSoftwareUpdateEvent(SoftwareUpdateEventOuterClass.SoftwareUpdateEvent softwareUpdateEvent) {
            softwareUpdateEvent.getClass();
            this.event_ = softwareUpdateEvent;
            this.eventCase_ = 15;
        }

        private void mergeSoftwareUpdateEvent(SoftwareUpdateEventOuterClass.SoftwareUpdateEvent softwareUpdateEvent) {
            softwareUpdateEvent.getClass();
            if (this.eventCase_ == 15 && this.event_ != SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.getDefaultInstance()) {
                this.event_ = ((SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.Builder) SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.newBuilder((SoftwareUpdateEventOuterClass.SoftwareUpdateEvent) this.event_).mergeFrom(softwareUpdateEvent)).buildPartial();
            } else {
                this.event_ = softwareUpdateEvent;
            }
            this.eventCase_ = 15;
        }

        private void clearSoftwareUpdateEvent() {
            if (this.eventCase_ == 15) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasCrashEvent() {
            return this.eventCase_ == 16;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public CrashEventOuterClass.CrashEvent getCrashEvent() {
            if (this.eventCase_ == 16) {
                return (CrashEventOuterClass.CrashEvent) this.event_;
            }
            return CrashEventOuterClass.CrashEvent.getDefaultInstance();
        }

        private void setCrashEvent(CrashEventOuterClass.CrashEvent crashEvent) {
            crashEvent.getClass();
            this.event_ = crashEvent;
            this.eventCase_ = 16;
        }

        private void mergeCrashEvent(CrashEventOuterClass.CrashEvent crashEvent) {
            crashEvent.getClass();
            if (this.eventCase_ == 16 && this.event_ != CrashEventOuterClass.CrashEvent.getDefaultInstance()) {
                this.event_ = ((CrashEventOuterClass.CrashEvent.Builder) CrashEventOuterClass.CrashEvent.newBuilder((CrashEventOuterClass.CrashEvent) this.event_).mergeFrom(crashEvent)).buildPartial();
            } else {
                this.event_ = crashEvent;
            }
            this.eventCase_ = 16;
        }

        private void clearCrashEvent() {
            if (this.eventCase_ == 16) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasCheckControlEvent() {
            return this.eventCase_ == 17;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public CheckControlEventOuterClass.CheckControlEvent getCheckControlEvent() {
            if (this.eventCase_ == 17) {
                return (CheckControlEventOuterClass.CheckControlEvent) this.event_;
            }
            return CheckControlEventOuterClass.CheckControlEvent.getDefaultInstance();
        }

        private void setCheckControlEvent(CheckControlEventOuterClass.CheckControlEvent checkControlEvent) {
            checkControlEvent.getClass();
            this.event_ = checkControlEvent;
            this.eventCase_ = 17;
        }

        private void mergeCheckControlEvent(CheckControlEventOuterClass.CheckControlEvent checkControlEvent) {
            checkControlEvent.getClass();
            if (this.eventCase_ == 17 && this.event_ != CheckControlEventOuterClass.CheckControlEvent.getDefaultInstance()) {
                this.event_ = ((CheckControlEventOuterClass.CheckControlEvent.Builder) CheckControlEventOuterClass.CheckControlEvent.newBuilder((CheckControlEventOuterClass.CheckControlEvent) this.event_).mergeFrom(checkControlEvent)).buildPartial();
            } else {
                this.event_ = checkControlEvent;
            }
            this.eventCase_ = 17;
        }

        private void clearCheckControlEvent() {
            if (this.eventCase_ == 17) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasCarAlarmEvent() {
            return this.eventCase_ == 18;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public CarAlarmEventOuterClass.CarAlarmEvent getCarAlarmEvent() {
            if (this.eventCase_ == 18) {
                return (CarAlarmEventOuterClass.CarAlarmEvent) this.event_;
            }
            return CarAlarmEventOuterClass.CarAlarmEvent.getDefaultInstance();
        }

        private void setCarAlarmEvent(CarAlarmEventOuterClass.CarAlarmEvent carAlarmEvent) {
            carAlarmEvent.getClass();
            this.event_ = carAlarmEvent;
            this.eventCase_ = 18;
        }

        private void mergeCarAlarmEvent(CarAlarmEventOuterClass.CarAlarmEvent carAlarmEvent) {
            carAlarmEvent.getClass();
            if (this.eventCase_ == 18 && this.event_ != CarAlarmEventOuterClass.CarAlarmEvent.getDefaultInstance()) {
                this.event_ = ((CarAlarmEventOuterClass.CarAlarmEvent.Builder) CarAlarmEventOuterClass.CarAlarmEvent.newBuilder((CarAlarmEventOuterClass.CarAlarmEvent) this.event_).mergeFrom(carAlarmEvent)).buildPartial();
            } else {
                this.event_ = carAlarmEvent;
            }
            this.eventCase_ = 18;
        }

        private void clearCarAlarmEvent() {
            if (this.eventCase_ == 18) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasChargingPlugEvent() {
            return this.eventCase_ == 19;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public ChargingPlugEventOuterClass.ChargingPlugEvent getChargingPlugEvent() {
            if (this.eventCase_ == 19) {
                return (ChargingPlugEventOuterClass.ChargingPlugEvent) this.event_;
            }
            return ChargingPlugEventOuterClass.ChargingPlugEvent.getDefaultInstance();
        }

        private void setChargingPlugEvent(ChargingPlugEventOuterClass.ChargingPlugEvent chargingPlugEvent) {
            chargingPlugEvent.getClass();
            this.event_ = chargingPlugEvent;
            this.eventCase_ = 19;
        }

        private void mergeChargingPlugEvent(ChargingPlugEventOuterClass.ChargingPlugEvent chargingPlugEvent) {
            chargingPlugEvent.getClass();
            if (this.eventCase_ == 19 && this.event_ != ChargingPlugEventOuterClass.ChargingPlugEvent.getDefaultInstance()) {
                this.event_ = ((ChargingPlugEventOuterClass.ChargingPlugEvent.Builder) ChargingPlugEventOuterClass.ChargingPlugEvent.newBuilder((ChargingPlugEventOuterClass.ChargingPlugEvent) this.event_).mergeFrom(chargingPlugEvent)).buildPartial();
            } else {
                this.event_ = chargingPlugEvent;
            }
            this.eventCase_ = 19;
        }

        private void clearChargingPlugEvent() {
            if (this.eventCase_ == 19) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasSeatBeltBuckleEvent() {
            return this.eventCase_ == 20;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent getSeatBeltBuckleEvent() {
            if (this.eventCase_ == 20) {
                return (SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent) this.event_;
            }
            return SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent.getDefaultInstance();
        }

        private void setSeatBeltBuckleEvent(SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent seatBeltBuckleEvent) {
            seatBeltBuckleEvent.getClass();
            this.event_ = seatBeltBuckleEvent;
            this.eventCase_ = 20;
        }

        private void mergeSeatBeltBuckleEvent(SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent seatBeltBuckleEvent) {
            seatBeltBuckleEvent.getClass();
            if (this.eventCase_ == 20 && this.event_ != SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent.getDefaultInstance()) {
                this.event_ = ((SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent.Builder) SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent.newBuilder((SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent) this.event_).mergeFrom(seatBeltBuckleEvent)).buildPartial();
            } else {
                this.event_ = seatBeltBuckleEvent;
            }
            this.eventCase_ = 20;
        }

        private void clearSeatBeltBuckleEvent() {
            if (this.eventCase_ == 20) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasShutDownEvent() {
            return this.eventCase_ == 21;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public ShutdownEventOuterClass.ShutdownEvent getShutDownEvent() {
            if (this.eventCase_ == 21) {
                return (ShutdownEventOuterClass.ShutdownEvent) this.event_;
            }
            return ShutdownEventOuterClass.ShutdownEvent.getDefaultInstance();
        }

        private void setShutDownEvent(ShutdownEventOuterClass.ShutdownEvent shutdownEvent) {
            shutdownEvent.getClass();
            this.event_ = shutdownEvent;
            this.eventCase_ = 21;
        }

        private void mergeShutDownEvent(ShutdownEventOuterClass.ShutdownEvent shutdownEvent) {
            shutdownEvent.getClass();
            if (this.eventCase_ == 21 && this.event_ != ShutdownEventOuterClass.ShutdownEvent.getDefaultInstance()) {
                this.event_ = ((ShutdownEventOuterClass.ShutdownEvent.Builder) ShutdownEventOuterClass.ShutdownEvent.newBuilder((ShutdownEventOuterClass.ShutdownEvent) this.event_).mergeFrom(shutdownEvent)).buildPartial();
            } else {
                this.event_ = shutdownEvent;
            }
            this.eventCase_ = 21;
        }

        private void clearShutDownEvent() {
            if (this.eventCase_ == 21) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasNfcReaderEvent() {
            return this.eventCase_ == 22;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public NfcReaderEventOuterClass.NfcReaderEvent getNfcReaderEvent() {
            if (this.eventCase_ == 22) {
                return (NfcReaderEventOuterClass.NfcReaderEvent) this.event_;
            }
            return NfcReaderEventOuterClass.NfcReaderEvent.getDefaultInstance();
        }

        private void setNfcReaderEvent(NfcReaderEventOuterClass.NfcReaderEvent nfcReaderEvent) {
            nfcReaderEvent.getClass();
            this.event_ = nfcReaderEvent;
            this.eventCase_ = 22;
        }

        private void mergeNfcReaderEvent(NfcReaderEventOuterClass.NfcReaderEvent nfcReaderEvent) {
            nfcReaderEvent.getClass();
            if (this.eventCase_ == 22 && this.event_ != NfcReaderEventOuterClass.NfcReaderEvent.getDefaultInstance()) {
                this.event_ = ((NfcReaderEventOuterClass.NfcReaderEvent.Builder) NfcReaderEventOuterClass.NfcReaderEvent.newBuilder((NfcReaderEventOuterClass.NfcReaderEvent) this.event_).mergeFrom(nfcReaderEvent)).buildPartial();
            } else {
                this.event_ = nfcReaderEvent;
            }
            this.eventCase_ = 22;
        }

        private void clearNfcReaderEvent() {
            if (this.eventCase_ == 22) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasProvisioningEvent() {
            return this.eventCase_ == 23;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public ProvisioningEventOuterClass.ProvisioningEvent getProvisioningEvent() {
            if (this.eventCase_ == 23) {
                return (ProvisioningEventOuterClass.ProvisioningEvent) this.event_;
            }
            return ProvisioningEventOuterClass.ProvisioningEvent.getDefaultInstance();
        }

        private void setProvisioningEvent(ProvisioningEventOuterClass.ProvisioningEvent provisioningEvent) {
            provisioningEvent.getClass();
            this.event_ = provisioningEvent;
            this.eventCase_ = 23;
        }

        private void mergeProvisioningEvent(ProvisioningEventOuterClass.ProvisioningEvent provisioningEvent) {
            provisioningEvent.getClass();
            if (this.eventCase_ == 23 && this.event_ != ProvisioningEventOuterClass.ProvisioningEvent.getDefaultInstance()) {
                this.event_ = ((ProvisioningEventOuterClass.ProvisioningEvent.Builder) ProvisioningEventOuterClass.ProvisioningEvent.newBuilder((ProvisioningEventOuterClass.ProvisioningEvent) this.event_).mergeFrom(provisioningEvent)).buildPartial();
            } else {
                this.event_ = provisioningEvent;
            }
            this.eventCase_ = 23;
        }

        private void clearProvisioningEvent() {
            if (this.eventCase_ == 23) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasFullVehicleStateEvent() {
            return this.eventCase_ == 24;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public FullVehicleStateEventOuterClass.FullVehicleStateEvent getFullVehicleStateEvent() {
            if (this.eventCase_ == 24) {
                return (FullVehicleStateEventOuterClass.FullVehicleStateEvent) this.event_;
            }
            return FullVehicleStateEventOuterClass.FullVehicleStateEvent.getDefaultInstance();
        }

        private void setFullVehicleStateEvent(FullVehicleStateEventOuterClass.FullVehicleStateEvent fullVehicleStateEvent) {
            fullVehicleStateEvent.getClass();
            this.event_ = fullVehicleStateEvent;
            this.eventCase_ = 24;
        }

        private void mergeFullVehicleStateEvent(FullVehicleStateEventOuterClass.FullVehicleStateEvent fullVehicleStateEvent) {
            fullVehicleStateEvent.getClass();
            if (this.eventCase_ == 24 && this.event_ != FullVehicleStateEventOuterClass.FullVehicleStateEvent.getDefaultInstance()) {
                this.event_ = ((FullVehicleStateEventOuterClass.FullVehicleStateEvent.Builder) FullVehicleStateEventOuterClass.FullVehicleStateEvent.newBuilder((FullVehicleStateEventOuterClass.FullVehicleStateEvent) this.event_).mergeFrom(fullVehicleStateEvent)).buildPartial();
            } else {
                this.event_ = fullVehicleStateEvent;
            }
            this.eventCase_ = 24;
        }

        private void clearFullVehicleStateEvent() {
            if (this.eventCase_ == 24) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasOrderRejectedEvent() {
            return this.eventCase_ == 25;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public OrderRejectedEventOuterClass.OrderRejectedEvent getOrderRejectedEvent() {
            if (this.eventCase_ == 25) {
                return (OrderRejectedEventOuterClass.OrderRejectedEvent) this.event_;
            }
            return OrderRejectedEventOuterClass.OrderRejectedEvent.getDefaultInstance();
        }

        private void setOrderRejectedEvent(OrderRejectedEventOuterClass.OrderRejectedEvent orderRejectedEvent) {
            orderRejectedEvent.getClass();
            this.event_ = orderRejectedEvent;
            this.eventCase_ = 25;
        }

        private void mergeOrderRejectedEvent(OrderRejectedEventOuterClass.OrderRejectedEvent orderRejectedEvent) {
            orderRejectedEvent.getClass();
            if (this.eventCase_ == 25 && this.event_ != OrderRejectedEventOuterClass.OrderRejectedEvent.getDefaultInstance()) {
                this.event_ = ((OrderRejectedEventOuterClass.OrderRejectedEvent.Builder) OrderRejectedEventOuterClass.OrderRejectedEvent.newBuilder((OrderRejectedEventOuterClass.OrderRejectedEvent) this.event_).mergeFrom(orderRejectedEvent)).buildPartial();
            } else {
                this.event_ = orderRejectedEvent;
            }
            this.eventCase_ = 25;
        }

        private void clearOrderRejectedEvent() {
            if (this.eventCase_ == 25) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasPhysicalKeyDetectionEvent() {
            return this.eventCase_ == 26;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent getPhysicalKeyDetectionEvent() {
            if (this.eventCase_ == 26) {
                return (PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent) this.event_;
            }
            return PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent.getDefaultInstance();
        }

        private void setPhysicalKeyDetectionEvent(PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent physicalKeyDetectionEvent) {
            physicalKeyDetectionEvent.getClass();
            this.event_ = physicalKeyDetectionEvent;
            this.eventCase_ = 26;
        }

        private void mergePhysicalKeyDetectionEvent(PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent physicalKeyDetectionEvent) {
            physicalKeyDetectionEvent.getClass();
            if (this.eventCase_ == 26 && this.event_ != PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent.getDefaultInstance()) {
                this.event_ = ((PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent.Builder) PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent.newBuilder((PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent) this.event_).mergeFrom(physicalKeyDetectionEvent)).buildPartial();
            } else {
                this.event_ = physicalKeyDetectionEvent;
            }
            this.eventCase_ = 26;
        }

        private void clearPhysicalKeyDetectionEvent() {
            if (this.eventCase_ == 26) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasHighVoltageBatteryEvent() {
            return this.eventCase_ == 27;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent getHighVoltageBatteryEvent() {
            if (this.eventCase_ == 27) {
                return (HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent) this.event_;
            }
            return HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent.getDefaultInstance();
        }

        private void setHighVoltageBatteryEvent(HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent highVoltageBatteryEvent) {
            highVoltageBatteryEvent.getClass();
            this.event_ = highVoltageBatteryEvent;
            this.eventCase_ = 27;
        }

        private void mergeHighVoltageBatteryEvent(HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent highVoltageBatteryEvent) {
            highVoltageBatteryEvent.getClass();
            if (this.eventCase_ == 27 && this.event_ != HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent.getDefaultInstance()) {
                this.event_ = ((HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent.Builder) HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent.newBuilder((HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent) this.event_).mergeFrom(highVoltageBatteryEvent)).buildPartial();
            } else {
                this.event_ = highVoltageBatteryEvent;
            }
            this.eventCase_ = 27;
        }

        private void clearHighVoltageBatteryEvent() {
            if (this.eventCase_ == 27) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasWindowEvent() {
            return this.eventCase_ == 28;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public WindowEventOuterClass.WindowEvent getWindowEvent() {
            if (this.eventCase_ == 28) {
                return (WindowEventOuterClass.WindowEvent) this.event_;
            }
            return WindowEventOuterClass.WindowEvent.getDefaultInstance();
        }

        private void setWindowEvent(WindowEventOuterClass.WindowEvent windowEvent) {
            windowEvent.getClass();
            this.event_ = windowEvent;
            this.eventCase_ = 28;
        }

        private void mergeWindowEvent(WindowEventOuterClass.WindowEvent windowEvent) {
            windowEvent.getClass();
            if (this.eventCase_ == 28 && this.event_ != WindowEventOuterClass.WindowEvent.getDefaultInstance()) {
                this.event_ = ((WindowEventOuterClass.WindowEvent.Builder) WindowEventOuterClass.WindowEvent.newBuilder((WindowEventOuterClass.WindowEvent) this.event_).mergeFrom(windowEvent)).buildPartial();
            } else {
                this.event_ = windowEvent;
            }
            this.eventCase_ = 28;
        }

        private void clearWindowEvent() {
            if (this.eventCase_ == 28) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasPhysicalKeyActivationEvent() {
            return this.eventCase_ == 29;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent getPhysicalKeyActivationEvent() {
            if (this.eventCase_ == 29) {
                return (PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent) this.event_;
            }
            return PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent.getDefaultInstance();
        }

        private void setPhysicalKeyActivationEvent(PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent physicalKeyActivationEvent) {
            physicalKeyActivationEvent.getClass();
            this.event_ = physicalKeyActivationEvent;
            this.eventCase_ = 29;
        }

        private void mergePhysicalKeyActivationEvent(PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent physicalKeyActivationEvent) {
            physicalKeyActivationEvent.getClass();
            if (this.eventCase_ == 29 && this.event_ != PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent.getDefaultInstance()) {
                this.event_ = ((PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent.Builder) PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent.newBuilder((PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent) this.event_).mergeFrom(physicalKeyActivationEvent)).buildPartial();
            } else {
                this.event_ = physicalKeyActivationEvent;
            }
            this.eventCase_ = 29;
        }

        private void clearPhysicalKeyActivationEvent() {
            if (this.eventCase_ == 29) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasFadFunctionEvent() {
            return this.eventCase_ == 30;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public FadFunctionEventOuterClass.FadFunctionEvent getFadFunctionEvent() {
            if (this.eventCase_ == 30) {
                return (FadFunctionEventOuterClass.FadFunctionEvent) this.event_;
            }
            return FadFunctionEventOuterClass.FadFunctionEvent.getDefaultInstance();
        }

        private void setFadFunctionEvent(FadFunctionEventOuterClass.FadFunctionEvent fadFunctionEvent) {
            fadFunctionEvent.getClass();
            this.event_ = fadFunctionEvent;
            this.eventCase_ = 30;
        }

        private void mergeFadFunctionEvent(FadFunctionEventOuterClass.FadFunctionEvent fadFunctionEvent) {
            fadFunctionEvent.getClass();
            if (this.eventCase_ == 30 && this.event_ != FadFunctionEventOuterClass.FadFunctionEvent.getDefaultInstance()) {
                this.event_ = ((FadFunctionEventOuterClass.FadFunctionEvent.Builder) FadFunctionEventOuterClass.FadFunctionEvent.newBuilder((FadFunctionEventOuterClass.FadFunctionEvent) this.event_).mergeFrom(fadFunctionEvent)).buildPartial();
            } else {
                this.event_ = fadFunctionEvent;
            }
            this.eventCase_ = 30;
        }

        private void clearFadFunctionEvent() {
            if (this.eventCase_ == 30) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasTimeSyncEvent() {
            return this.eventCase_ == 31;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public TimeSyncEventOuterClass.TimeSyncEvent getTimeSyncEvent() {
            if (this.eventCase_ == 31) {
                return (TimeSyncEventOuterClass.TimeSyncEvent) this.event_;
            }
            return TimeSyncEventOuterClass.TimeSyncEvent.getDefaultInstance();
        }

        private void setTimeSyncEvent(TimeSyncEventOuterClass.TimeSyncEvent timeSyncEvent) {
            timeSyncEvent.getClass();
            this.event_ = timeSyncEvent;
            this.eventCase_ = 31;
        }

        private void mergeTimeSyncEvent(TimeSyncEventOuterClass.TimeSyncEvent timeSyncEvent) {
            timeSyncEvent.getClass();
            if (this.eventCase_ == 31 && this.event_ != TimeSyncEventOuterClass.TimeSyncEvent.getDefaultInstance()) {
                this.event_ = ((TimeSyncEventOuterClass.TimeSyncEvent.Builder) TimeSyncEventOuterClass.TimeSyncEvent.newBuilder((TimeSyncEventOuterClass.TimeSyncEvent) this.event_).mergeFrom(timeSyncEvent)).buildPartial();
            } else {
                this.event_ = timeSyncEvent;
            }
            this.eventCase_ = 31;
        }

        private void clearTimeSyncEvent() {
            if (this.eventCase_ == 31) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasWakeUpEvent() {
            return this.eventCase_ == 32;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public WakeUpEventOuterClass.WakeUpEvent getWakeUpEvent() {
            if (this.eventCase_ == 32) {
                return (WakeUpEventOuterClass.WakeUpEvent) this.event_;
            }
            return WakeUpEventOuterClass.WakeUpEvent.getDefaultInstance();
        }

        private void setWakeUpEvent(WakeUpEventOuterClass.WakeUpEvent wakeUpEvent) {
            wakeUpEvent.getClass();
            this.event_ = wakeUpEvent;
            this.eventCase_ = 32;
        }

        private void mergeWakeUpEvent(WakeUpEventOuterClass.WakeUpEvent wakeUpEvent) {
            wakeUpEvent.getClass();
            if (this.eventCase_ == 32 && this.event_ != WakeUpEventOuterClass.WakeUpEvent.getDefaultInstance()) {
                this.event_ = ((WakeUpEventOuterClass.WakeUpEvent.Builder) WakeUpEventOuterClass.WakeUpEvent.newBuilder((WakeUpEventOuterClass.WakeUpEvent) this.event_).mergeFrom(wakeUpEvent)).buildPartial();
            } else {
                this.event_ = wakeUpEvent;
            }
            this.eventCase_ = 32;
        }

        private void clearWakeUpEvent() {
            if (this.eventCase_ == 32) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasPoksInvalidatedEvent() {
            return this.eventCase_ == 33;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public PoksInvalidatedEventOuterClass.PoksInvalidatedEvent getPoksInvalidatedEvent() {
            if (this.eventCase_ == 33) {
                return (PoksInvalidatedEventOuterClass.PoksInvalidatedEvent) this.event_;
            }
            return PoksInvalidatedEventOuterClass.PoksInvalidatedEvent.getDefaultInstance();
        }

        private void setPoksInvalidatedEvent(PoksInvalidatedEventOuterClass.PoksInvalidatedEvent poksInvalidatedEvent) {
            poksInvalidatedEvent.getClass();
            this.event_ = poksInvalidatedEvent;
            this.eventCase_ = 33;
        }

        private void mergePoksInvalidatedEvent(PoksInvalidatedEventOuterClass.PoksInvalidatedEvent poksInvalidatedEvent) {
            poksInvalidatedEvent.getClass();
            if (this.eventCase_ == 33 && this.event_ != PoksInvalidatedEventOuterClass.PoksInvalidatedEvent.getDefaultInstance()) {
                this.event_ = ((PoksInvalidatedEventOuterClass.PoksInvalidatedEvent.Builder) PoksInvalidatedEventOuterClass.PoksInvalidatedEvent.newBuilder((PoksInvalidatedEventOuterClass.PoksInvalidatedEvent) this.event_).mergeFrom(poksInvalidatedEvent)).buildPartial();
            } else {
                this.event_ = poksInvalidatedEvent;
            }
            this.eventCase_ = 33;
        }

        private void clearPoksInvalidatedEvent() {
            if (this.eventCase_ == 33) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasPhysicalCardDetectionEvent() {
            return this.eventCase_ == 34;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent getPhysicalCardDetectionEvent() {
            if (this.eventCase_ == 34) {
                return (PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent) this.event_;
            }
            return PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent.getDefaultInstance();
        }

        private void setPhysicalCardDetectionEvent(PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent physicalCardDetectionEvent) {
            physicalCardDetectionEvent.getClass();
            this.event_ = physicalCardDetectionEvent;
            this.eventCase_ = 34;
        }

        private void mergePhysicalCardDetectionEvent(PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent physicalCardDetectionEvent) {
            physicalCardDetectionEvent.getClass();
            if (this.eventCase_ == 34 && this.event_ != PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent.getDefaultInstance()) {
                this.event_ = ((PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent.Builder) PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent.newBuilder((PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent) this.event_).mergeFrom(physicalCardDetectionEvent)).buildPartial();
            } else {
                this.event_ = physicalCardDetectionEvent;
            }
            this.eventCase_ = 34;
        }

        private void clearPhysicalCardDetectionEvent() {
            if (this.eventCase_ == 34) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasActionCompletedEvent() {
            return this.eventCase_ == 35;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public ActionCompletedEventOuterClass.ActionCompletedEvent getActionCompletedEvent() {
            if (this.eventCase_ == 35) {
                return (ActionCompletedEventOuterClass.ActionCompletedEvent) this.event_;
            }
            return ActionCompletedEventOuterClass.ActionCompletedEvent.getDefaultInstance();
        }

        private void setActionCompletedEvent(ActionCompletedEventOuterClass.ActionCompletedEvent actionCompletedEvent) {
            actionCompletedEvent.getClass();
            this.event_ = actionCompletedEvent;
            this.eventCase_ = 35;
        }

        private void mergeActionCompletedEvent(ActionCompletedEventOuterClass.ActionCompletedEvent actionCompletedEvent) {
            actionCompletedEvent.getClass();
            if (this.eventCase_ == 35 && this.event_ != ActionCompletedEventOuterClass.ActionCompletedEvent.getDefaultInstance()) {
                this.event_ = ((ActionCompletedEventOuterClass.ActionCompletedEvent.Builder) ActionCompletedEventOuterClass.ActionCompletedEvent.newBuilder((ActionCompletedEventOuterClass.ActionCompletedEvent) this.event_).mergeFrom(actionCompletedEvent)).buildPartial();
            } else {
                this.event_ = actionCompletedEvent;
            }
            this.eventCase_ = 35;
        }

        private void clearActionCompletedEvent() {
            if (this.eventCase_ == 35) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasNorroRiaEvent() {
            return this.eventCase_ == 36;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public NorroRiaEventOuterClass.NorroRiaEvent getNorroRiaEvent() {
            if (this.eventCase_ == 36) {
                return (NorroRiaEventOuterClass.NorroRiaEvent) this.event_;
            }
            return NorroRiaEventOuterClass.NorroRiaEvent.getDefaultInstance();
        }

        private void setNorroRiaEvent(NorroRiaEventOuterClass.NorroRiaEvent norroRiaEvent) {
            norroRiaEvent.getClass();
            this.event_ = norroRiaEvent;
            this.eventCase_ = 36;
        }

        private void mergeNorroRiaEvent(NorroRiaEventOuterClass.NorroRiaEvent norroRiaEvent) {
            norroRiaEvent.getClass();
            if (this.eventCase_ == 36 && this.event_ != NorroRiaEventOuterClass.NorroRiaEvent.getDefaultInstance()) {
                this.event_ = ((NorroRiaEventOuterClass.NorroRiaEvent.Builder) NorroRiaEventOuterClass.NorroRiaEvent.newBuilder((NorroRiaEventOuterClass.NorroRiaEvent) this.event_).mergeFrom(norroRiaEvent)).buildPartial();
            } else {
                this.event_ = norroRiaEvent;
            }
            this.eventCase_ = 36;
        }

        private void clearNorroRiaEvent() {
            if (this.eventCase_ == 36) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasForcePositionUpdateEvent() {
            return this.eventCase_ == 37;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent getForcePositionUpdateEvent() {
            if (this.eventCase_ == 37) {
                return (ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent) this.event_;
            }
            return ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent.getDefaultInstance();
        }

        private void setForcePositionUpdateEvent(ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent forcePositionUpdateEvent) {
            forcePositionUpdateEvent.getClass();
            this.event_ = forcePositionUpdateEvent;
            this.eventCase_ = 37;
        }

        private void mergeForcePositionUpdateEvent(ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent forcePositionUpdateEvent) {
            forcePositionUpdateEvent.getClass();
            if (this.eventCase_ == 37 && this.event_ != ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent.getDefaultInstance()) {
                this.event_ = ((ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent.Builder) ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent.newBuilder((ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent) this.event_).mergeFrom(forcePositionUpdateEvent)).buildPartial();
            } else {
                this.event_ = forcePositionUpdateEvent;
            }
            this.eventCase_ = 37;
        }

        private void clearForcePositionUpdateEvent() {
            if (this.eventCase_ == 37) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasDiagnosticEvent() {
            return this.eventCase_ == 38;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public DiagnosticEventOuterClass.DiagnosticEvent getDiagnosticEvent() {
            if (this.eventCase_ == 38) {
                return (DiagnosticEventOuterClass.DiagnosticEvent) this.event_;
            }
            return DiagnosticEventOuterClass.DiagnosticEvent.getDefaultInstance();
        }

        private void setDiagnosticEvent(DiagnosticEventOuterClass.DiagnosticEvent diagnosticEvent) {
            diagnosticEvent.getClass();
            this.event_ = diagnosticEvent;
            this.eventCase_ = 38;
        }

        private void mergeDiagnosticEvent(DiagnosticEventOuterClass.DiagnosticEvent diagnosticEvent) {
            diagnosticEvent.getClass();
            if (this.eventCase_ == 38 && this.event_ != DiagnosticEventOuterClass.DiagnosticEvent.getDefaultInstance()) {
                this.event_ = ((DiagnosticEventOuterClass.DiagnosticEvent.Builder) DiagnosticEventOuterClass.DiagnosticEvent.newBuilder((DiagnosticEventOuterClass.DiagnosticEvent) this.event_).mergeFrom(diagnosticEvent)).buildPartial();
            } else {
                this.event_ = diagnosticEvent;
            }
            this.eventCase_ = 38;
        }

        private void clearDiagnosticEvent() {
            if (this.eventCase_ == 38) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasBleAdChangeEvent() {
            return this.eventCase_ == 39;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public BleAdChangeEventOuterClass.BleAdChangeEvent getBleAdChangeEvent() {
            if (this.eventCase_ == 39) {
                return (BleAdChangeEventOuterClass.BleAdChangeEvent) this.event_;
            }
            return BleAdChangeEventOuterClass.BleAdChangeEvent.getDefaultInstance();
        }

        private void setBleAdChangeEvent(BleAdChangeEventOuterClass.BleAdChangeEvent bleAdChangeEvent) {
            bleAdChangeEvent.getClass();
            this.event_ = bleAdChangeEvent;
            this.eventCase_ = 39;
        }

        private void mergeBleAdChangeEvent(BleAdChangeEventOuterClass.BleAdChangeEvent bleAdChangeEvent) {
            bleAdChangeEvent.getClass();
            if (this.eventCase_ == 39 && this.event_ != BleAdChangeEventOuterClass.BleAdChangeEvent.getDefaultInstance()) {
                this.event_ = ((BleAdChangeEventOuterClass.BleAdChangeEvent.Builder) BleAdChangeEventOuterClass.BleAdChangeEvent.newBuilder((BleAdChangeEventOuterClass.BleAdChangeEvent) this.event_).mergeFrom(bleAdChangeEvent)).buildPartial();
            } else {
                this.event_ = bleAdChangeEvent;
            }
            this.eventCase_ = 39;
        }

        private void clearBleAdChangeEvent() {
            if (this.eventCase_ == 39) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public boolean hasCodingEvent() {
            return this.eventCase_ == 40;
        }

        @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
        public CodingEventOuterClass.CodingEvent getCodingEvent() {
            if (this.eventCase_ == 40) {
                return (CodingEventOuterClass.CodingEvent) this.event_;
            }
            return CodingEventOuterClass.CodingEvent.getDefaultInstance();
        }

        private void setCodingEvent(CodingEventOuterClass.CodingEvent codingEvent) {
            codingEvent.getClass();
            this.event_ = codingEvent;
            this.eventCase_ = 40;
        }

        private void mergeCodingEvent(CodingEventOuterClass.CodingEvent codingEvent) {
            codingEvent.getClass();
            if (this.eventCase_ == 40 && this.event_ != CodingEventOuterClass.CodingEvent.getDefaultInstance()) {
                this.event_ = ((CodingEventOuterClass.CodingEvent.Builder) CodingEventOuterClass.CodingEvent.newBuilder((CodingEventOuterClass.CodingEvent) this.event_).mergeFrom(codingEvent)).buildPartial();
            } else {
                this.event_ = codingEvent;
            }
            this.eventCase_ = 40;
        }

        private void clearCodingEvent() {
            if (this.eventCase_ == 40) {
                this.eventCase_ = 0;
                this.event_ = null;
            }
        }

        public static Event parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Event parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static Event parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Event parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Event parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Event parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static Event parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Event parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Event parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Event parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Event parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Event parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Event) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Event event) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(event);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Event, Builder> implements EventOrBuilder {
            private Builder() {
                super(Event.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public EventCase getEventCase() {
                return ((Event) this.instance).getEventCase();
            }

            public Builder clearEvent() {
                copyOnWrite();
                ((Event) this.instance).clearEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasClientTimeStamp() {
                return ((Event) this.instance).hasClientTimeStamp();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public long getClientTimeStamp() {
                return ((Event) this.instance).getClientTimeStamp();
            }

            public Builder setClientTimeStamp(long j) {
                copyOnWrite();
                ((Event) this.instance).setClientTimeStamp(j);
                return this;
            }

            public Builder clearClientTimeStamp() {
                copyOnWrite();
                ((Event) this.instance).clearClientTimeStamp();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasVehicleState() {
                return ((Event) this.instance).hasVehicleState();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public VehicleStateOuterClass.VehicleState getVehicleState() {
                return ((Event) this.instance).getVehicleState();
            }

            public Builder setVehicleState(VehicleStateOuterClass.VehicleState vehicleState) {
                copyOnWrite();
                ((Event) this.instance).setVehicleState(vehicleState);
                return this;
            }

            public Builder setVehicleState(VehicleStateOuterClass.VehicleState.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setVehicleState(builder.build());
                return this;
            }

            public Builder mergeVehicleState(VehicleStateOuterClass.VehicleState vehicleState) {
                copyOnWrite();
                ((Event) this.instance).mergeVehicleState(vehicleState);
                return this;
            }

            public Builder clearVehicleState() {
                copyOnWrite();
                ((Event) this.instance).clearVehicleState();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasVin() {
                return ((Event) this.instance).hasVin();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public String getVin() {
                return ((Event) this.instance).getVin();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public ByteString getVinBytes() {
                return ((Event) this.instance).getVinBytes();
            }

            public Builder setVin(String str) {
                copyOnWrite();
                ((Event) this.instance).setVin(str);
                return this;
            }

            public Builder clearVin() {
                copyOnWrite();
                ((Event) this.instance).clearVin();
                return this;
            }

            public Builder setVinBytes(ByteString byteString) {
                copyOnWrite();
                ((Event) this.instance).setVinBytes(byteString);
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasGpsPosition() {
                return ((Event) this.instance).hasGpsPosition();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public GpsPositionOuterClass.GpsPosition getGpsPosition() {
                return ((Event) this.instance).getGpsPosition();
            }

            public Builder setGpsPosition(GpsPositionOuterClass.GpsPosition gpsPosition) {
                copyOnWrite();
                ((Event) this.instance).setGpsPosition(gpsPosition);
                return this;
            }

            public Builder setGpsPosition(GpsPositionOuterClass.GpsPosition.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setGpsPosition(builder.build());
                return this;
            }

            public Builder mergeGpsPosition(GpsPositionOuterClass.GpsPosition gpsPosition) {
                copyOnWrite();
                ((Event) this.instance).mergeGpsPosition(gpsPosition);
                return this;
            }

            public Builder clearGpsPosition() {
                copyOnWrite();
                ((Event) this.instance).clearGpsPosition();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasGpsPositionRaw() {
                return ((Event) this.instance).hasGpsPositionRaw();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public GpsPositionOuterClass.GpsPosition getGpsPositionRaw() {
                return ((Event) this.instance).getGpsPositionRaw();
            }

            public Builder setGpsPositionRaw(GpsPositionOuterClass.GpsPosition gpsPosition) {
                copyOnWrite();
                ((Event) this.instance).setGpsPositionRaw(gpsPosition);
                return this;
            }

            public Builder setGpsPositionRaw(GpsPositionOuterClass.GpsPosition.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setGpsPositionRaw(builder.build());
                return this;
            }

            public Builder mergeGpsPositionRaw(GpsPositionOuterClass.GpsPosition gpsPosition) {
                copyOnWrite();
                ((Event) this.instance).mergeGpsPositionRaw(gpsPosition);
                return this;
            }

            public Builder clearGpsPositionRaw() {
                copyOnWrite();
                ((Event) this.instance).clearGpsPositionRaw();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasCentralLockingEvent() {
                return ((Event) this.instance).hasCentralLockingEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public CentralLockingEventOuterClass.CentralLockingEvent getCentralLockingEvent() {
                return ((Event) this.instance).getCentralLockingEvent();
            }

            public Builder setCentralLockingEvent(CentralLockingEventOuterClass.CentralLockingEvent centralLockingEvent) {
                copyOnWrite();
                ((Event) this.instance).setCentralLockingEvent(centralLockingEvent);
                return this;
            }

            public Builder setCentralLockingEvent(CentralLockingEventOuterClass.CentralLockingEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setCentralLockingEvent(builder.build());
                return this;
            }

            public Builder mergeCentralLockingEvent(CentralLockingEventOuterClass.CentralLockingEvent centralLockingEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeCentralLockingEvent(centralLockingEvent);
                return this;
            }

            public Builder clearCentralLockingEvent() {
                copyOnWrite();
                ((Event) this.instance).clearCentralLockingEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasIgnitionEvent() {
                return ((Event) this.instance).hasIgnitionEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public IgnitionEventOuterClass.IgnitionEvent getIgnitionEvent() {
                return ((Event) this.instance).getIgnitionEvent();
            }

            public Builder setIgnitionEvent(IgnitionEventOuterClass.IgnitionEvent ignitionEvent) {
                copyOnWrite();
                ((Event) this.instance).setIgnitionEvent(ignitionEvent);
                return this;
            }

            public Builder setIgnitionEvent(IgnitionEventOuterClass.IgnitionEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setIgnitionEvent(builder.build());
                return this;
            }

            public Builder mergeIgnitionEvent(IgnitionEventOuterClass.IgnitionEvent ignitionEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeIgnitionEvent(ignitionEvent);
                return this;
            }

            public Builder clearIgnitionEvent() {
                copyOnWrite();
                ((Event) this.instance).clearIgnitionEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasDoorEvent() {
                return ((Event) this.instance).hasDoorEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public DoorEventOuterClass.DoorEvent getDoorEvent() {
                return ((Event) this.instance).getDoorEvent();
            }

            public Builder setDoorEvent(DoorEventOuterClass.DoorEvent doorEvent) {
                copyOnWrite();
                ((Event) this.instance).setDoorEvent(doorEvent);
                return this;
            }

            public Builder setDoorEvent(DoorEventOuterClass.DoorEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setDoorEvent(builder.build());
                return this;
            }

            public Builder mergeDoorEvent(DoorEventOuterClass.DoorEvent doorEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeDoorEvent(doorEvent);
                return this;
            }

            public Builder clearDoorEvent() {
                copyOnWrite();
                ((Event) this.instance).clearDoorEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasEngineEvent() {
                return ((Event) this.instance).hasEngineEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public EngineEventOuterClass.EngineEvent getEngineEvent() {
                return ((Event) this.instance).getEngineEvent();
            }

            public Builder setEngineEvent(EngineEventOuterClass.EngineEvent engineEvent) {
                copyOnWrite();
                ((Event) this.instance).setEngineEvent(engineEvent);
                return this;
            }

            public Builder setEngineEvent(EngineEventOuterClass.EngineEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setEngineEvent(builder.build());
                return this;
            }

            public Builder mergeEngineEvent(EngineEventOuterClass.EngineEvent engineEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeEngineEvent(engineEvent);
                return this;
            }

            public Builder clearEngineEvent() {
                copyOnWrite();
                ((Event) this.instance).clearEngineEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasLowVoltageBatteryEvent() {
                return ((Event) this.instance).hasLowVoltageBatteryEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent getLowVoltageBatteryEvent() {
                return ((Event) this.instance).getLowVoltageBatteryEvent();
            }

            public Builder setLowVoltageBatteryEvent(LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent lowVoltageBatteryEvent) {
                copyOnWrite();
                ((Event) this.instance).setLowVoltageBatteryEvent(lowVoltageBatteryEvent);
                return this;
            }

            public Builder setLowVoltageBatteryEvent(LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setLowVoltageBatteryEvent(builder.build());
                return this;
            }

            public Builder mergeLowVoltageBatteryEvent(LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent lowVoltageBatteryEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeLowVoltageBatteryEvent(lowVoltageBatteryEvent);
                return this;
            }

            public Builder clearLowVoltageBatteryEvent() {
                copyOnWrite();
                ((Event) this.instance).clearLowVoltageBatteryEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasSoftwareUpdateEvent() {
                return ((Event) this.instance).hasSoftwareUpdateEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public SoftwareUpdateEventOuterClass.SoftwareUpdateEvent getSoftwareUpdateEvent() {
                return ((Event) this.instance).getSoftwareUpdateEvent();
            }

            public Builder setSoftwareUpdateEvent(SoftwareUpdateEventOuterClass.SoftwareUpdateEvent softwareUpdateEvent) {
                copyOnWrite();
                ((Event) this.instance).setSoftwareUpdateEvent(softwareUpdateEvent);
                return this;
            }

            public Builder setSoftwareUpdateEvent(SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setSoftwareUpdateEvent(builder.build());
                return this;
            }

            public Builder mergeSoftwareUpdateEvent(SoftwareUpdateEventOuterClass.SoftwareUpdateEvent softwareUpdateEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeSoftwareUpdateEvent(softwareUpdateEvent);
                return this;
            }

            public Builder clearSoftwareUpdateEvent() {
                copyOnWrite();
                ((Event) this.instance).clearSoftwareUpdateEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasCrashEvent() {
                return ((Event) this.instance).hasCrashEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public CrashEventOuterClass.CrashEvent getCrashEvent() {
                return ((Event) this.instance).getCrashEvent();
            }

            public Builder setCrashEvent(CrashEventOuterClass.CrashEvent crashEvent) {
                copyOnWrite();
                ((Event) this.instance).setCrashEvent(crashEvent);
                return this;
            }

            public Builder setCrashEvent(CrashEventOuterClass.CrashEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setCrashEvent(builder.build());
                return this;
            }

            public Builder mergeCrashEvent(CrashEventOuterClass.CrashEvent crashEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeCrashEvent(crashEvent);
                return this;
            }

            public Builder clearCrashEvent() {
                copyOnWrite();
                ((Event) this.instance).clearCrashEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasCheckControlEvent() {
                return ((Event) this.instance).hasCheckControlEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public CheckControlEventOuterClass.CheckControlEvent getCheckControlEvent() {
                return ((Event) this.instance).getCheckControlEvent();
            }

            public Builder setCheckControlEvent(CheckControlEventOuterClass.CheckControlEvent checkControlEvent) {
                copyOnWrite();
                ((Event) this.instance).setCheckControlEvent(checkControlEvent);
                return this;
            }

            public Builder setCheckControlEvent(CheckControlEventOuterClass.CheckControlEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setCheckControlEvent(builder.build());
                return this;
            }

            public Builder mergeCheckControlEvent(CheckControlEventOuterClass.CheckControlEvent checkControlEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeCheckControlEvent(checkControlEvent);
                return this;
            }

            public Builder clearCheckControlEvent() {
                copyOnWrite();
                ((Event) this.instance).clearCheckControlEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasCarAlarmEvent() {
                return ((Event) this.instance).hasCarAlarmEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public CarAlarmEventOuterClass.CarAlarmEvent getCarAlarmEvent() {
                return ((Event) this.instance).getCarAlarmEvent();
            }

            public Builder setCarAlarmEvent(CarAlarmEventOuterClass.CarAlarmEvent carAlarmEvent) {
                copyOnWrite();
                ((Event) this.instance).setCarAlarmEvent(carAlarmEvent);
                return this;
            }

            public Builder setCarAlarmEvent(CarAlarmEventOuterClass.CarAlarmEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setCarAlarmEvent(builder.build());
                return this;
            }

            public Builder mergeCarAlarmEvent(CarAlarmEventOuterClass.CarAlarmEvent carAlarmEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeCarAlarmEvent(carAlarmEvent);
                return this;
            }

            public Builder clearCarAlarmEvent() {
                copyOnWrite();
                ((Event) this.instance).clearCarAlarmEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasChargingPlugEvent() {
                return ((Event) this.instance).hasChargingPlugEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public ChargingPlugEventOuterClass.ChargingPlugEvent getChargingPlugEvent() {
                return ((Event) this.instance).getChargingPlugEvent();
            }

            public Builder setChargingPlugEvent(ChargingPlugEventOuterClass.ChargingPlugEvent chargingPlugEvent) {
                copyOnWrite();
                ((Event) this.instance).setChargingPlugEvent(chargingPlugEvent);
                return this;
            }

            public Builder setChargingPlugEvent(ChargingPlugEventOuterClass.ChargingPlugEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setChargingPlugEvent(builder.build());
                return this;
            }

            public Builder mergeChargingPlugEvent(ChargingPlugEventOuterClass.ChargingPlugEvent chargingPlugEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeChargingPlugEvent(chargingPlugEvent);
                return this;
            }

            public Builder clearChargingPlugEvent() {
                copyOnWrite();
                ((Event) this.instance).clearChargingPlugEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasSeatBeltBuckleEvent() {
                return ((Event) this.instance).hasSeatBeltBuckleEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent getSeatBeltBuckleEvent() {
                return ((Event) this.instance).getSeatBeltBuckleEvent();
            }

            public Builder setSeatBeltBuckleEvent(SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent seatBeltBuckleEvent) {
                copyOnWrite();
                ((Event) this.instance).setSeatBeltBuckleEvent(seatBeltBuckleEvent);
                return this;
            }

            public Builder setSeatBeltBuckleEvent(SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setSeatBeltBuckleEvent(builder.build());
                return this;
            }

            public Builder mergeSeatBeltBuckleEvent(SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent seatBeltBuckleEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeSeatBeltBuckleEvent(seatBeltBuckleEvent);
                return this;
            }

            public Builder clearSeatBeltBuckleEvent() {
                copyOnWrite();
                ((Event) this.instance).clearSeatBeltBuckleEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasShutDownEvent() {
                return ((Event) this.instance).hasShutDownEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public ShutdownEventOuterClass.ShutdownEvent getShutDownEvent() {
                return ((Event) this.instance).getShutDownEvent();
            }

            public Builder setShutDownEvent(ShutdownEventOuterClass.ShutdownEvent shutdownEvent) {
                copyOnWrite();
                ((Event) this.instance).setShutDownEvent(shutdownEvent);
                return this;
            }

            public Builder setShutDownEvent(ShutdownEventOuterClass.ShutdownEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setShutDownEvent(builder.build());
                return this;
            }

            public Builder mergeShutDownEvent(ShutdownEventOuterClass.ShutdownEvent shutdownEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeShutDownEvent(shutdownEvent);
                return this;
            }

            public Builder clearShutDownEvent() {
                copyOnWrite();
                ((Event) this.instance).clearShutDownEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasNfcReaderEvent() {
                return ((Event) this.instance).hasNfcReaderEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public NfcReaderEventOuterClass.NfcReaderEvent getNfcReaderEvent() {
                return ((Event) this.instance).getNfcReaderEvent();
            }

            public Builder setNfcReaderEvent(NfcReaderEventOuterClass.NfcReaderEvent nfcReaderEvent) {
                copyOnWrite();
                ((Event) this.instance).setNfcReaderEvent(nfcReaderEvent);
                return this;
            }

            public Builder setNfcReaderEvent(NfcReaderEventOuterClass.NfcReaderEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setNfcReaderEvent(builder.build());
                return this;
            }

            public Builder mergeNfcReaderEvent(NfcReaderEventOuterClass.NfcReaderEvent nfcReaderEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeNfcReaderEvent(nfcReaderEvent);
                return this;
            }

            public Builder clearNfcReaderEvent() {
                copyOnWrite();
                ((Event) this.instance).clearNfcReaderEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasProvisioningEvent() {
                return ((Event) this.instance).hasProvisioningEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public ProvisioningEventOuterClass.ProvisioningEvent getProvisioningEvent() {
                return ((Event) this.instance).getProvisioningEvent();
            }

            public Builder setProvisioningEvent(ProvisioningEventOuterClass.ProvisioningEvent provisioningEvent) {
                copyOnWrite();
                ((Event) this.instance).setProvisioningEvent(provisioningEvent);
                return this;
            }

            public Builder setProvisioningEvent(ProvisioningEventOuterClass.ProvisioningEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setProvisioningEvent(builder.build());
                return this;
            }

            public Builder mergeProvisioningEvent(ProvisioningEventOuterClass.ProvisioningEvent provisioningEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeProvisioningEvent(provisioningEvent);
                return this;
            }

            public Builder clearProvisioningEvent() {
                copyOnWrite();
                ((Event) this.instance).clearProvisioningEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasFullVehicleStateEvent() {
                return ((Event) this.instance).hasFullVehicleStateEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public FullVehicleStateEventOuterClass.FullVehicleStateEvent getFullVehicleStateEvent() {
                return ((Event) this.instance).getFullVehicleStateEvent();
            }

            public Builder setFullVehicleStateEvent(FullVehicleStateEventOuterClass.FullVehicleStateEvent fullVehicleStateEvent) {
                copyOnWrite();
                ((Event) this.instance).setFullVehicleStateEvent(fullVehicleStateEvent);
                return this;
            }

            public Builder setFullVehicleStateEvent(FullVehicleStateEventOuterClass.FullVehicleStateEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setFullVehicleStateEvent(builder.build());
                return this;
            }

            public Builder mergeFullVehicleStateEvent(FullVehicleStateEventOuterClass.FullVehicleStateEvent fullVehicleStateEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeFullVehicleStateEvent(fullVehicleStateEvent);
                return this;
            }

            public Builder clearFullVehicleStateEvent() {
                copyOnWrite();
                ((Event) this.instance).clearFullVehicleStateEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasOrderRejectedEvent() {
                return ((Event) this.instance).hasOrderRejectedEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public OrderRejectedEventOuterClass.OrderRejectedEvent getOrderRejectedEvent() {
                return ((Event) this.instance).getOrderRejectedEvent();
            }

            public Builder setOrderRejectedEvent(OrderRejectedEventOuterClass.OrderRejectedEvent orderRejectedEvent) {
                copyOnWrite();
                ((Event) this.instance).setOrderRejectedEvent(orderRejectedEvent);
                return this;
            }

            public Builder setOrderRejectedEvent(OrderRejectedEventOuterClass.OrderRejectedEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setOrderRejectedEvent(builder.build());
                return this;
            }

            public Builder mergeOrderRejectedEvent(OrderRejectedEventOuterClass.OrderRejectedEvent orderRejectedEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeOrderRejectedEvent(orderRejectedEvent);
                return this;
            }

            public Builder clearOrderRejectedEvent() {
                copyOnWrite();
                ((Event) this.instance).clearOrderRejectedEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasPhysicalKeyDetectionEvent() {
                return ((Event) this.instance).hasPhysicalKeyDetectionEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent getPhysicalKeyDetectionEvent() {
                return ((Event) this.instance).getPhysicalKeyDetectionEvent();
            }

            public Builder setPhysicalKeyDetectionEvent(PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent physicalKeyDetectionEvent) {
                copyOnWrite();
                ((Event) this.instance).setPhysicalKeyDetectionEvent(physicalKeyDetectionEvent);
                return this;
            }

            public Builder setPhysicalKeyDetectionEvent(PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setPhysicalKeyDetectionEvent(builder.build());
                return this;
            }

            public Builder mergePhysicalKeyDetectionEvent(PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent physicalKeyDetectionEvent) {
                copyOnWrite();
                ((Event) this.instance).mergePhysicalKeyDetectionEvent(physicalKeyDetectionEvent);
                return this;
            }

            public Builder clearPhysicalKeyDetectionEvent() {
                copyOnWrite();
                ((Event) this.instance).clearPhysicalKeyDetectionEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasHighVoltageBatteryEvent() {
                return ((Event) this.instance).hasHighVoltageBatteryEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent getHighVoltageBatteryEvent() {
                return ((Event) this.instance).getHighVoltageBatteryEvent();
            }

            public Builder setHighVoltageBatteryEvent(HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent highVoltageBatteryEvent) {
                copyOnWrite();
                ((Event) this.instance).setHighVoltageBatteryEvent(highVoltageBatteryEvent);
                return this;
            }

            public Builder setHighVoltageBatteryEvent(HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setHighVoltageBatteryEvent(builder.build());
                return this;
            }

            public Builder mergeHighVoltageBatteryEvent(HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent highVoltageBatteryEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeHighVoltageBatteryEvent(highVoltageBatteryEvent);
                return this;
            }

            public Builder clearHighVoltageBatteryEvent() {
                copyOnWrite();
                ((Event) this.instance).clearHighVoltageBatteryEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasWindowEvent() {
                return ((Event) this.instance).hasWindowEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public WindowEventOuterClass.WindowEvent getWindowEvent() {
                return ((Event) this.instance).getWindowEvent();
            }

            public Builder setWindowEvent(WindowEventOuterClass.WindowEvent windowEvent) {
                copyOnWrite();
                ((Event) this.instance).setWindowEvent(windowEvent);
                return this;
            }

            public Builder setWindowEvent(WindowEventOuterClass.WindowEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setWindowEvent(builder.build());
                return this;
            }

            public Builder mergeWindowEvent(WindowEventOuterClass.WindowEvent windowEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeWindowEvent(windowEvent);
                return this;
            }

            public Builder clearWindowEvent() {
                copyOnWrite();
                ((Event) this.instance).clearWindowEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasPhysicalKeyActivationEvent() {
                return ((Event) this.instance).hasPhysicalKeyActivationEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent getPhysicalKeyActivationEvent() {
                return ((Event) this.instance).getPhysicalKeyActivationEvent();
            }

            public Builder setPhysicalKeyActivationEvent(PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent physicalKeyActivationEvent) {
                copyOnWrite();
                ((Event) this.instance).setPhysicalKeyActivationEvent(physicalKeyActivationEvent);
                return this;
            }

            public Builder setPhysicalKeyActivationEvent(PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setPhysicalKeyActivationEvent(builder.build());
                return this;
            }

            public Builder mergePhysicalKeyActivationEvent(PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent physicalKeyActivationEvent) {
                copyOnWrite();
                ((Event) this.instance).mergePhysicalKeyActivationEvent(physicalKeyActivationEvent);
                return this;
            }

            public Builder clearPhysicalKeyActivationEvent() {
                copyOnWrite();
                ((Event) this.instance).clearPhysicalKeyActivationEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasFadFunctionEvent() {
                return ((Event) this.instance).hasFadFunctionEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public FadFunctionEventOuterClass.FadFunctionEvent getFadFunctionEvent() {
                return ((Event) this.instance).getFadFunctionEvent();
            }

            public Builder setFadFunctionEvent(FadFunctionEventOuterClass.FadFunctionEvent fadFunctionEvent) {
                copyOnWrite();
                ((Event) this.instance).setFadFunctionEvent(fadFunctionEvent);
                return this;
            }

            public Builder setFadFunctionEvent(FadFunctionEventOuterClass.FadFunctionEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setFadFunctionEvent(builder.build());
                return this;
            }

            public Builder mergeFadFunctionEvent(FadFunctionEventOuterClass.FadFunctionEvent fadFunctionEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeFadFunctionEvent(fadFunctionEvent);
                return this;
            }

            public Builder clearFadFunctionEvent() {
                copyOnWrite();
                ((Event) this.instance).clearFadFunctionEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasTimeSyncEvent() {
                return ((Event) this.instance).hasTimeSyncEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public TimeSyncEventOuterClass.TimeSyncEvent getTimeSyncEvent() {
                return ((Event) this.instance).getTimeSyncEvent();
            }

            public Builder setTimeSyncEvent(TimeSyncEventOuterClass.TimeSyncEvent timeSyncEvent) {
                copyOnWrite();
                ((Event) this.instance).setTimeSyncEvent(timeSyncEvent);
                return this;
            }

            public Builder setTimeSyncEvent(TimeSyncEventOuterClass.TimeSyncEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setTimeSyncEvent(builder.build());
                return this;
            }

            public Builder mergeTimeSyncEvent(TimeSyncEventOuterClass.TimeSyncEvent timeSyncEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeTimeSyncEvent(timeSyncEvent);
                return this;
            }

            public Builder clearTimeSyncEvent() {
                copyOnWrite();
                ((Event) this.instance).clearTimeSyncEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasWakeUpEvent() {
                return ((Event) this.instance).hasWakeUpEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public WakeUpEventOuterClass.WakeUpEvent getWakeUpEvent() {
                return ((Event) this.instance).getWakeUpEvent();
            }

            public Builder setWakeUpEvent(WakeUpEventOuterClass.WakeUpEvent wakeUpEvent) {
                copyOnWrite();
                ((Event) this.instance).setWakeUpEvent(wakeUpEvent);
                return this;
            }

            public Builder setWakeUpEvent(WakeUpEventOuterClass.WakeUpEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setWakeUpEvent(builder.build());
                return this;
            }

            public Builder mergeWakeUpEvent(WakeUpEventOuterClass.WakeUpEvent wakeUpEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeWakeUpEvent(wakeUpEvent);
                return this;
            }

            public Builder clearWakeUpEvent() {
                copyOnWrite();
                ((Event) this.instance).clearWakeUpEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasPoksInvalidatedEvent() {
                return ((Event) this.instance).hasPoksInvalidatedEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public PoksInvalidatedEventOuterClass.PoksInvalidatedEvent getPoksInvalidatedEvent() {
                return ((Event) this.instance).getPoksInvalidatedEvent();
            }

            public Builder setPoksInvalidatedEvent(PoksInvalidatedEventOuterClass.PoksInvalidatedEvent poksInvalidatedEvent) {
                copyOnWrite();
                ((Event) this.instance).setPoksInvalidatedEvent(poksInvalidatedEvent);
                return this;
            }

            public Builder setPoksInvalidatedEvent(PoksInvalidatedEventOuterClass.PoksInvalidatedEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setPoksInvalidatedEvent(builder.build());
                return this;
            }

            public Builder mergePoksInvalidatedEvent(PoksInvalidatedEventOuterClass.PoksInvalidatedEvent poksInvalidatedEvent) {
                copyOnWrite();
                ((Event) this.instance).mergePoksInvalidatedEvent(poksInvalidatedEvent);
                return this;
            }

            public Builder clearPoksInvalidatedEvent() {
                copyOnWrite();
                ((Event) this.instance).clearPoksInvalidatedEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasPhysicalCardDetectionEvent() {
                return ((Event) this.instance).hasPhysicalCardDetectionEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent getPhysicalCardDetectionEvent() {
                return ((Event) this.instance).getPhysicalCardDetectionEvent();
            }

            public Builder setPhysicalCardDetectionEvent(PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent physicalCardDetectionEvent) {
                copyOnWrite();
                ((Event) this.instance).setPhysicalCardDetectionEvent(physicalCardDetectionEvent);
                return this;
            }

            public Builder setPhysicalCardDetectionEvent(PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setPhysicalCardDetectionEvent(builder.build());
                return this;
            }

            public Builder mergePhysicalCardDetectionEvent(PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent physicalCardDetectionEvent) {
                copyOnWrite();
                ((Event) this.instance).mergePhysicalCardDetectionEvent(physicalCardDetectionEvent);
                return this;
            }

            public Builder clearPhysicalCardDetectionEvent() {
                copyOnWrite();
                ((Event) this.instance).clearPhysicalCardDetectionEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasActionCompletedEvent() {
                return ((Event) this.instance).hasActionCompletedEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public ActionCompletedEventOuterClass.ActionCompletedEvent getActionCompletedEvent() {
                return ((Event) this.instance).getActionCompletedEvent();
            }

            public Builder setActionCompletedEvent(ActionCompletedEventOuterClass.ActionCompletedEvent actionCompletedEvent) {
                copyOnWrite();
                ((Event) this.instance).setActionCompletedEvent(actionCompletedEvent);
                return this;
            }

            public Builder setActionCompletedEvent(ActionCompletedEventOuterClass.ActionCompletedEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setActionCompletedEvent(builder.build());
                return this;
            }

            public Builder mergeActionCompletedEvent(ActionCompletedEventOuterClass.ActionCompletedEvent actionCompletedEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeActionCompletedEvent(actionCompletedEvent);
                return this;
            }

            public Builder clearActionCompletedEvent() {
                copyOnWrite();
                ((Event) this.instance).clearActionCompletedEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasNorroRiaEvent() {
                return ((Event) this.instance).hasNorroRiaEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public NorroRiaEventOuterClass.NorroRiaEvent getNorroRiaEvent() {
                return ((Event) this.instance).getNorroRiaEvent();
            }

            public Builder setNorroRiaEvent(NorroRiaEventOuterClass.NorroRiaEvent norroRiaEvent) {
                copyOnWrite();
                ((Event) this.instance).setNorroRiaEvent(norroRiaEvent);
                return this;
            }

            public Builder setNorroRiaEvent(NorroRiaEventOuterClass.NorroRiaEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setNorroRiaEvent(builder.build());
                return this;
            }

            public Builder mergeNorroRiaEvent(NorroRiaEventOuterClass.NorroRiaEvent norroRiaEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeNorroRiaEvent(norroRiaEvent);
                return this;
            }

            public Builder clearNorroRiaEvent() {
                copyOnWrite();
                ((Event) this.instance).clearNorroRiaEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasForcePositionUpdateEvent() {
                return ((Event) this.instance).hasForcePositionUpdateEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent getForcePositionUpdateEvent() {
                return ((Event) this.instance).getForcePositionUpdateEvent();
            }

            public Builder setForcePositionUpdateEvent(ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent forcePositionUpdateEvent) {
                copyOnWrite();
                ((Event) this.instance).setForcePositionUpdateEvent(forcePositionUpdateEvent);
                return this;
            }

            public Builder setForcePositionUpdateEvent(ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setForcePositionUpdateEvent(builder.build());
                return this;
            }

            public Builder mergeForcePositionUpdateEvent(ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent forcePositionUpdateEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeForcePositionUpdateEvent(forcePositionUpdateEvent);
                return this;
            }

            public Builder clearForcePositionUpdateEvent() {
                copyOnWrite();
                ((Event) this.instance).clearForcePositionUpdateEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasDiagnosticEvent() {
                return ((Event) this.instance).hasDiagnosticEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public DiagnosticEventOuterClass.DiagnosticEvent getDiagnosticEvent() {
                return ((Event) this.instance).getDiagnosticEvent();
            }

            public Builder setDiagnosticEvent(DiagnosticEventOuterClass.DiagnosticEvent diagnosticEvent) {
                copyOnWrite();
                ((Event) this.instance).setDiagnosticEvent(diagnosticEvent);
                return this;
            }

            public Builder setDiagnosticEvent(DiagnosticEventOuterClass.DiagnosticEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setDiagnosticEvent(builder.build());
                return this;
            }

            public Builder mergeDiagnosticEvent(DiagnosticEventOuterClass.DiagnosticEvent diagnosticEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeDiagnosticEvent(diagnosticEvent);
                return this;
            }

            public Builder clearDiagnosticEvent() {
                copyOnWrite();
                ((Event) this.instance).clearDiagnosticEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasBleAdChangeEvent() {
                return ((Event) this.instance).hasBleAdChangeEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public BleAdChangeEventOuterClass.BleAdChangeEvent getBleAdChangeEvent() {
                return ((Event) this.instance).getBleAdChangeEvent();
            }

            public Builder setBleAdChangeEvent(BleAdChangeEventOuterClass.BleAdChangeEvent bleAdChangeEvent) {
                copyOnWrite();
                ((Event) this.instance).setBleAdChangeEvent(bleAdChangeEvent);
                return this;
            }

            public Builder setBleAdChangeEvent(BleAdChangeEventOuterClass.BleAdChangeEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setBleAdChangeEvent(builder.build());
                return this;
            }

            public Builder mergeBleAdChangeEvent(BleAdChangeEventOuterClass.BleAdChangeEvent bleAdChangeEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeBleAdChangeEvent(bleAdChangeEvent);
                return this;
            }

            public Builder clearBleAdChangeEvent() {
                copyOnWrite();
                ((Event) this.instance).clearBleAdChangeEvent();
                return this;
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public boolean hasCodingEvent() {
                return ((Event) this.instance).hasCodingEvent();
            }

            @Override // de.sysalio.odm.proto.EventOuterClass.EventOrBuilder
            public CodingEventOuterClass.CodingEvent getCodingEvent() {
                return ((Event) this.instance).getCodingEvent();
            }

            public Builder setCodingEvent(CodingEventOuterClass.CodingEvent codingEvent) {
                copyOnWrite();
                ((Event) this.instance).setCodingEvent(codingEvent);
                return this;
            }

            public Builder setCodingEvent(CodingEventOuterClass.CodingEvent.Builder builder) {
                copyOnWrite();
                ((Event) this.instance).setCodingEvent(builder.build());
                return this;
            }

            public Builder mergeCodingEvent(CodingEventOuterClass.CodingEvent codingEvent) {
                copyOnWrite();
                ((Event) this.instance).mergeCodingEvent(codingEvent);
                return this;
            }

            public Builder clearCodingEvent() {
                copyOnWrite();
                ((Event) this.instance).clearCodingEvent();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Event();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001$\u0001\u0002\u0001($\0\0\0\u0001\u1003\0\u0002\u1009\u0001\u0003\u1008\u0002\u0004\u1009\u0003\u0005\u1009\u0004\n\u103c\0\u000b\u103c\0\f\u103c\0\r\u103c\0\u000e\u103c\0\u000f\u103c\0\u0010\u103c\0\u0011\u103c\0\u0012\u103c\0\u0013\u103c\0\u0014\u103c\0\u0015\u103c\0\u0016\u103c\0\u0017\u103c\0\u0018\u103c\0\u0019\u103c\0\u001a\u103c\0\u001b\u103c\0\u001c\u103c\0\u001d\u103c\0\u001e\u103c\0\u001f\u103c\0 \u103c\0!\u103c\0\"\u103c\0#\u103c\0$\u103c\0%\u103c\0&\u103c\0'\u103c\0(\u103c\0", new Object[]{"event_", "eventCase_", "bitField0_", "bitField1_", "clientTimeStamp_", "vehicleState_", "vin_", "gpsPosition_", "gpsPositionRaw_", CentralLockingEventOuterClass.CentralLockingEvent.class, IgnitionEventOuterClass.IgnitionEvent.class, DoorEventOuterClass.DoorEvent.class, EngineEventOuterClass.EngineEvent.class, LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent.class, SoftwareUpdateEventOuterClass.SoftwareUpdateEvent.class, CrashEventOuterClass.CrashEvent.class, CheckControlEventOuterClass.CheckControlEvent.class, CarAlarmEventOuterClass.CarAlarmEvent.class, ChargingPlugEventOuterClass.ChargingPlugEvent.class, SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent.class, ShutdownEventOuterClass.ShutdownEvent.class, NfcReaderEventOuterClass.NfcReaderEvent.class, ProvisioningEventOuterClass.ProvisioningEvent.class, FullVehicleStateEventOuterClass.FullVehicleStateEvent.class, OrderRejectedEventOuterClass.OrderRejectedEvent.class, PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent.class, HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent.class, WindowEventOuterClass.WindowEvent.class, PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent.class, FadFunctionEventOuterClass.FadFunctionEvent.class, TimeSyncEventOuterClass.TimeSyncEvent.class, WakeUpEventOuterClass.WakeUpEvent.class, PoksInvalidatedEventOuterClass.PoksInvalidatedEvent.class, PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent.class, ActionCompletedEventOuterClass.ActionCompletedEvent.class, NorroRiaEventOuterClass.NorroRiaEvent.class, ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent.class, DiagnosticEventOuterClass.DiagnosticEvent.class, BleAdChangeEventOuterClass.BleAdChangeEvent.class, CodingEventOuterClass.CodingEvent.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Event> parser = PARSER;
                    if (parser == null) {
                        synchronized (Event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Event> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface EventOrBuilder extends MessageLiteOrBuilder {
        ActionCompletedEventOuterClass.ActionCompletedEvent getActionCompletedEvent();

        BleAdChangeEventOuterClass.BleAdChangeEvent getBleAdChangeEvent();

        CarAlarmEventOuterClass.CarAlarmEvent getCarAlarmEvent();

        CentralLockingEventOuterClass.CentralLockingEvent getCentralLockingEvent();

        ChargingPlugEventOuterClass.ChargingPlugEvent getChargingPlugEvent();

        CheckControlEventOuterClass.CheckControlEvent getCheckControlEvent();

        long getClientTimeStamp();

        CodingEventOuterClass.CodingEvent getCodingEvent();

        CrashEventOuterClass.CrashEvent getCrashEvent();

        @Override
        MessageLite getDefaultInstanceForType();

        DiagnosticEventOuterClass.DiagnosticEvent getDiagnosticEvent();

        DoorEventOuterClass.DoorEvent getDoorEvent();

        EngineEventOuterClass.EngineEvent getEngineEvent();

        Event.EventCase getEventCase();

        NorroRiaEventOuterClass.NorroRiaEvent getNorroRiaEvent();

        FadFunctionEventOuterClass.FadFunctionEvent getFadFunctionEvent();

        ForcePositionUpdateEventOuterClass.ForcePositionUpdateEvent getForcePositionUpdateEvent();

        FullVehicleStateEventOuterClass.FullVehicleStateEvent getFullVehicleStateEvent();

        GpsPositionOuterClass.GpsPosition getGpsPosition();

        GpsPositionOuterClass.GpsPosition getGpsPositionRaw();

        HighVoltageBatteryEventOuterClass.HighVoltageBatteryEvent getHighVoltageBatteryEvent();

        IgnitionEventOuterClass.IgnitionEvent getIgnitionEvent();

        LowVoltageBatteryEventOuterClass.LowVoltageBatteryEvent getLowVoltageBatteryEvent();

        NfcReaderEventOuterClass.NfcReaderEvent getNfcReaderEvent();

        OrderRejectedEventOuterClass.OrderRejectedEvent getOrderRejectedEvent();

        PhysicalCardDetectionEventOuterClass.PhysicalCardDetectionEvent getPhysicalCardDetectionEvent();

        PhysicalKeyActivationEventOuterClass.PhysicalKeyActivationEvent getPhysicalKeyActivationEvent();

        PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent getPhysicalKeyDetectionEvent();

        PoksInvalidatedEventOuterClass.PoksInvalidatedEvent getPoksInvalidatedEvent();

        ProvisioningEventOuterClass.ProvisioningEvent getProvisioningEvent();

        SeatBeltBuckleEventOuterClass.SeatBeltBuckleEvent getSeatBeltBuckleEvent();

        ShutdownEventOuterClass.ShutdownEvent getShutDownEvent();

        SoftwareUpdateEventOuterClass.SoftwareUpdateEvent getSoftwareUpdateEvent();

        TimeSyncEventOuterClass.TimeSyncEvent getTimeSyncEvent();

        VehicleStateOuterClass.VehicleState getVehicleState();

        String getVin();

        ByteString getVinBytes();

        WakeUpEventOuterClass.WakeUpEvent getWakeUpEvent();

        WindowEventOuterClass.WindowEvent getWindowEvent();

        boolean hasActionCompletedEvent();

        boolean hasBleAdChangeEvent();

        boolean hasCarAlarmEvent();

        boolean hasCentralLockingEvent();

        boolean hasChargingPlugEvent();

        boolean hasCheckControlEvent();

        boolean hasClientTimeStamp();

        boolean hasCodingEvent();

        boolean hasCrashEvent();

        boolean hasDiagnosticEvent();

        boolean hasDoorEvent();

        boolean hasEngineEvent();

        boolean hasNorroRiaEvent();

        boolean hasFadFunctionEvent();

        boolean hasForcePositionUpdateEvent();

        boolean hasFullVehicleStateEvent();

        boolean hasGpsPosition();

        boolean hasGpsPositionRaw();

        boolean hasHighVoltageBatteryEvent();

        boolean hasIgnitionEvent();

        boolean hasLowVoltageBatteryEvent();

        boolean hasNfcReaderEvent();

        boolean hasOrderRejectedEvent();

        boolean hasPhysicalCardDetectionEvent();

        boolean hasPhysicalKeyActivationEvent();

        boolean hasPhysicalKeyDetectionEvent();

        boolean hasPoksInvalidatedEvent();

        boolean hasProvisioningEvent();

        boolean hasSeatBeltBuckleEvent();

        boolean hasShutDownEvent();

        boolean hasSoftwareUpdateEvent();

        boolean hasTimeSyncEvent();

        boolean hasVehicleState();

        boolean hasVin();

        boolean hasWakeUpEvent();

        boolean hasWindowEvent();

        @Override
        boolean isInitialized();
    }
}
