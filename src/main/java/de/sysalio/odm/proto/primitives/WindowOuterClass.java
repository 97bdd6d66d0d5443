package de.sysalio.odm.proto.primitives;

import com.google.protobuf.GeneratedMessageLite;

public final class WindowOuterClass {
  private WindowOuterClass() {
  }

  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface WindowOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    @Override
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the windowType field is set.
     */
    boolean hasWindowType();

    /**
     * @return The windowType.
     */
    de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowType getWindowType();

    /**
     * @return Whether the windowState field is set.
     */
    boolean hasWindowState();

    /**
     * @return The windowState.
     */
    de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowState getWindowState();

    /**
     * @return Whether the opening field is set.
     */
    boolean hasOpening();

    /**
     * @return The opening.
     */
    int getOpening();

    @Override
    boolean isInitialized();
  }

  public static final class Window extends
          com.google.protobuf.GeneratedMessageLite<
                  Window, Window.Builder> implements
          WindowOrBuilder {
    private Window() {
    }

    /**
     * Protobuf enum {@code Window.WindowType}
     */
    public enum WindowType
            implements com.google.protobuf.Internal.EnumLite {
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
       * <code>SUN_ROOF = 4;</code>
       */
      SUN_ROOF(4),
      /**
       * <code>REAR = 5;</code>
       */
      REAR(5),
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
       * <code>SUN_ROOF = 4;</code>
       */
      public static final int SUN_ROOF_VALUE = 4;
      /**
       * <code>REAR = 5;</code>
       */
      public static final int REAR_VALUE = 5;


      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static WindowType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static WindowType forNumber(int value) {
        switch (value) {
          case 0:
            return DRIVER;
          case 1:
            return PASSENGER;
          case 2:
            return DRIVER_REAR;
          case 3:
            return PASSENGER_REAR;
          case 4:
            return SUN_ROOF;
          case 5:
            return REAR;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<WindowType>
      internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              WindowType> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<WindowType>() {
                public WindowType findValueByNumber(int number) {
                  return WindowType.forNumber(number);
                }
              };

      public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
        return WindowTypeVerifier.INSTANCE;
      }

      private static final class WindowTypeVerifier implements
              com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new WindowTypeVerifier();

        public boolean isInRange(int number) {
          return WindowType.forNumber(number) != null;
        }
      }

      private final int value;

      private WindowType(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code Window.WindowState}
     */
    public enum WindowState
            implements com.google.protobuf.Internal.EnumLite {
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
       * <code>WINDOW_STATE_INVALID = 3;</code>
       */
      WINDOW_STATE_INVALID(3),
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
       * <code>WINDOW_STATE_INVALID = 3;</code>
       */
      public static final int WINDOW_STATE_INVALID_VALUE = 3;


      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static WindowState valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static WindowState forNumber(int value) {
        switch (value) {
          case 0:
            return OPEN;
          case 1:
            return CLOSED;
          case 2:
            return IMPLAUSIBLE;
          case 3:
            return WINDOW_STATE_INVALID;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<WindowState>
      internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              WindowState> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<WindowState>() {
                public WindowState findValueByNumber(int number) {
                  return WindowState.forNumber(number);
                }
              };

      public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
        return WindowStateVerifier.INSTANCE;
      }

      private static final class WindowStateVerifier implements
              com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new WindowStateVerifier();

        public boolean isInRange(int number) {
          return WindowState.forNumber(number) != null;
        }
      }

      private final int value;

      private WindowState(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int WINDOW_TYPE_FIELD_NUMBER = 1;
    private int windowType_;

    /**
     * @return Whether the windowType field is set.
     */
    @Override
    public boolean hasWindowType() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * @return The windowType.
     */
    @Override
    public WindowType getWindowType() {
      de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowType result = de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowType.forNumber(windowType_);
      return result == null ? de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowType.DRIVER : result;
    }

    /**
     * @param value The windowType to set.
     */
    private void setWindowType(WindowType value) {
      windowType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }

    private void clearWindowType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      windowType_ = 0;
    }

    public static final int WINDOW_STATE_FIELD_NUMBER = 2;
    private int windowState_;

    /**
     * @return Whether the windowState field is set.
     */
    @Override
    public boolean hasWindowState() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * @return The windowState.
     */
    @Override
    public WindowState getWindowState() {
      de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowState result = de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowState.forNumber(windowState_);
      return result == null ? de.sysalio.odm.proto.primitives.WindowOuterClass.Window.WindowState.OPEN : result;
    }

    /**
     * @param value The windowState to set.
     */
    private void setWindowState(WindowState value) {
      windowState_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }

    private void clearWindowState() {
      bitField0_ = (bitField0_ & ~0x00000002);
      windowState_ = 0;
    }

    public static final int OPENING_FIELD_NUMBER = 3;
    private int opening_;

    /**
     * @return Whether the opening field is set.
     */
    @Override
    public boolean hasOpening() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * @return The opening.
     */
    @Override
    public int getOpening() {
      return opening_;
    }

    /**
     * @param value The opening to set.
     */
    private void setOpening(int value) {
      bitField0_ |= 0x00000004;
      opening_ = value;
    }

    private void clearOpening() {
      bitField0_ = (bitField0_ & ~0x00000004);
      opening_ = 0;
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(de.sysalio.odm.proto.primitives.WindowOuterClass.Window prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    de.sysalio.odm.proto.primitives.WindowOuterClass.Window, Builder> implements
            WindowOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the windowType field is set.
       */
      @Override
      public boolean hasWindowType() {
        return instance.hasWindowType();
      }

      /**
       * @return The windowType.
       */
      @Override
      public WindowType getWindowType() {
        return instance.getWindowType();
      }

      /**
       * @param value The windowType to set.
       * @return This builder for chaining.
       */
      public Builder setWindowType(WindowType value) {
        copyOnWrite();
        instance.setWindowType(value);
        return this;
      }

      /**
       * @return This builder for chaining.
       */
      public Builder clearWindowType() {
        copyOnWrite();
        instance.clearWindowType();
        return this;
      }


      /**
       * @return Whether the windowState field is set.
       */
      @Override
      public boolean hasWindowState() {
        return instance.hasWindowState();
      }

      /**
       * @return The windowState.
       */
      @Override
      public WindowState getWindowState() {
        return instance.getWindowState();
      }

      /**
       * @param value The windowState to set.
       * @return This builder for chaining.
       */
      public Builder setWindowState(WindowState value) {
        copyOnWrite();
        instance.setWindowState(value);
        return this;
      }

      /**
       * @return This builder for chaining.
       */
      public Builder clearWindowState() {
        copyOnWrite();
        instance.clearWindowState();
        return this;
      }


      /**
       * @return Whether the opening field is set.
       */
      @Override
      public boolean hasOpening() {
        return instance.hasOpening();
      }

      /**
       * @return The opening.
       */
      @Override
      public int getOpening() {
        return instance.getOpening();
      }

      /**
       * @param value The opening to set.
       * @return This builder for chaining.
       */
      public Builder setOpening(int value) {
        copyOnWrite();
        instance.setOpening(value);
        return this;
      }

      /**
       * @return This builder for chaining.
       */
      public Builder clearOpening() {
        copyOnWrite();
        instance.clearOpening();
        return this;
      }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new de.sysalio.odm.proto.primitives.WindowOuterClass.Window();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[]{
                  "bitField0_",
                  "windowType_",
                  WindowType.internalGetVerifier(),
                  "windowState_",
                  WindowState.internalGetVerifier(),
                  "opening_",
          };
          String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100c\u0001" +
                          "\u0003\u100b\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.primitives.WindowOuterClass.Window.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<de.sysalio.odm.proto.primitives.WindowOuterClass.Window>(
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

    private static final de.sysalio.odm.proto.primitives.WindowOuterClass.Window DEFAULT_INSTANCE;
    static {
      Window defaultInstance = new Window();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              Window.class, defaultInstance);
    }

    public static de.sysalio.odm.proto.primitives.WindowOuterClass.Window getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> PARSER;

    public static com.google.protobuf.Parser<de.sysalio.odm.proto.primitives.WindowOuterClass.Window> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
