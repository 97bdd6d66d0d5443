package de.sysalio.odm.sdk.metric;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VelbeTiaErrorOccurrenceOuterClass {
    private VelbeTiaErrorOccurrenceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class VelbeTiaErrorOccurrence extends GeneratedMessageLite<VelbeTiaErrorOccurrence, VelbeTiaErrorOccurrence.Builder> implements VelbeTiaErrorOccurrenceOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DETAILS_FIELD_NUMBER = 3;
        private static final VelbeTiaErrorOccurrence DEFAULT_INSTANCE;
        private static volatile Parser<VelbeTiaErrorOccurrence> PARSER;
        private int bitField0_;
        private int code_;
        private String details_;

        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        private void clearDetails() {
            this.bitField0_ &= -3;
            this.details_ = getDefaultInstance().getDetails();
        }

        public static VelbeTiaErrorOccurrence getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static VelbeTiaErrorOccurrence parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VelbeTiaErrorOccurrence parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<VelbeTiaErrorOccurrence> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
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

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VelbeTiaErrorOccurrence();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"bitField0_", "code_", "details_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0003\u0002\0\0\0\u0001\u100b\0\u0003\u1008\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VelbeTiaErrorOccurrence> parser = PARSER;
                    if (parser == null) {
                        synchronized (VelbeTiaErrorOccurrence.class) {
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
        public int getCode() {
            return this.code_;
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
        public boolean hasCode() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasDetails() {
            return (this.bitField0_ & 2) != 0;
        }

        static {
            VelbeTiaErrorOccurrence defaultInstance = new VelbeTiaErrorOccurrence();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(VelbeTiaErrorOccurrence.class, defaultInstance);
        }

        private VelbeTiaErrorOccurrence() {
            this.details_ = "";
        }

        public static Builder newBuilder(VelbeTiaErrorOccurrence prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static VelbeTiaErrorOccurrence parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VelbeTiaErrorOccurrence parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VelbeTiaErrorOccurrence parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VelbeTiaErrorOccurrence parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VelbeTiaErrorOccurrence parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VelbeTiaErrorOccurrence parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VelbeTiaErrorOccurrence parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VelbeTiaErrorOccurrence parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VelbeTiaErrorOccurrence parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VelbeTiaErrorOccurrence parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VelbeTiaErrorOccurrence) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<VelbeTiaErrorOccurrence, Builder> implements VelbeTiaErrorOccurrenceOrBuilder {
            private Builder() {
                super(VelbeTiaErrorOccurrence.DEFAULT_INSTANCE);
            }

            public Builder clearCode() {
                copyOnWrite();
                ((VelbeTiaErrorOccurrence) this.instance).clearCode();
                return this;
            }

            public Builder clearDetails() {
                copyOnWrite();
                ((VelbeTiaErrorOccurrence) this.instance).clearDetails();
                return this;
            }

            @Override
            public int getCode() {
                return ((VelbeTiaErrorOccurrence) this.instance).getCode();
            }

            @Override
            public String getDetails() {
                return ((VelbeTiaErrorOccurrence) this.instance).getDetails();
            }

            @Override
            public ByteString getDetailsBytes() {
                return ((VelbeTiaErrorOccurrence) this.instance).getDetailsBytes();
            }

            @Override
            public boolean hasCode() {
                return ((VelbeTiaErrorOccurrence) this.instance).hasCode();
            }

            @Override
            public boolean hasDetails() {
                return ((VelbeTiaErrorOccurrence) this.instance).hasDetails();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                ((VelbeTiaErrorOccurrence) this.instance).setCode(value);
                return this;
            }

            public Builder setDetails(String value) {
                copyOnWrite();
                ((VelbeTiaErrorOccurrence) this.instance).setDetails(value);
                return this;
            }

            public Builder setDetailsBytes(ByteString value) {
                copyOnWrite();
                ((VelbeTiaErrorOccurrence) this.instance).setDetailsBytes(value);
                return this;
            }
        }
    }

    public interface VelbeTiaErrorOccurrenceOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDetails();

        ByteString getDetailsBytes();

        boolean hasCode();

        boolean hasDetails();

        @Override
        boolean isInitialized();
    }
}
