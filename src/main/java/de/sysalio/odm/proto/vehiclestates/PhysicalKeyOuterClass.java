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

public final class PhysicalKeyOuterClass {
    private PhysicalKeyOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class PhysicalKey extends GeneratedMessageLite<PhysicalKey, PhysicalKey.Builder> implements PhysicalKeyOrBuilder {
        private static final PhysicalKey DEFAULT_INSTANCE;
        private static volatile Parser<PhysicalKey> PARSER = null;
        public static final int KEY_INDEX_FIELD_NUMBER = 1;
        public static final int KEY_STATE_FIELD_NUMBER = 2;
        private int bitField0_;
        private int keyIndex_;
        private int keyState_;

        private PhysicalKey() {
        }

        public enum KeyState implements Internal.EnumLite {
            DISABLED(0),
            ENABLED(1),
            UNDEFINED(2);
            
            public static final int DISABLED_VALUE = 0;
            public static final int ENABLED_VALUE = 1;
            public static final int UNDEFINED_VALUE = 2;
            private static final Internal.EnumLiteMap<KeyState> internalValueMap = new Internal.EnumLiteMap<KeyState>() {
                @Override
                public KeyState findValueByNumber(int i) {
                    return KeyState.forNumber(i);
                }
            };
            private final int value;

            KeyState(int i) {
                this.value = i;
            }

            public static KeyState forNumber(int i) {
                if (i == 0) {
                    return DISABLED;
                }
                if (i == 1) {
                    return ENABLED;
                }
                if (i != 2) {
                    return null;
                }
                return UNDEFINED;
            }

            public static Internal.EnumLiteMap<KeyState> internalGetValueMap() {
                return internalValueMap;
            }

            private static final class KeyStateVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new KeyStateVerifier();

                private KeyStateVerifier() {
                }

                @Override
                public boolean isInRange(int i) {
                    return KeyState.forNumber(i) != null;
                }
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return KeyStateVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static KeyState valueOf(int i) {
                return forNumber(i);
            }
        }

        private void clearKeyIndex() {
            this.bitField0_ &= -2;
            this.keyIndex_ = 0;
        }

        private void setKeyIndex(int i) {
            this.bitField0_ |= 1;
            this.keyIndex_ = i;
        }

        private void clearKeyState() {
            this.bitField0_ &= -3;
            this.keyState_ = 0;
        }

        private void setKeyState(KeyState keyState) {
            this.keyState_ = keyState.getNumber();
            this.bitField0_ |= 2;
        }

        @Override
        public boolean hasKeyIndex() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getKeyIndex() {
            return this.keyIndex_;
        }

        @Override
        public boolean hasKeyState() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public KeyState getKeyState() {
            KeyState forNumber = KeyState.forNumber(this.keyState_);
            return forNumber == null ? KeyState.DISABLED : forNumber;
        }

        public static PhysicalKey parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static PhysicalKey parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static PhysicalKey parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PhysicalKey parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static PhysicalKey parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PhysicalKey parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static PhysicalKey parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PhysicalKey parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static PhysicalKey parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PhysicalKey parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static PhysicalKey parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PhysicalKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PhysicalKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PhysicalKey physicalKey) {
            return DEFAULT_INSTANCE.createBuilder(physicalKey);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PhysicalKey, Builder> implements PhysicalKeyOrBuilder {
            private Builder() {
                super(PhysicalKey.DEFAULT_INSTANCE);
            }

            public Builder clearKeyIndex() {
                copyOnWrite();
                ((PhysicalKey) this.instance).clearKeyIndex();
                return this;
            }

            public Builder setKeyIndex(int i) {
                copyOnWrite();
                ((PhysicalKey) this.instance).setKeyIndex(i);
                return this;
            }

            public Builder clearKeyState() {
                copyOnWrite();
                ((PhysicalKey) this.instance).clearKeyState();
                return this;
            }

            public Builder setKeyState(KeyState keyState) {
                copyOnWrite();
                ((PhysicalKey) this.instance).setKeyState(keyState);
                return this;
            }

            @Override
            public boolean hasKeyIndex() {
                return ((PhysicalKey) this.instance).hasKeyIndex();
            }

            @Override
            public int getKeyIndex() {
                return ((PhysicalKey) this.instance).getKeyIndex();
            }

            @Override
            public boolean hasKeyState() {
                return ((PhysicalKey) this.instance).hasKeyState();
            }

            @Override
            public KeyState getKeyState() {
                return ((PhysicalKey) this.instance).getKeyState();
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new PhysicalKey();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u100b\0\u0002\u100c\u0001", new Object[]{"bitField0_", "keyIndex_", "keyState_", KeyState.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazily creates the shared parser with double-checked locking.
                    Parser<PhysicalKey> parser = PARSER;
                    if (parser == null) {
                        synchronized (PhysicalKey.class) {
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

        public static PhysicalKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PhysicalKey> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            PhysicalKey physicalKey = new PhysicalKey();
            DEFAULT_INSTANCE = physicalKey;
            GeneratedMessageLite.registerDefaultInstance(PhysicalKey.class, physicalKey);
        }
    }

    public interface PhysicalKeyOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        int getKeyIndex();

        PhysicalKey.KeyState getKeyState();

        boolean hasKeyIndex();

        boolean hasKeyState();

        @Override
        boolean isInitialized();
    }
}
