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
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Protobuf type {@code PhysicalKeyDetectionEvent}
 * </p>
 */
public final class PhysicalKeyDetectionEventOuterClass {
    private PhysicalKeyDetectionEventOuterClass() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * <p>
     * Protobuf type {@code PhysicalKeyDetectionEvent}
     * </p>
     */
    public static final class PhysicalKeyDetectionEvent extends
            GeneratedMessageLite<PhysicalKeyDetectionEvent, PhysicalKeyDetectionEvent.Builder> implements
            PhysicalKeyDetectionEventOrBuilder {
        public static final int LIST_OF_DETECTED_KEYS_FIELD_NUMBER = 1;

        private static final PhysicalKeyDetectionEvent DEFAULT_INSTANCE;

        private static volatile Parser<PhysicalKeyDetectionEvent> PARSER;

        static {
            DEFAULT_INSTANCE = new PhysicalKeyDetectionEvent();
            GeneratedMessageLite.registerDefaultInstance(PhysicalKeyDetectionEvent.class, DEFAULT_INSTANCE);
        }

        private Internal.IntList listOfDetectedKeys_ = emptyIntList();

        private PhysicalKeyDetectionEvent() {
        }

        private void addAllListOfDetectedKeys(Iterable<? extends Integer> values) {
            ensureListOfDetectedKeysIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, listOfDetectedKeys_);
        }

        private void addListOfDetectedKeys(int value) {
            ensureListOfDetectedKeysIsMutable();
            listOfDetectedKeys_.addInt(value);
        }

        private void clearListOfDetectedKeys() {
            listOfDetectedKeys_ = emptyIntList();
        }

        private void ensureListOfDetectedKeysIsMutable() {
            Internal.IntList tmp = listOfDetectedKeys_;
            if (!tmp.isModifiable()) {
                listOfDetectedKeys_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static PhysicalKeyDetectionEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static PhysicalKeyDetectionEvent parseDelimitedFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<PhysicalKeyDetectionEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setListOfDetectedKeys(
                int index, int value) {
            ensureListOfDetectedKeysIsMutable();
            listOfDetectedKeys_.setInt(index, value);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PhysicalKeyDetectionEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "listOfDetectedKeys_",
                };
                String info =
                        "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001d";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<PhysicalKeyDetectionEvent> PARSER = PhysicalKeyDetectionEvent.PARSER;
                if (PARSER == null) {
                    synchronized (PhysicalKeyDetectionEvent.class) {
                        PARSER = PhysicalKeyDetectionEvent.PARSER;
                        if (PARSER == null) {
                            PARSER =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PhysicalKeyDetectionEvent.PARSER = PARSER;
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

        /**
         * <code>repeated int32 list_of_detected_keys = 1;</code>
         */
        @Override
        public int getListOfDetectedKeys(int index) {
            return listOfDetectedKeys_.getInt(index);
        }

        /**
         * <code>repeated int32 list_of_detected_keys = 1;</code>
         */
        @Override
        public int getListOfDetectedKeysCount() {
            return listOfDetectedKeys_.size();
        }

        /**
         * <code>repeated int32 list_of_detected_keys = 1;</code>
         */
        @Override
        public List<Integer> getListOfDetectedKeysList() {
            return listOfDetectedKeys_;
        }

        public static Builder newBuilder(PhysicalKeyDetectionEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PhysicalKeyDetectionEvent parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PhysicalKeyDetectionEvent parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * <p>
         * Protobuf type {@code PhysicalKeyDetectionEvent}
         * </p>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<PhysicalKeyDetectionEvent, Builder> implements
                PhysicalKeyDetectionEventOrBuilder {
            // Construct using de.sysalio.odm.proto.events.PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated int32 list_of_detected_keys = 1;</code>
             */
            public Builder addAllListOfDetectedKeys(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                ((PhysicalKeyDetectionEvent) instance)
                        .addAllListOfDetectedKeys(values);
                return this;
            }

            /**
             * <code>repeated int32 list_of_detected_keys = 1;</code>
             */
            public Builder addListOfDetectedKeys(int value) {
                copyOnWrite();
                ((PhysicalKeyDetectionEvent) instance).addListOfDetectedKeys(value);
                return this;
            }

            /**
             * <code>repeated int32 list_of_detected_keys = 1;</code>
             */
            public Builder clearListOfDetectedKeys() {
                copyOnWrite();
                ((PhysicalKeyDetectionEvent) instance).clearListOfDetectedKeys();
                return this;
            }

            @Override
            public int getListOfDetectedKeys(int index) {
                return instance.getListOfDetectedKeys(index);
            }

            @Override
            public int getListOfDetectedKeysCount() {
                return instance.getListOfDetectedKeysCount();
            }

            @Override
            public List<Integer> getListOfDetectedKeysList() {
                return Collections.unmodifiableList(
                        instance.getListOfDetectedKeysList());
            }

            /**
             * <code>repeated int32 list_of_detected_keys = 1;</code>
             */
            public Builder setListOfDetectedKeys(
                    int index, int value) {
                copyOnWrite();
                ((PhysicalKeyDetectionEvent) instance)
                        .setListOfDetectedKeys(index, value);
                return this;
            }
        }

    }

    public interface PhysicalKeyDetectionEventOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>repeated int32 list_of_detected_keys = 1;</code>
         */
        int getListOfDetectedKeys(int index);

        /**
         * <code>repeated int32 list_of_detected_keys = 1;</code>
         */
        int getListOfDetectedKeysCount();

        /**
         * <code>repeated int32 list_of_detected_keys = 1;</code>
         */
        List<Integer> getListOfDetectedKeysList();

        @Override
        boolean isInitialized();
    }
}
