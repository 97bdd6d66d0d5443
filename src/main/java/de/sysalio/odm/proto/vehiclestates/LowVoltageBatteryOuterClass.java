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

public final class LowVoltageBatteryOuterClass {
    private LowVoltageBatteryOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface LowVoltageBatteryOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasLowVoltageBatteryState();

        LowVoltageBattery.LowVoltageBatteryState getLowVoltageBatteryState();

        boolean hasLowVoltageBatteryVoltage();

        int getLowVoltageBatteryVoltage();

        @Override
        boolean isInitialized();
    }

    public static final class LowVoltageBattery extends GeneratedMessageLite<LowVoltageBattery, LowVoltageBattery.Builder> implements LowVoltageBatteryOrBuilder {
        public static final int LOW_VOLTAGE_BATTERY_STATE_FIELD_NUMBER = 1;
        public static final int LOW_VOLTAGE_BATTERY_VOLTAGE_FIELD_NUMBER = 2;
        private static final LowVoltageBattery DEFAULT_INSTANCE = new LowVoltageBattery();
        private static volatile Parser<LowVoltageBattery> PARSER;
        private int bitField0_;
        private int lowVoltageBatteryState_;
        private int lowVoltageBatteryVoltage_;

        private LowVoltageBattery() {
        }

        @Override
        public LowVoltageBatteryState getLowVoltageBatteryState() {
            LowVoltageBatteryState result = LowVoltageBatteryState.forNumber(this.lowVoltageBatteryState_);
            return result == null ? LowVoltageBatteryState.LOWER_CRITICAL_LEVEL : result;
        }

        private void setLowVoltageBatteryState(LowVoltageBatteryState value) {
            this.lowVoltageBatteryState_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearLowVoltageBatteryState() {
            this.bitField0_ &= -2;
            this.lowVoltageBatteryState_ = 0;
        }

        @Override
        public boolean hasLowVoltageBatteryVoltage() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getLowVoltageBatteryVoltage() {
            return this.lowVoltageBatteryVoltage_;
        }

        private void setLowVoltageBatteryVoltage(int value) {
            this.bitField0_ |= 2;
            this.lowVoltageBatteryVoltage_ = value;
        }

        private void clearLowVoltageBatteryVoltage() {
            this.bitField0_ &= -3;
            this.lowVoltageBatteryVoltage_ = 0;
        }

        public static LowVoltageBattery parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LowVoltageBattery parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LowVoltageBattery parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LowVoltageBattery parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LowVoltageBattery parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LowVoltageBattery parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LowVoltageBattery parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        @Override
        public boolean hasLowVoltageBatteryState() {
            return (this.bitField0_ & 1) != 0;
        }

        public static LowVoltageBattery parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LowVoltageBattery parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LowVoltageBattery parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LowVoltageBattery parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LowVoltageBattery parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static LowVoltageBattery getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LowVoltageBattery();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "lowVoltageBatteryState_", LowVoltageBatteryState.internalGetVerifier(), "lowVoltageBatteryVoltage_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100b\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<LowVoltageBattery> parser = PARSER;
                    if (parser == null) {
                        synchronized (LowVoltageBattery.class) {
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

        public enum LowVoltageBatteryState implements Internal.EnumLite {
            LOWER_CRITICAL_LEVEL(0),
            UPPER_CRITICAL_LEVEL(1),
            OK(2);
            
            public static final int LOWER_CRITICAL_LEVEL_VALUE = 0;
            public static final int OK_VALUE = 2;
            public static final int UPPER_CRITICAL_LEVEL_VALUE = 1;
            private static final Internal.EnumLiteMap<LowVoltageBatteryState> internalValueMap = new Internal.EnumLiteMap<LowVoltageBatteryState>() {
                @Override
                public LowVoltageBatteryState findValueByNumber(int number) {
                    return LowVoltageBatteryState.forNumber(number);
                }
            };
            private final int value;

            private LowVoltageBatteryState(int value2) {
                this.value = value2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static LowVoltageBatteryState valueOf(int value2) {
                return forNumber(value2);
            }

            public static LowVoltageBatteryState forNumber(int value2) {
                if (value2 == 0) {
                    return LOWER_CRITICAL_LEVEL;
                }
                if (value2 == 1) {
                    return UPPER_CRITICAL_LEVEL;
                }
                if (value2 != 2) {
                    return null;
                }
                return OK;
            }

            public static Internal.EnumLiteMap<LowVoltageBatteryState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return LowVoltageBatteryStateVerifier.INSTANCE;
            }

            private static final class LowVoltageBatteryStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new LowVoltageBatteryStateVerifier();

                private LowVoltageBatteryStateVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return LowVoltageBatteryState.forNumber(number) != null;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<LowVoltageBattery, Builder> implements LowVoltageBatteryOrBuilder {
            private Builder() {
                super(LowVoltageBattery.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasLowVoltageBatteryState() {
                return this.instance.hasLowVoltageBatteryState();
            }

            @Override
            public LowVoltageBatteryState getLowVoltageBatteryState() {
                return this.instance.getLowVoltageBatteryState();
            }

            public Builder setLowVoltageBatteryState(LowVoltageBatteryState value) {
                copyOnWrite();
                ((LowVoltageBattery) this.instance).setLowVoltageBatteryState(value);
                return this;
            }

            public Builder clearLowVoltageBatteryState() {
                copyOnWrite();
                ((LowVoltageBattery) this.instance).clearLowVoltageBatteryState();
                return this;
            }

            @Override
            public boolean hasLowVoltageBatteryVoltage() {
                return this.instance.hasLowVoltageBatteryVoltage();
            }

            @Override
            public int getLowVoltageBatteryVoltage() {
                return this.instance.getLowVoltageBatteryVoltage();
            }

            public Builder setLowVoltageBatteryVoltage(int value) {
                copyOnWrite();
                ((LowVoltageBattery) this.instance).setLowVoltageBatteryVoltage(value);
                return this;
            }

            public Builder clearLowVoltageBatteryVoltage() {
                copyOnWrite();
                ((LowVoltageBattery) this.instance).clearLowVoltageBatteryVoltage();
                return this;
            }
        }

        public static Builder newBuilder(LowVoltageBattery prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<LowVoltageBattery> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(LowVoltageBattery.class, DEFAULT_INSTANCE);
        }
    }
}
