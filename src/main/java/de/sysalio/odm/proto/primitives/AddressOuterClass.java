package de.sysalio.odm.proto.primitives;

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

public final class AddressOuterClass {
    private AddressOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface AddressOrBuilder extends MessageLiteOrBuilder {
        String getCity();

        ByteString getCityBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        String getHouseNumber();

        ByteString getHouseNumberBytes();

        String getStreet();

        ByteString getStreetBytes();

        boolean hasCity();

        boolean hasHouseNumber();

        boolean hasStreet();

        @Override
        boolean isInitialized();
    }

    public static final class Address extends GeneratedMessageLite<Address, Address.Builder> implements AddressOrBuilder {
        public static final int CITY_FIELD_NUMBER = 3;
        private static final Address DEFAULT_INSTANCE = new Address();
        public static final int HOUSE_NUMBER_FIELD_NUMBER = 2;
        private static volatile Parser<Address> PARSER = null;
        public static final int STREET_FIELD_NUMBER = 1;
        private int bitField0_;
        private String street_ = "";
        private String houseNumber_ = "";
        private String city_ = "";

        private Address() {
        }

        @Override
        public boolean hasStreet() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getStreet() {
            return this.street_;
        }

        @Override
        public ByteString getStreetBytes() {
            return ByteString.copyFromUtf8(this.street_);
        }

        private void setStreet(String value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.street_ = value;
        }

        private void setStreetBytes(ByteString value) {
            this.street_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void clearStreet() {
            this.bitField0_ &= -2;
            this.street_ = getDefaultInstance().getStreet();
        }

        @Override
        public boolean hasHouseNumber() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getHouseNumber() {
            return this.houseNumber_;
        }

        @Override
        public ByteString getHouseNumberBytes() {
            return ByteString.copyFromUtf8(this.houseNumber_);
        }

        private void setHouseNumber(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.houseNumber_ = value;
        }

        private void setHouseNumberBytes(ByteString value) {
            this.houseNumber_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void clearHouseNumber() {
            this.bitField0_ &= -3;
            this.houseNumber_ = getDefaultInstance().getHouseNumber();
        }

        @Override
        public boolean hasCity() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getCity() {
            return this.city_;
        }

        @Override
        public ByteString getCityBytes() {
            return ByteString.copyFromUtf8(this.city_);
        }

        private void setCity(String value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.city_ = value;
        }

        private void setCityBytes(ByteString value) {
            this.city_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void clearCity() {
            this.bitField0_ &= -5;
            this.city_ = getDefaultInstance().getCity();
        }

        public static Address parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Address parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Address parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Address parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Address parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Address parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Address parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Address parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Address parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Address parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Address parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Address parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Address prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Address, Builder> implements AddressOrBuilder {
            @Override
            public boolean hasStreet() {
                return this.instance.hasStreet();
            }

            @Override
            public String getStreet() {
                return this.instance.getStreet();
            }

            @Override
            public ByteString getStreetBytes() {
                return this.instance.getStreetBytes();
            }

            public Builder setStreet(String value) {
                copyOnWrite();
                ((Address) this.instance).setStreet(value);
                return this;
            }

            public Builder setStreetBytes(ByteString value) {
                copyOnWrite();
                ((Address) this.instance).setStreetBytes(value);
                return this;
            }

            public Builder clearStreet() {
                copyOnWrite();
                ((Address) this.instance).clearStreet();
                return this;
            }

            @Override
            public boolean hasHouseNumber() {
                return this.instance.hasHouseNumber();
            }

            @Override
            public String getHouseNumber() {
                return this.instance.getHouseNumber();
            }

            @Override
            public ByteString getHouseNumberBytes() {
                return this.instance.getHouseNumberBytes();
            }

            public Builder setHouseNumber(String value) {
                copyOnWrite();
                ((Address) this.instance).setHouseNumber(value);
                return this;
            }

            public Builder setHouseNumberBytes(ByteString value) {
                copyOnWrite();
                ((Address) this.instance).setHouseNumberBytes(value);
                return this;
            }

            public Builder clearHouseNumber() {
                copyOnWrite();
                ((Address) this.instance).clearHouseNumber();
                return this;
            }

            @Override
            public boolean hasCity() {
                return this.instance.hasCity();
            }

            @Override
            public String getCity() {
                return this.instance.getCity();
            }

            @Override
            public ByteString getCityBytes() {
                return this.instance.getCityBytes();
            }

            public Builder setCity(String value) {
                copyOnWrite();
                ((Address) this.instance).setCity(value);
                return this;
            }

            public Builder setCityBytes(ByteString value) {
                copyOnWrite();
                ((Address) this.instance).setCityBytes(value);
                return this;
            }

            public Builder clearCity() {
                copyOnWrite();
                ((Address) this.instance).clearCity();
                return this;
            }

            private Builder() {
                super(Address.DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Address();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002", new Object[]{"bitField0_", "street_", "houseNumber_", "city_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Address> parser = PARSER;
                    if (parser == null) {
                        synchronized (Address.class) {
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
            GeneratedMessageLite.registerDefaultInstance(Address.class, DEFAULT_INSTANCE);
        }

        public static Address getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Address> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
