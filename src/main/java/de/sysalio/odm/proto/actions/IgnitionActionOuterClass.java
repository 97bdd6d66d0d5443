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

public final class IgnitionActionOuterClass {
    private IgnitionActionOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    public interface IgnitionActionOrBuilder extends MessageLiteOrBuilder {
        IgnitionAction.ActionType getActionType();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasActionType();

        @Override
        boolean isInitialized();
    }

    public static final class IgnitionAction extends GeneratedMessageLite<IgnitionAction, IgnitionAction.Builder> implements IgnitionActionOrBuilder {
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        private static final IgnitionAction DEFAULT_INSTANCE = new IgnitionAction();
        private static volatile Parser<IgnitionAction> PARSER;
        private int actionType_;
        private int bitField0_;

        public enum ActionType implements Internal.EnumLite {
            DISABLE(0),
            ENABLE(1);
            
            public static final int DISABLE_VALUE = 0;
            public static final int ENABLE_VALUE = 1;
            private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                @Override
                public ActionType findValueByNumber(int number) {
                    return ActionType.forNumber(number);
                }
            };
            private final int value;

            private ActionType(int value2) {
                this.value = value2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ActionType valueOf(int value2) {
                return forNumber(value2);
            }

            public static ActionType forNumber(int value2) {
                if (value2 == 0) {
                    return DISABLE;
                }
                if (value2 != 1) {
                    return null;
                }
                return ENABLE;
            }

            public static Internal.EnumLiteMap<ActionType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ActionTypeVerifier.INSTANCE;
            }

            private static final class ActionTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ActionTypeVerifier();

                private ActionTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return ActionType.forNumber(number) != null;
                }
            }
        }

        private IgnitionAction() {
        }

        @Override
        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ActionType getActionType() {
            ActionType result = ActionType.forNumber(this.actionType_);
            return result == null ? ActionType.DISABLE : result;
        }

        private void setActionType(ActionType value) {
            this.actionType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearActionType() {
            this.bitField0_ &= -2;
            this.actionType_ = 0;
        }

        public static IgnitionAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IgnitionAction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static IgnitionAction parseFrom(InputStream input0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0);
        }

        public static IgnitionAction parseDelimitedFrom(InputStream input0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input0);
        }

        public static IgnitionAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IgnitionAction parseDelimitedFrom(InputStream input0, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input0, extensionRegistry);
        }

        public static IgnitionAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IgnitionAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IgnitionAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IgnitionAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IgnitionAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IgnitionAction parseFrom(InputStream input0, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0, extensionRegistry);
        }

        public static IgnitionAction parseFrom(CodedInputStream input0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0);
        }

        public static IgnitionAction parseFrom(CodedInputStream input0, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0, extensionRegistry);
        }

        public static Parser<IgnitionAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new IgnitionAction();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "actionType_", ActionType.internalGetVerifier()};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IgnitionAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (IgnitionAction.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(IgnitionAction.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IgnitionAction, Builder> implements IgnitionActionOrBuilder {
            @Override
            public boolean hasActionType() {
                return ((IgnitionAction) this.instance).hasActionType();
            }

            @Override
            public ActionType getActionType() {
                return ((IgnitionAction) this.instance).getActionType();
            }

            public Builder setActionType(ActionType value) {
                copyOnWrite();
                ((IgnitionAction) this.instance).setActionType(value);
                return this;
            }

            public Builder clearActionType() {
                copyOnWrite();
                ((IgnitionAction) this.instance).clearActionType();
                return this;
            }

            private Builder() {
                super(IgnitionAction.DEFAULT_INSTANCE);
            }
        }
    }
}
