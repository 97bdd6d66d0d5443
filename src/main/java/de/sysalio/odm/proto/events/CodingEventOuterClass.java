package de.sysalio.odm.proto.events;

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

public final class CodingEventOuterClass {

    public interface CodingEventOrBuilder extends MessageLiteOrBuilder {
        ByteString getChallenge();

        CodingEvent.CodingFailedReason getCodingFailedReason();

        @Override
        MessageLite getDefaultInstanceForType();

        int getEcuDiagId();

        CodingEvent.EventType getEventType();

        boolean hasChallenge();

        boolean hasCodingFailedReason();

        boolean hasEcuDiagId();

        boolean hasEventType();

        @Override
        boolean isInitialized();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private CodingEventOuterClass() {
    }

    public static final class CodingEvent extends GeneratedMessageLite<CodingEvent, CodingEvent.Builder> implements CodingEventOrBuilder {
        public static final int CHALLENGE_FIELD_NUMBER = 2;
        public static final int CODINGFAILEDREASON_FIELD_NUMBER = 4;
        public static final int ECU_DIAG_ID_FIELD_NUMBER = 3;
        public static final int EVENT_TYPE_FIELD_NUMBER = 1;
        private static final CodingEvent DEFAULT_INSTANCE;
        private static volatile Parser<CodingEvent> PARSER;
        private int bitField0_;
        private int codingFailedReason_;
        private int ecuDiagId_;
        private int eventType_;
        private ByteString challenge_ = ByteString.EMPTY;

        static {
            CodingEvent codingEvent = new CodingEvent();
            DEFAULT_INSTANCE = codingEvent;
            GeneratedMessageLite.registerDefaultInstance(CodingEvent.class, codingEvent);
        }

        private CodingEvent() {
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CodingEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CodingEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CodingEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CodingEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CodingEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CodingEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CodingEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CodingEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CodingEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CodingEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CodingEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CodingEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CodingEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CodingEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CodingEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public ByteString getChallenge() {
            return this.challenge_;
        }

        @Override
        public CodingFailedReason getCodingFailedReason() {
            CodingFailedReason result = CodingFailedReason.forNumber(this.codingFailedReason_);
            return result == null ? CodingFailedReason.ENGINE_STARTED : result;
        }

        @Override
        public int getEcuDiagId() {
            return this.ecuDiagId_;
        }

        @Override
        public EventType getEventType() {
            EventType result = EventType.forNumber(this.eventType_);
            return result == null ? EventType.DOWNLOAD_COMPLETED : result;
        }

        @Override
        public boolean hasChallenge() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasCodingFailedReason() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasEcuDiagId() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasEventType() {
            return (this.bitField0_ & 1) != 0;
        }

        private void clearChallenge() {
            this.bitField0_ &= -3;
            this.challenge_ = getDefaultInstance().getChallenge();
        }

        private void clearCodingFailedReason() {
            this.bitField0_ &= -9;
            this.codingFailedReason_ = 0;
        }

        private void clearEcuDiagId() {
            this.bitField0_ &= -5;
            this.ecuDiagId_ = 0;
        }

        private void clearEventType() {
            this.bitField0_ &= -2;
            this.eventType_ = 0;
        }

        private void setChallenge(ByteString value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.challenge_ = value;
        }

        private void setCodingFailedReason(CodingFailedReason value) {
            this.codingFailedReason_ = value.getNumber();
            this.bitField0_ |= 8;
        }

        private void setEcuDiagId(int value) {
            this.bitField0_ |= 4;
            this.ecuDiagId_ = value;
        }

        private void setEventType(EventType value) {
            this.eventType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CodingEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "eventType_", EventType.internalGetVerifier(), "challenge_", "ecuDiagId_", "codingFailedReason_", CodingFailedReason.internalGetVerifier()};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u100c\0\u0002\u100a\u0001\u0003\u100b\u0002\u0004\u100c\u0003", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CodingEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (CodingEvent.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<CodingEvent, Builder> implements CodingEventOrBuilder {

            public Builder clearChallenge() {
                copyOnWrite();
                ((CodingEvent) this.instance).clearChallenge();
                return this;
            }

            public Builder clearCodingFailedReason() {
                copyOnWrite();
                ((CodingEvent) this.instance).clearCodingFailedReason();
                return this;
            }

            public Builder clearEcuDiagId() {
                copyOnWrite();
                ((CodingEvent) this.instance).clearEcuDiagId();
                return this;
            }

            public Builder clearEventType() {
                copyOnWrite();
                ((CodingEvent) this.instance).clearEventType();
                return this;
            }

            @Override
            public ByteString getChallenge() {
                return ((CodingEvent) this.instance).getChallenge();
            }

            @Override
            public CodingFailedReason getCodingFailedReason() {
                return ((CodingEvent) this.instance).getCodingFailedReason();
            }

            @Override
            public int getEcuDiagId() {
                return ((CodingEvent) this.instance).getEcuDiagId();
            }

            @Override
            public EventType getEventType() {
                return ((CodingEvent) this.instance).getEventType();
            }

            @Override
            public boolean hasChallenge() {
                return ((CodingEvent) this.instance).hasChallenge();
            }

            @Override
            public boolean hasCodingFailedReason() {
                return ((CodingEvent) this.instance).hasCodingFailedReason();
            }

            @Override
            public boolean hasEcuDiagId() {
                return ((CodingEvent) this.instance).hasEcuDiagId();
            }

            @Override
            public boolean hasEventType() {
                return ((CodingEvent) this.instance).hasEventType();
            }

            public Builder setChallenge(ByteString value) {
                copyOnWrite();
                ((CodingEvent) this.instance).setChallenge(value);
                return this;
            }

            public Builder setCodingFailedReason(CodingFailedReason value) {
                copyOnWrite();
                ((CodingEvent) this.instance).setCodingFailedReason(value);
                return this;
            }

            public Builder setEcuDiagId(int value) {
                copyOnWrite();
                ((CodingEvent) this.instance).setEcuDiagId(value);
                return this;
            }

            public Builder setEventType(EventType value) {
                copyOnWrite();
                ((CodingEvent) this.instance).setEventType(value);
                return this;
            }

            private Builder() {
                super(CodingEvent.DEFAULT_INSTANCE);
            }
        }

