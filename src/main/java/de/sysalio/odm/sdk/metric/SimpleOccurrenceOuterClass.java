package de.sysalio.odm.sdk.metric;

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

public final class SimpleOccurrenceOuterClass {
    private SimpleOccurrenceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class SimpleOccurrence extends GeneratedMessageLite<SimpleOccurrence, SimpleOccurrence.Builder> implements SimpleOccurrenceOrBuilder {
        public static final int DETAILS_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final SimpleOccurrence DEFAULT_INSTANCE;
        private static volatile Parser<SimpleOccurrence> PARSER;
        private int bitField0_;
        private String details_;
        private int type_;

        private void clearDetails() {
            this.bitField0_ &= -3;
            this.details_ = getDefaultInstance().getDetails();
        }

        private void clearType() {
            this.bitField0_ &= -2;
            this.type_ = 1;
        }

        public static SimpleOccurrence getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static SimpleOccurrence parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SimpleOccurrence parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<SimpleOccurrence> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDetails(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.details_ = value;
        }

        private void setDetailsBytes(ByteString value) {
            this.details_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void setType(OccurrenceType value) {
            this.type_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SimpleOccurrence();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"bitField0_", "type_", OccurrenceType.internalGetVerifier(), "details_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u100c\0\u0002\u1008\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SimpleOccurrence> parser = PARSER;
                    if (parser == null) {
                        synchronized (SimpleOccurrence.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        public String getDetails() {
            return this.details_;
        }

        @Override
        public ByteString getDetailsBytes() {
            return ByteString.copyFromUtf8(this.details_);
        }

        @Override
        public OccurrenceType getType() {
            OccurrenceType result = OccurrenceType.forNumber(this.type_);
            return result == null ? OccurrenceType.BLE_CONNECTION_ERROR : result;
        }

        @Override
        public boolean hasDetails() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        static {
            SimpleOccurrence defaultInstance = new SimpleOccurrence();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(SimpleOccurrence.class, defaultInstance);
        }

        private SimpleOccurrence() {
            this.type_ = 1;
            this.details_ = "";
        }

        public static Builder newBuilder(SimpleOccurrence prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SimpleOccurrence parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SimpleOccurrence parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SimpleOccurrence parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SimpleOccurrence parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SimpleOccurrence parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SimpleOccurrence parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SimpleOccurrence parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SimpleOccurrence parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SimpleOccurrence parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SimpleOccurrence parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SimpleOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SimpleOccurrence, Builder> implements SimpleOccurrenceOrBuilder {
            private Builder() {
                super(SimpleOccurrence.DEFAULT_INSTANCE);
            }

            public Builder clearDetails() {
                copyOnWrite();
                ((SimpleOccurrence) this.instance).clearDetails();
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((SimpleOccurrence) this.instance).clearType();
                return this;
            }

            @Override
            public String getDetails() {
                return ((SimpleOccurrence) this.instance).getDetails();
            }

            @Override
            public ByteString getDetailsBytes() {
                return ((SimpleOccurrence) this.instance).getDetailsBytes();
            }

            @Override
            public OccurrenceType getType() {
                return ((SimpleOccurrence) this.instance).getType();
            }

            @Override
            public boolean hasDetails() {
                return ((SimpleOccurrence) this.instance).hasDetails();
            }

            @Override
            public boolean hasType() {
                return ((SimpleOccurrence) this.instance).hasType();
            }

            public Builder setDetails(String value) {
                copyOnWrite();
                ((SimpleOccurrence) this.instance).setDetails(value);
                return this;
            }

            public Builder setDetailsBytes(ByteString value) {
                copyOnWrite();
                ((SimpleOccurrence) this.instance).setDetailsBytes(value);
                return this;
            }

            public Builder setType(OccurrenceType value) {
                copyOnWrite();
                ((SimpleOccurrence) this.instance).setType(value);
                return this;
            }
        }

        public enum OccurrenceType implements Internal.EnumLite {
            BLE_CONNECTION_ERROR(1),
            EVENT_HISTORIZATION_TRIGGER_SIZE(100),
            EVENT_HISTORIZATION_BATCH_MESSAGE_REPOSITORY_INITIALIZATION_FAILED(101),
            METRICS_TRIGGER_SIZE(102),
            PARALLEL_INSTANCE_USE(103),
            DEVICE_ID_MISMATCH(104),
            QUAMEVIA_CONFIG_UPDATE(105),
            PERMISSION_CORRUPTED(106),
            KEYPAIR_GENERATION_FAILED(107),
            MAXIMUM_UPLOAD_SIZE_EXCEEDED(108),
            MULTIPLE_VIN_UPLOAD(109),
            ASSERTION_FAILURE(110),
            ORDERS_REJECTED(111);

            public static final int QUAMEVIA_CONFIG_UPDATE_VALUE = 105;
            public static final int ASSERTION_FAILURE_VALUE = 110;
            public static final int BLE_CONNECTION_ERROR_VALUE = 1;
            public static final int DEVICE_ID_MISMATCH_VALUE = 104;
            public static final int EVENT_HISTORIZATION_BATCH_MESSAGE_REPOSITORY_INITIALIZATION_FAILED_VALUE = 101;
            public static final int EVENT_HISTORIZATION_TRIGGER_SIZE_VALUE = 100;
            public static final int KEYPAIR_GENERATION_FAILED_VALUE = 107;
            public static final int MAXIMUM_UPLOAD_SIZE_EXCEEDED_VALUE = 108;
            public static final int METRICS_TRIGGER_SIZE_VALUE = 102;
            public static final int MULTIPLE_VIN_UPLOAD_VALUE = 109;
            public static final int ORDERS_REJECTED_VALUE = 111;
            public static final int PARALLEL_INSTANCE_USE_VALUE = 103;
            public static final int PERMISSION_CORRUPTED_VALUE = 106;
            private static final Internal.EnumLiteMap<OccurrenceType> internalValueMap = new Internal.EnumLiteMap<OccurrenceType>() {
                @Override
                public OccurrenceType findValueByNumber(int number) {
                    return OccurrenceType.forNumber(number);
                }
            };
            private final int value;

            private OccurrenceType(int value2) {
                this.value = value2;
            }

            public static OccurrenceType forNumber(int value2) {
                if (value2 == 1) {
                    return BLE_CONNECTION_ERROR;
                }
                if (value2 == 100) {
                    return EVENT_HISTORIZATION_TRIGGER_SIZE;
                }
                if (value2 == 101) {
                    return EVENT_HISTORIZATION_BATCH_MESSAGE_REPOSITORY_INITIALIZATION_FAILED;
                }
                if (value2 == 102) {
                    return METRICS_TRIGGER_SIZE;
                }
                if (value2 == 103) {
                    return PARALLEL_INSTANCE_USE;
                }
                if (value2 == 104) {
                    return DEVICE_ID_MISMATCH;
                }
                if (value2 == 105) {
                    return QUAMEVIA_CONFIG_UPDATE;
                }
                if (value2 == 106) {
                    return PERMISSION_CORRUPTED;
                }
                if (value2 == 107) {
                    return KEYPAIR_GENERATION_FAILED;
                }
                if (value2 == 108) {
                    return MAXIMUM_UPLOAD_SIZE_EXCEEDED;
                }
                if (value2 == 109) {
                    return MULTIPLE_VIN_UPLOAD;
                }
                if (value2 == 110) {
                    return ASSERTION_FAILURE;
                }
                if (value2 != 111) {
                    return null;
                }
                return ORDERS_REJECTED;
            }

            public static Internal.EnumLiteMap<OccurrenceType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return OccurrenceTypeVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static OccurrenceType valueOf(int value2) {
                return forNumber(value2);
            }

            private static final class OccurrenceTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new OccurrenceTypeVerifier();

                private OccurrenceTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OccurrenceType.forNumber(number) != null;
                }
            }
        }
    }

    public interface SimpleOccurrenceOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDetails();

        ByteString getDetailsBytes();

        SimpleOccurrence.OccurrenceType getType();

        boolean hasDetails();

        boolean hasType();

        @Override
        boolean isInitialized();
    }
}
