package de.sysalio.odm.proto.actions;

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

public final class TimeSyncActionOuterClass {
  private TimeSyncActionOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public static final class TimeSyncAction extends
      GeneratedMessageLite<
          TimeSyncAction, TimeSyncAction.Builder> implements
      TimeSyncActionOrBuilder {
    private TimeSyncAction() {
    }
    public enum ActionType
        implements Internal.EnumLite {
      VALIDATE(0),
      INVALIDATE(1),
      RESYNC(2),
      ;

      public static final int VALIDATE_VALUE = 0;
      public static final int INVALIDATE_VALUE = 1;
      public static final int RESYNC_VALUE = 2;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ActionType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static ActionType forNumber(int value) {
        switch (value) {
          case 0: return VALIDATE;
          case 1: return INVALIDATE;
          case 2: return RESYNC;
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
          static final Internal.EnumVerifier           INSTANCE = new ActionTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            return ActionType.forNumber(number) != null;
          }
        };

      private final int value;

      private ActionType(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int ACTION_TYPE_FIELD_NUMBER = 1;
    private int actionType_;
    /**
     * @return Whether the actionType field is set.
     */
    @Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The actionType.
     */
    @Override
    public ActionType getActionType() {
      ActionType result = ActionType.forNumber(actionType_);
      return result == null ? ActionType.VALIDATE : result;
    }
    /**
     * @param value The actionType to set.
     */
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static final int FORCE_FIELD_NUMBER = 2;
    private boolean force_;
    /**
     * <code>optional bool force = 2;</code>
     * @return Whether the force field is set.
     */
    @Override
    public boolean hasForce() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional bool force = 2;</code>
     * @return The force.
     */
    @Override
    public boolean getForce() {
      return force_;
    }
    /**
     * <code>optional bool force = 2;</code>
     * @param value The force to set.
     */
    private void setForce(boolean value) {
      bitField0_ |= 0x00000002;
      force_ = value;
    }
    /**
     * <code>optional bool force = 2;</code>
     */
    private void clearForce() {
      bitField0_ = (bitField0_ & ~0x00000002);
      force_ = false;
    }

    public static TimeSyncAction parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TimeSyncAction parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TimeSyncAction parseFrom(
        CodedInputStream data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TimeSyncAction parseFrom(
        CodedInputStream data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TimeSyncAction parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TimeSyncAction parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TimeSyncAction parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TimeSyncAction parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TimeSyncAction parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TimeSyncAction parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TimeSyncAction parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TimeSyncAction parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TimeSyncAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TimeSyncAction, Builder> implements
        TimeSyncActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the actionType field is set.
       */
      @Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      /**
       * @return The actionType.
       */
      @Override
      public ActionType getActionType() {
        return instance.getActionType();
      }
      /**
       * @param value The actionType to set.
       * @return This builder for chaining.
       */
      public Builder setActionType(ActionType value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }

      /**
       * <code>optional bool force = 2;</code>
       * @return Whether the force field is set.
       */
      @Override
      public boolean hasForce() {
        return instance.hasForce();
      }
      /**
       * <code>optional bool force = 2;</code>
       * @return The force.
       */
      @Override
      public boolean getForce() {
        return instance.getForce();
      }
      /**
       * <code>optional bool force = 2;</code>
       * @param value The force to set.
       * @return This builder for chaining.
       */
      public Builder setForce(boolean value) {
        copyOnWrite();
        instance.setForce(value);
        return this;
      }
      /**
       * <code>optional bool force = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearForce() {
        copyOnWrite();
        instance.clearForce();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TimeSyncAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "actionType_",
              ActionType.internalGetVerifier(),
              "force_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000" +
                "\u0002\u1007\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<TimeSyncAction> parser = PARSER;
          if (parser == null) {
            synchronized (TimeSyncAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TimeSyncAction>(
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


    private static final TimeSyncAction DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TimeSyncAction();
      GeneratedMessageLite.registerDefaultInstance(
        TimeSyncAction.class, DEFAULT_INSTANCE);
    }

    public static TimeSyncAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TimeSyncAction> PARSER;

    public static Parser<TimeSyncAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TimeSyncActionOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the actionType field is set.
     */
    boolean hasActionType();
    /**
     * @return The actionType.
     */
    TimeSyncAction.ActionType getActionType();

    /**
     * <code>optional bool force = 2;</code>
     * @return Whether the force field is set.
     */
    boolean hasForce();
    /**
     * <code>optional bool force = 2;</code>
     * @return The force.
     */
    boolean getForce();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
}
