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

public final class ChargingPlugOuterClass {
    private ChargingPlugOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ChargingPlug extends GeneratedMessageLite<ChargingPlug, ChargingPlug.Builder> implements ChargingPlugOrBuilder {
        public static final int CHARGING_PLUG_LOCK_STATE_FIELD_NUMBER = 2;
        public static final int CHARGING_PLUG_STATE_FIELD_NUMBER = 1;
        private static final ChargingPlug DEFAULT_INSTANCE;
        private static volatile Parser<ChargingPlug> PARSER;
        private int bitField0_;
        private int chargingPlugState_ = 1;
        private int chargingPlugLockState_ = 1;

        private ChargingPlug() {
        }

        private void clearChargingPlugState() {
            this.bitField0_ &= -2;
            this.chargingPlugState_ = 1;
        }

        private void setChargingPlugState(ChargingPlugState value) {
            this.chargingPlugState_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
        public boolean hasChargingPlugState() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
        public ChargingPlugState getChargingPlugState() {
            ChargingPlugState result = ChargingPlugState.forNumber(this.chargingPlugState_);
            return result == null ? ChargingPlugState.PLUGGED : result;
        }

        private void clearChargingPlugLockState() {
            this.bitField0_ &= -3;
            this.chargingPlugLockState_ = 1;
        }

        private void setChargingPlugLockState(ChargingPlugLockState value) {
            this.chargingPlugLockState_ = value.getNumber();
            this.bitField0_ |= 2;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
        public boolean hasChargingPlugLockState() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
        public ChargingPlugLockState getChargingPlugLockState() {
            ChargingPlugLockState result = ChargingPlugLockState.forNumber(this.chargingPlugLockState_);
            return result == null ? ChargingPlugLockState.LOCKED : result;
        }

        public static ChargingPlug parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChargingPlug parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChargingPlug parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChargingPlug parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChargingPlug parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChargingPlug parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChargingPlug parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChargingPlug parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChargingPlug parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChargingPlug parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChargingPlug parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChargingPlug parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChargingPlug) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ChargingPlug prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ChargingPlug, Builder> implements ChargingPlugOrBuilder {
            private Builder() {
                super(ChargingPlug.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
            public boolean hasChargingPlugState() {
                return ((ChargingPlug) this.instance).hasChargingPlugState();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
            public ChargingPlugState getChargingPlugState() {
                return ((ChargingPlug) this.instance).getChargingPlugState();
            }

            public Builder setChargingPlugState(ChargingPlugState value) {
                copyOnWrite();
                ((ChargingPlug) this.instance).setChargingPlugState(value);
                return this;
            }

            public Builder clearChargingPlugState() {
                copyOnWrite();
                ((ChargingPlug) this.instance).clearChargingPlugState();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
            public boolean hasChargingPlugLockState() {
                return ((ChargingPlug) this.instance).hasChargingPlugLockState();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass.ChargingPlugOrBuilder
            public ChargingPlugLockState getChargingPlugLockState() {
                return ((ChargingPlug) this.instance).getChargingPlugLockState();
            }

            public Builder setChargingPlugLockState(ChargingPlugLockState value) {
                copyOnWrite();
                ((ChargingPlug) this.instance).setChargingPlugLockState(value);
                return this;
            }

            public Builder clearChargingPlugLockState() {
                copyOnWrite();
                ((ChargingPlug) this.instance).clearChargingPlugLockState();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ChargingPlug();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "chargingPlugState_", ChargingPlugState.internalGetVerifier(), "chargingPlugLockState_", ChargingPlugLockState.internalGetVerifier()};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100c\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ChargingPlug> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChargingPlug.class) {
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
            ChargingPlug defaultInstance = new ChargingPlug();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(ChargingPlug.class, defaultInstance);
        }

        public static ChargingPlug getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ChargingPlug> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public enum ChargingPlugState implements Internal.EnumLite {
            PLUGGED(1),
            UNPLUGGED(2),
            PLUG_STATE_ERROR(3);

            public static final int PLUGGED_VALUE = 1;
            public static final int PLUG_STATE_ERROR_VALUE = 3;
            public static final int UNPLUGGED_VALUE = 2;
            private static final Internal.EnumLiteMap<ChargingPlugState> internalValueMap = new Internal.EnumLiteMap<ChargingPlugState>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public ChargingPlugState findValueByNumber(int number) {
                    return ChargingPlugState.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ChargingPlugState valueOf(int value) {
                return forNumber(value);
            }

            public static ChargingPlugState forNumber(int value) {
                if (value != 1) {
                    if (value != 2) {
                        if (value != 3) {
                            return null;
                        }
                        return PLUG_STATE_ERROR;
                    }
                    return UNPLUGGED;
                }
                return PLUGGED;
            }

            public static Internal.EnumLiteMap<ChargingPlugState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ChargingPlugStateVerifier.INSTANCE;
            }

            private static final class ChargingPlugStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ChargingPlugStateVerifier();

                private ChargingPlugStateVerifier() {
                }

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int number) {
                    return ChargingPlugState.forNumber(number) != null;
                }
            }

            ChargingPlugState(int value) {
                this.value = value;
            }
        }

        public enum ChargingPlugLockState implements Internal.EnumLite {
            LOCKED(1),
            UNLOCKED(2),
            PLUG_LOCK_STATE_ERROR(3);

            public static final int LOCKED_VALUE = 1;
            public static final int PLUG_LOCK_STATE_ERROR_VALUE = 3;
            public static final int UNLOCKED_VALUE = 2;
            private static final Internal.EnumLiteMap<ChargingPlugLockState> internalValueMap = new Internal.EnumLiteMap<ChargingPlugLockState>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public ChargingPlugLockState findValueByNumber(int number) {
                    return ChargingPlugLockState.forNumber(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ChargingPlugLockState valueOf(int value) {
                return forNumber(value);
            }

            public static ChargingPlugLockState forNumber(int value) {
                if (value != 1) {
                    if (value != 2) {
                        if (value != 3) {
                            return null;
                        }
                        return PLUG_LOCK_STATE_ERROR;
                    }
                    return UNLOCKED;
                }
                return LOCKED;
            }

            public static Internal.EnumLiteMap<ChargingPlugLockState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ChargingPlugLockStateVerifier.INSTANCE;
            }

            private static final class ChargingPlugLockStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ChargingPlugLockStateVerifier();

                private ChargingPlugLockStateVerifier() {
                }

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int number) {
                    return ChargingPlugLockState.forNumber(number) != null;
                }
            }

            ChargingPlugLockState(int value) {
                this.value = value;
            }
        }
    }

    public interface ChargingPlugOrBuilder extends MessageLiteOrBuilder {
        ChargingPlug.ChargingPlugLockState getChargingPlugLockState();

        ChargingPlug.ChargingPlugState getChargingPlugState();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasChargingPlugLockState();

        boolean hasChargingPlugState();

        @Override
        boolean isInitialized();
    }
}
