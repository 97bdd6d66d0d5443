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

public final class MapViewerUpdateEventOuterClass {
    private MapViewerUpdateEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class MapViewerUpdateEvent extends GeneratedMessageLite<MapViewerUpdateEvent, MapViewerUpdateEvent.Builder> implements MapViewerUpdateEventOrBuilder {
        public static final int EVENT_TYPE_FIELD_NUMBER = 1;
        public static final int ID_FIELD_NUMBER = 2;
        private static final MapViewerUpdateEvent DEFAULT_INSTANCE = new MapViewerUpdateEvent();
        private static volatile Parser<MapViewerUpdateEvent> PARSER;
        private int bitField0_;
        private int eventType_ = 1;
        private String id_ = "";

        private MapViewerUpdateEvent() {
        }

        public enum EventType implements EnumLite {
            UPDATED(1),
            DELETED(2),
            FAILED(3);
            
            public static final int DELETED_VALUE = 2;
            public static final int FAILED_VALUE = 3;
            public static final int UPDATED_VALUE = 1;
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
                    return UPDATED;
                }
                if (number == 2) {
                    return DELETED;
                }
                if (number != 3) {
                    return null;
                }
                return FAILED;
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

        public static final class Builder extends GeneratedMessageLite.Builder<MapViewerUpdateEvent, Builder> implements MapViewerUpdateEventOrBuilder {
            private Builder() {
                super(MapViewerUpdateEvent.DEFAULT_INSTANCE);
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
                ((MapViewerUpdateEvent) this.instance).setEventType(value);
                return this;
            }

            public Builder clearEventType() {
                copyOnWrite();
                ((MapViewerUpdateEvent) this.instance).clearEventType();
                return this;
            }

            @Override
            public boolean hasId() {
                return this.instance.hasId();
            }

            @Override
            public String getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((MapViewerUpdateEvent) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((MapViewerUpdateEvent) this.instance).clearId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((MapViewerUpdateEvent) this.instance).setIdBytes(value);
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
            return result == null ? EventType.UPDATED : result;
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
        public boolean hasId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.id_ = value;
        }

        private void clearId() {
            this.bitField0_ &= -3;
            this.id_ = getDefaultInstance().getId();
        }

        private void setIdBytes(ByteString value) {
            this.id_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        public static MapViewerUpdateEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MapViewerUpdateEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MapViewerUpdateEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MapViewerUpdateEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MapViewerUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MapViewerUpdateEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MapViewerUpdateEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MapViewerUpdateEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MapViewerUpdateEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MapViewerUpdateEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MapViewerUpdateEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MapViewerUpdateEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MapViewerUpdateEvent prototype) {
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
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001ဌ\u0000\u0002ဈ\u0001", new Object[]{"bitField0_", "eventType_", EventType.internalGetVerifier(), "id_"});
                case NEW_MUTABLE_INSTANCE:
                    return new MapViewerUpdateEvent();
                case NEW_BUILDER:
                    return new Builder();
                case GET_PARSER:
                    Parser<MapViewerUpdateEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (MapViewerUpdateEvent.class) {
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

        public static MapViewerUpdateEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MapViewerUpdateEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(MapViewerUpdateEvent.class, DEFAULT_INSTANCE);
        }
    }

    public interface MapViewerUpdateEventOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasEventType();

        boolean hasId();

        @Override
        boolean isInitialized();

        MapViewerUpdateEvent.EventType getEventType();

        String getId();

        ByteString getIdBytes();
    }
}
