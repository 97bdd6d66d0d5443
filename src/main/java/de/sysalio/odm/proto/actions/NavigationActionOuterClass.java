package de.sysalio.odm.proto.actions;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.PoiOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NavigationActionOuterClass {
  private NavigationActionOuterClass() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code de.sysalio.odm.proto.actions.NavigationAction}
   */
  public static final class NavigationAction extends
      GeneratedMessageLite<
          NavigationAction, NavigationAction.Builder> implements
      // @@protoc_insertion_point(message_implements:de.sysalio.odm.proto.actions.NavigationAction)
      NavigationActionOrBuilder {
    private NavigationAction() {
    }
    /**
     * Protobuf enum {@code de.sysalio.odm.proto.actions.NavigationAction.ActionType}
     */
    public enum ActionType
        implements Internal.EnumLite {
      /**
       * Protobuf enum element: START = 1;
       */
      START(1),
      /**
       * Protobuf enum element: STOP = 2;
       */
      STOP(2),
      ;

      /**
       * Protobuf enum element: START = 1;
       */
      public static final int START_VALUE = 1;
      /**
       * Protobuf enum element: STOP = 2;
       */
      public static final int STOP_VALUE = 2;


      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ActionType valueOf(int value) {
        return forNumber(value);
      }

      public static ActionType forNumber(int value) {
        switch (value) {
          case 1: return START;
          case 2: return STOP;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ActionType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ActionType> internalValueMap =
            new Internal.EnumLiteMap<ActionType>() {
              public ActionType findValueByNumber(int number) {
                return ActionType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier
          internalGetVerifier() {
        return ActionTypeVerifier.INSTANCE;
      }

      private static final class ActionTypeVerifier implements
           Internal.EnumVerifier {
              static final Internal.EnumVerifier INSTANCE = new ActionTypeVerifier();

              @Override
              public boolean isInRange(int number) {
                return ActionType.forNumber(number) != null;
              }
            };


      private final int value;

      private ActionType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:de.sysalio.odm.proto.actions.NavigationAction.ActionType)
    }

    private int bitField0_;
    public static final int ACTION_TYPE_FIELD_NUMBER = 1;
    private int actionType_ = 1;
    /**
     * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
     * @return Whether the actionType field is set.
     */
    @Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
     * @return The actionType.
     */
    @Override
    public ActionType getActionType() {
      ActionType result = ActionType.forNumber(actionType_);
      return result == null ? ActionType.START : result;
    }
    /**
     * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
     * @param value The actionType to set.
     */
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
     */
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 1;
    }

    public static final int POI_FIELD_NUMBER = 2;
    private PoiOuterClass.Poi poi_;
    /**
     * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
     * @return Whether the poi field is set.
     */
    @Override
    public boolean hasPoi() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
     * @return The poi.
     */
    @Override
    public PoiOuterClass.Poi getPoi() {
      return poi_ == null ? PoiOuterClass.Poi.getDefaultInstance() : poi_;
    }
    /**
     * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
     */
    private void setPoi(PoiOuterClass.Poi value) {
      value.getClass();
  poi_ = value;
      bitField0_ |= 0x00000002;
      }
    /**
     * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
     */
    @SuppressWarnings("unchecked")
    private void mergePoi(PoiOuterClass.Poi value) {
      value.getClass();
  if (poi_ != null &&
          poi_ != PoiOuterClass.Poi.getDefaultInstance()) {
        poi_ =
          PoiOuterClass.Poi.newBuilder(poi_).mergeFrom(value).buildPartial();
      } else {
        poi_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
     */
    private void clearPoi() {  poi_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static NavigationAction parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NavigationAction parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, registry);
    }
    public static NavigationAction parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NavigationAction parseFrom(
        ByteString data,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, registry);
    }
    public static NavigationAction parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NavigationAction parseFrom(
        byte[] data,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, registry);
    }
    public static NavigationAction parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NavigationAction parseFrom(
        InputStream input,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, registry);
    }
    public static NavigationAction parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NavigationAction parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, registry);
    }
    public static NavigationAction parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NavigationAction parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, registry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NavigationAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // @@protoc_insertion_point(builder_implements:de.sysalio.odm.proto.actions.NavigationAction)
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NavigationAction, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:de.sysalio.odm.proto.actions.NavigationAction)
        NavigationActionOrBuilder {
      // Construct using de.sysalio.odm.proto.actions.NavigationActionOuterClass.NavigationAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
       * @return Whether the actionType field is set.
       */
      @Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      /**
       * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
       * @return The actionType.
       */
      @Override
      public ActionType getActionType() {
        return instance.getActionType();
      }
      /**
       * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
       * @param value The actionType to set.
       */
      public Builder setActionType(ActionType value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      /**
       * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
       */
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }

      /**
       * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
       * @return Whether the poi field is set.
       */
      @Override
      public boolean hasPoi() {
        return instance.hasPoi();
      }
      /**
       * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
       * @return The poi.
       */
      @Override
      public PoiOuterClass.Poi getPoi() {
        return instance.getPoi();
      }
      /**
       * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
       */
      public Builder setPoi(PoiOuterClass.Poi value) {
        copyOnWrite();
        instance.setPoi(value);
        return this;
        }
      /**
       * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
       */
      public Builder setPoi(
          PoiOuterClass.Poi.Builder builderForValue) {
        copyOnWrite();
        instance.setPoi(builderForValue.build());
        return this;
      }
      /**
       * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
       */
      public Builder mergePoi(PoiOuterClass.Poi value) {
        copyOnWrite();
        instance.mergePoi(value);
        return this;
      }
      /**
       * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
       */
      public Builder clearPoi() {  copyOnWrite();
        instance.clearPoi();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:de.sysalio.odm.proto.actions.NavigationAction)
    }
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NavigationAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "actionType_",
              ActionType.internalGetVerifier(),
              "poi_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000" +
                "\u0002\u1009\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<NavigationAction> parser = PARSER;
          if (parser == null) {
            synchronized (NavigationAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<NavigationAction>(DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:de.sysalio.odm.proto.actions.NavigationAction)
    private static final NavigationAction DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized with the default values.
      NavigationAction defaultInstance = new NavigationAction();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        NavigationAction.class, defaultInstance);
    }

    public static NavigationAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NavigationAction> PARSER;

    public static Parser<NavigationAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Protobuf type {@code de.sysalio.odm.proto.actions.NavigationAction}
   */
  public  interface NavigationActionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:de.sysalio.odm.proto.actions.NavigationAction)
      MessageLiteOrBuilder {

    /**
     * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
     * @return Whether the actionType field is set.
     */
    boolean hasActionType();
    /**
     * <code>.de.sysalio.odm.proto.actions.NavigationAction.ActionType action_type = 1;</code>
     * @return The actionType.
     */
    NavigationAction.ActionType getActionType();

    /**
     * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
     * @return Whether the poi field is set.
     */
    boolean hasPoi();
    /**
     * <code>.de.sysalio.odm.proto.primitives.Poi poi = 2;</code>
     * @return The poi.
     */
    PoiOuterClass.Poi getPoi();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
}
