package de.sysalio.odm.proto.actions;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message InvalidatePokAction, one case of OrderAction; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class InvalidatePokActionOuterClass {
  private InvalidatePokActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface InvalidatePokActionOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class InvalidatePokAction extends GeneratedMessageLite<InvalidatePokAction, InvalidatePokAction.Builder>
      implements InvalidatePokActionOrBuilder {

    private InvalidatePokAction() {
    }

    public static InvalidatePokAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InvalidatePokAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static InvalidatePokAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<InvalidatePokAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new InvalidatePokAction();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<InvalidatePokAction> parser = PARSER;
          if (parser == null) {
            synchronized (InvalidatePokAction.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<InvalidatePokAction, Builder>
        implements InvalidatePokActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final InvalidatePokAction DEFAULT_INSTANCE;

    static {
      InvalidatePokAction defaultInstance = new InvalidatePokAction();
      GeneratedMessageLite.registerDefaultInstance(InvalidatePokAction.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<InvalidatePokAction> PARSER;
  }
}
