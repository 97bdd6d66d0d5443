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

public final class CodingActionOuterClass {

    private CodingActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface CodingActionOrBuilder extends MessageLiteOrBuilder {
        CodingAction.ActionType getActionType();

        ByteString getChallengeResponse();

        ByteString getCodingPackageChecksum();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDownloadUri();

        ByteString getDownloadUriBytes();

        ByteString getEncryptedDownloadUri();

        boolean hasActionType();

        boolean hasChallengeResponse();

        boolean hasCodingPackageChecksum();

        boolean hasDownloadUri();

        boolean hasEncryptedDownloadUri();

        @Override
        boolean isInitialized();
    }

    public static final class CodingAction extends GeneratedMessageLite<CodingAction, CodingAction.Builder> implements CodingActionOrBuilder {
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        public static final int CHALLENGE_RESPONSE_FIELD_NUMBER = 3;
        public static final int CODING_PACKAGE_CHECKSUM_FIELD_NUMBER = 4;
        private static final CodingAction DEFAULT_INSTANCE = new CodingAction();
        public static final int DOWNLOAD_URI_FIELD_NUMBER = 2;
        public static final int ENCRYPTED_DOWNLOAD_URI_FIELD_NUMBER = 5;
        private static volatile Parser<CodingAction> PARSER;
        private int actionType_;
        private int bitField0_;
        private String downloadUri_ = "";
        private ByteString challengeResponse_ = ByteString.EMPTY;
        private ByteString codingPackageChecksum_ = ByteString.EMPTY;
        private ByteString encryptedDownloadUri_ = ByteString.EMPTY;

        static {
            GeneratedMessageLite.registerDefaultInstance(CodingAction.class, DEFAULT_INSTANCE);
        }

        private CodingAction() {
        }

        public enum ActionType implements Internal.EnumLite {
            START_CODING(0),
            ECU_CHALLENGE_RESPONSE(1);

            private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                @Override
                public ActionType findValueByNumber(int number) {
                    return ActionType.forNumber(number);
                }
            };
            public static final int ECU_CHALLENGE_RESPONSE_VALUE = 1;
            public static final int START_CODING_VALUE = 0;
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ActionType valueOf(int value) {
                return forNumber(value);
            }

