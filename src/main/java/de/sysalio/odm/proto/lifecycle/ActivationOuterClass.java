package de.sysalio.odm.proto.lifecycle;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message Activation, one case of LifecycleMessage; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class ActivationOuterClass {
  private ActivationOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface ActivationOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class Activation extends GeneratedMessageLite<Activation, Activation.Builder>
      implements ActivationOrBuilder {

    private Activation() {
    }

    public static Activation getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Activation prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Activation parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Activation> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Activation();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<Activation> parser = PARSER;
          if (parser == null) {
            synchronized (Activation.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Activation, Builder>
        implements ActivationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final Activation DEFAULT_INSTANCE;

    static {
      Activation defaultInstance = new Activation();
      GeneratedMessageLite.registerDefaultInstance(Activation.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<Activation> PARSER;
  }
}
