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

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MirrorsActionOuterClass {
  private MirrorsActionOuterClass() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code de.sysalio.odm.proto.actions.MirrorsAction}
   */
  public static final class MirrorsAction extends
      GeneratedMessageLite<
          MirrorsAction, MirrorsAction.Builder> implements
      // @@protoc_insertion_point(message_implements:de.sysalio.odm.proto.actions.MirrorsAction)
      MirrorsActionOrBuilder {
    private MirrorsAction() {
    }
    /**
     * Protobuf enum {@code de.sysalio.odm.proto.actions.MirrorsAction.ActionType}
     */
    public enum ActionType
        implements Internal.EnumLite {
      /**
       * Protobuf enum element: FOLD = 0;
       */
      FOLD(0),
      /**
       * Protobuf enum element: UNFOLD = 1;
       */
      UNFOLD(1),
      ;

      /**
       * Protobuf enum element: FOLD = 0;
       */
      public static final int FOLD_VALUE = 0;
      /**
       * Protobuf enum element: UNFOLD = 1;
       */
      public static final int UNFOLD_VALUE = 1;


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
          case 0: return FOLD;
          case 1: return UNFOLD;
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

      // @@protoc_insertion_point(enum_scope:de.sysalio.odm.proto.actions.MirrorsAction.ActionType)
    }

    private int bitField0_;
    public static final int ACTION_TYPE_FIELD_NUMBER = 1;
    private int actionType_;
    /**
     * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
     * @return Whether the actionType field is set.
     */
    @Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
     * @return The actionType.
     */
    @Override
    public ActionType getActionType() {
      ActionType result = ActionType.forNumber(actionType_);
      return result == null ? ActionType.FOLD : result;
    }
    /**
     * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
     * @param value The actionType to set.
     */
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
      }
    /**
     * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
     */
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static MirrorsAction parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MirrorsAction parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, registry);
    }
    public static MirrorsAction parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MirrorsAction parseFrom(
        ByteString data,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, registry);
    }
    public static MirrorsAction parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MirrorsAction parseFrom(
        byte[] data,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, registry);
    }
    public static MirrorsAction parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MirrorsAction parseFrom(
        InputStream input,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, registry);
    }
    public static MirrorsAction parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MirrorsAction parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, registry);
    }
    public static MirrorsAction parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MirrorsAction parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, registry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MirrorsAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // @@protoc_insertion_point(builder_implements:de.sysalio.odm.proto.actions.MirrorsAction)
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MirrorsAction, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:de.sysalio.odm.proto.actions.MirrorsAction)
        MirrorsActionOrBuilder {
      // Construct using de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
       * @return Whether the actionType field is set.
       */
      @Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      /**
       * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
       * @return The actionType.
       */
      @Override
      public ActionType getActionType() {
        return instance.getActionType();
      }
      /**
       * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
       * @param value The actionType to set.
       */
      public Builder setActionType(ActionType value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      /**
       * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
       */
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:de.sysalio.odm.proto.actions.MirrorsAction)
    }
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MirrorsAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "actionType_",
              ActionType.internalGetVerifier(),
            };
            String info =
                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MirrorsAction> parser = PARSER;
          if (parser == null) {
            synchronized (MirrorsAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MirrorsAction>(DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:de.sysalio.odm.proto.actions.MirrorsAction)
    private static final MirrorsAction DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized with the default values.
      MirrorsAction defaultInstance = new MirrorsAction();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MirrorsAction.class, defaultInstance);
    }

    public static MirrorsAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MirrorsAction> PARSER;

    public static Parser<MirrorsAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Protobuf type {@code de.sysalio.odm.proto.actions.MirrorsAction}
   */
  public  interface MirrorsActionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:de.sysalio.odm.proto.actions.MirrorsAction)
      MessageLiteOrBuilder {

    /**
     * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
     * @return Whether the actionType field is set.
     */
    boolean hasActionType();
    /**
     * <code>.de.sysalio.odm.proto.actions.MirrorsAction.ActionType action_type = 1;</code>
     * @return The actionType.
     */
    MirrorsAction.ActionType getActionType();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
}
