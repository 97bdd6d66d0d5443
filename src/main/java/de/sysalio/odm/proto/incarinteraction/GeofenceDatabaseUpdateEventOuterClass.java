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

public final class GeofenceDatabaseUpdateEventOuterClass {
    private GeofenceDatabaseUpdateEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class GeofenceDatabaseUpdateEvent extends GeneratedMessageLite<GeofenceDatabaseUpdateEvent, GeofenceDatabaseUpdateEvent.Builder> implements GeofenceDatabaseUpdateEventOrBuilder {
        private static final GeofenceDatabaseUpdateEvent DEFAULT_INSTANCE;
        public static final int EVENT_TYPE_FIELD_NUMBER = 1;
        public static final int ID_FIELD_NUMBER = 2;
        private static volatile Parser<GeofenceDatabaseUpdateEvent> PARSER;
        private int bitField0_;
        private int eventType_ = 1;
        private String id_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<GeofenceDatabaseUpdateEvent, Builder> implements GeofenceDatabaseUpdateEventOrBuilder {
            private Builder() {
                super(GeofenceDatabaseUpdateEvent.DEFAULT_INSTANCE);
            }

            public Builder clearEventType() {
                copyOnWrite();
                ((GeofenceDatabaseUpdateEvent) this.instance).clearEventType();
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((GeofenceDatabaseUpdateEvent) this.instance).clearId();
                return this;
            }

            @Override
            public EventType getEventType() {
                return this.instance.getEventType();
            }

            @Override
            public String getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return this.instance.getIdBytes();
            }

            @Override
            public boolean hasEventType() {
                return this.instance.hasEventType();
            }

            @Override
            public boolean hasId() {
                return this.instance.hasId();
            }

            public Builder setEventType(EventType eventType) {
                copyOnWrite();
                ((GeofenceDatabaseUpdateEvent) this.instance).setEventType(eventType);
                return this;
            }

            public Builder setId(String str) {
                copyOnWrite();
                ((GeofenceDatabaseUpdateEvent) this.instance).setId(str);
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                ((GeofenceDatabaseUpdateEvent) this.instance).setIdBytes(byteString);
                return this;
            }
        }

        public enum EventType implements Internal.EnumLite {
            UPDATED(1),
            DELETED(2),
            FAILED(3);
            
            public static final int DELETED_VALUE = 2;
            public static final int FAILED_VALUE = 3;
            public static final int UPDATED_VALUE = 1;
            private static final Internal.EnumLiteMap<EventType> internalValueMap = new Internal.EnumLiteMap<EventType>() {
                @Override
                public EventType findValueByNumber(int i) {
                    return EventType.forNumber(i);
                }
            };
            private final int value;

            private static final class EventTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new EventTypeVerifier();

                private EventTypeVerifier() {
                }

                @Override
                public boolean isInRange(int i) {
                    return EventType.forNumber(i) != null;
                }
            }

            private EventType(int i) {
                this.value = i;
            }

            @Deprecated
            public static EventType valueOf(int i) {
                return forNumber(i);
            }

            public static EventType forNumber(int i) {
                if (i == 1) {
                    return UPDATED;
                }
                if (i == 2) {
                    return DELETED;
                }
                if (i != 3) {
                    return null;
                }
                return FAILED;
            }

            public static Internal.EnumLiteMap<EventType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return EventTypeVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }
        }

        private GeofenceDatabaseUpdateEvent() {
        }

        private void clearEventType() {
            this.bitField0_ &= -2;
            this.eventType_ = 1;
        }

        private void clearId() {
            this.bitField0_ &= -3;
            this.id_ = getDefaultInstance().getId();
        }

        public static GeofenceDatabaseUpdateEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static GeofenceDatabaseUpdateEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<GeofenceDatabaseUpdateEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setEventType(EventType eventType) {
            this.eventType_ = eventType.getNumber();
            this.bitField0_ |= 1;
        }

        private void setId(String str) {
            str.getClass();
            this.bitField0_ |= 2;
            this.id_ = str;
        }

        private void setIdBytes(ByteString byteString) {
            this.id_ = byteString.toStringUtf8();
            this.bitField0_ |= 2;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new GeofenceDatabaseUpdateEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1008\u0001", new Object[]{"bitField0_", "eventType_", EventType.internalGetVerifier(), "id_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GeofenceDatabaseUpdateEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (GeofenceDatabaseUpdateEvent.class) {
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
        public EventType getEventType() {
            EventType forNumber = EventType.forNumber(this.eventType_);
            return forNumber == null ? EventType.UPDATED : forNumber;
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        @Override
        public boolean hasEventType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 2) != 0;
        }

        static {
            GeofenceDatabaseUpdateEvent geofenceDatabaseUpdateEvent = new GeofenceDatabaseUpdateEvent();
            DEFAULT_INSTANCE = geofenceDatabaseUpdateEvent;
            GeneratedMessageLite.registerDefaultInstance(GeofenceDatabaseUpdateEvent.class, geofenceDatabaseUpdateEvent);
        }

        public static Builder newBuilder(GeofenceDatabaseUpdateEvent geofenceDatabaseUpdateEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(geofenceDatabaseUpdateEvent);
        }

        public static GeofenceDatabaseUpdateEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GeofenceDatabaseUpdateEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }
    }

    public interface GeofenceDatabaseUpdateEventOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        GeofenceDatabaseUpdateEvent.EventType getEventType();

        String getId();

        ByteString getIdBytes();

        boolean hasEventType();

        boolean hasId();

        @Override
        boolean isInitialized();
    }
}
