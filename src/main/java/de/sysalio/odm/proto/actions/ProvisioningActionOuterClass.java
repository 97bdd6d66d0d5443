package de.sysalio.odm.proto.actions;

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

public final class ProvisioningActionOuterClass {
    private ProvisioningActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ProvisioningAction extends GeneratedMessageLite<ProvisioningAction, ProvisioningAction.Builder> implements ProvisioningActionOrBuilder {
        public static final int ENVIRONMENT_FIELD_NUMBER = 1;
        private static final ProvisioningAction DEFAULT_INSTANCE = new ProvisioningAction();
        private static volatile Parser<ProvisioningAction> PARSER;
        private int bitField0_;
        private int environment_;

        public enum Environment implements Internal.EnumLite {
            PROD(0),
            INT(1);

            public static final int INT_VALUE = 1;
            public static final int PROD_VALUE = 0;
            private static final Internal.EnumLiteMap<Environment> internalValueMap = new Internal.EnumLiteMap<Environment>() {
                @Override
                public Environment findValueByNumber(int number) {
                    return Environment.forNumber(number);
                }
            };
            private final int value;

            private static final class EnvironmentVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new EnvironmentVerifier();

                private EnvironmentVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return Environment.forNumber(number) != null;
                }
            }

            public static Environment forNumber(int value) {
                if (value == 0) {
                    return PROD;
                }
                if (value != 1) {
                    return null;
                }
                return INT;
            }

            public static Internal.EnumLiteMap<Environment> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return EnvironmentVerifier.INSTANCE;
            }

            @Deprecated
            public static Environment valueOf(int value) {
                return forNumber(value);
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private Environment(int value) {
                this.value = value;
            }
        }

        private ProvisioningAction() {
        }

        private void clearEnvironment() {
            this.bitField0_ &= -2;
            this.environment_ = 0;
        }

        public static ProvisioningAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setEnvironment(Environment value) {
            this.environment_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ProvisioningAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvisioningAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ProvisioningAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ProvisioningAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", new Object[]{"bitField0_", "environment_", Environment.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ProvisioningAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (ProvisioningAction.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public Environment getEnvironment() {
            Environment result = Environment.forNumber(this.environment_);
            return result == null ? Environment.PROD : result;
        }

        @Override
        public boolean hasEnvironment() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(ProvisioningAction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ProvisioningAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ProvisioningAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvisioningAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ProvisioningAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvisioningAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ProvisioningAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvisioningAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvisioningAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ProvisioningAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvisioningAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ProvisioningAction, Builder> implements ProvisioningActionOrBuilder {
            private Builder() {
                super(ProvisioningAction.DEFAULT_INSTANCE);
            }

            @Override
            public Environment getEnvironment() {
                return this.instance.getEnvironment();
            }

            @Override
            public boolean hasEnvironment() {
                return this.instance.hasEnvironment();
            }

            public Builder setEnvironment(Environment value) {
                copyOnWrite();
                ((ProvisioningAction) this.instance).setEnvironment(value);
                return this;
            }

            public Builder clearEnvironment() {
                copyOnWrite();
                ((ProvisioningAction) this.instance).clearEnvironment();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ProvisioningAction.class, DEFAULT_INSTANCE);
        }
    }

    public interface ProvisioningActionOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        ProvisioningAction.Environment getEnvironment();

        boolean hasEnvironment();

        @Override
        boolean isInitialized();
    }
}
