package de.sysalio.odm.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.action_results.CodingActionResultCodeOuterClass;
import de.sysalio.odm.proto.action_results.MapActionResultCodeOuterClass;
import de.sysalio.odm.proto.action_results.SoftwareUpdateActionResultCodeOuterClass;
import de.sysalio.odm.proto.action_results.UploadLogsActionResultCodeOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ActionSpecificResultCodeOuterClass {
    private ActionSpecificResultCodeOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface ActionSpecificResultCodeOrBuilder extends MessageLiteOrBuilder {
        CodingActionResultCodeOuterClass.CodingActionResultCode getCodingActionResult();

        @Override
        MessageLite getDefaultInstanceForType();

        MapActionResultCodeOuterClass.MapActionResultCode getMapActionResultCode();

        SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode getSoftwareUpdateActionResult();

        UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode getUploadLogsActionResult();

        boolean hasCodingActionResult();

        boolean hasMapActionResultCode();

        boolean hasSoftwareUpdateActionResult();

        boolean hasUploadLogsActionResult();

        @Override
        boolean isInitialized();

        ActionSpecificResultCode.ActionResultsCase getActionResultsCase();
    }

    public static final class ActionSpecificResultCode extends GeneratedMessageLite<ActionSpecificResultCode, ActionSpecificResultCode.Builder> implements ActionSpecificResultCodeOrBuilder {
        public static final int CODING_ACTION_RESULT_FIELD_NUMBER = 4;
        public static final int MAP_ACTION_RESULT_CODE_FIELD_NUMBER = 3;
        private static volatile Parser<ActionSpecificResultCode> PARSER = null;
        public static final int SOFTWARE_UPDATE_ACTION_RESULT_FIELD_NUMBER = 1;
        public static final int UPLOAD_LOGS_ACTION_RESULT_FIELD_NUMBER = 2;
        private static final ActionSpecificResultCode DEFAULT_INSTANCE;

        private Object actionResults_;

        private int actionResultsCase_ = 0;
        private int bitField0_;

        private ActionSpecificResultCode() {
        }

        private void clearActionResults() {
            this.actionResultsCase_ = 0;
            this.actionResults_ = null;
        }

        private void clearCodingActionResult() {
            if (this.actionResultsCase_ == 4) {
                this.actionResultsCase_ = 0;
                this.actionResults_ = null;
            }
        }

        private void clearMapActionResultCode() {
            if (this.actionResultsCase_ == 3) {
                this.actionResultsCase_ = 0;
                this.actionResults_ = null;
            }
        }

        private void clearSoftwareUpdateActionResult() {
            if (this.actionResultsCase_ == 1) {
                this.actionResultsCase_ = 0;
                this.actionResults_ = null;
            }
        }

        private void clearUploadLogsActionResult() {
            if (this.actionResultsCase_ == 2) {
                this.actionResultsCase_ = 0;
                this.actionResults_ = null;
            }
        }

        public static ActionSpecificResultCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ActionSpecificResultCode parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActionSpecificResultCode parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ActionSpecificResultCode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCodingActionResult(CodingActionResultCodeOuterClass.CodingActionResultCode codingActionResultCode) {
            this.actionResults_ = codingActionResultCode.getNumber();
            this.actionResultsCase_ = 4;
        }

        private void setMapActionResultCode(MapActionResultCodeOuterClass.MapActionResultCode mapActionResultCode) {
            this.actionResults_ = mapActionResultCode.getNumber();
            this.actionResultsCase_ = 3;
        }

        private void setSoftwareUpdateActionResult(SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode softwareUpdateActionResultCode) {
            this.actionResults_ = softwareUpdateActionResultCode.getNumber();
            this.actionResultsCase_ = 1;
        }

        private void setUploadLogsActionResult(UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode uploadLogsActionResultCode) {
            this.actionResults_ = uploadLogsActionResultCode.getNumber();
            this.actionResultsCase_ = 2;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ActionSpecificResultCode, Builder> implements ActionSpecificResultCodeOrBuilder {
            private Builder() {
                super(ActionSpecificResultCode.DEFAULT_INSTANCE);
            }

            public Builder clearActionResults() {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).clearActionResults();
                return this;
            }

            public Builder clearCodingActionResult() {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).clearCodingActionResult();
                return this;
            }

            public Builder clearMapActionResultCode() {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).clearMapActionResultCode();
                return this;
            }

            public Builder clearSoftwareUpdateActionResult() {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).clearSoftwareUpdateActionResult();
                return this;
            }

            public Builder clearUploadLogsActionResult() {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).clearUploadLogsActionResult();
                return this;
            }

            @Override
            public ActionResultsCase getActionResultsCase() {
                return this.instance.getActionResultsCase();
            }

            @Override
            public CodingActionResultCodeOuterClass.CodingActionResultCode getCodingActionResult() {
                return this.instance.getCodingActionResult();
            }

            @Override
            public MapActionResultCodeOuterClass.MapActionResultCode getMapActionResultCode() {
                return this.instance.getMapActionResultCode();
            }

            @Override
            public SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode getSoftwareUpdateActionResult() {
                return this.instance.getSoftwareUpdateActionResult();
            }

            @Override
            public UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode getUploadLogsActionResult() {
                return this.instance.getUploadLogsActionResult();
            }

            @Override
            public boolean hasCodingActionResult() {
                return this.instance.hasCodingActionResult();
            }

            @Override
            public boolean hasMapActionResultCode() {
                return this.instance.hasMapActionResultCode();
            }

            @Override
            public boolean hasSoftwareUpdateActionResult() {
                return this.instance.hasSoftwareUpdateActionResult();
            }

            @Override
            public boolean hasUploadLogsActionResult() {
                return this.instance.hasUploadLogsActionResult();
            }

            public Builder setCodingActionResult(CodingActionResultCodeOuterClass.CodingActionResultCode codingActionResultCode) {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).setCodingActionResult(codingActionResultCode);
                return this;
            }

            public Builder setMapActionResultCode(MapActionResultCodeOuterClass.MapActionResultCode mapActionResultCode) {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).setMapActionResultCode(mapActionResultCode);
                return this;
            }

            public Builder setSoftwareUpdateActionResult(SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode softwareUpdateActionResultCode) {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).setSoftwareUpdateActionResult(softwareUpdateActionResultCode);
                return this;
            }

            public Builder setUploadLogsActionResult(UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode uploadLogsActionResultCode) {
                copyOnWrite();
                ((ActionSpecificResultCode) this.instance).setUploadLogsActionResult(uploadLogsActionResultCode);
                return this;
            }
        }

        @Override
        public ActionResultsCase getActionResultsCase() {
            return ActionResultsCase.forNumber(this.actionResultsCase_);
        }

        @Override
        public CodingActionResultCodeOuterClass.CodingActionResultCode getCodingActionResult() {
            if (this.actionResultsCase_ == 4) {
                CodingActionResultCodeOuterClass.CodingActionResultCode forNumber = CodingActionResultCodeOuterClass.CodingActionResultCode.forNumber((Integer) this.actionResults_);
                return forNumber == null ? CodingActionResultCodeOuterClass.CodingActionResultCode.ENGINE_RUNNING : forNumber;
            }
            return CodingActionResultCodeOuterClass.CodingActionResultCode.ENGINE_RUNNING;
        }

        @Override
        public MapActionResultCodeOuterClass.MapActionResultCode getMapActionResultCode() {
            if (this.actionResultsCase_ == 3) {
                MapActionResultCodeOuterClass.MapActionResultCode forNumber = MapActionResultCodeOuterClass.MapActionResultCode.forNumber((Integer) this.actionResults_);
                return forNumber == null ? MapActionResultCodeOuterClass.MapActionResultCode.MAP_VERSION_ERROR : forNumber;
            }
            return MapActionResultCodeOuterClass.MapActionResultCode.MAP_VERSION_ERROR;
        }

        @Override
        public SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode getSoftwareUpdateActionResult() {
            if (this.actionResultsCase_ == 1) {
                SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode forNumber = SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode.forNumber((Integer) this.actionResults_);
                return forNumber == null ? SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode.DOWNLOAD_ALREADY_ONGOING : forNumber;
            }
            return SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode.DOWNLOAD_ALREADY_ONGOING;
        }

        @Override
        public UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode getUploadLogsActionResult() {
            if (this.actionResultsCase_ == 2) {
                UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode forNumber = UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode.forNumber((Integer) this.actionResults_);
                return forNumber == null ? UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode.START__MISSING_FIELDS : forNumber;
            }
            return UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode.START__MISSING_FIELDS;
        }

        @Override
        public boolean hasCodingActionResult() {
            return this.actionResultsCase_ == 4;
        }

        @Override
        public boolean hasMapActionResultCode() {
            return this.actionResultsCase_ == 3;
        }

        @Override
        public boolean hasSoftwareUpdateActionResult() {
            return this.actionResultsCase_ == 1;
        }

        @Override
        public boolean hasUploadLogsActionResult() {
            return this.actionResultsCase_ == 2;
        }

        public static Builder newBuilder(ActionSpecificResultCode actionSpecificResultCode) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(actionSpecificResultCode);
        }

        public static ActionSpecificResultCode parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ActionSpecificResultCode parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ActionSpecificResultCode parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActionSpecificResultCode parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ActionSpecificResultCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActionSpecificResultCode parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ActionSpecificResultCode parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActionSpecificResultCode parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static ActionSpecificResultCode parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActionSpecificResultCode parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ActionSpecificResultCode();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0001\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u103f\u0000\u0002\u103f\u0000\u0003\u103f\u0000\u0004\u103f\u0000", new Object[]{"actionResults_", "actionResultsCase_", "bitField0_", SoftwareUpdateActionResultCodeOuterClass.SoftwareUpdateActionResultCode.internalGetVerifier(), UploadLogsActionResultCodeOuterClass.UploadLogsActionResultCode.internalGetVerifier(), MapActionResultCodeOuterClass.MapActionResultCode.internalGetVerifier(), CodingActionResultCodeOuterClass.CodingActionResultCode.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ActionSpecificResultCode> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActionSpecificResultCode.class) {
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
            ActionSpecificResultCode actionSpecificResultCode = new ActionSpecificResultCode();
            DEFAULT_INSTANCE = actionSpecificResultCode;
            GeneratedMessageLite.registerDefaultInstance(ActionSpecificResultCode.class, actionSpecificResultCode);
        }

        public enum ActionResultsCase {
            SOFTWARE_UPDATE_ACTION_RESULT(1),
            UPLOAD_LOGS_ACTION_RESULT(2),
            MAP_ACTION_RESULT_CODE(3),
            CODING_ACTION_RESULT(4),
            ACTIONRESULTS_NOT_SET(0);

            private final int value;

            ActionResultsCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static ActionResultsCase valueOf(int i) {
                return forNumber(i);
            }

            public static ActionResultsCase forNumber(int i) {
                if (i == 0) {
                    return ACTIONRESULTS_NOT_SET;
                }
                if (i == 1) {
                    return SOFTWARE_UPDATE_ACTION_RESULT;
                }
                if (i == 2) {
                    return UPLOAD_LOGS_ACTION_RESULT;
                }
                if (i == 3) {
                    return MAP_ACTION_RESULT_CODE;
                }
                if (i != 4) {
                    return null;
                }
                return CODING_ACTION_RESULT;
            }

            public int getNumber() {
                return this.value;
            }
        }
    }
}
