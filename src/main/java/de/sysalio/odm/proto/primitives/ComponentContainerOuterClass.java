package de.sysalio.odm.proto.primitives;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ComponentContainerOuterClass {
  private ComponentContainerOuterClass() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface ComponentContainerOrBuilder extends
      // @@protoc_insertion_point(interface_extends:de.sysalio.odm.proto.primitives.ComponentContainer)
      MessageLiteOrBuilder {

    /**
     * optional string name = 1;
     * @return Whether the name field is set.
     */
    boolean hasName();
    /**
     * optional string name = 1;
     * @return The name.
     */
    String getName();
    /**
     * optional string name = 1;
     * @return The bytes for name.
     */
    ByteString
        getNameBytes();

    /**
     * optional string uri = 2;
     * @return Whether the uri field is set.
     */
    boolean hasUri();
    /**
     * optional string uri = 2;
     * @return The uri.
     */
    String getUri();
    /**
     * optional string uri = 2;
     * @return The bytes for uri.
     */
    ByteString
        getUriBytes();

    /**
     * optional string version = 3;
     * @return Whether the version field is set.
     */
    boolean hasVersion();
    /**
     * optional string version = 3;
     * @return The version.
     */
    String getVersion();
    /**
     * optional string version = 3;
     * @return The bytes for version.
     */
    ByteString
        getVersionBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code de.sysalio.odm.proto.primitives.ComponentContainer}
   */
  public static final class ComponentContainer extends
      GeneratedMessageLite<
          ComponentContainer, ComponentContainer.Builder> implements
      // @@protoc_insertion_point(message_implements:de.sysalio.odm.proto.primitives.ComponentContainer)
      ComponentContainerOrBuilder {
    private ComponentContainer() {
      name_ = "";
      uri_ = "";
      version_ = "";
    }
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    /**
     * optional string name = 1;
     * @return Whether the name field is set.
     */
    @Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * optional string name = 1;
     * @return The name.
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * optional string name = 1;
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * optional string name = 1;
     * @param value The name to set.
     */
    private void setName(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000001;
      name_ = value;
    }
    /**
     * optional string name = 1;
     */
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      name_ = getDefaultInstance().getName();
    }
    /**
     * optional string name = 1;
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        ByteString value) {
      name_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int URI_FIELD_NUMBER = 2;
    private String uri_;
    /**
     * optional string uri = 2;
     * @return Whether the uri field is set.
     */
    @Override
    public boolean hasUri() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * optional string uri = 2;
     * @return The uri.
     */
    @Override
    public String getUri() {
      return uri_;
    }
    /**
     * optional string uri = 2;
     * @return The bytes for uri.
     */
    @Override
    public ByteString
        getUriBytes() {
      return ByteString.copyFromUtf8(uri_);
    }
    /**
     * optional string uri = 2;
     * @param value The uri to set.
     */
    private void setUri(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000002;
      uri_ = value;
    }
    /**
     * optional string uri = 2;
     */
    private void clearUri() {
      bitField0_ = (bitField0_ & ~0x00000002);
      uri_ = getDefaultInstance().getUri();
    }
    /**
     * optional string uri = 2;
     * @param value The bytes for uri to set.
     */
    private void setUriBytes(
        ByteString value) {
      uri_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    private String version_;
    /**
     * optional string version = 3;
     * @return Whether the version field is set.
     */
    @Override
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * optional string version = 3;
     * @return The version.
     */
    @Override
    public String getVersion() {
      return version_;
    }
    /**
     * optional string version = 3;
     * @return The bytes for version.
     */
    @Override
    public ByteString
        getVersionBytes() {
      return ByteString.copyFromUtf8(version_);
    }
    /**
     * optional string version = 3;
     * @param value The version to set.
     */
    private void setVersion(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000004;
      version_ = value;
    }
    /**
     * optional string version = 3;
     */
    private void clearVersion() {
      bitField0_ = (bitField0_ & ~0x00000004);
      version_ = getDefaultInstance().getVersion();
    }
    /**
     * optional string version = 3;
     * @param value The bytes for version to set.
     */
    private void setVersionBytes(
        ByteString value) {
      version_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static ComponentContainer parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ComponentContainer parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComponentContainer parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ComponentContainer parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComponentContainer parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ComponentContainer parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ComponentContainer parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ComponentContainer parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ComponentContainer parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ComponentContainer parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ComponentContainer parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ComponentContainer parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ComponentContainer prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code de.sysalio.odm.proto.primitives.ComponentContainer}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ComponentContainer, Builder> implements
        // @@protoc_insertion_point(builder_implements:de.sysalio.odm.proto.primitives.ComponentContainer)
        ComponentContainerOrBuilder {
      // Construct using de.sysalio.odm.proto.primitives.ComponentContainerOuterClass.ComponentContainer.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * optional string name = 1;
       * @return Whether the name field is set.
       */
      @Override
      public boolean hasName() {
        return instance.hasName();
      }
      /**
       * optional string name = 1;
       * @return The name.
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * optional string name = 1;
       * @return The bytes for name.
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * optional string name = 1;
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * optional string name = 1;
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * optional string name = 1;
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * optional string uri = 2;
       * @return Whether the uri field is set.
       */
      @Override
      public boolean hasUri() {
        return instance.hasUri();
      }
      /**
       * optional string uri = 2;
       * @return The uri.
       */
      @Override
      public String getUri() {
        return instance.getUri();
      }
      /**
       * optional string uri = 2;
       * @return The bytes for uri.
       */
      @Override
      public ByteString
          getUriBytes() {
        return instance.getUriBytes();
      }
      /**
       * optional string uri = 2;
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
       * optional string uri = 2;
       * @return This builder for chaining.
       */
      public Builder clearUri() {
        copyOnWrite();
        instance.clearUri();
        return this;
      }
      /**
       * optional string uri = 2;
       * @param value The bytes for uri to set.
       * @return This builder for chaining.
       */
      public Builder setUriBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUriBytes(value);
        return this;
      }

      /**
       * optional string version = 3;
       * @return Whether the version field is set.
       */
      @Override
      public boolean hasVersion() {
        return instance.hasVersion();
      }
      /**
       * optional string version = 3;
       * @return The version.
       */
      @Override
      public String getVersion() {
        return instance.getVersion();
      }
      /**
       * optional string version = 3;
       * @return The bytes for version.
       */
      @Override
      public ByteString
          getVersionBytes() {
        return instance.getVersionBytes();
      }
      /**
       * optional string version = 3;
       * @param value The version to set.
       * @return This builder for chaining.
       */
      public Builder setVersion(
          String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * optional string version = 3;
       * @return This builder for chaining.
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }
      /**
       * optional string version = 3;
       * @param value The bytes for version to set.
       * @return This builder for chaining.
       */
      public Builder setVersionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setVersionBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:de.sysalio.odm.proto.primitives.ComponentContainer)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ComponentContainer();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "name_",
              "uri_",
              "version_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000" +
                "\u0002\u1008\u0001\u0003\u1008\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ComponentContainer> parser = PARSER;
          if (parser == null) {
            synchronized (ComponentContainer.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ComponentContainer>(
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


    // @@protoc_insertion_point(class_scope:de.sysalio.odm.proto.primitives.ComponentContainer)
    private static final ComponentContainer DEFAULT_INSTANCE;
    static {
      ComponentContainer defaultInstance = new ComponentContainer();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ComponentContainer.class, defaultInstance);
    }

    public static ComponentContainer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ComponentContainer> PARSER;

    public static Parser<ComponentContainer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
