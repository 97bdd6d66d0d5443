package de.sysalio.odm.proto.events;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message TimeSyncEvent, one case of Event; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class TimeSyncEventOuterClass {
  private TimeSyncEventOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface TimeSyncEventOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class TimeSyncEvent extends GeneratedMessageLite<TimeSyncEvent, TimeSyncEvent.Builder>
      implements TimeSyncEventOrBuilder {

    private TimeSyncEvent() {
    }

    public static TimeSyncEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TimeSyncEvent prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TimeSyncEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<TimeSyncEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new TimeSyncEvent();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<TimeSyncEvent> parser = PARSER;
          if (parser == null) {
            synchronized (TimeSyncEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<TimeSyncEvent, Builder>
        implements TimeSyncEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final TimeSyncEvent DEFAULT_INSTANCE;

    static {
      TimeSyncEvent defaultInstance = new TimeSyncEvent();
      GeneratedMessageLite.registerDefaultInstance(TimeSyncEvent.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<TimeSyncEvent> PARSER;
  }
}
