package de.sysalio.odm.proto.events;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message WindowEvent, one case of Event; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class WindowEventOuterClass {
  private WindowEventOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface WindowEventOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class WindowEvent extends GeneratedMessageLite<WindowEvent, WindowEvent.Builder>
      implements WindowEventOrBuilder {

    private WindowEvent() {
    }

    public static WindowEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WindowEvent prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static WindowEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<WindowEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new WindowEvent();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<WindowEvent> parser = PARSER;
          if (parser == null) {
            synchronized (WindowEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<WindowEvent, Builder>
        implements WindowEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final WindowEvent DEFAULT_INSTANCE;

    static {
      WindowEvent defaultInstance = new WindowEvent();
      GeneratedMessageLite.registerDefaultInstance(WindowEvent.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<WindowEvent> PARSER;
  }
}
