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

public final class SeatBeltBuckleOuterClass {
    private SeatBeltBuckleOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class SeatBeltBuckle extends GeneratedMessageLite<SeatBeltBuckle, SeatBeltBuckle.Builder> implements SeatBeltBuckleOrBuilder {
        private static final SeatBeltBuckle DEFAULT_INSTANCE;
        private static volatile Parser<SeatBeltBuckle> PARSER = null;
        public static final int SEAT_BELT_BUCKLE_STATE_FIELD_NUMBER = 2;
        public static final int SEAT_BELT_BUCKLE_TYPE_FIELD_NUMBER = 1;
        private int bitField0_;
        private int seatBeltBuckleState_;
        private int seatBeltBuckleType_ = 1;

        private SeatBeltBuckle() {
        }

        public enum SeatBeltBuckleType implements Internal.EnumLite {
            DRIVER(1),
            PASSENGER(2),
            DRIVER_REAR(3),
            PASSENGER_REAR(4),
            MIDDLE_REAR(5);
            
            public static final int DRIVER_REAR_VALUE = 3;
            public static final int DRIVER_VALUE = 1;
            public static final int MIDDLE_REAR_VALUE = 5;
            public static final int PASSENGER_REAR_VALUE = 4;
            public static final int PASSENGER_VALUE = 2;
            private static final Internal.EnumLiteMap<SeatBeltBuckleType> internalValueMap = new Internal.EnumLiteMap<SeatBeltBuckleType>() {
                @Override
                public SeatBeltBuckleType findValueByNumber(int i) {
                    return SeatBeltBuckleType.forNumber(i);
                }
            };
            private final int value;

            SeatBeltBuckleType(int i) {
                this.value = i;
            }

            public static SeatBeltBuckleType forNumber(int i) {
                if (i == 1) {
                    return DRIVER;
                }
                if (i == 2) {
                    return PASSENGER;
                }
                if (i == 3) {
                    return DRIVER_REAR;
                }
                if (i == 4) {
                    return PASSENGER_REAR;
                }
                if (i != 5) {
                    return null;
                }
                return MIDDLE_REAR;
            }

            public static Internal.EnumLiteMap<SeatBeltBuckleType> internalGetValueMap() {
                return internalValueMap;
            }

            private static final class SeatBeltBuckleTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new SeatBeltBuckleTypeVerifier();

                private SeatBeltBuckleTypeVerifier() {
                }

                @Override
                public boolean isInRange(int i) {
                    return SeatBeltBuckleType.forNumber(i) != null;
                }
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return SeatBeltBuckleTypeVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static SeatBeltBuckleType valueOf(int i) {
                return forNumber(i);
            }
        }

        private void clearSeatBeltBuckleType() {
            this.bitField0_ &= -2;
            this.seatBeltBuckleType_ = 1;
        }

        private void setSeatBeltBuckleType(SeatBeltBuckleType seatBeltBuckleType) {
            this.seatBeltBuckleType_ = seatBeltBuckleType.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearSeatBeltBuckleState() {
            this.bitField0_ &= -3;
            this.seatBeltBuckleState_ = 0;
        }

        private void setSeatBeltBuckleState(SeatBeltBuckleState seatBeltBuckleState) {
            this.seatBeltBuckleState_ = seatBeltBuckleState.getNumber();
            this.bitField0_ |= 2;
        }

        @Override
        public boolean hasSeatBeltBuckleType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public SeatBeltBuckleType getSeatBeltBuckleType() {
            SeatBeltBuckleType forNumber = SeatBeltBuckleType.forNumber(this.seatBeltBuckleType_);
            return forNumber == null ? SeatBeltBuckleType.DRIVER : forNumber;
        }

        @Override
        public boolean hasSeatBeltBuckleState() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public SeatBeltBuckleState getSeatBeltBuckleState() {
            SeatBeltBuckleState forNumber = SeatBeltBuckleState.forNumber(this.seatBeltBuckleState_);
            return forNumber == null ? SeatBeltBuckleState.OPEN : forNumber;
        }

        public static SeatBeltBuckle parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SeatBeltBuckle parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SeatBeltBuckle parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SeatBeltBuckle parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SeatBeltBuckle parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SeatBeltBuckle parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static SeatBeltBuckle parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SeatBeltBuckle parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SeatBeltBuckle parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SeatBeltBuckle parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SeatBeltBuckle parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SeatBeltBuckle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SeatBeltBuckle) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SeatBeltBuckle seatBeltBuckle) {
            return DEFAULT_INSTANCE.createBuilder(seatBeltBuckle);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SeatBeltBuckle, Builder> implements SeatBeltBuckleOrBuilder {
            private Builder() {
                super(SeatBeltBuckle.DEFAULT_INSTANCE);
            }

            public Builder clearSeatBeltBuckleType() {
                copyOnWrite();
                ((SeatBeltBuckle) this.instance).clearSeatBeltBuckleType();
                return this;
            }

            public Builder setSeatBeltBuckleType(SeatBeltBuckleType seatBeltBuckleType) {
                copyOnWrite();
                ((SeatBeltBuckle) this.instance).setSeatBeltBuckleType(seatBeltBuckleType);
                return this;
            }

            public Builder clearSeatBeltBuckleState() {
                copyOnWrite();
                ((SeatBeltBuckle) this.instance).clearSeatBeltBuckleState();
                return this;
            }

            public Builder setSeatBeltBuckleState(SeatBeltBuckleState seatBeltBuckleState) {
                copyOnWrite();
                ((SeatBeltBuckle) this.instance).setSeatBeltBuckleState(seatBeltBuckleState);
                return this;
            }

            @Override
            public boolean hasSeatBeltBuckleType() {
                return ((SeatBeltBuckle) this.instance).hasSeatBeltBuckleType();
            }

            @Override
            public SeatBeltBuckleType getSeatBeltBuckleType() {
                return ((SeatBeltBuckle) this.instance).getSeatBeltBuckleType();
            }

            @Override
            public boolean hasSeatBeltBuckleState() {
                return ((SeatBeltBuckle) this.instance).hasSeatBeltBuckleState();
            }

            @Override
            public SeatBeltBuckleState getSeatBeltBuckleState() {
                return ((SeatBeltBuckle) this.instance).getSeatBeltBuckleState();
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SeatBeltBuckle();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u100c\0\u0002\u100c\u0001", new Object[]{"bitField0_", "seatBeltBuckleType_", SeatBeltBuckleType.internalGetVerifier(), "seatBeltBuckleState_", SeatBeltBuckleState.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazily creates the shared parser with double-checked locking.
                    Parser<SeatBeltBuckle> parser = PARSER;
                    if (parser == null) {
                        synchronized (SeatBeltBuckle.class) {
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
            SeatBeltBuckle seatBeltBuckle = new SeatBeltBuckle();
            DEFAULT_INSTANCE = seatBeltBuckle;
            GeneratedMessageLite.registerDefaultInstance(SeatBeltBuckle.class, seatBeltBuckle);
        }

        public static SeatBeltBuckle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SeatBeltBuckle> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public enum SeatBeltBuckleState implements Internal.EnumLite {
            OPEN(0),
            CLOSED(1),
            NOT_PRESENT(2),
            INVALID(3);
            
            public static final int CLOSED_VALUE = 1;
            public static final int INVALID_VALUE = 3;
            public static final int NOT_PRESENT_VALUE = 2;
            public static final int OPEN_VALUE = 0;
            private static final Internal.EnumLiteMap<SeatBeltBuckleState> internalValueMap = new Internal.EnumLiteMap<SeatBeltBuckleState>() {
                @Override
                public SeatBeltBuckleState findValueByNumber(int i) {
                    return SeatBeltBuckleState.forNumber(i);
                }
            };
            private final int value;

            SeatBeltBuckleState(int i) {
                this.value = i;
            }

            public static SeatBeltBuckleState forNumber(int i) {
                if (i == 0) {
                    return OPEN;
                }
                if (i == 1) {
                    return CLOSED;
                }
                if (i == 2) {
                    return NOT_PRESENT;
                }
                if (i != 3) {
                    return null;
                }
                return INVALID;
            }

            public static Internal.EnumLiteMap<SeatBeltBuckleState> internalGetValueMap() {
                return internalValueMap;
            }

            private static final class SeatBeltBuckleStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new SeatBeltBuckleStateVerifier();

                private SeatBeltBuckleStateVerifier() {
                }

                @Override
                public boolean isInRange(int i) {
                    return SeatBeltBuckleState.forNumber(i) != null;
                }
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return SeatBeltBuckleStateVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static SeatBeltBuckleState valueOf(int i) {
                return forNumber(i);
            }
        }
    }

    public interface SeatBeltBuckleOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        SeatBeltBuckle.SeatBeltBuckleState getSeatBeltBuckleState();

        SeatBeltBuckle.SeatBeltBuckleType getSeatBeltBuckleType();

        boolean hasSeatBeltBuckleState();

        boolean hasSeatBeltBuckleType();

        @Override
        boolean isInitialized();
    }
}
