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

public final class IgnitionOuterClass {
    private IgnitionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class Ignition
    extends GeneratedMessageLite<Ignition, Ignition.Builder>
    implements IgnitionOrBuilder {
        public static final int IGNITION_STATE_FIELD_NUMBER = 1;
        private static final Ignition DEFAULT_INSTANCE;
        public static final int REMAINING_IGNITION_TIME_FIELD_NUMBER = 2;
        private static volatile Parser<Ignition> PARSER;
        // Presence bits: 1 = ignitionState_, 2 = remainingIgnitionTime_
        private int bitField0_;
        private int ignitionState_;
        private int remainingIgnitionTime_;

        static {
            DEFAULT_INSTANCE = new Ignition();
            GeneratedMessageLite.registerDefaultInstance(Ignition.class, DEFAULT_INSTANCE);
        }

        private Ignition() {
        }

        private void clearIgnitionState() {
            this.bitField0_ &= 0xFFFFFFFE;
            this.ignitionState_ = 0;
        }

        private void clearRemainingIgnitionTime() {
            this.bitField0_ &= 0xFFFFFFFD;
            this.remainingIgnitionTime_ = 0;
        }

        public static Ignition getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static Ignition parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, (InputStream)inputStream);
        }

        public static Ignition parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, (ByteBuffer)byteBuffer);
        }

        public static Parser<Ignition> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setIgnitionState(IgnitionState ignitionState) {
            this.ignitionState_ = ignitionState.getNumber();
            this.bitField0_ |= 1;
        }

        private void setRemainingIgnitionTime(int n) {
            this.bitField0_ |= 2;
            this.remainingIgnitionTime_ = n;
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
                    Object[] objectArray = new Object[]{"bitField0_", "ignitionState_", IgnitionState.internalGetVerifier(), "remainingIgnitionTime_"};
                    // Encoded field layout read by the protobuf lite runtime
                    return GeneratedMessageLite.newMessageInfo((MessageLite)DEFAULT_INSTANCE, (String)"\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100b\u0001", (Object[])objectArray);
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new Ignition();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: 
            }
            Parser<Ignition> parser = PARSER;
            if (parser != null) return parser;
            synchronized (Ignition.class) {
                parser = PARSER;
                if (parser != null) return parser;
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                PARSER = parser;
                return parser;
            }
        }

        @Override
        public IgnitionState getIgnitionState() {
            IgnitionState ignitionState = IgnitionState.forNumber(this.ignitionState_);
            IgnitionState ignitionState2 = ignitionState;
            if (ignitionState != null) return ignitionState2;
            ignitionState2 = IgnitionState.DENIED;
            return ignitionState2;
        }

        @Override
        public int getRemainingIgnitionTime() {
            return this.remainingIgnitionTime_;
        }

        @Override
        public boolean hasIgnitionState() {
            if ((this.bitField0_ & 1) == 0) return false;
            return true;
        }

        @Override
        public boolean hasRemainingIgnitionTime() {
            if ((this.bitField0_ & 2) == 0) return false;
            return true;
        }

        public static Builder newBuilder(Ignition ignition) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(ignition);
        }

        public static Ignition parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Ignition parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static Ignition parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Ignition parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Ignition parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static Ignition parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static Ignition parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Ignition parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Ignition parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Ignition parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Ignition)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder
        extends GeneratedMessageLite.Builder<Ignition, Builder>
        implements IgnitionOrBuilder {
            public Builder clearIgnitionState() {
                this.copyOnWrite();
                ((Ignition)this.instance).clearIgnitionState();
                return this;
            }

            public Builder clearRemainingIgnitionTime() {
                this.copyOnWrite();
                ((Ignition)this.instance).clearRemainingIgnitionTime();
                return this;
            }

            @Override
            public IgnitionState getIgnitionState() {
                return ((Ignition)this.instance).getIgnitionState();
            }

            @Override
            public int getRemainingIgnitionTime() {
                return ((Ignition)this.instance).getRemainingIgnitionTime();
            }

            @Override
            public boolean hasIgnitionState() {
                return ((Ignition)this.instance).hasIgnitionState();
            }

            @Override
            public boolean hasRemainingIgnitionTime() {
                return ((Ignition)this.instance).hasRemainingIgnitionTime();
            }

            public Builder setIgnitionState(IgnitionState ignitionState) {
                this.copyOnWrite();
                ((Ignition)this.instance).setIgnitionState(ignitionState);
                return this;
            }

            public Builder setRemainingIgnitionTime(int n) {
                this.copyOnWrite();
                ((Ignition)this.instance).setRemainingIgnitionTime(n);
                return this;
            }

            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        public static enum IgnitionState implements Internal.EnumLite
        {
            DENIED(0),
            GRANTED(1);

            public static final int DENIED_VALUE = 0;
            public static final int GRANTED_VALUE = 1;
            private static final Internal.EnumLiteMap<IgnitionState> internalValueMap = new Internal.EnumLiteMap<IgnitionState>(){

                @Override
                public IgnitionState findValueByNumber(int n) {
                    return IgnitionState.forNumber(n);
                }
            };
            private final int value;

            private IgnitionState(int n2) {
                this.value = n2;
            }

            public static IgnitionState forNumber(int n) {
                if (n == 0) {
                    return DENIED;
                }
                if (n != 1) {
                    return null;
                }
                return GRANTED;
            }

            public static Internal.EnumLiteMap<IgnitionState> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return IgnitionStateVerifier.INSTANCE;
            }

            @Deprecated
            public static IgnitionState valueOf(int n) {
                return IgnitionState.forNumber(n);
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private static final class IgnitionStateVerifier
            implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new IgnitionStateVerifier();

                private IgnitionStateVerifier() {
                }

                @Override
                public boolean isInRange(int n) {
                    if (IgnitionState.forNumber(n) == null) return false;
                    return true;
                }
            }
        }
    }

    public static interface IgnitionOrBuilder
    extends MessageLiteOrBuilder {
        @Override
        public MessageLite getDefaultInstanceForType();

        public Ignition.IgnitionState getIgnitionState();

        public int getRemainingIgnitionTime();

        public boolean hasIgnitionState();

        public boolean hasRemainingIgnitionTime();

        @Override
        public boolean isInitialized();
    }

}
