package de.sysalio.odm.proto.lifecycle;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ActivationResponseOuterClass {
    private ActivationResponseOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ActivationResponse extends GeneratedMessageLite<ActivationResponse, ActivationResponse.Builder> implements ActivationResponseOrBuilder {
        private static final ActivationResponse DEFAULT_INSTANCE = new ActivationResponse();
        public static final int EPHEMERAL_ENCIMMOTOKEN_PUBLICKEY_FIELD_NUMBER = 12;
        public static final int FRIEND_ENDPOINT_CONFIG_FIELD_NUMBER = 11;
        private static volatile Parser<ActivationResponse> PARSER = null;
        public static final int RESPONSE_CODE_FIELD_NUMBER = 2;
        public static final int SE_KEY_ATTESTATION_FIELD_NUMBER = 10;
        public static final int VEHICLE_KEY_FIELD_NUMBER = 1;
        private int bitField0_;
        private ByteString ephemeralEncImmoTokenPublicKey_ = ByteString.EMPTY;
        private ByteString friendEndpointConfig_ = ByteString.EMPTY;
        private int responseCode_ = 1;
        private ByteString seKeyAttestation_ = ByteString.EMPTY;
        private ByteString vehicleKey_ = ByteString.EMPTY;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ActivationResponse, Builder> implements ActivationResponseOrBuilder {
            private Builder() {
                super(ActivationResponse.DEFAULT_INSTANCE);
            }

            public boolean hasVehicleKey() {
                return ((ActivationResponse) this.instance).hasVehicleKey();
            }

            public ByteString getVehicleKey() {
                return ((ActivationResponse) this.instance).getVehicleKey();
            }

            public Builder setVehicleKey(ByteString value) {
                copyOnWrite();
                ((ActivationResponse) this.instance).setVehicleKey(value);
                return this;
            }

            public Builder clearVehicleKey() {
                copyOnWrite();
                ((ActivationResponse) this.instance).clearVehicleKey();
                return this;
            }

            public boolean hasResponseCode() {
                return ((ActivationResponse) this.instance).hasResponseCode();
            }

            public ActivationResponseCode getResponseCode() {
                return ((ActivationResponse) this.instance).getResponseCode();
            }

            public Builder setResponseCode(ActivationResponseCode value) {
                copyOnWrite();
                ((ActivationResponse) this.instance).setResponseCode(value);
                return this;
            }

            public Builder clearResponseCode() {
                copyOnWrite();
                ((ActivationResponse) this.instance).clearResponseCode();
                return this;
            }

            public boolean hasSeKeyAttestation() {
                return ((ActivationResponse) this.instance).hasSeKeyAttestation();
            }

            public ByteString getSeKeyAttestation() {
                return ((ActivationResponse) this.instance).getSeKeyAttestation();
            }

            public Builder setSeKeyAttestation(ByteString value) {
                copyOnWrite();
                ((ActivationResponse) this.instance).setSeKeyAttestation(value);
                return this;
            }

            public Builder clearSeKeyAttestation() {
                copyOnWrite();
                ((ActivationResponse) this.instance).clearSeKeyAttestation();
                return this;
            }

            public boolean hasFriendEndpointConfig() {
                return ((ActivationResponse) this.instance).hasFriendEndpointConfig();
            }

            public ByteString getFriendEndpointConfig() {
                return ((ActivationResponse) this.instance).getFriendEndpointConfig();
            }

            public Builder setFriendEndpointConfig(ByteString value) {
                copyOnWrite();
                ((ActivationResponse) this.instance).setFriendEndpointConfig(value);
                return this;
            }

            public Builder clearFriendEndpointConfig() {
                copyOnWrite();
                ((ActivationResponse) this.instance).clearFriendEndpointConfig();
                return this;
            }

            public boolean hasEphemeralEncImmoTokenPublicKey() {
                return ((ActivationResponse) this.instance).hasEphemeralEncImmoTokenPublicKey();
            }

            public ByteString getEphemeralEncImmoTokenPublicKey() {
                return ((ActivationResponse) this.instance).getEphemeralEncImmoTokenPublicKey();
            }

            public Builder setEphemeralEncImmoTokenPublicKey(ByteString value) {
                copyOnWrite();
                ((ActivationResponse) this.instance).setEphemeralEncImmoTokenPublicKey(value);
                return this;
            }

            public Builder clearEphemeralEncImmoTokenPublicKey() {
                copyOnWrite();
                ((ActivationResponse) this.instance).clearEphemeralEncImmoTokenPublicKey();
                return this;
            }
        }

        private ActivationResponse() {
        }

        public boolean hasVehicleKey() {
            return (this.bitField0_ & 1) != 0;
        }

        public ByteString getVehicleKey() {
            return this.vehicleKey_;
        }

        private void setVehicleKey(ByteString value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.vehicleKey_ = value;
        }

        private void clearVehicleKey() {
            this.bitField0_ &= -2;
            this.vehicleKey_ = getDefaultInstance().getVehicleKey();
        }

        public boolean hasResponseCode() {
            return (this.bitField0_ & 2) != 0;
        }

        public ActivationResponseCode getResponseCode() {
            ActivationResponseCode result = ActivationResponseCode.forNumber(this.responseCode_);
            return result == null ? ActivationResponseCode.AVAILABLE : result;
        }

        private void setResponseCode(ActivationResponseCode value) {
            this.responseCode_ = value.getNumber();
            this.bitField0_ |= 2;
        }

        private void clearResponseCode() {
            this.bitField0_ &= -3;
            this.responseCode_ = 1;
        }

        public boolean hasSeKeyAttestation() {
            return (this.bitField0_ & 4) != 0;
        }

        public ByteString getSeKeyAttestation() {
            return this.seKeyAttestation_;
        }

        private void setSeKeyAttestation(ByteString value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.seKeyAttestation_ = value;
        }

        private void clearSeKeyAttestation() {
            this.bitField0_ &= -5;
            this.seKeyAttestation_ = getDefaultInstance().getSeKeyAttestation();
        }

        public boolean hasFriendEndpointConfig() {
            return (this.bitField0_ & 8) != 0;
        }

        public ByteString getFriendEndpointConfig() {
            return this.friendEndpointConfig_;
        }

        private void setFriendEndpointConfig(ByteString value) {
            value.getClass();
            this.bitField0_ |= 8;
            this.friendEndpointConfig_ = value;
        }

        private void clearFriendEndpointConfig() {
            this.bitField0_ &= -9;
            this.friendEndpointConfig_ = getDefaultInstance().getFriendEndpointConfig();
        }

        public boolean hasEphemeralEncImmoTokenPublicKey() {
            return (this.bitField0_ & 16) != 0;
        }

        public ByteString getEphemeralEncImmoTokenPublicKey() {
            return this.ephemeralEncImmoTokenPublicKey_;
        }

        private void setEphemeralEncImmoTokenPublicKey(ByteString value) {
            value.getClass();
            this.bitField0_ |= 16;
            this.ephemeralEncImmoTokenPublicKey_ = value;
        }

        private void clearEphemeralEncImmoTokenPublicKey() {
            this.bitField0_ &= -17;
            this.ephemeralEncImmoTokenPublicKey_ = getDefaultInstance().getEphemeralEncImmoTokenPublicKey();
        }

        public static ActivationResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivationResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivationResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivationResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivationResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivationResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivationResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivationResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivationResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivationResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivationResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivationResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ActivationResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ActivationResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout consumed by the protobuf lite runtime
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\f\u0005\0\0\0\u0001\u100a\0\u0002\u100c\u0001\n\u100a\u0002\u000b\u100a\u0003\f\u100a\u0004", new Object[]{"bitField0_", "vehicleKey_", "responseCode_", ActivationResponseCode.internalGetVerifier(), "seKeyAttestation_", "friendEndpointConfig_", "ephemeralEncImmoTokenPublicKey_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ActivationResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActivationResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ActivationResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ActivationResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ActivationResponse.class, DEFAULT_INSTANCE);
        }

        public enum ActivationResponseCode implements Internal.EnumLite {
            AVAILABLE(1),
            NOT_AVAILABLE(2),
            ALREADY_SENT(3),
            TECHNICAL_ERROR(4);

            public static final int ALREADY_SENT_VALUE = 3;
            public static final int AVAILABLE_VALUE = 1;
            public static final int NOT_AVAILABLE_VALUE = 2;
            public static final int TECHNICAL_ERROR_VALUE = 4;
            private static final Internal.EnumLiteMap<ActivationResponseCode> internalValueMap;
            private final int value;

            static class ResponseCodeValueMap implements Internal.EnumLiteMap<ActivationResponseCode> {
                ResponseCodeValueMap() {
                }

                @Override
                public ActivationResponseCode findValueByNumber(int number) {
                    return ActivationResponseCode.forNumber(number);
                }
            }

            static {
                internalValueMap = new ResponseCodeValueMap();
            }

            private ActivationResponseCode(int value) {
                this.value = value;
            }

            @Deprecated
            public static ActivationResponseCode valueOf(int value) {
                return forNumber(value);
            }

            public static ActivationResponseCode forNumber(int value) {
                if (value == 1) {
                    return AVAILABLE;
                }
                if (value == 2) {
                    return NOT_AVAILABLE;
                }
                if (value == 3) {
                    return ALREADY_SENT;
                }
                if (value != 4) {
                    return null;
                }
                return TECHNICAL_ERROR;
            }

            public static Internal.EnumLiteMap<ActivationResponseCode> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ActivationResponseCodeVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            public static final class ActivationResponseCodeVerifier implements Internal.EnumVerifier {
                public static final Internal.EnumVerifier INSTANCE = new ActivationResponseCodeVerifier();

                private ActivationResponseCodeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return ActivationResponseCode.forNumber(number) != null;
                }
            }
        }
    }

    public interface ActivationResponseOrBuilder extends MessageLiteOrBuilder {
        ByteString getEphemeralEncImmoTokenPublicKey();

        ByteString getFriendEndpointConfig();

        ActivationResponse.ActivationResponseCode getResponseCode();

        ByteString getSeKeyAttestation();

        ByteString getVehicleKey();

        boolean hasEphemeralEncImmoTokenPublicKey();

        boolean hasFriendEndpointConfig();

        boolean hasResponseCode();

        boolean hasSeKeyAttestation();

        boolean hasVehicleKey();
    }
}
