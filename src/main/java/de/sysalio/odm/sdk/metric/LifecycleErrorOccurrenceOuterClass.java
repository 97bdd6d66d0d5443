package de.sysalio.odm.sdk.metric;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Generated proto message to capture SDK bluetooth lifecycle errors.
 */
public final class LifecycleErrorOccurrenceOuterClass {
    private LifecycleErrorOccurrenceOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public interface LifecycleErrorOccurrenceOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        /** Details about the error or exception associated with the lifecycle error. */
        boolean hasDetails();

        /** Details about the error or exception associated with the lifecycle error. */
        String getDetails();

        /** Details about the error or exception associated with the lifecycle error. */
        ByteString getDetailsBytes();

        /** Lifecycle error event that occurred. */
        boolean hasError();

        /** Lifecycle error event that occurred. */
        LifecycleErrorOccurrence.Error getError();

        @Override
        boolean isInitialized();
    }

    public static final class LifecycleErrorOccurrence extends GeneratedMessageLite<LifecycleErrorOccurrence, LifecycleErrorOccurrence.Builder>
            implements LifecycleErrorOccurrenceOrBuilder {
        private LifecycleErrorOccurrence() {}

        /** Lifecycle error event that occurred. */
        public enum Error implements EnumLite {
            /** Bluetooth permission is denied. */
            BLUETOOTH_UNAUTHORIZED(1),
            /** Bluetooth is not enabled on the phone. */
            BLUETOOTH_NOT_ENABLED(2),
            /** Location services permission is not granted. */
            LOCATION_UNAUTHORIZED(3),
            /** Location permission is granted, but Location service not enabled. */
            LOCATION_NOT_ENABLED(4),
            /** Unrecoverable lifecycle failure by the application. */
            UNRECOVERABLE(5),
            /** Unknown error or exception. */
            UNKNOWN(6),
            /** Bluetooth LE scan throttle is enforced by the OS. */
            SCAN_THROTTLE(7),
            /** Bluetooth LE scanning application registration has failed. */
            SCAN_APPLICATION_REGISTRATION_FAILED(8);
            
            public static final int BLUETOOTH_UNAUTHORIZED_VALUE = 1;
            public static final int BLUETOOTH_NOT_ENABLED_VALUE = 2;
            public static final int LOCATION_UNAUTHORIZED_VALUE = 3;
            public static final int LOCATION_NOT_ENABLED_VALUE = 4;
            public static final int UNRECOVERABLE_VALUE = 5;
            public static final int UNKNOWN_VALUE = 6;
            public static final int SCAN_THROTTLE_VALUE = 7;
            public static final int SCAN_APPLICATION_REGISTRATION_FAILED_VALUE = 8;
            
            @Override
            public final int getNumber() {
                return value;
            }
            
            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Error valueOf(int value) {
                return forNumber(value);
            }
            
            public static Error forNumber(int value) {
                switch (value) {
                    case 1: return BLUETOOTH_UNAUTHORIZED;
                    case 2: return BLUETOOTH_NOT_ENABLED;
                    case 3: return LOCATION_UNAUTHORIZED;
                    case 4: return LOCATION_NOT_ENABLED;
                    case 5: return UNRECOVERABLE;
                    case 6: return UNKNOWN;
                    case 7: return SCAN_THROTTLE;
                    case 8: return SCAN_APPLICATION_REGISTRATION_FAILED;
                    default: return null;
                }
            }
            
            public static EnumLiteMap<Error> internalGetValueMap() {
                return internalValueMap;
            }
            private static final EnumLiteMap<Error> internalValueMap =
                new EnumLiteMap<Error>() {
                    @Override
                    public Error findValueByNumber(int number) {
                        return Error.forNumber(number);
                    }
                };
            
            public static EnumVerifier internalGetVerifier() {
                return ErrorVerifier.INSTANCE;
            }
            
            private static final class ErrorVerifier implements
                EnumVerifier {
                static final EnumVerifier INSTANCE = new ErrorVerifier();
                @Override
                public boolean isInRange(int number) {
                    return Error.forNumber(number) != null;
                }
            };
            
            private final int value;
            
            private Error(int value) {
                this.value = value;
            }
        }
        
        private int bitField0_;
        public static final int DETAILS_FIELD_NUMBER = 2;
        private String details_ = "";
        /**
         * Details about the error or exception associated with the lifecycle error.
         *
         * <code>optional string details = 2;</code>
         * @return Whether the details field is set.
         */
        @Override
        public boolean hasDetails() {
            return ((bitField0_ & 2) != 0);
        }
        /**
         * Details about the error or exception associated with the lifecycle error.
         *
         * <code>optional string details = 2;</code>
         * @return The details.
         */
        @Override
        public String getDetails() {
            return details_;
        }
        /**
         * Details about the error or exception associated with the lifecycle error.
         *
         * <code>optional string details = 2;</code>
         * @return The bytes for details.
         */
        @Override
        public ByteString
            getDetailsBytes() {
            return ByteString.copyFromUtf8(details_);
        }
        /**
         * Details about the error or exception associated with the lifecycle error.
         *
         * <code>optional string details = 2;</code>
         * @param value The details to set.
         */
        private void setDetails(
                                String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            details_ = value;
        }
        /**
         * Details about the error or exception associated with the lifecycle error.
         *
         * <code>optional string details = 2;</code>
         */
        private void clearDetails() {
            bitField0_ = (bitField0_ & ~0x00000002);
            details_ = getDefaultInstance().getDetails();
        }
        /**
         * Details about the error or exception associated with the lifecycle error.
         *
         * <code>optional string details = 2;</code>
         * @param value The bytes for details to set.
         */
        private void setDetailsBytes(
                                     ByteString value) {
            details_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }
        
        public static final int ERROR_FIELD_NUMBER = 1;
        private int error_ = 1;
        /**
         * Lifecycle error event that occurred.
         *
         * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
         * @return Whether the error field is set.
         */
        @Override
        public boolean hasError() {
            return ((bitField0_ & 1) != 0);
        }
        /**
         * Lifecycle error event that occurred.
         *
         * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
         * @return The error.
         */
        @Override
        public Error getError() {
            Error result = Error.forNumber(error_);
            return result == null ? Error.BLUETOOTH_UNAUTHORIZED : result;
        }
        /**
         * Lifecycle error event that occurred.
         *
         * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
         * @param value The error to set.
         */
        private void setError(Error value) {
            error_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }
        /**
         * Lifecycle error event that occurred.
         *
         * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
         */
        private void clearError() {
            bitField0_ = (bitField0_ & ~0x00000001);
            error_ = 1;
        }
        
        public static LifecycleErrorOccurrence parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LifecycleErrorOccurrence parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LifecycleErrorOccurrence parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LifecycleErrorOccurrence parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LifecycleErrorOccurrence parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LifecycleErrorOccurrence parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LifecycleErrorOccurrence parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LifecycleErrorOccurrence parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LifecycleErrorOccurrence parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LifecycleErrorOccurrence parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LifecycleErrorOccurrence parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LifecycleErrorOccurrence parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(LifecycleErrorOccurrence prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }
        public static final class Builder extends GeneratedMessageLite.Builder<
                LifecycleErrorOccurrence, Builder> implements
            LifecycleErrorOccurrenceOrBuilder {
            // Construct using LifecycleErrorOccurrence.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            
            /**
             * Details about the error or exception associated with the lifecycle error.
             *
             * <code>optional string details = 2;</code>
             * @return Whether the details field is set.
             */
            @Override
            public boolean hasDetails() {
                return instance.hasDetails();
            }
            /**
             * Details about the error or exception associated with the lifecycle error.
             *
             * <code>optional string details = 2;</code>
             * @return The details.
             */
            @Override
            public String getDetails() {
                return instance.getDetails();
            }
            /**
             * Details about the error or exception associated with the lifecycle error.
             *
             * <code>optional string details = 2;</code>
             * @return The bytes for details.
             */
            @Override
            public ByteString
                getDetailsBytes() {
                return instance.getDetailsBytes();
            }
            /**
             * Details about the error or exception associated with the lifecycle error.
             *
             * <code>optional string details = 2;</code>
             * @param value The details to set.
             * @return This builder for chaining.
             */
            public Builder setDetails(
                                      String value) {
                copyOnWrite();
                instance.setDetails(value);
                return this;
            }
            /**
             * Details about the error or exception associated with the lifecycle error.
             *
             * <code>optional string details = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearDetails() {
                copyOnWrite();
                instance.clearDetails();
                return this;
            }
            /**
             * Details about the error or exception associated with the lifecycle error.
             *
             * <code>optional string details = 2;</code>
             * @param value The bytes for details to set.
             * @return This builder for chaining.
             */
            public Builder setDetailsBytes(
                                           ByteString value) {
                copyOnWrite();
                instance.setDetailsBytes(value);
                return this;
            }
            
            /**
             * Lifecycle error event that occurred.
             *
             * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
             * @return Whether the error field is set.
             */
            @Override
            public boolean hasError() {
                return instance.hasError();
            }
            /**
             * Lifecycle error event that occurred.
             *
             * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
             * @return The error.
             */
            @Override
            public Error getError() {
                return instance.getError();
            }
            /**
             * Lifecycle error event that occurred.
             *
             * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
             * @param value The error to set.
             * @return This builder for chaining.
             */
            public Builder setError(Error value) {
                copyOnWrite();
                instance.setError(value);
                return this;
            }
            /**
             * Lifecycle error event that occurred.
             *
             * <code>optional LifecycleErrorOccurrence.Error error = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearError() {
                copyOnWrite();
                instance.clearError();
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LifecycleErrorOccurrence();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                    "bitField0_",
                    "error_",
                    Error.internalGetVerifier(),
                    "details_",
                    };
                    String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000"
                        + "\u0002\u1008\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<LifecycleErrorOccurrence> parser = PARSER;
                    if (parser == null) {
                        synchronized (LifecycleErrorOccurrence.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                new DefaultInstanceBasedParser<LifecycleErrorOccurrence>(
                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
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
        
        
        private static final LifecycleErrorOccurrence DEFAULT_INSTANCE;
        static {
            LifecycleErrorOccurrence defaultInstance = new LifecycleErrorOccurrence();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
            LifecycleErrorOccurrence.class, defaultInstance);
        }
        
        public static LifecycleErrorOccurrence getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        private static volatile Parser<LifecycleErrorOccurrence> PARSER;
        
        public static Parser<LifecycleErrorOccurrence> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        
    }
    
    
}
