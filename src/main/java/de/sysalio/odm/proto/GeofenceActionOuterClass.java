package de.sysalio.odm.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class GeofenceActionOuterClass {
  private GeofenceActionOuterClass() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static final class GeofenceAction extends
      GeneratedMessageLite<GeofenceAction, GeofenceAction.Builder> implements
      GeofenceActionOrBuilder {
    private GeofenceAction() {
      uri_ = "";
    }

    public enum ActionType implements Internal.EnumLite {
      REPLACE(0),
      DELETE(1),
      ;

      public static final int REPLACE_VALUE = 0;

      public static final int DELETE_VALUE = 1;

      @Override
      public final int getNumber() {
        return this.value;
      }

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

      public static Internal.EnumLiteMap<ActionType> internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ActionType> internalValueMap =
            new Internal.EnumLiteMap<ActionType>() {
              @java.lang.Override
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
                  static final Internal.EnumVerifier INSTANCE =
                      new ActionTypeVerifier();
                  @java.lang.Override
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
    @java.lang.Override
    public boolean hasActionType() {
      return ((bitField0_ & 1) != 0);
    }
    @java.lang.Override
    @SuppressWarnings("deprecation")
    public de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.ActionType getActionType() {
      de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.ActionType result = de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.ActionType.forNumber(actionType_);
      return result == null ? de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.ActionType.REPLACE : result;
    }
    private void setActionType(de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 1;
      
    }
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~1);
      actionType_ = 0;
    }

    public static final int URI_FIELD_NUMBER = 2;
    private java.lang.String uri_;
    @java.lang.Override
    public boolean hasUri() {
      return ((bitField0_ & 2) != 0);
    }
    @java.lang.Override
    public java.lang.String getUri() {
      return uri_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUriBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uri_);
    }
    private void setUri(
        java.lang.String value) {
      value.getClass();
    bitField0_ |= 2;
      uri_ = value;
    }
    private void clearUri() {
      bitField0_ = (bitField0_ & ~2);
      uri_ = getDefaultInstance().getUri();
    }
    private void setUriBytes(
        com.google.protobuf.ByteString value) {
      uri_ = value.toStringUtf8();
      bitField0_ |= 2;
    }

    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseDelimitedFrom(java.io.InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction, Builder> implements
        GeofenceActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      @java.lang.Override
      @SuppressWarnings("deprecation")
      public de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.ActionType getActionType() {
        return instance.getActionType();
      }
      public Builder setActionType(de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.ActionType value) {
        copyOnWrite();
        instance.setActionType(value);
        return this;
      }
      public Builder clearActionType() {
        copyOnWrite();
        instance.clearActionType();
        return this;
      }

      @java.lang.Override
      public boolean hasUri() {
        return instance.hasUri();
      }
      @java.lang.Override
      public java.lang.String getUri() {
        return instance.getUri();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUriBytes() {
        return instance.getUriBytes();
      }
      public Builder setUri(
          java.lang.String value) {
        copyOnWrite();
        instance.setUri(value);
        return this;
      }
      public Builder clearUri() {
        copyOnWrite();
        instance.clearUri();
        return this;
      }
      public Builder setUriBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUriBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "actionType_",
              ActionType.internalGetVerifier(),
              "uri_",
            };
            java.lang.String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002" +
                "\u1008\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction>(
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


    private static final de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction DEFAULT_INSTANCE;
    static {
      GeofenceAction defaultInstance = new GeofenceAction();      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
          GeofenceAction.class, defaultInstance);
    }

    public static de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GeofenceAction> PARSER;

    public static com.google.protobuf.Parser<GeofenceAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface GeofenceActionOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasActionType();
    GeofenceAction.ActionType getActionType();

    boolean hasUri();
    java.lang.String getUri();
    com.google.protobuf.ByteString
        getUriBytes();

    @java.lang.Override
    MessageLite getDefaultInstanceForType();

    @java.lang.Override
    boolean isInitialized();
  }
}
