package de.sysalio.odm.proto.vehiclestates;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VehicleAlarmOuterClass {

   public interface VehicleAlarmOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

      com.google.protobuf.MessageLite getDefaultInstanceForType();

      boolean hasVehicleAlarmState();

      VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState getVehicleAlarmState();

      boolean isInitialized();
   }

   private VehicleAlarmOuterClass() {
   }

   public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
   }

   public static final class VehicleAlarm extends
         com.google.protobuf.GeneratedMessageLite<VehicleAlarmOuterClass.VehicleAlarm, VehicleAlarmOuterClass.VehicleAlarm.Builder> implements
         VehicleAlarmOuterClass.VehicleAlarmOrBuilder {

      private VehicleAlarm() {
      }

      public enum VehicleAlarmState implements com.google.protobuf.Internal.EnumLite {
         OFF(0), ON(1), ;

         public static final int OFF_VALUE = 0;

         public static final int ON_VALUE = 1;

         public static VehicleAlarmState forNumber(int value) {
            switch (value) {
            case 0:
               return OFF;
            case 1:
               return ON;
            default:
               return null;
            }
         }

         public static com.google.protobuf.Internal.EnumLiteMap<VehicleAlarmState> internalGetValueMap() {
            return internalValueMap;
         }

         public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return VehicleAlarmStateVerifier.INSTANCE;
         }

         private static final com.google.protobuf.Internal.EnumLiteMap<VehicleAlarmState> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<VehicleAlarmState>() {
            @Override
            public VehicleAlarmState findValueByNumber(int number) {
               return VehicleAlarmState.forNumber(number);
            }
         };

         private final int value;

         private VehicleAlarmState(int value) {
            this.value = value;
         }

         @Override
         public final int getNumber() {
            return value;
         }

         private static final class VehicleAlarmStateVerifier implements com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new VehicleAlarmStateVerifier();

            @Override
            public boolean isInRange(int number) {
               return VehicleAlarmState.forNumber(number) != null;
            }
         }

         @Deprecated
         public static VehicleAlarmState valueOf(int value) {
            return forNumber(value);
         }
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<VehicleAlarmOuterClass.VehicleAlarm, VehicleAlarmOuterClass.VehicleAlarm.Builder> implements
            VehicleAlarmOuterClass.VehicleAlarmOrBuilder {
         private Builder() {
            super(DEFAULT_INSTANCE);
         }

         public VehicleAlarmOuterClass.VehicleAlarm.Builder clearVehicleAlarmState() {
            copyOnWrite();
            ((VehicleAlarmOuterClass.VehicleAlarm) instance).clearVehicleAlarmState();
            return this;
         }

         @Override
         public VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState getVehicleAlarmState() {
            return instance.getVehicleAlarmState();
         }

         @Override
         public boolean hasVehicleAlarmState() {
            return instance.hasVehicleAlarmState();
         }

         public VehicleAlarmOuterClass.VehicleAlarm.Builder setVehicleAlarmState(
               VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState value) {
            copyOnWrite();
            ((VehicleAlarmOuterClass.VehicleAlarm) instance).setVehicleAlarmState(value);
            return this;
         }
      }

      @Override
      protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
         case NEW_MUTABLE_INSTANCE: {
            return new VehicleAlarmOuterClass.VehicleAlarm();
         }
         case NEW_BUILDER: {
            return new VehicleAlarmOuterClass.VehicleAlarm.Builder();
         }
         case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] { "bitField0_", "vehicleAlarmState_",
                  VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState.internalGetVerifier(), };
            String info = "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
         }
         case GET_PARSER: {
            com.google.protobuf.Parser<VehicleAlarmOuterClass.VehicleAlarm> parser = PARSER;
            if (parser == null) {
               synchronized (VehicleAlarmOuterClass.VehicleAlarm.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<VehicleAlarmOuterClass.VehicleAlarm>(
                           DEFAULT_INSTANCE);
                     PARSER = parser;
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

      private int bitField0_;

      public static final int VEHICLE_ALARM_STATE_FIELD_NUMBER = 1;

      private static volatile com.google.protobuf.Parser<VehicleAlarmOuterClass.VehicleAlarm> PARSER;

      private static final VehicleAlarmOuterClass.VehicleAlarm DEFAULT_INSTANCE;
      static {
         DEFAULT_INSTANCE = new VehicleAlarmOuterClass.VehicleAlarm();
         com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
               VehicleAlarmOuterClass.VehicleAlarm.class, DEFAULT_INSTANCE);
      }

      private int vehicleAlarmState_;

      private void clearVehicleAlarmState() {
         bitField0_ = (bitField0_ & ~0x00000001);
         vehicleAlarmState_ = 0;
      }

      public static VehicleAlarmOuterClass.VehicleAlarm getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static VehicleAlarmOuterClass.VehicleAlarm.Builder newBuilder() {
         return DEFAULT_INSTANCE.createBuilder();
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseDelimitedFrom(InputStream in)
            throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, in);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static com.google.protobuf.Parser<VehicleAlarmOuterClass.VehicleAlarm> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void setVehicleAlarmState(VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState value) {
         vehicleAlarmState_ = value.getNumber();
         bitField0_ |= 0x00000001;
      }

      @Override
      public VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState getVehicleAlarmState() {
         VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState result = VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState.forNumber(vehicleAlarmState_);
         return result == null ? VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState.OFF : result;
      }

      @Override
      public boolean hasVehicleAlarmState() {
         return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm.Builder newBuilder(
            VehicleAlarmOuterClass.VehicleAlarm prototype) {
         return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseDelimitedFrom(InputStream in,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(com.google.protobuf.CodedInputStream input)
            throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static VehicleAlarmOuterClass.VehicleAlarm parseFrom(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
   }
}
