package de.sysalio.odm.proto.primitives;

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

public final class DoorOuterClass {
  private DoorOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * <pre>
   * Components of doors states
   * </pre>
   */
  public  static final class Door extends
      GeneratedMessageLite<
          Door, Door.Builder> implements
      DoorOrBuilder {
    private Door() {
    }
    /**
     * <pre>
     * Enum for doors identifier
     * </pre>
     */
    public enum DoorType
        implements Internal.EnumLite {
      /**
       * <code>DRIVER = 0;</code>
       */
      DRIVER(0),
      /**
       * <code>PASSENGER = 1;</code>
       */
      PASSENGER(1),
      /**
       * <code>DRIVER_REAR = 2;</code>
       */
      DRIVER_REAR(2),
      /**
       * <code>PASSENGER_REAR = 3;</code>
       */
      PASSENGER_REAR(3),
      /**
       * <code>TRUNK = 4;</code>
       */
      TRUNK(4),
      /**
       * <pre>
       * Front
       * </pre>
       *
       * <code>BONNET = 5;</code>
       */
      BONNET(5),
      /**
       * <code>CONVERTIBLE_TOP = 6;</code>
       */
      CONVERTIBLE_TOP(6),
      /**
       * <code>FOLDABLE_TOP = 7;</code>
       */
      FOLDABLE_TOP(7),
      /**
       * <code>FUEL_FLAP = 8;</code>
       */
      FUEL_FLAP(8),
      /**
       * <code>CHARGING_FLAP = 9;</code>
       */
      CHARGING_FLAP(9),
      /**
       * <code>SPLIT_DOOR_LEFT = 10;</code>
       */
      SPLIT_DOOR_LEFT(10),
      /**
       * <code>SPLIT_DOOR_RIGHT = 11;</code>
       */
      SPLIT_DOOR_RIGHT(11),
      ;

      /**
       * <code>DRIVER = 0;</code>
       */
      public static final int DRIVER_VALUE = 0;
      /**
       * <code>PASSENGER = 1;</code>
       */
      public static final int PASSENGER_VALUE = 1;
      /**
       * <code>DRIVER_REAR = 2;</code>
       */
      public static final int DRIVER_REAR_VALUE = 2;
      /**
       * <code>PASSENGER_REAR = 3;</code>
       */
      public static final int PASSENGER_REAR_VALUE = 3;
      /**
       * <code>TRUNK = 4;</code>
       */
      public static final int TRUNK_VALUE = 4;
      /**
       * <pre>
       * Front
       * </pre>
       *
       * <code>BONNET = 5;</code>
       */
      public static final int BONNET_VALUE = 5;
      /**
       * <code>CONVERTIBLE_TOP = 6;</code>
       */
      public static final int CONVERTIBLE_TOP_VALUE = 6;
      /**
       * <code>FOLDABLE_TOP = 7;</code>
       */
      public static final int FOLDABLE_TOP_VALUE = 7;
      /**
       * <code>FUEL_FLAP = 8;</code>
       */
      public static final int FUEL_FLAP_VALUE = 8;
      /**
       * <code>CHARGING_FLAP = 9;</code>
       */
      public static final int CHARGING_FLAP_VALUE = 9;
      /**
       * <code>SPLIT_DOOR_LEFT = 10;</code>
       */
      public static final int SPLIT_DOOR_LEFT_VALUE = 10;
      /**
       * <code>SPLIT_DOOR_RIGHT = 11;</code>
       */
      public static final int SPLIT_DOOR_RIGHT_VALUE = 11;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DoorType valueOf(int value) {
        return forNumber(value);
      }

      public static DoorType forNumber(int value) {
        switch (value) {
          case 0: return DRIVER;
          case 1: return PASSENGER;
          case 2: return DRIVER_REAR;
          case 3: return PASSENGER_REAR;
          case 4: return TRUNK;
          case 5: return BONNET;
          case 6: return CONVERTIBLE_TOP;
          case 7: return FOLDABLE_TOP;
          case 8: return FUEL_FLAP;
          case 9: return CHARGING_FLAP;
          case 10: return SPLIT_DOOR_LEFT;
          case 11: return SPLIT_DOOR_RIGHT;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<DoorType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          DoorType> internalValueMap =
            new Internal.EnumLiteMap<DoorType>() {
              @Override
              public DoorType findValueByNumber(int number) {
                return DoorType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return DoorTypeVerifier.INSTANCE;
      }

      private static final class DoorTypeVerifier implements
           Internal.EnumVerifier {
              static final Internal.EnumVerifier INSTANCE = new DoorTypeVerifier();

              @Override
              public boolean isInRange(int number) {
                return DoorType.forNumber(number) != null;
              }
            };

      private final int value;

      private DoorType(int value) {
        this.value = value;
      }
    }

    /**
     * <pre>
     * Enum for door state
     * </pre>
     */
    public enum DoorState
        implements Internal.EnumLite {
      /**
       * <code>OPEN = 0;</code>
       */
      OPEN(0),
      /**
       * <code>CLOSED = 1;</code>
       */
      CLOSED(1),
      /**
       * <code>IMPLAUSIBLE = 2;</code>
       */
      IMPLAUSIBLE(2),
      /**
       * <code>DOOR_STATE_INVALID = 3;</code>
       */
      DOOR_STATE_INVALID(3),
      /**
       * <code>INTERMEDIATE = 4;</code>
       */
      INTERMEDIATE(4),
      ;

      /**
       * <code>OPEN = 0;</code>
       */
      public static final int OPEN_VALUE = 0;
      /**
       * <code>CLOSED = 1;</code>
       */
      public static final int CLOSED_VALUE = 1;
      /**
       * <code>IMPLAUSIBLE = 2;</code>
       */
      public static final int IMPLAUSIBLE_VALUE = 2;
      /**
       * <code>DOOR_STATE_INVALID = 3;</code>
       */
      public static final int DOOR_STATE_INVALID_VALUE = 3;
      /**
       * <code>INTERMEDIATE = 4;</code>
       */
      public static final int INTERMEDIATE_VALUE = 4;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DoorState valueOf(int value) {
        return forNumber(value);
      }

      public static DoorState forNumber(int value) {
        switch (value) {
          case 0: return OPEN;
          case 1: return CLOSED;
          case 2: return IMPLAUSIBLE;
          case 3: return DOOR_STATE_INVALID;
          case 4: return INTERMEDIATE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<DoorState>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          DoorState> internalValueMap =
            new Internal.EnumLiteMap<DoorState>() {
              @Override
              public DoorState findValueByNumber(int number) {
                return DoorState.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return DoorStateVerifier.INSTANCE;
      }

      private static final class DoorStateVerifier implements
           Internal.EnumVerifier {
              static final Internal.EnumVerifier INSTANCE = new DoorStateVerifier();

              @Override
              public boolean isInRange(int number) {
                return DoorState.forNumber(number) != null;
              }
            };

      private final int value;

      private DoorState(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int DOOR_TYPE_FIELD_NUMBER = 1;
    private int doorType_;
    @Override
    public boolean hasDoorType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    // Unknown numbers fall back to DRIVER
    @Override
    public DoorType getDoorType() {
      DoorType result = DoorType.forNumber(doorType_);
      return result == null ? DoorType.DRIVER : result;
    }
    private void setDoorType(DoorType value) {
      doorType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearDoorType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      doorType_ = 0;
    }

    public static final int DOOR_STATE_FIELD_NUMBER = 2;
    private int doorState_;
    @Override
    public boolean hasDoorState() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    // Unknown numbers fall back to OPEN
    @Override
    public DoorState getDoorState() {
      DoorState result = DoorState.forNumber(doorState_);
      return result == null ? DoorState.OPEN : result;
    }
    private void setDoorState(DoorState value) {
      doorState_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }
    private void clearDoorState() {
      bitField0_ = (bitField0_ & ~0x00000002);
      doorState_ = 0;
    }

    public static Door parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Door parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Door parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Door parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Door parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Door parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Door parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Door parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Door parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Door parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Door parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Door parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Door prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Components of doors states
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            Door, Builder> implements
        DoorOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasDoorType() {
        return instance.hasDoorType();
      }
      @Override
      public DoorType getDoorType() {
        return instance.getDoorType();
      }
      public Builder setDoorType(DoorType value) {
        copyOnWrite();
        instance.setDoorType(value);
        return this;
      }
      public Builder clearDoorType() {
        copyOnWrite();
        instance.clearDoorType();
        return this;
      }

      @Override
      public boolean hasDoorState() {
        return instance.hasDoorState();
      }
      @Override
      public DoorState getDoorState() {
        return instance.getDoorState();
      }
      public Builder setDoorState(DoorState value) {
        copyOnWrite();
        instance.setDoorState(value);
        return this;
      }
      public Builder clearDoorState() {
        copyOnWrite();
        instance.clearDoorState();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Door();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "doorType_",
              DoorType.internalGetVerifier(),
              "doorState_",
              DoorState.internalGetVerifier(),
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000" +
                "\u0002\u100c\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Door> parser = PARSER;
          if (parser == null) {
            synchronized (Door.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Door>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return Byte.valueOf((byte) 1);
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final Door DEFAULT_INSTANCE;
    static {
      Door defaultInstance = new Door();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Door.class, defaultInstance);
    }

    public static Door getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Door> PARSER;

    public static Parser<Door> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DoorOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasDoorType();
    Door.DoorType getDoorType();

    boolean hasDoorState();
    Door.DoorState getDoorState();

    @Override
    boolean isInitialized();
  }
}
