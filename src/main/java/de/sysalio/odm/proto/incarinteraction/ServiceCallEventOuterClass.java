package de.sysalio.odm.proto.incarinteraction;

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

public final class ServiceCallEventOuterClass {
    private ServiceCallEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface ServiceCallEventOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        ServiceCallEvent.EventType getEventType();

        boolean hasEventType();

        @Override
        boolean isInitialized();
    }

    public static final class ServiceCallEvent extends GeneratedMessageLite<ServiceCallEvent, ServiceCallEvent.Builder> implements ServiceCallEventOrBuilder {
        private static final ServiceCallEvent DEFAULT_INSTANCE = new ServiceCallEvent();
        public static final int EVENT_TYPE_FIELD_NUMBER = 1;
        private static volatile Parser<ServiceCallEvent> PARSER;
        private int bitField0_;
        private int eventType_ = 1;

        private ServiceCallEvent() {
        }

        public enum EventType implements Internal.EnumLite {
            MISSING_NUMBER(1);
            
            public static final int MISSING_NUMBER_VALUE = 1;
            private static final Internal.EnumLiteMap<EventType> internalValueMap = new Internal.EnumLiteMap<EventType>() {
                @Override
                public EventType findValueByNumber(int number) {
                    return EventType.forNumber(number);
                }
            };
            private final int value;

            EventType(int value) {
                this.value = value;
            }

            public static EventType forNumber(int value) {
                if (value != 1) {
                    return null;
                }
                return MISSING_NUMBER;
            }

            public static Internal.EnumLiteMap<EventType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return EventTypeVerifier.INSTANCE;
            }

            private static final class EventTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new EventTypeVerifier();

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
            public static EventType valueOf(int value) {
                return forNumber(value);
            }
        }

        @Override
        public boolean hasEventType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public EventType getEventType() {
            EventType result = EventType.forNumber(this.eventType_);
            return result == null ? EventType.MISSING_NUMBER : result;
        }

        private void setEventType(EventType value) {
            this.eventType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearEventType() {
            this.bitField0_ &= -2;
            this.eventType_ = 1;
        }

        public static ServiceCallEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceCallEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceCallEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceCallEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceCallEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ServiceCallEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ServiceCallEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceCallEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceCallEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceCallEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ServiceCallEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ServiceCallEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ServiceCallEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ServiceCallEvent, Builder> implements ServiceCallEventOrBuilder {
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
                ((ServiceCallEvent) this.instance).setEventType(value);
                return this;
            }

            public Builder clearEventType() {
                copyOnWrite();
                ((ServiceCallEvent) this.instance).clearEventType();
                return this;
            }

            private Builder() {
                super(ServiceCallEvent.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ServiceCallEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u100c\0", new Object[]{"bitField0_", "eventType_", EventType.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ServiceCallEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (ServiceCallEvent.class) {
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
            GeneratedMessageLite.registerDefaultInstance(ServiceCallEvent.class, DEFAULT_INSTANCE);
        }

        public static ServiceCallEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ServiceCallEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
