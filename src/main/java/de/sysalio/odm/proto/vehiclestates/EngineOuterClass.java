package de.sysalio.odm.proto.vehiclestates;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class EngineOuterClass {
    private EngineOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static final class Engine extends GeneratedMessageLite<Engine, Engine.Builder> implements EngineOrBuilder {
        private static final Engine DEFAULT_INSTANCE;
        public static final int ENGINE_STATE_FIELD_NUMBER = 1;
        private static volatile Parser<Engine> PARSER;
        private int bitField0_;
        private int engineState_;

        public enum EngineState implements Internal.EnumLite {
            OFF(0),
            ON(1);
            
            public static final int OFF_VALUE = 0;
            public static final int ON_VALUE = 1;
            private static final Internal.EnumLiteMap<EngineState> internalValueMap = new Internal.EnumLiteMap<EngineState>() {
                @Override
                public EngineState findValueByNumber(int number) {
                    return EngineState.forNumber(number);
                }
            };
            private final int value;

            EngineState(int value) {
                this.value = value;
            }

            @Deprecated
            public static EngineState valueOf(int value) {
                return forNumber(value);
            }

            public static EngineState forNumber(int value) {
                if (value == 0) {
                    return OFF;
                }
                if (value != 1) {
                    return null;
                }
                return ON;
            }

            public static Internal.EnumLiteMap<EngineState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return EngineStateVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private static final class EngineStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new EngineStateVerifier();

                private EngineStateVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return EngineState.forNumber(number) != null;
                }
            }
        }

        static {
            Engine engine = new Engine();
            DEFAULT_INSTANCE = engine;
            GeneratedMessageLite.registerDefaultInstance(Engine.class, engine);
        }

        private Engine() {
        }

        private void clearEngineState() {
            this.bitField0_ &= -2;
            this.engineState_ = 0;
        }

        public static Engine getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Engine parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Engine parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Parser<Engine> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setEngineState(EngineState value) {
            this.engineState_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Engine();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "engineState_", EngineState.internalGetVerifier()};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Engine> parser = PARSER;
                    if (parser == null) {
                        synchronized (Engine.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public EngineState getEngineState() {
            EngineState result = EngineState.forNumber(this.engineState_);
            return result == null ? EngineState.OFF : result;
        }

        @Override
        public boolean hasEngineState() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(Engine prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Engine parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Engine parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Engine parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Engine parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Engine parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Engine parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Engine parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Engine parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Engine parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Engine parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Engine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Engine, Builder> implements EngineOrBuilder {
            private Builder() {
                super(Engine.DEFAULT_INSTANCE);
            }

            public Builder clearEngineState() {
                copyOnWrite();
                ((Engine) this.instance).clearEngineState();
                return this;
            }

            @Override
            public EngineState getEngineState() {
                return ((Engine) this.instance).getEngineState();
            }

            @Override
            public boolean hasEngineState() {
                return ((Engine) this.instance).hasEngineState();
            }

            public Builder setEngineState(EngineState value) {
                copyOnWrite();
                ((Engine) this.instance).setEngineState(value);
                return this;
            }
        }
    }

    public interface EngineOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        Engine.EngineState getEngineState();

        boolean hasEngineState();

        @Override
        boolean isInitialized();
    }
}
