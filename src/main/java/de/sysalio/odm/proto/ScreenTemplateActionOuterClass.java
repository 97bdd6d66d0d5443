package de.sysalio.odm.proto;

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

public final class ScreenTemplateActionOuterClass {
  private ScreenTemplateActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static interface ScreenTemplateActionOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
     * @return Whether the actionType field is set.
     */
    boolean hasActionType();
    /**
     * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
     * @return The actionType.
     */
    ScreenTemplateAction.ActionType getActionType();

    /**
     * <code>optional string uri = 2;</code>
     * @return Whether the uri field is set.
     */
    boolean hasUri();
    /**
     * <code>optional string uri = 2;</code>
     * @return The uri.
     */
    String getUri();
    /**
     * <code>optional string uri = 2;</code>
     * @return The bytes for uri.
     */
    ByteString getUriBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  /**
   * Protobuf type {@code ScreenTemplateAction}
   */
  public static final class ScreenTemplateAction extends GeneratedMessageLite<ScreenTemplateAction, ScreenTemplateAction.Builder> implements ScreenTemplateActionOrBuilder {
    private ScreenTemplateAction() {
    }

    /**
     * Protobuf enum {@code ScreenTemplateAction.ActionType}
     */
    public enum ActionType implements Internal.EnumLite {
      /**
       * <code>REPLACE = 0;</code>
       */
      REPLACE(0),
      /**
       * <code>DELETE = 1;</code>
       */
      DELETE(1),
      ;

      /**
       * <code>REPLACE = 0;</code>
       */
      public static final int REPLACE_VALUE = 0;
      /**
       * <code>DELETE = 1;</code>
       */
      public static final int DELETE_VALUE = 1;


      @Override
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
          case 0: return REPLACE;
          case 1: return DELETE;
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
              @Override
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
                  static final Internal.EnumVerifier           INSTANCE = new ActionTypeVerifier();                @Override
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
     * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
     * @return Whether the actionType field is set.
     */
    @Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
     * @return The actionType.
     */
    @Override
    public ActionType getActionType() {
      ActionType result = ActionType.forNumber(actionType_);
      return result == null ? ActionType.REPLACE : result;
    }
    /**
     * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
     * @param value The actionType to set.
     */
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
     */
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static final int URI_FIELD_NUMBER = 2;
    private String uri_ = "";
    /**
     * <code>optional string uri = 2;</code>
     * @return Whether the uri field is set.
     */
    @Override
    public boolean hasUri() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string uri = 2;</code>
     * @return The uri.
     */
    @Override
    public String getUri() {
      return uri_;
    }
    /**
     * <code>optional string uri = 2;</code>
     * @return The bytes for uri.
     */
    @Override
    public ByteString getUriBytes() {
      return ByteString.copyFromUtf8(uri_);
    }
    /**
     * <code>optional string uri = 2;</code>
     * @param value The uri to set.
     */
    private void setUri(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      uri_ = value;
    }
    /**
     * <code>optional string uri = 2;</code>
     */
    private void clearUri() {
      bitField0_ = (bitField0_ & ~0x00000002);
      uri_ = getDefaultInstance().getUri();
    }
    /**
     * <code>optional string uri = 2;</code>
     * @param value The bytes for uri to set.
     */
    private void setUriBytes(
        ByteString value) {
      uri_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static ScreenTemplateAction parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ScreenTemplateAction parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScreenTemplateAction parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ScreenTemplateAction parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScreenTemplateAction parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ScreenTemplateAction parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ScreenTemplateAction parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ScreenTemplateAction parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScreenTemplateAction parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ScreenTemplateAction parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ScreenTemplateAction parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ScreenTemplateAction parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ScreenTemplateAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ScreenTemplateAction}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ScreenTemplateAction, Builder> implements
        ScreenTemplateActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
       * @return Whether the actionType field is set.
       */
      @Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      /**
       * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
       * @return The actionType.
       */
      @Override
      public ActionType getActionType() {
        return instance.getActionType();
      }
      /**
       * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
       * @param value The actionType to set.
       * @return This builder for chaining.
       */
      public Builder setActionType(ActionType value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      /**
       * <code>optional .ScreenTemplateAction.ActionType actionType = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }

      /**
       * <code>optional string uri = 2;</code>
       * @return Whether the uri field is set.
       */
      @Override
      public boolean hasUri() {
        return instance.hasUri();
      }
      /**
       * <code>optional string uri = 2;</code>
       * @return The uri.
       */
      @Override
      public String getUri() {
        return instance.getUri();
      }
      /**
       * <code>optional string uri = 2;</code>
       * @return The bytes for uri.
       */
      @Override
      public ByteString getUriBytes() {
        return instance.getUriBytes();
      }
      /**
       * <code>optional string uri = 2;</code>
       * @param value The uri to set.
       * @return This builder for chaining.
       */
      public Builder setUri(
          String value) {
        copyOnWrite();
        instance.setUri(value);
        return this;
      }
      /**
       * <code>optional string uri = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUri() {
        copyOnWrite();
        instance.clearUri();
        return this;
      }
      /**
       * <code>optional string uri = 2;</code>
       * @param value The bytes for uri to set.
       * @return This builder for chaining.
       */
      public Builder setUriBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUriBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ScreenTemplateAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "actionType_",
              ActionType.internalGetVerifier(),
              "uri_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000" +
                    "\u0002\u1008\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ScreenTemplateAction> parser = PARSER;
          if (parser == null) {
            synchronized (ScreenTemplateAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ScreenTemplateAction>(DEFAULT_INSTANCE);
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


    private static final ScreenTemplateAction DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized with the default value.
      ScreenTemplateAction defaultInstance = new ScreenTemplateAction();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ScreenTemplateAction.class, defaultInstance);
    }

    public static ScreenTemplateAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ScreenTemplateAction> PARSER;

    public static Parser<ScreenTemplateAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
