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

public final class PhysicalKeyActionOuterClass {
    private PhysicalKeyActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class PhysicalKeyAction extends GeneratedMessageLite<PhysicalKeyAction, PhysicalKeyAction.Builder> implements PhysicalKeyActionOrBuilder {
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        private static final PhysicalKeyAction DEFAULT_INSTANCE = new PhysicalKeyAction();
        public static final int KEY_INDEX_FIELD_NUMBER = 2;
        private static volatile Parser<PhysicalKeyAction> PARSER;
        private int actionType_;
        private int bitField0_;
        private int keyIndex_;

        public enum ActionType implements Internal.EnumLite {
            DISABLE(0),
            ENABLE(1),
            DETECT_ALL(2);

            public static final int DETECT_ALL_VALUE = 2;
            public static final int DISABLE_VALUE = 0;
            public static final int ENABLE_VALUE = 1;
            private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                @Override
                public ActionType findValueByNumber(int number) {
                    return ActionType.forNumber(number);
                }
            };
            private final int value;

            private static final class ActionTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ActionTypeVerifier();

                private ActionTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return ActionType.forNumber(number) != null;
                }
            }

            public static ActionType forNumber(int value) {
                if (value == 0) {
                    return DISABLE;
                }
                if (value == 1) {
                    return ENABLE;
                }
                if (value != 2) {
                    return null;
                }
                return DETECT_ALL;
            }

            public static Internal.EnumLiteMap<ActionType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ActionTypeVerifier.INSTANCE;
            }

            @Deprecated
            public static ActionType valueOf(int value) {
                return forNumber(value);
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private ActionType(int value) {
                this.value = value;
            }
        }

        private PhysicalKeyAction() {
        }

        private void clearActionType() {
            this.bitField0_ &= -2;
            this.actionType_ = 0;
        }

        private void clearKeyIndex() {
            this.bitField0_ &= -3;
            this.keyIndex_ = 0;
        }

        public static PhysicalKeyAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setActionType(ActionType value) {
            this.actionType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void setKeyIndex(int value) {
            this.bitField0_ |= 2;
            this.keyIndex_ = value;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static PhysicalKeyAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PhysicalKeyAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<PhysicalKeyAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PhysicalKeyAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100b\u0001", new Object[]{"bitField0_", "actionType_", ActionType.internalGetVerifier(), "keyIndex_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PhysicalKeyAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (PhysicalKeyAction.class) {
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
        public ActionType getActionType() {
            ActionType result = ActionType.forNumber(this.actionType_);
            return result == null ? ActionType.DISABLE : result;
        }

        @Override
        public int getKeyIndex() {
            return this.keyIndex_;
        }

        @Override
        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasKeyIndex() {
            return (this.bitField0_ & 2) != 0;
        }

        public static Builder newBuilder(PhysicalKeyAction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PhysicalKeyAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PhysicalKeyAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PhysicalKeyAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PhysicalKeyAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PhysicalKeyAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PhysicalKeyAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PhysicalKeyAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PhysicalKeyAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PhysicalKeyAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PhysicalKeyAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PhysicalKeyAction, Builder> implements PhysicalKeyActionOrBuilder {
            private Builder() {
                super(PhysicalKeyAction.DEFAULT_INSTANCE);
            }

            @Override
            public ActionType getActionType() {
                return this.instance.getActionType();
            }

            @Override
            public int getKeyIndex() {
                return this.instance.getKeyIndex();
            }

            @Override
            public boolean hasActionType() {
                return this.instance.hasActionType();
            }

            @Override
            public boolean hasKeyIndex() {
                return this.instance.hasKeyIndex();
            }

            public Builder setActionType(ActionType value) {
                copyOnWrite();
                ((PhysicalKeyAction) this.instance).setActionType(value);
                return this;
            }

            public Builder setKeyIndex(int value) {
                copyOnWrite();
                ((PhysicalKeyAction) this.instance).setKeyIndex(value);
                return this;
            }

            public Builder clearActionType() {
                copyOnWrite();
                ((PhysicalKeyAction) this.instance).clearActionType();
                return this;
            }

            public Builder clearKeyIndex() {
                copyOnWrite();
                ((PhysicalKeyAction) this.instance).clearKeyIndex();
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PhysicalKeyAction.class, DEFAULT_INSTANCE);
        }
    }

    public interface PhysicalKeyActionOrBuilder extends MessageLiteOrBuilder {
        PhysicalKeyAction.ActionType getActionType();

        @Override
        MessageLite getDefaultInstanceForType();

        int getKeyIndex();

        boolean hasActionType();

        boolean hasKeyIndex();

        @Override
        boolean isInitialized();
    }
}