        public enum CodingFailedReason implements Internal.EnumLite {
            ENGINE_STARTED(0),
            ERASING_ERROR_MEMORY_FAILURE(1);
            
            public static final int ENGINE_STARTED_VALUE = 0;
            public static final int ERASING_ERROR_MEMORY_FAILURE_VALUE = 1;
            private static final Internal.EnumLiteMap<CodingFailedReason> internalValueMap = new Internal.EnumLiteMap<CodingFailedReason>() {
                @Override
                public CodingFailedReason findValueByNumber(int number) {
                    return CodingFailedReason.forNumber(number);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static CodingFailedReason valueOf(int value) {
                return forNumber(value);
            }

            private static final class CodingFailedReasonVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new CodingFailedReasonVerifier();

                private CodingFailedReasonVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return CodingFailedReason.forNumber(number) != null;
                }
            }

            public static CodingFailedReason forNumber(int value) {
                if (value == 0) {
                    return ENGINE_STARTED;
                }
                if (value != 1) {
                    return null;
                }
                return ERASING_ERROR_MEMORY_FAILURE;
            }

            public static Internal.EnumLiteMap<CodingFailedReason> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return CodingFailedReasonVerifier.INSTANCE;
            }

            CodingFailedReason(int value) {
                this.value = value;
            }
        }

        public enum EventType implements Internal.EnumLite {
            DOWNLOAD_COMPLETED(0),
            DOWNLOAD_ABORTED(1),
            ECU_CHALLENGE(2),
            CODING_SUCCEEDED(3),
            CODING_FAILED(4),
            ECU_CODING_SUCCEEDED(5),
            ECU_CODING_FAILED(6);
            
            public static final int CODING_FAILED_VALUE = 4;
            public static final int CODING_SUCCEEDED_VALUE = 3;
            public static final int DOWNLOAD_ABORTED_VALUE = 1;
            public static final int DOWNLOAD_COMPLETED_VALUE = 0;
            public static final int ECU_CHALLENGE_VALUE = 2;
            public static final int ECU_CODING_FAILED_VALUE = 6;
            public static final int ECU_CODING_SUCCEEDED_VALUE = 5;
            private static final Internal.EnumLiteMap<EventType> internalValueMap = new Internal.EnumLiteMap<EventType>() {
                @Override
                public EventType findValueByNumber(int number) {
                    return EventType.forNumber(number);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static EventType valueOf(int value) {
                return forNumber(value);
            }

            private static final class EventTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new EventTypeVerifier();

                private EventTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return EventType.forNumber(number) != null;
                }
            }

            public static EventType forNumber(int value) {
                switch (value) {
                    case 0:
                        return DOWNLOAD_COMPLETED;
                    case 1:
                        return DOWNLOAD_ABORTED;
                    case 2:
                        return ECU_CHALLENGE;
                    case 3:
                        return CODING_SUCCEEDED;
                    case 4:
                        return CODING_FAILED;
                    case 5:
                        return ECU_CODING_SUCCEEDED;
                    case 6:
                        return ECU_CODING_FAILED;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<EventType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return EventTypeVerifier.INSTANCE;
            }

            EventType(int value) {
                this.value = value;
            }
        }
    }
}
