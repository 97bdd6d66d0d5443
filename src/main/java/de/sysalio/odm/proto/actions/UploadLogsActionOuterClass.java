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

public final class UploadLogsActionOuterClass {
    private UploadLogsActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public interface UploadLogsActionOrBuilder extends MessageLiteOrBuilder {
        UploadLogsAction.ActionType getActionType();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        long getLogEndTime();

        long getLogStartTime();

        String getLogUri();

        ByteString getLogUriBytes();

        boolean hasActionType();

        boolean hasLogEndTime();

        boolean hasLogStartTime();

        boolean hasLogUri();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class UploadLogsAction extends GeneratedMessageLite<UploadLogsAction, UploadLogsAction.Builder> implements UploadLogsActionOrBuilder {
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        private static final UploadLogsAction DEFAULT_INSTANCE = new UploadLogsAction();
        public static final int LOG_END_TIME_FIELD_NUMBER = 4;
        public static final int LOG_START_TIME_FIELD_NUMBER = 3;
        public static final int LOG_URI_FIELD_NUMBER = 2;
        private static volatile Parser<UploadLogsAction> PARSER = null;
        private int actionType_;
        private int bitField0_;
        private long logEndTime_;
        private long logStartTime_;
        private String logUri_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(UploadLogsAction.class, DEFAULT_INSTANCE);
        }

        private UploadLogsAction() {
        }

        private void clearActionType() {
            this.bitField0_ &= -2;
            this.actionType_ = 0;
        }

        private void clearLogEndTime() {
            this.bitField0_ &= -9;
            this.logEndTime_ = 0;
        }

        private void clearLogStartTime() {
            this.bitField0_ &= -5;
            this.logStartTime_ = 0;
        }

        private void clearLogUri() {
            this.bitField0_ &= -3;
            this.logUri_ = getDefaultInstance().getLogUri();
        }

        public static UploadLogsAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setActionType(ActionType actionType) {
            this.actionType_ = actionType.getNumber();
            this.bitField0_ |= 1;
        }

        private void setLogEndTime(long j) {
            this.bitField0_ |= 8;
            this.logEndTime_ = j;
        }

        private void setLogStartTime(long j) {
            this.bitField0_ |= 4;
            this.logStartTime_ = j;
        }

        private void setLogUri(String str) {
            str.getClass();
            this.bitField0_ |= 2;
            this.logUri_ = str;
        }

        private void setLogUriBytes(ByteString byteString) {
            this.logUri_ = byteString.toStringUtf8();
            this.bitField0_ |= 2;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UploadLogsAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u100c\0\u0002\u1008\u0001\u0003\u1003\u0002\u0004\u1003\u0003", new Object[]{"bitField0_", "actionType_", ActionType.internalGetVerifier(), "logUri_", "logStartTime_", "logEndTime_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<UploadLogsAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (UploadLogsAction.class) {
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

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public ActionType getActionType() {
            ActionType forNumber = ActionType.forNumber(this.actionType_);
            return forNumber == null ? ActionType.ALL : forNumber;
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public long getLogEndTime() {
            return this.logEndTime_;
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public long getLogStartTime() {
            return this.logStartTime_;
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public String getLogUri() {
            return this.logUri_;
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public ByteString getLogUriBytes() {
            return ByteString.copyFromUtf8(this.logUri_);
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public boolean hasLogEndTime() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public boolean hasLogStartTime() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
        public boolean hasLogUri() {
            return (this.bitField0_ & 2) != 0;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static UploadLogsAction parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UploadLogsAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<UploadLogsAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UploadLogsAction, Builder> implements UploadLogsActionOrBuilder {
            private Builder() {
                super(UploadLogsAction.DEFAULT_INSTANCE);
            }

            public Builder clearActionType() {
                copyOnWrite();
                ((UploadLogsAction) this.instance).clearActionType();
                return this;
            }

            public Builder clearLogEndTime() {
                copyOnWrite();
                ((UploadLogsAction) this.instance).clearLogEndTime();
                return this;
            }

            public Builder clearLogStartTime() {
                copyOnWrite();
                ((UploadLogsAction) this.instance).clearLogStartTime();
                return this;
            }

            public Builder clearLogUri() {
                copyOnWrite();
                ((UploadLogsAction) this.instance).clearLogUri();
                return this;
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public ActionType getActionType() {
                return this.instance.getActionType();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public long getLogEndTime() {
                return this.instance.getLogEndTime();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public long getLogStartTime() {
                return this.instance.getLogStartTime();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public String getLogUri() {
                return this.instance.getLogUri();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public ByteString getLogUriBytes() {
                return this.instance.getLogUriBytes();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public boolean hasActionType() {
                return this.instance.hasActionType();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public boolean hasLogEndTime() {
                return this.instance.hasLogEndTime();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public boolean hasLogStartTime() {
                return this.instance.hasLogStartTime();
            }

            @Override // de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsActionOrBuilder
            public boolean hasLogUri() {
                return this.instance.hasLogUri();
            }

            public Builder setActionType(ActionType actionType) {
                copyOnWrite();
                ((UploadLogsAction) this.instance).setActionType(actionType);
                return this;
            }

            public Builder setLogEndTime(long j) {
                copyOnWrite();
                ((UploadLogsAction) this.instance).setLogEndTime(j);
                return this;
            }

            public Builder setLogStartTime(long j) {
                copyOnWrite();
                ((UploadLogsAction) this.instance).setLogStartTime(j);
                return this;
            }

            public Builder setLogUri(String str) {
                copyOnWrite();
                ((UploadLogsAction) this.instance).setLogUri(str);
                return this;
            }

            public Builder setLogUriBytes(ByteString byteString) {
                copyOnWrite();
                ((UploadLogsAction) this.instance).setLogUriBytes(byteString);
                return this;
            }
        }

        public static Builder newBuilder(UploadLogsAction uploadLogsAction) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(uploadLogsAction);
        }

        public static UploadLogsAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static UploadLogsAction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static UploadLogsAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UploadLogsAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static UploadLogsAction parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static UploadLogsAction parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static UploadLogsAction parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UploadLogsAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static UploadLogsAction parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static UploadLogsAction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public enum ActionType implements Internal.EnumLite {
            ALL(0),
            CSM_LOGS(1),
            MODEM_LOGS(2);
            
            public static final int ALL_VALUE = 0;
            public static final int CSM_LOGS_VALUE = 1;
            public static final int MODEM_LOGS_VALUE = 2;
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
                if (i == 0) {
                    return ALL;
                }
                if (i == 1) {
                    return CSM_LOGS;
                }
                if (i != 2) {
                    return null;
                }
                return MODEM_LOGS;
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
