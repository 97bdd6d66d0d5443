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

public final class FadFunctionOuterClass {
    private FadFunctionOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    public static interface FadFunctionOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        FadFunction.FadFunctionState getFadFunctionState();

        boolean hasFadFunctionState();

        @Override
        boolean isInitialized();
    }

    public static final class FadFunction extends GeneratedMessageLite<FadFunction, FadFunction.Builder>
            implements FadFunctionOrBuilder {
        private static final FadFunction DEFAULT_INSTANCE;
        public static final int FAD_FUNCTION_STATE_FIELD_NUMBER = 1;
        private static volatile Parser<FadFunction> PARSER;
        private int bitField0_;
        private int fadFunctionState_;

        public enum FadFunctionState implements Internal.EnumLite {
            FAD_ON(0),
            FAD_OFF(1),
            TELEOPERATED(3);

            public static final int FAD_OFF_VALUE = 1;
            public static final int FAD_ON_VALUE = 0;
            public static final int TELEOPERATED_VALUE = 3;
            private static final Internal.EnumLiteMap<FadFunctionState> internalValueMap = new Internal.EnumLiteMap<FadFunctionState>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public FadFunctionState findValueByNumber(int number) {
                    return FadFunctionState.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static FadFunctionState valueOf(int value) {
                return forNumber(value);
            }

            public static FadFunctionState forNumber(int value) {
                if (value == 0) {
                    return FAD_ON;
                }
                if (value == 1) {
                    return FAD_OFF;
                }
                if (value != 3) {
                    return null;
                }
                return TELEOPERATED;
            }

            public static Internal.EnumLiteMap<FadFunctionState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return FadFunctionStateVerifier.INSTANCE;
            }

            FadFunctionState(int value) {
                this.value = value;
            }

            private static final class FadFunctionStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new FadFunctionStateVerifier();

                FadFunctionStateVerifier() {
                }

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int number) {
                    return FadFunctionState.forNumber(number) != null;
                }
            }
        }

        private FadFunction() {
        }

        @Override // de.sysalio.odm.proto.vehiclestates.FadFunctionOuterClass.FadFunctionOrBuilder
        public boolean hasFadFunctionState() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.FadFunctionOuterClass.FadFunctionOrBuilder
        public FadFunctionState getFadFunctionState() {
            FadFunctionState result = FadFunctionState.forNumber(this.fadFunctionState_);
            return result == null ? FadFunctionState.FAD_ON : result;
        }

        private void setFadFunctionState(FadFunctionState value) {
            this.fadFunctionState_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearFadFunctionState() {
            this.bitField0_ &= -2;
            this.fadFunctionState_ = 0;
        }

        public static FadFunction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FadFunction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FadFunction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FadFunction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FadFunction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FadFunction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FadFunction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FadFunction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FadFunction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FadFunction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FadFunction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FadFunction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FadFunction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FadFunction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FadFunction, Builder> implements FadFunctionOrBuilder {
            private Builder() {
                super(FadFunction.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.vehiclestates.FadFunctionOuterClass.FadFunctionOrBuilder
            public boolean hasFadFunctionState() {
                return ((FadFunction) this.instance).hasFadFunctionState();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.FadFunctionOuterClass.FadFunctionOrBuilder
            public FadFunctionState getFadFunctionState() {
                return ((FadFunction) this.instance).getFadFunctionState();
            }

            public Builder setFadFunctionState(FadFunctionState value) {
                copyOnWrite();
                ((FadFunction) this.instance).setFadFunctionState(value);
                return this;
            }

            public Builder clearFadFunctionState() {
                copyOnWrite();
                ((FadFunction) this.instance).clearFadFunctionState();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FadFunction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u100c\0", new Object[]{"bitField0_", "fadFunctionState_", FadFunctionState.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FadFunction> parser = PARSER;
                    if (parser == null) {
                        synchronized (FadFunction.class) {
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

        static {
            FadFunction defaultInstance = new FadFunction();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(FadFunction.class, defaultInstance);
        }

        public static FadFunction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FadFunction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
