package de.sysalio.odm.proto.incarinteraction;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InCarLanguageEventOuterClass {
  private InCarLanguageEventOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface InCarLanguageEventOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional LanguageKey language_key = 1;</code>
     * @return Whether the languageKey field is set.
     */
    boolean hasLanguageKey();
    /**
     * <code>optional LanguageKey language_key = 1;</code>
     * @return The languageKey.
     */
    de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey getLanguageKey();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public static final class InCarLanguageEvent extends
      GeneratedMessageLite<
          InCarLanguageEvent, InCarLanguageEvent.Builder> implements
      InCarLanguageEventOrBuilder {
    private InCarLanguageEvent() {
      languageKey_ = 1;
    }
    private int bitField0_;
    public static final int LANGUAGE_KEY_FIELD_NUMBER = 1;
    private int languageKey_;
    /**
     * <code>optional LanguageKey language_key = 1;</code>
     * @return Whether the languageKey field is set.
     */
    @Override
    public boolean hasLanguageKey() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional LanguageKey language_key = 1;</code>
     * @return The languageKey.
     */
    @Override
    public de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey getLanguageKey() {
      de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey result = de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey.forNumber(languageKey_);
      return result == null ? de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey.AR_AE : result;
    }
    /**
     * <code>optional LanguageKey language_key = 1;</code>
     * @param value The languageKey to set.
     */
    private void setLanguageKey(de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey value) {
      languageKey_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional LanguageKey language_key = 1;</code>
     */
    private void clearLanguageKey() {
      bitField0_ = (bitField0_ & ~0x00000001);
      languageKey_ = 1;
    }

    public static InCarLanguageEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InCarLanguageEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InCarLanguageEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InCarLanguageEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InCarLanguageEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InCarLanguageEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InCarLanguageEvent parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InCarLanguageEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InCarLanguageEvent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static InCarLanguageEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InCarLanguageEvent parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InCarLanguageEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(InCarLanguageEvent prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          InCarLanguageEvent, Builder> implements
        InCarLanguageEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional LanguageKey language_key = 1;</code>
       * @return Whether the languageKey field is set.
       */
      @Override
      public boolean hasLanguageKey() {
        return instance.hasLanguageKey();
      }
      /**
       * <code>optional LanguageKey language_key = 1;</code>
       * @return The languageKey.
       */
      @Override
      public de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey getLanguageKey() {
        return instance.getLanguageKey();
      }
      /**
       * <code>optional LanguageKey language_key = 1;</code>
       * @param value The languageKey to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageKey(de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey value) {
        copyOnWrite();
        instance.setLanguageKey(value);
        return this;
      }
      /**
       * <code>optional LanguageKey language_key = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearLanguageKey() {
        copyOnWrite();
        instance.clearLanguageKey();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new InCarLanguageEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "languageKey_",
              de.sysalio.odm.proto.primitives.LanguageKeyOuterClass.LanguageKey.internalGetVerifier(),
            };
            String info =
                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<InCarLanguageEvent> parser = PARSER;
          if (parser == null) {
            synchronized (InCarLanguageEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<InCarLanguageEvent>(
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


    private static final InCarLanguageEvent DEFAULT_INSTANCE;
    static {
      InCarLanguageEvent defaultInstance = new InCarLanguageEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        InCarLanguageEvent.class, defaultInstance);
    }

    public static InCarLanguageEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<InCarLanguageEvent> PARSER;

  }
}
