package de.sysalio.odm.proto.incarinteraction;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InCarScreenEventOuterClass {
    private InCarScreenEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class InCarScreenEvent extends GeneratedMessageLite<InCarScreenEvent, InCarScreenEvent.Builder> implements InCarScreenEventOrBuilder {
        public static final int EVENT_TYPE_FIELD_NUMBER = 1;
        public static final int SCREEN_ID_FIELD_NUMBER = 2;
        private static final InCarScreenEvent DEFAULT_INSTANCE = new InCarScreenEvent();
        private static volatile Parser<InCarScreenEvent> PARSER;
        private int bitField0_;
        private int eventType_ = 1;
        private int screenId_;

        private InCarScreenEvent() {
        }

        public enum EventType implements EnumLite {
            DISPLAYED(1),
            MISSING(2);
            
            public static final int DISPLAYED_VALUE = 1;
            public static final int MISSING_VALUE = 2;
            private static final EnumLiteMap<EventType> internalValueMap = new EnumLiteMap<EventType>() {
                @Override
                public EventType findValueByNumber(int number) {
                    return EventType.forNumber(number);
                }
            };
            private final int value;

            private static final class EventTypeVerifier implements EnumVerifier {
                static final EnumVerifier INSTANCE = new EventTypeVerifier();

                private EventTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return EventType.forNumber(number) != null;
                }
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static EventType valueOf(int number) {
                return forNumber(number);
            }

            public static EventType forNumber(int number) {
                if (number == 1) {
                    return DISPLAYED;
                }
                if (number != 2) {
                    return null;
                }
                return MISSING;
            }

            public static EnumLiteMap<EventType> internalGetValueMap() {
                return internalValueMap;
            }

            public static EnumVerifier internalGetVerifier() {
                return EventTypeVerifier.INSTANCE;
            }

            private EventType(int value) {
                this.value = value;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<InCarScreenEvent, Builder> implements InCarScreenEventOrBuilder {
            private Builder() {
                super(InCarScreenEvent.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasEventType() {
                return this.instance.hasEventType();
            }

            @Override
            public EventType getEventType() {
                return this.instance.getEventType();
            }

            public Builder setEventType(EventType value) {
                copyOnWrite();
                ((InCarScreenEvent) this.instance).setEventType(value);
                return this;
            }

            public Builder clearEventType() {
                copyOnWrite();
                ((InCarScreenEvent) this.instance).clearEventType();
                return this;
            }

            @Override
            public boolean hasScreenId() {
                return this.instance.hasScreenId();
            }

            @Override
            public int getScreenId() {
                return this.instance.getScreenId();
            }

            public Builder setScreenId(int value) {
                copyOnWrite();
                ((InCarScreenEvent) this.instance).setScreenId(value);
                return this;
            }

            public Builder clearScreenId() {
                copyOnWrite();
                ((InCarScreenEvent) this.instance).clearScreenId();
                return this;
            }
        }

        @Override
        public boolean hasEventType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public EventType getEventType() {
            EventType result = EventType.forNumber(this.eventType_);
            return result == null ? EventType.DISPLAYED : result;
        }

        private void setEventType(EventType value) {
            this.eventType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearEventType() {
            this.bitField0_ &= -2;
            this.eventType_ = 1;
        }

        @Override
        public boolean hasScreenId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getScreenId() {
            return this.screenId_;
        }

        private void setScreenId(int value) {
            this.bitField0_ |= 2;
            this.screenId_ = value;
        }

        private void clearScreenId() {
            this.bitField0_ &= -3;
            this.screenId_ = 0;
        }

        public static InCarScreenEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarScreenEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarScreenEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarScreenEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarScreenEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarScreenEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarScreenEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InCarScreenEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InCarScreenEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InCarScreenEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InCarScreenEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InCarScreenEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InCarScreenEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001ဌ\u0000\u0002ဋ\u0001", new Object[]{"bitField0_", "eventType_", EventType.internalGetVerifier(), "screenId_"});
                case NEW_MUTABLE_INSTANCE:
                    return new InCarScreenEvent();
                case NEW_BUILDER:
                    return new Builder();
                case GET_PARSER:
                    Parser<InCarScreenEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (InCarScreenEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static InCarScreenEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<InCarScreenEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(InCarScreenEvent.class, DEFAULT_INSTANCE);
        }
    }

    public interface InCarScreenEventOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasEventType();

        boolean hasScreenId();

        @Override
        boolean isInitialized();

        InCarScreenEvent.EventType getEventType();

        int getScreenId();
    }
}
