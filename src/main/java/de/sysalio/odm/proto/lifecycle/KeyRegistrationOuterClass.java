package de.sysalio.odm.proto.lifecycle;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message KeyRegistration, one case of LifecycleMessage; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class KeyRegistrationOuterClass {
  private KeyRegistrationOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface KeyRegistrationOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class KeyRegistration extends GeneratedMessageLite<KeyRegistration, KeyRegistration.Builder>
      implements KeyRegistrationOrBuilder {

    private KeyRegistration() {
    }

    public static KeyRegistration getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(KeyRegistration prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static KeyRegistration parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<KeyRegistration> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new KeyRegistration();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<KeyRegistration> parser = PARSER;
          if (parser == null) {
            synchronized (KeyRegistration.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeyRegistration, Builder>
        implements KeyRegistrationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final KeyRegistration DEFAULT_INSTANCE;

    static {
      KeyRegistration defaultInstance = new KeyRegistration();
      GeneratedMessageLite.registerDefaultInstance(KeyRegistration.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<KeyRegistration> PARSER;
  }
}
