package de.sysalio.odm.proto.actions;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExteriorLightsActionOuterClass {
    private ExteriorLightsActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface ExteriorLightsActionOrBuilder extends MessageLiteOrBuilder {
        boolean hasActionType();

        ExteriorLightsAction.ActionType getActionType();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class ExteriorLightsAction extends GeneratedMessageLite<ExteriorLightsAction, ExteriorLightsAction.Builder> implements ExteriorLightsActionOrBuilder {
        private static final ExteriorLightsAction DEFAULT_INSTANCE = new ExteriorLightsAction();
        private static volatile Parser<ExteriorLightsAction> PARSER;
        private int bitField0_;
        private int actionType_;
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;

        private ExteriorLightsAction() {
        }

        public enum ActionType implements Internal.EnumLite {
            FLASH_LIGHTS(0);
            
            private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public ActionType findValueByNumber(int number) {
                    return ActionType.forNumber(number);
                }
            };
            private final int value;
            public static final int FLASH_LIGHTS_VALUE = 0;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ActionType valueOf(int value) {
                return forNumber(value);
            }

            public static ActionType forNumber(int value) {
                switch (value) {
                    case 0:
                        return FLASH_LIGHTS;
                    default:
                        return null;
                }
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

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int number) {
                    return ActionType.forNumber(number) != null;
                }
            }

            ActionType(int value) {
                this.value = value;
            }
        }

        @Override // de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsActionOrBuilder
        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsActionOrBuilder
        public ActionType getActionType() {
            ActionType result = ActionType.forNumber(this.actionType_);
            return result == null ? ActionType.FLASH_LIGHTS : result;
        }

        private void setActionType(ActionType value) {
            this.actionType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearActionType() {
            this.bitField0_ &= -2;
            this.actionType_ = 0;
        }

        public static ExteriorLightsAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ExteriorLightsAction, Builder> implements ExteriorLightsActionOrBuilder {
            private Builder() {
                super(ExteriorLightsAction.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsActionOrBuilder
            public boolean hasActionType() {
                return ((ExteriorLightsAction) this.instance).hasActionType();
            }

            @Override // de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsActionOrBuilder
            public ActionType getActionType() {
                return ((ExteriorLightsAction) this.instance).getActionType();
            }

            public Builder setActionType(ActionType value) {
                copyOnWrite();
                ((ExteriorLightsAction) this.instance).setActionType(value);
                return this;
            }

            public Builder clearActionType() {
                copyOnWrite();
                ((ExteriorLightsAction) this.instance).clearActionType();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ExteriorLightsAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "actionType_", ActionType.internalGetVerifier()};
                    String info = "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001ဌ\u0000";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ExteriorLightsAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (ExteriorLightsAction.class) {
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
            GeneratedMessageLite.registerDefaultInstance(ExteriorLightsAction.class, DEFAULT_INSTANCE);
        }

        public static ExteriorLightsAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExteriorLightsAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExteriorLightsAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExteriorLightsAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExteriorLightsAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ExteriorLightsAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ExteriorLightsAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ExteriorLightsAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ExteriorLightsAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ExteriorLightsAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ExteriorLightsAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ExteriorLightsAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ExteriorLightsAction prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<ExteriorLightsAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
