package de.sysalio.odm.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.incarinteraction.ButtonClickEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.GeofenceDatabaseUpdateEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.GeofenceEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.InCarLanguageEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.InCarScreenEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.MapViewerUpdateEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.NavigationStateEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.ScreenDatabaseUpdateEventOuterClass;
import de.sysalio.odm.proto.incarinteraction.ServiceCallEventOuterClass;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InCarInteractionEventOuterClass {

    private InCarInteractionEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class InCarInteractionEvent extends GeneratedMessageLite<InCarInteractionEvent, InCarInteractionEvent.Builder> implements InCarInteractionEventOrBuilder {
        private int bitField0_;
        public static final int BUTTON_CLICK_EVENT_FIELD_NUMBER = 17;
        private static final InCarInteractionEvent DEFAULT_INSTANCE;
        public static final int CLIENT_TIME_STAMP_FIELD_NUMBER = 1;
        public static final int GEOFENCE_DATABASE_UPDATE_EVENT_FIELD_NUMBER = 11;
        public static final int GEOFENCE_EVENT_FIELD_NUMBER = 16;
        public static final int GPS_POSITION_FIELD_NUMBER = 3;
        public static final int IN_CAR_LANGUAGE_EVENT_FIELD_NUMBER = 13;
        public static final int IN_CAR_SCREEN_EVENT_FIELD_NUMBER = 15;
        public static final int MAP_VIEWER_UPDATE_EVENT_FIELD_NUMBER = 12;
        public static final int NAVIGATION_STATE_EVENT_FIELD_NUMBER = 14;
        private static volatile Parser<InCarInteractionEvent> PARSER = null;
        public static final int SCREEN_DATABASE_UPDATE_EVENT_FIELD_NUMBER = 10;
        public static final int SERVICE_CALL_EVENT_FIELD_NUMBER = 18;
        public static final int VIN_FIELD_NUMBER = 2;
        private long clientTimeStamp_;
        private GpsPositionOuterClass.GpsPosition gpsPosition_;
        private Object inCarInteractionEvent_;
        private int inCarInteractionEventCase_ = 0;
        private String vin_ = "";

        public enum InCarInteractionEventCase {
            SCREEN_DATABASE_UPDATE_EVENT(10),
            GEOFENCE_DATABASE_UPDATE_EVENT(11),
            MAP_VIEWER_UPDATE_EVENT(12),
            IN_CAR_LANGUAGE_EVENT(13),
            NAVIGATION_STATE_EVENT(14),
            IN_CAR_SCREEN_EVENT(15),
            GEOFENCE_EVENT(16),
            BUTTON_CLICK_EVENT(17),
            SERVICE_CALL_EVENT(18),
            INCARINTERACTIONEVENT_NOT_SET(0);
            
            private final int value;

            private InCarInteractionEventCase(int value2) {
                this.value = value2;
            }

            public int getNumber() {
                return this.value;
            }

            @Deprecated
            public static InCarInteractionEventCase valueOf(int value2) {
                return forNumber(value2);
            }

            public static InCarInteractionEventCase forNumber(int value2) {
                if (value2 == 0) {
                    return INCARINTERACTIONEVENT_NOT_SET;
                }
                switch (value2) {
                    case 10:
                        return SCREEN_DATABASE_UPDATE_EVENT;
                    case 11:
                        return GEOFENCE_DATABASE_UPDATE_EVENT;
                    case 12:
                        return MAP_VIEWER_UPDATE_EVENT;
                    case 13:
                        return IN_CAR_LANGUAGE_EVENT;
                    case 14:
                        return NAVIGATION_STATE_EVENT;
                    case 15:
                        return IN_CAR_SCREEN_EVENT;
                    case 16:
                        return GEOFENCE_EVENT;
                    case 17:
                        return BUTTON_CLICK_EVENT;
                    case 18:
                        return SERVICE_CALL_EVENT;
                    default:
                        return null;
                }
            }
        }

        @Override
        public InCarInteractionEventCase getInCarInteractionEventCase() {
            return InCarInteractionEventCase.forNumber(this.inCarInteractionEventCase_);
        }

        private void clearInCarInteractionEvent() {
            this.inCarInteractionEventCase_ = 0;
            this.inCarInteractionEvent_ = null;
        }

        private InCarInteractionEvent() {
        }

        @Override
        public boolean hasClientTimeStamp() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public long getClientTimeStamp() {
            return this.clientTimeStamp_;
        }

        private void setClientTimeStamp(long value) {
            this.bitField0_ |= 1;
            this.clientTimeStamp_ = value;
        }

        private void clearClientTimeStamp() {
            this.bitField0_ &= -2;
            this.clientTimeStamp_ = 0;
        }

        @Override
        public boolean hasVin() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getVin() {
            return this.vin_;
        }

        @Override
        public ByteString getVinBytes() {
            return ByteString.copyFromUtf8(this.vin_);
        }

        private void setVin(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.vin_ = value;
        }

        private void clearVin() {
            this.bitField0_ &= -3;
            this.vin_ = getDefaultInstance().getVin();
        }

        private void setVinBytes(ByteString value) {
            this.vin_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        @Override
        public boolean hasGpsPosition() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public GpsPositionOuterClass.GpsPosition getGpsPosition() {
            GpsPositionOuterClass.GpsPosition gpsPosition2 = this.gpsPosition_;
            return gpsPosition2 == null ? GpsPositionOuterClass.GpsPosition.getDefaultInstance() : gpsPosition2;
        }

        private void setGpsPosition(GpsPositionOuterClass.GpsPosition value) {
            value.getClass();
            this.gpsPosition_ = value;
            this.bitField0_ |= 4;
        }

        private void mergeGpsPosition(GpsPositionOuterClass.GpsPosition value) {
            value.getClass();
            GpsPositionOuterClass.GpsPosition gpsPosition2 = this.gpsPosition_;
            if (gpsPosition2 == null || gpsPosition2 == GpsPositionOuterClass.GpsPosition.getDefaultInstance()) {
                this.gpsPosition_ = value;
            } else {
                this.gpsPosition_ = GpsPositionOuterClass.GpsPosition.newBuilder(this.gpsPosition_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void clearGpsPosition() {
            this.gpsPosition_ = null;
            this.bitField0_ &= -5;
        }

        @Override
        public boolean hasScreenDatabaseUpdateEvent() {
            return this.inCarInteractionEventCase_ == 10;
        }

        @Override
        public ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent getScreenDatabaseUpdateEvent() {
            if (this.inCarInteractionEventCase_ == 10) {
                return (ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent) this.inCarInteractionEvent_;
            }
            return ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent.getDefaultInstance();
        }

        private void setScreenDatabaseUpdateEvent(ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 10;
        }

        private void mergeScreenDatabaseUpdateEvent(ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 10 && this.inCarInteractionEvent_ != ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent.Builder) ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent.newBuilder((ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 10;
        }

        private void clearScreenDatabaseUpdateEvent() {
            if (this.inCarInteractionEventCase_ == 10) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasGeofenceDatabaseUpdateEvent() {
            return this.inCarInteractionEventCase_ == 11;
        }

        @Override
        public GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent getGeofenceDatabaseUpdateEvent() {
            if (this.inCarInteractionEventCase_ == 11) {
                return (GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent) this.inCarInteractionEvent_;
            }
            return GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent.getDefaultInstance();
        }

        private void setGeofenceDatabaseUpdateEvent(GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 11;
        }

        private void mergeGeofenceDatabaseUpdateEvent(GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 11 && this.inCarInteractionEvent_ != GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent.Builder) GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent.newBuilder((GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 11;
        }

        private void clearGeofenceDatabaseUpdateEvent() {
            if (this.inCarInteractionEventCase_ == 11) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasMapViewerUpdateEvent() {
            return this.inCarInteractionEventCase_ == 12;
        }

        @Override
        public MapViewerUpdateEventOuterClass.MapViewerUpdateEvent getMapViewerUpdateEvent() {
            if (this.inCarInteractionEventCase_ == 12) {
                return (MapViewerUpdateEventOuterClass.MapViewerUpdateEvent) this.inCarInteractionEvent_;
            }
            return MapViewerUpdateEventOuterClass.MapViewerUpdateEvent.getDefaultInstance();
        }

        private void setMapViewerUpdateEvent(MapViewerUpdateEventOuterClass.MapViewerUpdateEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 12;
        }

        private void mergeMapViewerUpdateEvent(MapViewerUpdateEventOuterClass.MapViewerUpdateEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 12 && this.inCarInteractionEvent_ != MapViewerUpdateEventOuterClass.MapViewerUpdateEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((MapViewerUpdateEventOuterClass.MapViewerUpdateEvent.Builder) MapViewerUpdateEventOuterClass.MapViewerUpdateEvent.newBuilder((MapViewerUpdateEventOuterClass.MapViewerUpdateEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 12;
        }

        private void clearMapViewerUpdateEvent() {
            if (this.inCarInteractionEventCase_ == 12) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasInCarLanguageEvent() {
            return this.inCarInteractionEventCase_ == 13;
        }

        @Override
        public InCarLanguageEventOuterClass.InCarLanguageEvent getInCarLanguageEvent() {
            if (this.inCarInteractionEventCase_ == 13) {
                return (InCarLanguageEventOuterClass.InCarLanguageEvent) this.inCarInteractionEvent_;
            }
            return InCarLanguageEventOuterClass.InCarLanguageEvent.getDefaultInstance();
        }

        private void setInCarLanguageEvent(InCarLanguageEventOuterClass.InCarLanguageEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 13;
        }

        private void mergeInCarLanguageEvent(InCarLanguageEventOuterClass.InCarLanguageEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 13 && this.inCarInteractionEvent_ != InCarLanguageEventOuterClass.InCarLanguageEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((InCarLanguageEventOuterClass.InCarLanguageEvent.Builder) InCarLanguageEventOuterClass.InCarLanguageEvent.newBuilder((InCarLanguageEventOuterClass.InCarLanguageEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 13;
        }

        private void clearInCarLanguageEvent() {
            if (this.inCarInteractionEventCase_ == 13) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasNavigationStateEvent() {
            return this.inCarInteractionEventCase_ == 14;
        }

        @Override
        public NavigationStateEventOuterClass.NavigationStateEvent getNavigationStateEvent() {
            if (this.inCarInteractionEventCase_ == 14) {
                return (NavigationStateEventOuterClass.NavigationStateEvent) this.inCarInteractionEvent_;
            }
            return NavigationStateEventOuterClass.NavigationStateEvent.getDefaultInstance();
        }

        private void setNavigationStateEvent(NavigationStateEventOuterClass.NavigationStateEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 14;
        }

        private void mergeNavigationStateEvent(NavigationStateEventOuterClass.NavigationStateEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 14 && this.inCarInteractionEvent_ != NavigationStateEventOuterClass.NavigationStateEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((NavigationStateEventOuterClass.NavigationStateEvent.Builder) NavigationStateEventOuterClass.NavigationStateEvent.newBuilder((NavigationStateEventOuterClass.NavigationStateEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 14;
        }

        private void clearNavigationStateEvent() {
            if (this.inCarInteractionEventCase_ == 14) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasInCarScreenEvent() {
            return this.inCarInteractionEventCase_ == 15;
        }

        @Override
        public InCarScreenEventOuterClass.InCarScreenEvent getInCarScreenEvent() {
            if (this.inCarInteractionEventCase_ == 15) {
                return (InCarScreenEventOuterClass.InCarScreenEvent) this.inCarInteractionEvent_;
            }
            return InCarScreenEventOuterClass.InCarScreenEvent.getDefaultInstance();
        }

        private void setInCarScreenEvent(InCarScreenEventOuterClass.InCarScreenEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 15;
        }

        private void mergeInCarScreenEvent(InCarScreenEventOuterClass.InCarScreenEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 15 && this.inCarInteractionEvent_ != InCarScreenEventOuterClass.InCarScreenEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((InCarScreenEventOuterClass.InCarScreenEvent.Builder) InCarScreenEventOuterClass.InCarScreenEvent.newBuilder((InCarScreenEventOuterClass.InCarScreenEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 15;
        }

        private void clearInCarScreenEvent() {
            if (this.inCarInteractionEventCase_ == 15) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasGeofenceEvent() {
            return this.inCarInteractionEventCase_ == 16;
        }

        @Override
        public GeofenceEventOuterClass.GeofenceEvent getGeofenceEvent() {
            if (this.inCarInteractionEventCase_ == 16) {
                return (GeofenceEventOuterClass.GeofenceEvent) this.inCarInteractionEvent_;
            }
            return GeofenceEventOuterClass.GeofenceEvent.getDefaultInstance();
        }

        private void setGeofenceEvent(GeofenceEventOuterClass.GeofenceEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 16;
        }

        private void mergeGeofenceEvent(GeofenceEventOuterClass.GeofenceEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 16 && this.inCarInteractionEvent_ != GeofenceEventOuterClass.GeofenceEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((GeofenceEventOuterClass.GeofenceEvent.Builder) GeofenceEventOuterClass.GeofenceEvent.newBuilder((GeofenceEventOuterClass.GeofenceEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 16;
        }

        private void clearGeofenceEvent() {
            if (this.inCarInteractionEventCase_ == 16) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasButtonClickEvent() {
            return this.inCarInteractionEventCase_ == 17;
        }

        @Override
        public ButtonClickEventOuterClass.ButtonClickEvent getButtonClickEvent() {
            if (this.inCarInteractionEventCase_ == 17) {
                return (ButtonClickEventOuterClass.ButtonClickEvent) this.inCarInteractionEvent_;
            }
            return ButtonClickEventOuterClass.ButtonClickEvent.getDefaultInstance();
        }

        private void setButtonClickEvent(ButtonClickEventOuterClass.ButtonClickEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 17;
        }

        private void mergeButtonClickEvent(ButtonClickEventOuterClass.ButtonClickEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 17 && this.inCarInteractionEvent_ != ButtonClickEventOuterClass.ButtonClickEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((ButtonClickEventOuterClass.ButtonClickEvent.Builder) ButtonClickEventOuterClass.ButtonClickEvent.newBuilder((ButtonClickEventOuterClass.ButtonClickEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 17;
        }

        private void clearButtonClickEvent() {
            if (this.inCarInteractionEventCase_ == 17) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        @Override
        public boolean hasServiceCallEvent() {
            return this.inCarInteractionEventCase_ == 18;
        }

        @Override
        public ServiceCallEventOuterClass.ServiceCallEvent getServiceCallEvent() {
            if (this.inCarInteractionEventCase_ == 18) {
                return (ServiceCallEventOuterClass.ServiceCallEvent) this.inCarInteractionEvent_;
            }
            return ServiceCallEventOuterClass.ServiceCallEvent.getDefaultInstance();
        }

        private void setServiceCallEvent(ServiceCallEventOuterClass.ServiceCallEvent value) {
            value.getClass();
            this.inCarInteractionEvent_ = value;
            this.inCarInteractionEventCase_ = 18;
        }

        private void mergeServiceCallEvent(ServiceCallEventOuterClass.ServiceCallEvent value) {
            value.getClass();
            if (this.inCarInteractionEventCase_ == 18 && this.inCarInteractionEvent_ != ServiceCallEventOuterClass.ServiceCallEvent.getDefaultInstance()) {
                this.inCarInteractionEvent_ = ((ServiceCallEventOuterClass.ServiceCallEvent.Builder) ServiceCallEventOuterClass.ServiceCallEvent.newBuilder((ServiceCallEventOuterClass.ServiceCallEvent) this.inCarInteractionEvent_).mergeFrom(value)).buildPartial();
            } else {
                this.inCarInteractionEvent_ = value;
            }
            this.inCarInteractionEventCase_ = 18;
        }

        private void clearServiceCallEvent() {
            if (this.inCarInteractionEventCase_ == 18) {
                this.inCarInteractionEventCase_ = 0;
                this.inCarInteractionEvent_ = null;
            }
        }

        public static InCarInteractionEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarInteractionEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarInteractionEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarInteractionEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarInteractionEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarInteractionEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarInteractionEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InCarInteractionEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InCarInteractionEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InCarInteractionEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InCarInteractionEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InCarInteractionEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InCarInteractionEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<InCarInteractionEvent, Builder> implements InCarInteractionEventOrBuilder {
            private Builder() {
                super(InCarInteractionEvent.DEFAULT_INSTANCE);
            }

            @Override
            public InCarInteractionEventCase getInCarInteractionEventCase() {
                return ((InCarInteractionEvent) this.instance).getInCarInteractionEventCase();
            }

            public Builder clearInCarInteractionEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearInCarInteractionEvent();
                return this;
            }

            @Override
            public boolean hasClientTimeStamp() {
                return ((InCarInteractionEvent) this.instance).hasClientTimeStamp();
            }

            @Override
            public long getClientTimeStamp() {
                return ((InCarInteractionEvent) this.instance).getClientTimeStamp();
            }

            public Builder setClientTimeStamp(long value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setClientTimeStamp(value);
                return this;
            }

            public Builder clearClientTimeStamp() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearClientTimeStamp();
                return this;
            }

            @Override
            public boolean hasVin() {
                return ((InCarInteractionEvent) this.instance).hasVin();
            }

            @Override
            public String getVin() {
                return ((InCarInteractionEvent) this.instance).getVin();
            }

            @Override
            public ByteString getVinBytes() {
                return ((InCarInteractionEvent) this.instance).getVinBytes();
            }

            public Builder setVin(String value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setVin(value);
                return this;
            }

            public Builder clearVin() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearVin();
                return this;
            }

            public Builder setVinBytes(ByteString value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setVinBytes(value);
                return this;
            }

            @Override
            public boolean hasGpsPosition() {
                return ((InCarInteractionEvent) this.instance).hasGpsPosition();
            }

            @Override
            public GpsPositionOuterClass.GpsPosition getGpsPosition() {
                return ((InCarInteractionEvent) this.instance).getGpsPosition();
            }

            public Builder setGpsPosition(GpsPositionOuterClass.GpsPosition value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setGpsPosition(value);
                return this;
            }

            public Builder setGpsPosition(GpsPositionOuterClass.GpsPosition.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setGpsPosition(builderForValue.build());
                return this;
            }

            public Builder mergeGpsPosition(GpsPositionOuterClass.GpsPosition value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeGpsPosition(value);
                return this;
            }

            public Builder clearGpsPosition() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearGpsPosition();
                return this;
            }

            @Override
            public boolean hasScreenDatabaseUpdateEvent() {
                return ((InCarInteractionEvent) this.instance).hasScreenDatabaseUpdateEvent();
            }

            @Override
            public ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent getScreenDatabaseUpdateEvent() {
                return ((InCarInteractionEvent) this.instance).getScreenDatabaseUpdateEvent();
            }

            public Builder setScreenDatabaseUpdateEvent(ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setScreenDatabaseUpdateEvent(value);
                return this;
            }

            public Builder setScreenDatabaseUpdateEvent(ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setScreenDatabaseUpdateEvent(builderForValue.build());
                return this;
            }

            public Builder mergeScreenDatabaseUpdateEvent(ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeScreenDatabaseUpdateEvent(value);
                return this;
            }

            public Builder clearScreenDatabaseUpdateEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearScreenDatabaseUpdateEvent();
                return this;
            }

            @Override
            public boolean hasGeofenceDatabaseUpdateEvent() {
                return ((InCarInteractionEvent) this.instance).hasGeofenceDatabaseUpdateEvent();
            }

            @Override
            public GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent getGeofenceDatabaseUpdateEvent() {
                return ((InCarInteractionEvent) this.instance).getGeofenceDatabaseUpdateEvent();
            }

            public Builder setGeofenceDatabaseUpdateEvent(GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setGeofenceDatabaseUpdateEvent(value);
                return this;
            }

            public Builder setGeofenceDatabaseUpdateEvent(GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setGeofenceDatabaseUpdateEvent(builderForValue.build());
                return this;
            }

            public Builder mergeGeofenceDatabaseUpdateEvent(GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeGeofenceDatabaseUpdateEvent(value);
                return this;
            }

            public Builder clearGeofenceDatabaseUpdateEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearGeofenceDatabaseUpdateEvent();
                return this;
            }

            @Override
            public boolean hasMapViewerUpdateEvent() {
                return ((InCarInteractionEvent) this.instance).hasMapViewerUpdateEvent();
            }

            @Override
            public MapViewerUpdateEventOuterClass.MapViewerUpdateEvent getMapViewerUpdateEvent() {
                return ((InCarInteractionEvent) this.instance).getMapViewerUpdateEvent();
            }

            public Builder setMapViewerUpdateEvent(MapViewerUpdateEventOuterClass.MapViewerUpdateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setMapViewerUpdateEvent(value);
                return this;
            }

            public Builder setMapViewerUpdateEvent(MapViewerUpdateEventOuterClass.MapViewerUpdateEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setMapViewerUpdateEvent(builderForValue.build());
                return this;
            }

            public Builder mergeMapViewerUpdateEvent(MapViewerUpdateEventOuterClass.MapViewerUpdateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeMapViewerUpdateEvent(value);
                return this;
            }

            public Builder clearMapViewerUpdateEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearMapViewerUpdateEvent();
                return this;
            }

            @Override
            public boolean hasInCarLanguageEvent() {
                return ((InCarInteractionEvent) this.instance).hasInCarLanguageEvent();
            }

            @Override
            public InCarLanguageEventOuterClass.InCarLanguageEvent getInCarLanguageEvent() {
                return ((InCarInteractionEvent) this.instance).getInCarLanguageEvent();
            }

            public Builder setInCarLanguageEvent(InCarLanguageEventOuterClass.InCarLanguageEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setInCarLanguageEvent(value);
                return this;
            }

            public Builder setInCarLanguageEvent(InCarLanguageEventOuterClass.InCarLanguageEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setInCarLanguageEvent(builderForValue.build());
                return this;
            }

            public Builder mergeInCarLanguageEvent(InCarLanguageEventOuterClass.InCarLanguageEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeInCarLanguageEvent(value);
                return this;
            }

            public Builder clearInCarLanguageEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearInCarLanguageEvent();
                return this;
            }

            @Override
            public boolean hasNavigationStateEvent() {
                return ((InCarInteractionEvent) this.instance).hasNavigationStateEvent();
            }

            @Override
            public NavigationStateEventOuterClass.NavigationStateEvent getNavigationStateEvent() {
                return ((InCarInteractionEvent) this.instance).getNavigationStateEvent();
            }

            public Builder setNavigationStateEvent(NavigationStateEventOuterClass.NavigationStateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setNavigationStateEvent(value);
                return this;
            }

            public Builder setNavigationStateEvent(NavigationStateEventOuterClass.NavigationStateEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setNavigationStateEvent(builderForValue.build());
                return this;
            }

            public Builder mergeNavigationStateEvent(NavigationStateEventOuterClass.NavigationStateEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeNavigationStateEvent(value);
                return this;
            }

            public Builder clearNavigationStateEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearNavigationStateEvent();
                return this;
            }

            @Override
            public boolean hasInCarScreenEvent() {
                return ((InCarInteractionEvent) this.instance).hasInCarScreenEvent();
            }

            @Override
            public InCarScreenEventOuterClass.InCarScreenEvent getInCarScreenEvent() {
                return ((InCarInteractionEvent) this.instance).getInCarScreenEvent();
            }

            public Builder setInCarScreenEvent(InCarScreenEventOuterClass.InCarScreenEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setInCarScreenEvent(value);
                return this;
            }

            public Builder setInCarScreenEvent(InCarScreenEventOuterClass.InCarScreenEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setInCarScreenEvent(builderForValue.build());
                return this;
            }

            public Builder mergeInCarScreenEvent(InCarScreenEventOuterClass.InCarScreenEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeInCarScreenEvent(value);
                return this;
            }

            public Builder clearInCarScreenEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearInCarScreenEvent();
                return this;
            }

            @Override
            public boolean hasGeofenceEvent() {
                return ((InCarInteractionEvent) this.instance).hasGeofenceEvent();
            }

            @Override
            public GeofenceEventOuterClass.GeofenceEvent getGeofenceEvent() {
                return ((InCarInteractionEvent) this.instance).getGeofenceEvent();
            }

            public Builder setGeofenceEvent(GeofenceEventOuterClass.GeofenceEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setGeofenceEvent(value);
                return this;
            }

            public Builder setGeofenceEvent(GeofenceEventOuterClass.GeofenceEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setGeofenceEvent(builderForValue.build());
                return this;
            }

            public Builder mergeGeofenceEvent(GeofenceEventOuterClass.GeofenceEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeGeofenceEvent(value);
                return this;
            }

            public Builder clearGeofenceEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearGeofenceEvent();
                return this;
            }

            @Override
            public boolean hasButtonClickEvent() {
                return ((InCarInteractionEvent) this.instance).hasButtonClickEvent();
            }

            @Override
            public ButtonClickEventOuterClass.ButtonClickEvent getButtonClickEvent() {
                return ((InCarInteractionEvent) this.instance).getButtonClickEvent();
            }

            public Builder setButtonClickEvent(ButtonClickEventOuterClass.ButtonClickEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setButtonClickEvent(value);
                return this;
            }

            public Builder setButtonClickEvent(ButtonClickEventOuterClass.ButtonClickEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setButtonClickEvent(builderForValue.build());
                return this;
            }

            public Builder mergeButtonClickEvent(ButtonClickEventOuterClass.ButtonClickEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeButtonClickEvent(value);
                return this;
            }

            public Builder clearButtonClickEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearButtonClickEvent();
                return this;
            }

            @Override
            public boolean hasServiceCallEvent() {
                return ((InCarInteractionEvent) this.instance).hasServiceCallEvent();
            }

            @Override
            public ServiceCallEventOuterClass.ServiceCallEvent getServiceCallEvent() {
                return ((InCarInteractionEvent) this.instance).getServiceCallEvent();
            }

            public Builder setServiceCallEvent(ServiceCallEventOuterClass.ServiceCallEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setServiceCallEvent(value);
                return this;
            }

            public Builder setServiceCallEvent(ServiceCallEventOuterClass.ServiceCallEvent.Builder builderForValue) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).setServiceCallEvent(builderForValue.build());
                return this;
            }

            public Builder mergeServiceCallEvent(ServiceCallEventOuterClass.ServiceCallEvent value) {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).mergeServiceCallEvent(value);
                return this;
            }

            public Builder clearServiceCallEvent() {
                copyOnWrite();
                ((InCarInteractionEvent) this.instance).clearServiceCallEvent();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new InCarInteractionEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\f\u0001\u0001\u0001\u0012\f\0\0\0\u0001\u1003\0\u0002\u1008\u0001\u0003\u1009\u0002\n\u103c\0\u000b\u103c\0\f\u103c\0\r\u103c\0\u000e\u103c\0\u000f\u103c\0\u0010\u103c\0\u0011\u103c\0\u0012\u103c\0", new Object[]{"inCarInteractionEvent_", "inCarInteractionEventCase_", "bitField0_", "clientTimeStamp_", "vin_", "gpsPosition_", ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent.class, GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent.class, MapViewerUpdateEventOuterClass.MapViewerUpdateEvent.class, InCarLanguageEventOuterClass.InCarLanguageEvent.class, NavigationStateEventOuterClass.NavigationStateEvent.class, InCarScreenEventOuterClass.InCarScreenEvent.class, GeofenceEventOuterClass.GeofenceEvent.class, ButtonClickEventOuterClass.ButtonClickEvent.class, ServiceCallEventOuterClass.ServiceCallEvent.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<InCarInteractionEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (InCarInteractionEvent.class) {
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

        static {
            InCarInteractionEvent defaultInstance = new InCarInteractionEvent();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(InCarInteractionEvent.class, defaultInstance);
        }

        public static InCarInteractionEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<InCarInteractionEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InCarInteractionEventOrBuilder extends MessageLiteOrBuilder {
        ButtonClickEventOuterClass.ButtonClickEvent getButtonClickEvent();

        long getClientTimeStamp();

        @Override
        MessageLite getDefaultInstanceForType();

        GeofenceDatabaseUpdateEventOuterClass.GeofenceDatabaseUpdateEvent getGeofenceDatabaseUpdateEvent();

        GeofenceEventOuterClass.GeofenceEvent getGeofenceEvent();

        GpsPositionOuterClass.GpsPosition getGpsPosition();

        InCarInteractionEvent.InCarInteractionEventCase getInCarInteractionEventCase();

        InCarLanguageEventOuterClass.InCarLanguageEvent getInCarLanguageEvent();

        InCarScreenEventOuterClass.InCarScreenEvent getInCarScreenEvent();

        MapViewerUpdateEventOuterClass.MapViewerUpdateEvent getMapViewerUpdateEvent();

        NavigationStateEventOuterClass.NavigationStateEvent getNavigationStateEvent();

        ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent getScreenDatabaseUpdateEvent();

        ServiceCallEventOuterClass.ServiceCallEvent getServiceCallEvent();

        String getVin();

        ByteString getVinBytes();

        boolean hasButtonClickEvent();

        boolean hasClientTimeStamp();

        boolean hasGeofenceDatabaseUpdateEvent();

        boolean hasGeofenceEvent();

        boolean hasGpsPosition();

        boolean hasInCarLanguageEvent();

        boolean hasInCarScreenEvent();

        boolean hasMapViewerUpdateEvent();

        boolean hasNavigationStateEvent();

        boolean hasScreenDatabaseUpdateEvent();

        boolean hasServiceCallEvent();

        boolean hasVin();

        @Override
        boolean isInitialized();
    }
}
