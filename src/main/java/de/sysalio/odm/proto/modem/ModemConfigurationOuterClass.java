package de.sysalio.odm.proto.modem;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite message ModemConfiguration, one case of ModemMessage; the code names no field of it, so it holds none and keeps what it receives as unknown fields.
 */
public final class ModemConfigurationOuterClass {
  private ModemConfigurationOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface ModemConfigurationOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class ModemConfiguration extends GeneratedMessageLite<ModemConfiguration, ModemConfiguration.Builder>
      implements ModemConfigurationOrBuilder {

    private ModemConfiguration() {
    }

    public static ModemConfiguration getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModemConfiguration prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ModemConfiguration parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ModemConfiguration> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new ModemConfiguration();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<ModemConfiguration> parser = PARSER;
          if (parser == null) {
            synchronized (ModemConfiguration.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ModemConfiguration, Builder>
        implements ModemConfigurationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    private static final ModemConfiguration DEFAULT_INSTANCE;

    static {
      ModemConfiguration defaultInstance = new ModemConfiguration();
      GeneratedMessageLite.registerDefaultInstance(ModemConfiguration.class, defaultInstance);
      DEFAULT_INSTANCE = defaultInstance;
    }

    private static volatile Parser<ModemConfiguration> PARSER;
  }
}
