package de.sysalio.odm.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

public final class TimeBasedMessageOuterClass {
  private TimeBasedMessageOuterClass() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static final class TimeBasedMessage extends
      GeneratedMessageLite<
          TimeBasedMessage, TimeBasedMessage.Builder> implements
      TimeBasedMessageOrBuilder {
    private TimeBasedMessage() {
      vin_ = "";
    }
    private int bitField0_;
    public static final int CLIENT_TIME_STAMP_FIELD_NUMBER = 1;
    private long clientTimeStamp_;
    /**
     * @return Whether the clientTimeStamp field is set.
     */
    @Override
    public boolean hasClientTimeStamp() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The clientTimeStamp.
     */
    @Override
    public long getClientTimeStamp() {
      return clientTimeStamp_;
    }
    /**
     * @param value The clientTimeStamp to set.
     */
    private void setClientTimeStamp(long value) {
      bitField0_ |= 0x00000001;
      clientTimeStamp_ = value;
    }
    private void clearClientTimeStamp() {
      bitField0_ = (bitField0_ & ~0x00000001);
      clientTimeStamp_ = 0L;
    }

    public static final int VEHICLE_STATE_FIELD_NUMBER = 2;
    private VehicleStateOuterClass.VehicleState vehicleState_;
    /**
     * @return Whether the vehicleState field is set.
     */
    @Override
    public boolean hasVehicleState() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The vehicleState.
     */
    @Override
    public VehicleStateOuterClass.VehicleState getVehicleState() {
      return vehicleState_ == null ? VehicleStateOuterClass.VehicleState.getDefaultInstance() : vehicleState_;
    }
    private void setVehicleState(VehicleStateOuterClass.VehicleState value) {
      value.getClass();
      vehicleState_ = value;
      bitField0_ |= 0x00000002;
    }
    private void mergeVehicleState(VehicleStateOuterClass.VehicleState value) {
      value.getClass();
      if (vehicleState_ != null &&
          vehicleState_ != VehicleStateOuterClass.VehicleState.getDefaultInstance()) {
        vehicleState_ =
          VehicleStateOuterClass.VehicleState.newBuilder(vehicleState_).mergeFrom(value).buildPartial();
      } else {
        vehicleState_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearVehicleState() {  vehicleState_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int VIN_FIELD_NUMBER = 3;
    private String vin_;
    /**
     * @return Whether the vin field is set.
     */
    @Override
    public boolean hasVin() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The vin.
     */
    @Override
    public String getVin() {
      return vin_;
    }
    /**
     * @return The bytes for vin.
     */
    @Override
    public com.google.protobuf.ByteString
        getVinBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(vin_);
    }
    /**
     * @param value The vin to set.
     */
    private void setVin(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000004;
      vin_ = value;
    }
    /**
     * @param value The bytes for vin to set.
     */
    private void setVinBytes(
        com.google.protobuf.ByteString value) {
      vin_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }
    private void clearVin() {
      bitField0_ = (bitField0_ & ~0x00000004);
      vin_ = getDefaultInstance().getVin();
    }

    public static TimeBasedMessage parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TimeBasedMessage parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TimeBasedMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TimeBasedMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TimeBasedMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TimeBasedMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TimeBasedMessage parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TimeBasedMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TimeBasedMessage parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TimeBasedMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TimeBasedMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TimeBasedMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TimeBasedMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TimeBasedMessage, Builder> implements
        TimeBasedMessageOrBuilder {
      // Construct using TimeBasedMessageOuterClass.TimeBasedMessage.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the clientTimeStamp field is set.
       */
      @Override
      public boolean hasClientTimeStamp() {
        return instance.hasClientTimeStamp();
      }
      /**
       * @return The clientTimeStamp.
       */
      @Override
      public long getClientTimeStamp() {
        return instance.getClientTimeStamp();
      }
      /**
       * @param value The clientTimeStamp to set.
       * @return This builder for chaining.
       */
      public Builder setClientTimeStamp(long value) {
        copyOnWrite();
        instance.setClientTimeStamp(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearClientTimeStamp() {  copyOnWrite();
        instance.clearClientTimeStamp();
        return this;
      }

      /**
       * @return Whether the vehicleState field is set.
       */
      @Override
      public boolean hasVehicleState() {
        return instance.hasVehicleState();
      }
      /**
       * @return The vehicleState.
       */
      @Override
      public VehicleStateOuterClass.VehicleState getVehicleState() {
        return instance.getVehicleState();
      }
      public Builder setVehicleState(VehicleStateOuterClass.VehicleState value) {
        copyOnWrite();
        instance.setVehicleState(value);
        return this;
      }
      public Builder setVehicleState(
          VehicleStateOuterClass.VehicleState.Builder builderForValue) {
        copyOnWrite();
        instance.setVehicleState(builderForValue.build());
        return this;
      }
      public Builder mergeVehicleState(VehicleStateOuterClass.VehicleState value) {
        copyOnWrite();
        instance.mergeVehicleState(value);
        return this;
      }
      public Builder clearVehicleState() {  copyOnWrite();
        instance.clearVehicleState();
        return this;
      }

      /**
       * @return Whether the vin field is set.
       */
      @Override
      public boolean hasVin() {
        return instance.hasVin();
      }
      /**
       * @return The vin.
       */
      @Override
      public String getVin() {
        return instance.getVin();
      }
      /**
       * @return The bytes for vin.
       */
      @Override
      public com.google.protobuf.ByteString
          getVinBytes() {
        return instance.getVinBytes();
      }
      /**
       * @param value The vin to set.
       * @return This builder for chaining.
       */
      public Builder setVin(
          String value) {
        copyOnWrite();
        instance.setVin(value);
        return this;
      }
      /**
       * @param value The bytes for vin to set.
       * @return This builder for chaining.
       */
      public Builder setVinBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVinBytes(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearVin() {  copyOnWrite();
        instance.clearVin();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TimeBasedMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "clientTimeStamp_",
              "vehicleState_",
              "vin_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1003\u0000" +
                "\u0002\u1009\u0001\u0003\u1008\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TimeBasedMessage> parser = PARSER;
          if (parser == null) {
            synchronized (TimeBasedMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TimeBasedMessage>(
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


    private static final TimeBasedMessage DEFAULT_INSTANCE;
    static {
      TimeBasedMessage defaultInstance = new TimeBasedMessage();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        TimeBasedMessage.class, defaultInstance);
    }

    public static TimeBasedMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TimeBasedMessage> PARSER;

    public static com.google.protobuf.Parser<TimeBasedMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface TimeBasedMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return Whether the clientTimeStamp field is set.
     */
    boolean hasClientTimeStamp();
    /**
     * @return The clientTimeStamp.
     */
    long getClientTimeStamp();

    /**
     * @return Whether the vehicleState field is set.
     */
    boolean hasVehicleState();
    /**
     * @return The vehicleState.
     */
    VehicleStateOuterClass.VehicleState getVehicleState();

    /**
     * @return Whether the vin field is set.
     */
    boolean hasVin();
    /**
     * @return The vin.
     */
    String getVin();
    /**
     * @return The bytes for vin.
     */
    com.google.protobuf.ByteString
        getVinBytes();
  }
}
