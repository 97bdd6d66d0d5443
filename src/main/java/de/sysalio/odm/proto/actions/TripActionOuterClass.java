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

public final class TripActionOuterClass {
    private TripActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public interface TripActionOrBuilder extends MessageLiteOrBuilder {
        TripAction.ActionType getActionType();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        ByteString getTripKey();

        boolean hasActionType();

        boolean hasTripKey();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class TripAction extends GeneratedMessageLite<TripAction, TripAction.Builder> implements TripActionOrBuilder {
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        private static final TripAction DEFAULT_INSTANCE = new TripAction();
        private static volatile Parser<TripAction> PARSER = null;
        public static final int TRIPKEY_FIELD_NUMBER = 2;
        private int actionType_;
        private int bitField0_;
        private ByteString tripKey_ = ByteString.EMPTY;

        static {
            GeneratedMessageLite.registerDefaultInstance(TripAction.class, DEFAULT_INSTANCE);
        }

        private TripAction() {
        }

        private void clearActionType() {
            this.bitField0_ &= -2;
            this.actionType_ = 0;
        }

        private void clearTripKey() {
            this.bitField0_ &= -3;
            this.tripKey_ = getDefaultInstance().getTripKey();
        }

        public static TripAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setActionType(ActionType actionType) {
            this.actionType_ = actionType.getNumber();
            this.bitField0_ |= 1;
        }

        private void setTripKey(ByteString byteString) {
            byteString.getClass();
            this.bitField0_ |= 2;
            this.tripKey_ = byteString;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new TripAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u100c\0\u0002\u100a\u0001", new Object[]{"bitField0_", "actionType_", ActionType.internalGetVerifier(), "tripKey_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<TripAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (TripAction.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
        public ActionType getActionType() {
            ActionType forNumber = ActionType.forNumber(this.actionType_);
            return forNumber == null ? ActionType.SET : forNumber;
        }

        @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
        public ByteString getTripKey() {
            return this.tripKey_;
        }

        @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
        public boolean hasTripKey() {
            return (this.bitField0_ & 2) != 0;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static TripAction parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TripAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<TripAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TripAction, Builder> implements TripActionOrBuilder {
            private Builder() {
                super(TripAction.DEFAULT_INSTANCE);
            }

            public Builder clearActionType() {
                copyOnWrite();
                ((TripAction) this.instance).clearActionType();
                return this;
            }

            public Builder clearTripKey() {
                copyOnWrite();
                ((TripAction) this.instance).clearTripKey();
                return this;
            }

            @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
            public ActionType getActionType() {
                return this.instance.getActionType();
            }

            @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
            public ByteString getTripKey() {
                return this.instance.getTripKey();
            }

            @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
            public boolean hasActionType() {
                return this.instance.hasActionType();
            }

            @Override // de.sysalio.odm.proto.actions.TripActionOuterClass.TripActionOrBuilder
            public boolean hasTripKey() {
                return this.instance.hasTripKey();
            }

            public Builder setActionType(ActionType actionType) {
                copyOnWrite();
                ((TripAction) this.instance).setActionType(actionType);
                return this;
            }

            public Builder setTripKey(ByteString byteString) {
                copyOnWrite();
                ((TripAction) this.instance).setTripKey(byteString);
                return this;
            }
        }

        public static Builder newBuilder(TripAction tripAction) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(tripAction);
        }

        public static TripAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static TripAction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static TripAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static TripAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static TripAction parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static TripAction parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static TripAction parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static TripAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static TripAction parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static TripAction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public enum ActionType implements Internal.EnumLite {
            SET(0);
            
            public static final int SET_VALUE = 0;
            private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public ActionType findValueByNumber(int i) {
                    return ActionType.forNumber(i);
                }
            };
            private final int value;

            private static final class ActionTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ActionTypeVerifier();

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int i) {
                    return ActionType.forNumber(i) != null;
                }
            }

            private ActionType(int i) {
                this.value = i;
            }

            public static ActionType forNumber(int i) {
                if (i != 0) {
                    return null;
                }
                return SET;
            }

            public static Internal.EnumLiteMap<ActionType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ActionTypeVerifier.INSTANCE;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ActionType valueOf(int i) {
                return forNumber(i);
            }
        }
    }
}
