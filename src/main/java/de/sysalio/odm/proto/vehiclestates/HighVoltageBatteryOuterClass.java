package de.sysalio.odm.proto.vehiclestates;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HighVoltageBatteryOuterClass {
  private HighVoltageBatteryOuterClass() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public  static final class HighVoltageBattery extends
      GeneratedMessageLite<
          HighVoltageBattery, HighVoltageBattery.Builder> implements
      HighVoltageBatteryOrBuilder {
    private HighVoltageBattery() {
      highVoltageBatteryChargingState_ = 1;
    }

    public enum HighVoltageBatteryState
        implements Internal.EnumLite {
      /**
       * <code>NOT_CHARGING = 1;</code>
       */
      NOT_CHARGING(1),
      /**
       * <code>CHARGING_ACTIVE = 3;</code>
       */
      CHARGING_ACTIVE(3),
      /**
       * <code>CHARGING_PAUSED = 4;</code>
       */
      CHARGING_PAUSED(4),
      /**
       * <code>CHARGING_FINISHED = 5;</code>
       */
      CHARGING_FINISHED(5),
      /**
       * <code>CHARGING_ERROR = 6;</code>
       */
      CHARGING_ERROR(6),
      ;

      /**
       * <code>NOT_CHARGING = 1;</code>
       */
      public static final int NOT_CHARGING_VALUE = 1;
      /**
       * <code>CHARGING_ACTIVE = 3;</code>
       */
      public static final int CHARGING_ACTIVE_VALUE = 3;
      /**
       * <code>CHARGING_PAUSED = 4;</code>
       */
      public static final int CHARGING_PAUSED_VALUE = 4;
      /**
       * <code>CHARGING_FINISHED = 5;</code>
       */
      public static final int CHARGING_FINISHED_VALUE = 5;
      /**
       * <code>CHARGING_ERROR = 6;</code>
       */
      public static final int CHARGING_ERROR_VALUE = 6;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static HighVoltageBatteryState valueOf(int value) {
        return forNumber(value);
      }

      public static HighVoltageBatteryState forNumber(int value) {
        switch (value) {
          case 1: return NOT_CHARGING;
          case 3: return CHARGING_ACTIVE;
          case 4: return CHARGING_PAUSED;
          case 5: return CHARGING_FINISHED;
          case 6: return CHARGING_ERROR;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<HighVoltageBatteryState>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          HighVoltageBatteryState> internalValueMap =
            new Internal.EnumLiteMap<HighVoltageBatteryState>() {
              @Override
              public HighVoltageBatteryState findValueByNumber(int number) {
                return HighVoltageBatteryState.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return HighVoltageBatteryStateVerifier.INSTANCE;
      }

      private static final class HighVoltageBatteryStateVerifier implements
           Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new HighVoltageBatteryStateVerifier();
        @Override
        public boolean isInRange(int number) {
          return HighVoltageBatteryState.forNumber(number) != null;
        }
      };

      private final int value;

      private HighVoltageBatteryState(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int HIGH_VOLTAGE_BATTERY_CHARGING_STATE_FIELD_NUMBER = 1;
    private int highVoltageBatteryChargingState_;
    @Override
    public boolean hasHighVoltageBatteryChargingState() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public HighVoltageBatteryState getHighVoltageBatteryChargingState() {
      HighVoltageBatteryState result = HighVoltageBatteryState.forNumber(highVoltageBatteryChargingState_);
      return result == null ? HighVoltageBatteryState.NOT_CHARGING : result;
    }
    private void setHighVoltageBatteryChargingState(HighVoltageBatteryState value) {
      highVoltageBatteryChargingState_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearHighVoltageBatteryChargingState() {
      bitField0_ = (bitField0_ & ~0x00000001);
      highVoltageBatteryChargingState_ = 1;
    }

    public static final int HIGH_VOLTAGE_BATTERY_STATE_OF_CHARGE_FIELD_NUMBER = 2;
    private int highVoltageBatteryStateOfCharge_;
    @Override
    public boolean hasHighVoltageBatteryStateOfCharge() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getHighVoltageBatteryStateOfCharge() {
      return highVoltageBatteryStateOfCharge_;
    }
    private void setHighVoltageBatteryStateOfCharge(int value) {
      bitField0_ |= 0x00000002;
      highVoltageBatteryStateOfCharge_ = value;
    }
    private void clearHighVoltageBatteryStateOfCharge() {
      bitField0_ = (bitField0_ & ~0x00000002);
      highVoltageBatteryStateOfCharge_ = 0;
    }

    public static final int HIGH_VOLTAGE_BATTERY_STATE_OF_CHARGE_LEGACY_FIELD_NUMBER = 3;
    private int highVoltageBatteryStateOfChargeLegacy_;
    @Override
    public boolean hasHighVoltageBatteryStateOfChargeLegacy() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public int getHighVoltageBatteryStateOfChargeLegacy() {
      return highVoltageBatteryStateOfChargeLegacy_;
    }
    private void setHighVoltageBatteryStateOfChargeLegacy(int value) {
      bitField0_ |= 0x00000004;
      highVoltageBatteryStateOfChargeLegacy_ = value;
    }
    private void clearHighVoltageBatteryStateOfChargeLegacy() {
      bitField0_ = (bitField0_ & ~0x00000004);
      highVoltageBatteryStateOfChargeLegacy_ = 0;
    }

    public static final int HIGH_VOLTAGE_BATTERY_STATE_OF_CHARGE_PERCENTAGE_FIELD_NUMBER = 4;
    private int highVoltageBatteryStateOfChargePercentage_;
    @Override
    public boolean hasHighVoltageBatteryStateOfChargePercentage() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public int getHighVoltageBatteryStateOfChargePercentage() {
      return highVoltageBatteryStateOfChargePercentage_;
    }
    private void setHighVoltageBatteryStateOfChargePercentage(int value) {
      bitField0_ |= 0x00000008;
      highVoltageBatteryStateOfChargePercentage_ = value;
    }
    private void clearHighVoltageBatteryStateOfChargePercentage() {
      bitField0_ = (bitField0_ & ~0x00000008);
      highVoltageBatteryStateOfChargePercentage_ = 0;
    }

    public static HighVoltageBattery parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HighVoltageBattery parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HighVoltageBattery parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HighVoltageBattery parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HighVoltageBattery parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HighVoltageBattery parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HighVoltageBattery parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HighVoltageBattery parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HighVoltageBattery parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HighVoltageBattery parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HighVoltageBattery parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HighVoltageBattery parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(HighVoltageBattery prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          HighVoltageBattery, Builder> implements
        HighVoltageBatteryOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasHighVoltageBatteryChargingState() {
        return instance.hasHighVoltageBatteryChargingState();
      }
      @Override
      public HighVoltageBatteryState getHighVoltageBatteryChargingState() {
        return instance.getHighVoltageBatteryChargingState();
      }
      public Builder setHighVoltageBatteryChargingState(HighVoltageBatteryState value) {
        copyOnWrite();
        instance.setHighVoltageBatteryChargingState(value);
        return this;
      }
      public Builder clearHighVoltageBatteryChargingState() {
        copyOnWrite();
        instance.clearHighVoltageBatteryChargingState();
        return this;
      }

      @Override
      public boolean hasHighVoltageBatteryStateOfCharge() {
        return instance.hasHighVoltageBatteryStateOfCharge();
      }
      @Override
      public int getHighVoltageBatteryStateOfCharge() {
        return instance.getHighVoltageBatteryStateOfCharge();
      }
      public Builder setHighVoltageBatteryStateOfCharge(int value) {
        copyOnWrite();
        instance.setHighVoltageBatteryStateOfCharge(value);
        return this;
      }
      public Builder clearHighVoltageBatteryStateOfCharge() {
        copyOnWrite();
        instance.clearHighVoltageBatteryStateOfCharge();
        return this;
      }

      @Override
      public boolean hasHighVoltageBatteryStateOfChargeLegacy() {
        return instance.hasHighVoltageBatteryStateOfChargeLegacy();
      }
      @Override
      public int getHighVoltageBatteryStateOfChargeLegacy() {
        return instance.getHighVoltageBatteryStateOfChargeLegacy();
      }
      public Builder setHighVoltageBatteryStateOfChargeLegacy(int value) {
        copyOnWrite();
        instance.setHighVoltageBatteryStateOfChargeLegacy(value);
        return this;
      }
      public Builder clearHighVoltageBatteryStateOfChargeLegacy() {
        copyOnWrite();
        instance.clearHighVoltageBatteryStateOfChargeLegacy();
        return this;
      }

      @Override
      public boolean hasHighVoltageBatteryStateOfChargePercentage() {
        return instance.hasHighVoltageBatteryStateOfChargePercentage();
      }
      @Override
      public int getHighVoltageBatteryStateOfChargePercentage() {
        return instance.getHighVoltageBatteryStateOfChargePercentage();
      }
      public Builder setHighVoltageBatteryStateOfChargePercentage(int value) {
        copyOnWrite();
        instance.setHighVoltageBatteryStateOfChargePercentage(value);
        return this;
      }
      public Builder clearHighVoltageBatteryStateOfChargePercentage() {
        copyOnWrite();
        instance.clearHighVoltageBatteryStateOfChargePercentage();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HighVoltageBattery();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "highVoltageBatteryChargingState_",
              HighVoltageBatteryState.internalGetVerifier(),
              "highVoltageBatteryStateOfCharge_",
              "highVoltageBatteryStateOfChargeLegacy_",
              "highVoltageBatteryStateOfChargePercentage_",
            };
            // Encoded field layout read by the lite runtime
            String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u100c\u0000\u0002" +
                "\u100b\u0001\u0003\u100b\u0002\u0004\u100b\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<HighVoltageBattery> parser = PARSER;
          if (parser == null) {
            synchronized (HighVoltageBattery.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new  DefaultInstanceBasedParser<HighVoltageBattery>(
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


    private static final HighVoltageBattery DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HighVoltageBattery();
      GeneratedMessageLite.registerDefaultInstance(
        HighVoltageBattery.class, DEFAULT_INSTANCE);
    }

    public static HighVoltageBattery getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<HighVoltageBattery> PARSER;

    public static Parser<HighVoltageBattery> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface HighVoltageBatteryOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasHighVoltageBatteryChargingState();
    HighVoltageBattery.HighVoltageBatteryState getHighVoltageBatteryChargingState();

    boolean hasHighVoltageBatteryStateOfCharge();
    int getHighVoltageBatteryStateOfCharge();

    boolean hasHighVoltageBatteryStateOfChargeLegacy();
    int getHighVoltageBatteryStateOfChargeLegacy();

    boolean hasHighVoltageBatteryStateOfChargePercentage();
    int getHighVoltageBatteryStateOfChargePercentage();

    @Override
    boolean isInitialized();
  }
}
