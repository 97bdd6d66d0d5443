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

public final class ServiceCallActionOuterClass {
  private ServiceCallActionOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public static final class ServiceCallAction extends
      GeneratedMessageLite<
          ServiceCallAction, ServiceCallAction.Builder> implements
      ServiceCallActionOrBuilder {
    private ServiceCallAction() {
      serviceNumber_ = "";
    }
    public enum ActionType
        implements Internal.EnumLite {
      REPLACE(0),
      DELETE(1),
      ;

      public static final int REPLACE_VALUE = 0;
      public static final int DELETE_VALUE = 1;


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
    public static final int SERVICE_NUMBER_FIELD_NUMBER = 1;
    private String serviceNumber_;
    /**
     * <code>optional string service_number = 1;</code>
     * @return Whether the serviceNumber field is set.
     */
    @Override
    public boolean hasServiceNumber() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional string service_number = 1;</code>
     * @return The serviceNumber.
     */
    @Override
    public String getServiceNumber() {
      return serviceNumber_;
    }
    /**
     * <code>optional string service_number = 1;</code>
     * @return The bytes for serviceNumber.
     */
    @Override
    public ByteString
        getServiceNumberBytes() {
      return ByteString.copyFromUtf8(serviceNumber_);
    }
    /**
     * <code>optional string service_number = 1;</code>
     * @param value The serviceNumber to set.
     */
    private void setServiceNumber(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      serviceNumber_ = value;
    }
    /**
     * <code>optional string service_number = 1;</code>
     */
    private void clearServiceNumber() {
      bitField0_ = (bitField0_ & ~0x00000001);
      serviceNumber_ = getDefaultInstance().getServiceNumber();
    }
    /**
     * <code>optional string service_number = 1;</code>
     * @param value The bytes for serviceNumber to set.
     */
    private void setServiceNumberBytes(
        ByteString value) {
      serviceNumber_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int ACTION_TYPE_FIELD_NUMBER = 2;
    private int actionType_;
    /**
     * @return Whether the actionType field is set.
     */
    @Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The actionType.
     */
    @Override
    public ActionType getActionType() {
      ActionType result = ActionType.forNumber(actionType_);
      return result == null ? ActionType.REPLACE : result;
    }
    /**
     * @param value The actionType to set.
     */
    private void setActionType(ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      actionType_ = 0;
    }

    public static ServiceCallAction parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ServiceCallAction parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ServiceCallAction parseFrom(
        CodedInputStream data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ServiceCallAction parseFrom(
        CodedInputStream data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ServiceCallAction parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ServiceCallAction parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ServiceCallAction parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ServiceCallAction parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ServiceCallAction parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ServiceCallAction parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ServiceCallAction parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ServiceCallAction parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ServiceCallAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ServiceCallAction, Builder> implements
        ServiceCallActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string service_number = 1;</code>
       * @return Whether the serviceNumber field is set.
       */
      @Override
      public boolean hasServiceNumber() {
        return instance.hasServiceNumber();
      }
      /**
       * <code>optional string service_number = 1;</code>
       * @return The serviceNumber.
       */
      @Override
      public String getServiceNumber() {
        return instance.getServiceNumber();
      }
      /**
       * <code>optional string service_number = 1;</code>
       * @return The bytes for serviceNumber.
       */
      @Override
      public ByteString
          getServiceNumberBytes() {
        return instance.getServiceNumberBytes();
      }
      /**
       * <code>optional string service_number = 1;</code>
       * @param value The serviceNumber to set.
       * @return This builder for chaining.
       */
      public Builder setServiceNumber(
          String value) {
        copyOnWrite();
        instance.setServiceNumber(value);
        return this;
      }
      /**
       * <code>optional string service_number = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearServiceNumber() {
        copyOnWrite();
        instance.clearServiceNumber();
        return this;
      }
      /**
       * <code>optional string service_number = 1;</code>
       * @param value The bytes for serviceNumber to set.
       * @return This builder for chaining.
       */
      public Builder setServiceNumberBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServiceNumberBytes(value);
        return this;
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
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ServiceCallAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "serviceNumber_",
              "actionType_",
              ActionType.internalGetVerifier(),
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000" +
                "\u0002\u100c\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ServiceCallAction> parser = PARSER;
          if (parser == null) {
            synchronized (ServiceCallAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ServiceCallAction>(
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


    private static final ServiceCallAction DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceCallAction();
      GeneratedMessageLite.registerDefaultInstance(
        ServiceCallAction.class, DEFAULT_INSTANCE);
    }

    public static ServiceCallAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ServiceCallAction> PARSER;

    public static Parser<ServiceCallAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ServiceCallActionOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional string service_number = 1;</code>
     * @return Whether the serviceNumber field is set.
     */
    boolean hasServiceNumber();
    /**
     * <code>optional string service_number = 1;</code>
     * @return The serviceNumber.
     */
    String getServiceNumber();
    /**
     * <code>optional string service_number = 1;</code>
     * @return The bytes for serviceNumber.
     */
    ByteString
        getServiceNumberBytes();

    /**
     * @return Whether the actionType field is set.
     */
    boolean hasActionType();
    /**
     * @return The actionType.
     */
    ServiceCallAction.ActionType getActionType();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
}
