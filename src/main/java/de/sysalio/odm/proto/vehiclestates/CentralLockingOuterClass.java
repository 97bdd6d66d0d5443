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

public final class CentralLockingOuterClass {
    private CentralLockingOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class CentralLocking extends GeneratedMessageLite<CentralLocking, CentralLocking.Builder> implements CentralLockingOrBuilder {
        public static final int CENTRAL_LOCKING_STATE_FIELD_NUMBER = 1;
        private static final CentralLocking DEFAULT_INSTANCE;
        private static volatile Parser<CentralLocking> PARSER;
        private int bitField0_;
        private int centralLockingState_ = 1;

        private CentralLocking() {
        }

        private void clearCentralLockingState() {
            this.bitField0_ &= -2;
            this.centralLockingState_ = 1;
        }

        private void setCentralLockingState(CentralLockingState value) {
            this.centralLockingState_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass.CentralLockingOrBuilder
        public boolean hasCentralLockingState() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass.CentralLockingOrBuilder
        public CentralLockingState getCentralLockingState() {
            CentralLockingState result = CentralLockingState.forNumber(this.centralLockingState_);
            return result == null ? CentralLockingState.NONE : result;
        }

        public static CentralLocking parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralLocking parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CentralLocking parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralLocking parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CentralLocking parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralLocking parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CentralLocking parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralLocking parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CentralLocking parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralLocking parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CentralLocking parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralLocking parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CentralLocking) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CentralLocking prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CentralLocking, Builder> implements CentralLockingOrBuilder {
            private Builder() {
                super(CentralLocking.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass.CentralLockingOrBuilder
            public boolean hasCentralLockingState() {
                return ((CentralLocking) this.instance).hasCentralLockingState();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass.CentralLockingOrBuilder
            public CentralLockingState getCentralLockingState() {
                return ((CentralLocking) this.instance).getCentralLockingState();
            }

            public Builder setCentralLockingState(CentralLockingState value) {
                copyOnWrite();
                ((CentralLocking) this.instance).setCentralLockingState(value);
                return this;
            }

            public Builder clearCentralLockingState() {
                copyOnWrite();
                ((CentralLocking) this.instance).clearCentralLockingState();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CentralLocking();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "centralLockingState_", CentralLockingState.internalGetVerifier()};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CentralLocking> parser = PARSER;
                    if (parser == null) {
                        synchronized (CentralLocking.class) {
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
            CentralLocking defaultInstance = new CentralLocking();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CentralLocking.class, defaultInstance);
        }

        public static CentralLocking getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CentralLocking> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public enum CentralLockingState implements Internal.EnumLite {
            NONE(1),
            UNLOCKED_ALL(2),
            LOCKED_ALL(3),
            LOCKED_PARTIALLY(4),
            SECURED(5),
            CENTRAL_LOCK_STATE_INVALID(6);

            public static final int CENTRAL_LOCK_STATE_INVALID_VALUE = 6;
            public static final int LOCKED_ALL_VALUE = 3;
            public static final int LOCKED_PARTIALLY_VALUE = 4;
            public static final int NONE_VALUE = 1;
            public static final int SECURED_VALUE = 5;
            public static final int UNLOCKED_ALL_VALUE = 2;
            private static final Internal.EnumLiteMap<CentralLockingState> internalValueMap = new Internal.EnumLiteMap<CentralLockingState>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public CentralLockingState findValueByNumber(int number) {
                    return CentralLockingState.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static CentralLockingState valueOf(int value) {
                return forNumber(value);
            }

            public static CentralLockingState forNumber(int value) {
                switch (value) {
                    case 1:
                        return NONE;
                    case 2:
                        return UNLOCKED_ALL;
                    case 3:
                        return LOCKED_ALL;
                    case 4:
                        return LOCKED_PARTIALLY;
                    case 5:
                        return SECURED;
                    case 6:
                        return CENTRAL_LOCK_STATE_INVALID;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<CentralLockingState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return CentralLockingStateVerifier.INSTANCE;
            }

            private static final class CentralLockingStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new CentralLockingStateVerifier();

                private CentralLockingStateVerifier() {
                }

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int number) {
                    return CentralLockingState.forNumber(number) != null;
                }
            }

            CentralLockingState(int value) {
                this.value = value;
            }
        }
    }

    public interface CentralLockingOrBuilder extends MessageLiteOrBuilder {
        CentralLocking.CentralLockingState getCentralLockingState();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasCentralLockingState();

        @Override
        boolean isInitialized();
    }
}
