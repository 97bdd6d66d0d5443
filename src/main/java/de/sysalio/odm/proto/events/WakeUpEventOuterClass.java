package de.sysalio.odm.proto.events;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message WakeUpEvent, one case of Event; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class WakeUpEventOuterClass {
  private WakeUpEventOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface WakeUpEventOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class WakeUpEvent extends GeneratedMessageLite<WakeUpEvent, WakeUpEvent.Builder>
      implements WakeUpEventOrBuilder {

    private WakeUpEvent() {
    }

    public static WakeUpEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WakeUpEvent prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static WakeUpEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<WakeUpEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new WakeUpEvent();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<WakeUpEvent> parser = PARSER;
          if (parser == null) {
            synchronized (WakeUpEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<WakeUpEvent, Builder>
        implements WakeUpEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final WakeUpEvent DEFAULT_INSTANCE;

    static {
      WakeUpEvent defaultInstance = new WakeUpEvent();
      GeneratedMessageLite.registerDefaultInstance(WakeUpEvent.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<WakeUpEvent> PARSER;
  }
}
