package de.sysalio.odm.proto.vehiclestates;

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

public final class InvalidPoksOuterClass {
    private InvalidPoksOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class InvalidPoks
    extends GeneratedMessageLite<InvalidPoks, InvalidPoks.Builder>
    implements InvalidPoksOrBuilder {
        private static final InvalidPoks DEFAULT_INSTANCE;
        public static final int INVALID_POKS_TIMESTAMP_FIELD_NUMBER = 1;
        private static volatile Parser<InvalidPoks> PARSER;
        // Presence bit: 1 = invalidPoksTimestamp_
        private int bitField0_;
        private long invalidPoksTimestamp_;

        static {
            DEFAULT_INSTANCE = new InvalidPoks();
            GeneratedMessageLite.registerDefaultInstance(InvalidPoks.class, DEFAULT_INSTANCE);
        }

        private InvalidPoks() {
        }

        private void clearInvalidPoksTimestamp() {
            this.bitField0_ &= 0xFFFFFFFE;
            this.invalidPoksTimestamp_ = 0;
        }

        public static InvalidPoks getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static InvalidPoks parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, (InputStream)inputStream);
        }

        public static InvalidPoks parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, (ByteBuffer)byteBuffer);
        }

        public static Parser<InvalidPoks> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setInvalidPoksTimestamp(long l) {
            this.bitField0_ |= 1;
            this.invalidPoksTimestamp_ = l;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
            switch (methodToInvoke) {
                default: {
                    throw new UnsupportedOperationException();
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte)1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objectArray = new Object[]{"bitField0_", "invalidPoksTimestamp_"};
                    // Encoded field layout read by the protobuf lite runtime
                    return GeneratedMessageLite.newMessageInfo((MessageLite)DEFAULT_INSTANCE, (String)"\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1003\u0000", (Object[])objectArray);
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new InvalidPoks();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: 
            }
            Parser<InvalidPoks> parser = PARSER;
            if (parser != null) return parser;
            synchronized (InvalidPoks.class) {
                parser = PARSER;
                if (parser != null) return parser;
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
                return parser;
            }
        }

        @Override
        public long getInvalidPoksTimestamp() {
            return this.invalidPoksTimestamp_;
        }

        @Override
        public boolean hasInvalidPoksTimestamp() {
            if ((this.bitField0_ & 1) == 0) return false;
            return true;
        }

        public static Builder newBuilder(InvalidPoks invalidPoks) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(invalidPoks);
        }

        public static InvalidPoks parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InvalidPoks parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static InvalidPoks parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static InvalidPoks parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static InvalidPoks parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static InvalidPoks parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static InvalidPoks parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static InvalidPoks parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InvalidPoks parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static InvalidPoks parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InvalidPoks)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder
        extends GeneratedMessageLite.Builder<InvalidPoks, Builder>
        implements InvalidPoksOrBuilder {
            public Builder clearInvalidPoksTimestamp() {
                this.copyOnWrite();
                ((InvalidPoks)this.instance).clearInvalidPoksTimestamp();
                return this;
            }

            @Override
            public long getInvalidPoksTimestamp() {
                return ((InvalidPoks)this.instance).getInvalidPoksTimestamp();
            }

            @Override
            public boolean hasInvalidPoksTimestamp() {
                return ((InvalidPoks)this.instance).hasInvalidPoksTimestamp();
            }

            public Builder setInvalidPoksTimestamp(long l) {
                this.copyOnWrite();
                ((InvalidPoks)this.instance).setInvalidPoksTimestamp(l);
                return this;
            }

            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public static interface InvalidPoksOrBuilder
    extends MessageLiteOrBuilder {
        @Override
        public MessageLite getDefaultInstanceForType();

        public long getInvalidPoksTimestamp();

        public boolean hasInvalidPoksTimestamp();

        @Override
        public boolean isInitialized();
    }

}
