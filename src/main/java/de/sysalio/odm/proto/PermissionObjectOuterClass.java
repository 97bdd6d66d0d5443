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

public final class PermissionObjectOuterClass {
  private PermissionObjectOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface PermissionObjectOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the permission field is set.
     */
    boolean hasPermission();

    /**
     * @return The permission.
     */
    PermissionObject.Permission getPermission();

    @Override
    boolean isInitialized();
  }
  public static final class PermissionObject extends
      GeneratedMessageLite<
          PermissionObject, PermissionObject.Builder> implements
      PermissionObjectOrBuilder {
    private PermissionObject() {
    }
    public enum Permission
        implements Internal.EnumLite {
      /**
       * <code>IGNITION = 1;</code>
       */
      IGNITION(1),
      /**
       * <code>CENTRAL_LOCKING = 2;</code>
       */
      CENTRAL_LOCKING(2),
      /**
       * <code>PHYSICAL_KEY_ACTIVATION = 3;</code>
       */
      PHYSICAL_KEY_ACTIVATION(3),
      /**
       * <code>REMOTE_ENGINE_CONTROL = 4;</code>
       */
      REMOTE_ENGINE_CONTROL(4),
      /**
       * <code>TIME_SYNC = 5;</code>
       */
      TIME_SYNC(5),
      /**
       * <code>POK_INVALIDATION = 6;</code>
       */
      POK_INVALIDATION(6),
      ;

      /**
       * <code>IGNITION = 1;</code>
       */
      public static final int IGNITION_VALUE = 1;
      /**
       * <code>CENTRAL_LOCKING = 2;</code>
       */
      public static final int CENTRAL_LOCKING_VALUE = 2;
      /**
       * <code>PHYSICAL_KEY_ACTIVATION = 3;</code>
       */
      public static final int PHYSICAL_KEY_ACTIVATION_VALUE = 3;
      /**
       * <code>REMOTE_ENGINE_CONTROL = 4;</code>
       */
      public static final int REMOTE_ENGINE_CONTROL_VALUE = 4;
      /**
       * <code>TIME_SYNC = 5;</code>
       */
      public static final int TIME_SYNC_VALUE = 5;
      /**
       * <code>POK_INVALIDATION = 6;</code>
       */
      public static final int POK_INVALIDATION_VALUE = 6;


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
      public static Permission valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Permission forNumber(int value) {
        switch (value) {
          case 1: return IGNITION;
          case 2: return CENTRAL_LOCKING;
          case 3: return PHYSICAL_KEY_ACTIVATION;
          case 4: return REMOTE_ENGINE_CONTROL;
          case 5: return TIME_SYNC;
          case 6: return POK_INVALIDATION;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Permission>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Permission> internalValueMap =
            new Internal.EnumLiteMap<Permission>() {
              @Override
              public Permission findValueByNumber(int number) {
                return Permission.forNumber(number);
              }
            };

      public static Internal.EnumVerifier 
          internalGetVerifier() {
        return PermissionVerifier.INSTANCE;
      }

      private static final class PermissionVerifier implements
               Internal.EnumVerifier {
        static final Internal.EnumVerifier           INSTANCE = new PermissionVerifier();
        @Override
        public boolean isInRange(int number) {
          return Permission.forNumber(number) != null;
        }
      };

      private final int value;

      private Permission(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int PERMISSION_FIELD_NUMBER = 3;
    private int permission_ = 1;
    /**
     * @return Whether the permission field is set.
     */
    @Override
    public boolean hasPermission() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The permission.
     */
    @Override
    public Permission getPermission() {
      Permission result = Permission.forNumber(permission_);
      return result == null ? Permission.IGNITION : result;
    }
    /**
     * @param value The permission to set.
     */
    private void setPermission(Permission value) {
      permission_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearPermission() {
      bitField0_ = (bitField0_ & ~0x00000001);
      permission_ = 1;
    }

    public static PermissionObject parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PermissionObject parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PermissionObject parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PermissionObject parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PermissionObject parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PermissionObject parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PermissionObject parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PermissionObject parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PermissionObject parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PermissionObject parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PermissionObject parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PermissionObject parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PermissionObject prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          PermissionObject, Builder> implements
        PermissionObjectOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the permission field is set.
       */
      @Override
      public boolean hasPermission() {
        return instance.hasPermission();
      }
      /**
       * @return The permission.
       */
      @Override
      public Permission getPermission() {
        return instance.getPermission();
      }
      /**
       * @param value The permission to set.
       * @return This builder for chaining.
       */
      public Builder setPermission(Permission value) {
        copyOnWrite();
        instance.setPermission(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearPermission() {
        copyOnWrite();
        instance.clearPermission();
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
          return new PermissionObject();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "permission_",
              Permission.internalGetVerifier(),
            };
            String info =
                "\u0001\u0001\u0000\u0001\u0003\u0003\u0001\u0000\u0000\u0000\u0003\u100c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<PermissionObject> parser = PARSER;
          if (parser == null) {
            synchronized (PermissionObject.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PermissionObject>(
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


    private static final PermissionObject DEFAULT_INSTANCE;
    static {
      PermissionObject defaultInstance = new PermissionObject();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        PermissionObject.class, defaultInstance);
    }

    public static PermissionObject getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PermissionObject> PARSER;

    public static Parser<PermissionObject> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
