package de.sysalio.odm.proto.actions;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message InCarLogoAction, one case of OrderAction; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class InCarLogoActionOuterClass {
  private InCarLogoActionOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface InCarLogoActionOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class InCarLogoAction extends GeneratedMessageLite<InCarLogoAction, InCarLogoAction.Builder>
      implements InCarLogoActionOrBuilder {

    private InCarLogoAction() {
    }

    public static InCarLogoAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InCarLogoAction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static InCarLogoAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<InCarLogoAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new InCarLogoAction();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<InCarLogoAction> parser = PARSER;
          if (parser == null) {
            synchronized (InCarLogoAction.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<InCarLogoAction, Builder>
        implements InCarLogoActionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final InCarLogoAction DEFAULT_INSTANCE;

    static {
      InCarLogoAction defaultInstance = new InCarLogoAction();
      GeneratedMessageLite.registerDefaultInstance(InCarLogoAction.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<InCarLogoAction> PARSER;
  }
}
