package de.sysalio.odm.proto.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <p>
 * Protobuf type {@code ProvisioningEvent}
 * </p>
 */
public final class ProvisioningEventOuterClass {
    private ProvisioningEventOuterClass() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * <p>
     * Protobuf type {@code ProvisioningEvent}
     * </p>
     */
    public static final class ProvisioningEvent extends
            GeneratedMessageLite<ProvisioningEvent, ProvisioningEvent.Builder> implements
            ProvisioningEventOrBuilder {
        private static final ProvisioningEvent DEFAULT_INSTANCE;

        private static volatile Parser<ProvisioningEvent> PARSER;

        static {
            DEFAULT_INSTANCE = new ProvisioningEvent();
            GeneratedMessageLite.registerDefaultInstance(ProvisioningEvent.class, DEFAULT_INSTANCE);
        }

        private ProvisioningEvent() {
        }

        public static ProvisioningEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ProvisioningEvent parseDelimitedFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvisioningEvent parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ProvisioningEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProvisioningEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                        "\u0001\u0000";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, null);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProvisioningEvent> PARSER = ProvisioningEvent.PARSER;
                if (PARSER == null) {
                    synchronized (ProvisioningEvent.class) {
                        PARSER = ProvisioningEvent.PARSER;
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            ProvisioningEvent.PARSER = PARSER;
                        }
                    }
                }
                return PARSER;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            }
            throw new UnsupportedOperationException();
        }

        public static Builder newBuilder(ProvisioningEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ProvisioningEvent parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ProvisioningEvent parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvisioningEvent parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ProvisioningEvent parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvisioningEvent parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ProvisioningEvent parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvisioningEvent parseFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvisioningEvent parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ProvisioningEvent parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvisioningEvent parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * <p>
         * Protobuf type {@code ProvisioningEvent}
         * </p>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<ProvisioningEvent, Builder> implements
                ProvisioningEventOrBuilder {
            // Construct using de.sysalio.odm.proto.events.ProvisioningEventOuterClass.ProvisioningEvent.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

    }

    public interface ProvisioningEventOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