            public static ActionType forNumber(int value) {
                if (value == 0) {
                    return START_CODING;
                }
                if (value != 1) {
                    return null;
                }
                return ECU_CHALLENGE_RESPONSE;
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

            ActionType(int value) {
                this.value = value;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CodingAction, Builder> implements CodingActionOrBuilder {
            private Builder() {
                super(CodingAction.DEFAULT_INSTANCE);
            }

            @Override
            public ActionType getActionType() {
                return ((CodingAction) this.instance).getActionType();
            }

            public Builder setActionType(ActionType value) {
                copyOnWrite();
                ((CodingAction) this.instance).setActionType(value);
                return this;
            }

            public Builder clearActionType() {
                copyOnWrite();
                ((CodingAction) this.instance).clearActionType();
                return this;
            }

            @Override
            public boolean hasActionType() {
                return ((CodingAction) this.instance).hasActionType();
            }

            @Override
            public String getDownloadUri() {
                return ((CodingAction) this.instance).getDownloadUri();
            }

            @Override
            public ByteString getDownloadUriBytes() {
                return ((CodingAction) this.instance).getDownloadUriBytes();
            }

            public Builder setDownloadUri(String value) {
                copyOnWrite();
                ((CodingAction) this.instance).setDownloadUri(value);
                return this;
            }

            public Builder setDownloadUriBytes(ByteString value) {
                copyOnWrite();
                ((CodingAction) this.instance).setDownloadUriBytes(value);
                return this;
            }

            public Builder clearDownloadUri() {
                copyOnWrite();
                ((CodingAction) this.instance).clearDownloadUri();
                return this;
            }

            @Override
            public boolean hasDownloadUri() {
                return ((CodingAction) this.instance).hasDownloadUri();
            }

            @Override
            public ByteString getChallengeResponse() {
                return ((CodingAction) this.instance).getChallengeResponse();
            }

            public Builder setChallengeResponse(ByteString value) {
                copyOnWrite();
                ((CodingAction) this.instance).setChallengeResponse(value);
                return this;
            }

            public Builder clearChallengeResponse() {
                copyOnWrite();
                ((CodingAction) this.instance).clearChallengeResponse();
                return this;
            }

            @Override
            public boolean hasChallengeResponse() {
                return ((CodingAction) this.instance).hasChallengeResponse();
            }

            @Override
            public ByteString getCodingPackageChecksum() {
                return ((CodingAction) this.instance).getCodingPackageChecksum();
            }

            public Builder setCodingPackageChecksum(ByteString value) {
                copyOnWrite();
                ((CodingAction) this.instance).setCodingPackageChecksum(value);
                return this;
            }

            public Builder clearCodingPackageChecksum() {
                copyOnWrite();
                ((CodingAction) this.instance).clearCodingPackageChecksum();
                return this;
            }

            @Override
            public boolean hasCodingPackageChecksum() {
                return ((CodingAction) this.instance).hasCodingPackageChecksum();
            }

            @Override
            public ByteString getEncryptedDownloadUri() {
                return ((CodingAction) this.instance).getEncryptedDownloadUri();
            }

            public Builder setEncryptedDownloadUri(ByteString value) {
                copyOnWrite();
                ((CodingAction) this.instance).setEncryptedDownloadUri(value);
                return this;
            }

            public Builder clearEncryptedDownloadUri() {
                copyOnWrite();
                ((CodingAction) this.instance).clearEncryptedDownloadUri();
                return this;
            }

            @Override
            public boolean hasEncryptedDownloadUri() {
                return ((CodingAction) this.instance).hasEncryptedDownloadUri();
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CodingAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u100c\0\u0002\u1008\u0001\u0003\u100a\u0002\u0004\u100a\u0003\u0005\u100a\u0004", new Object[]{"bitField0_", "actionType_", ActionType.internalGetVerifier(), "downloadUri_", "challengeResponse_", "codingPackageChecksum_", "encryptedDownloadUri_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CodingAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (CodingAction.class) {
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

        @Override
        public ActionType getActionType() {
            ActionType result = ActionType.forNumber(this.actionType_);
            return result == null ? ActionType.START_CODING : result;
        }

        private void setActionType(ActionType value) {
            this.actionType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearActionType() {
            this.bitField0_ &= -2;
            this.actionType_ = 0;
        }

        @Override
        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getDownloadUri() {
            return this.downloadUri_;
        }

        @Override
        public ByteString getDownloadUriBytes() {
            return ByteString.copyFromUtf8(this.downloadUri_);
        }

        private void setDownloadUri(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.downloadUri_ = value;
        }

        private void setDownloadUriBytes(ByteString value) {
            this.downloadUri_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void clearDownloadUri() {
            this.bitField0_ &= -3;
            this.downloadUri_ = getDefaultInstance().getDownloadUri();
        }

        @Override
        public boolean hasDownloadUri() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public ByteString getChallengeResponse() {
            return this.challengeResponse_;
        }

        private void setChallengeResponse(ByteString value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.challengeResponse_ = value;
        }

        private void clearChallengeResponse() {
            this.bitField0_ &= -5;
            this.challengeResponse_ = getDefaultInstance().getChallengeResponse();
        }

        @Override
        public boolean hasChallengeResponse() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public ByteString getCodingPackageChecksum() {
            return this.codingPackageChecksum_;
        }

        private void setCodingPackageChecksum(ByteString value) {
            value.getClass();
            this.bitField0_ |= 8;
            this.codingPackageChecksum_ = value;
        }

        private void clearCodingPackageChecksum() {
            this.bitField0_ &= -9;
            this.codingPackageChecksum_ = getDefaultInstance().getCodingPackageChecksum();
        }

        @Override
        public boolean hasCodingPackageChecksum() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public ByteString getEncryptedDownloadUri() {
            return this.encryptedDownloadUri_;
        }

        private void setEncryptedDownloadUri(ByteString value) {
            value.getClass();
            this.bitField0_ |= 16;
            this.encryptedDownloadUri_ = value;
        }

        private void clearEncryptedDownloadUri() {
            this.bitField0_ &= -17;
            this.encryptedDownloadUri_ = getDefaultInstance().getEncryptedDownloadUri();
        }

        @Override
        public boolean hasEncryptedDownloadUri() {
            return (this.bitField0_ & 16) != 0;
        }

        public static CodingAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CodingAction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CodingAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CodingAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static CodingAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CodingAction parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static CodingAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CodingAction parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static CodingAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CodingAction parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static CodingAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CodingAction parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static CodingAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CodingAction parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Parser<CodingAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
