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

public final class GpsQualityParametersOuterClass {

    public interface GpsQualityParametersOrBuilder extends MessageLiteOrBuilder {
        boolean getDeadReckoning();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        boolean getDifferentialGpsAvailable();

        boolean getGps2DFix();

        boolean getGps3DFix();

        int getLatitudeSde();

        int getLongitudeSde();

        boolean getOnroadOffroad();

        boolean hasDeadReckoning();

        boolean hasDifferentialGpsAvailable();

        boolean hasGps2DFix();

        boolean hasGps3DFix();

        boolean hasLatitudeSde();

        boolean hasLongitudeSde();

        boolean hasOnroadOffroad();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    private GpsQualityParametersOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class GpsQualityParameters extends GeneratedMessageLite<GpsQualityParameters, GpsQualityParameters.Builder> implements GpsQualityParametersOrBuilder {
        public static final int DEAD_RECKONING_FIELD_NUMBER = 2;
        public static final int DIFFERENTIAL_GPS_AVAILABLE_FIELD_NUMBER = 1;
        private static final GpsQualityParameters DEFAULT_INSTANCE = new GpsQualityParameters();
        public static final int GPS_2D_FIX_FIELD_NUMBER = 4;
        public static final int GPS_3D_FIX_FIELD_NUMBER = 5;
        public static final int LATITUDE_SDE_FIELD_NUMBER = 7;
        public static final int LONGITUDE_SDE_FIELD_NUMBER = 6;
        public static final int ONROAD_OFFROAD_FIELD_NUMBER = 3;
        private static volatile Parser<GpsQualityParameters> PARSER;
        private int bitField0_;
        private boolean deadReckoning_;
        private boolean differentialGpsAvailable_;
        private boolean gps2DFix_;
        private boolean gps3DFix_;
        private int latitudeSde_;
        private int longitudeSde_;
        private boolean onroadOffroad_;

        static {
            GeneratedMessageLite.registerDefaultInstance(GpsQualityParameters.class, DEFAULT_INSTANCE);
        }

        private GpsQualityParameters() {
        }

        private void setDifferentialGpsAvailable(boolean value) {
            this.bitField0_ |= 1;
            this.differentialGpsAvailable_ = value;
        }

        private void clearDifferentialGpsAvailable() {
            this.bitField0_ &= -2;
            this.differentialGpsAvailable_ = false;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean hasDifferentialGpsAvailable() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean getDifferentialGpsAvailable() {
            return this.differentialGpsAvailable_;
        }

        private void setDeadReckoning(boolean value) {
            this.bitField0_ |= 2;
            this.deadReckoning_ = value;
        }

        private void clearDeadReckoning() {
            this.bitField0_ &= -3;
            this.deadReckoning_ = false;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean hasDeadReckoning() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean getDeadReckoning() {
            return this.deadReckoning_;
        }

        private void setOnroadOffroad(boolean value) {
            this.bitField0_ |= 4;
            this.onroadOffroad_ = value;
        }

        private void clearOnroadOffroad() {
            this.bitField0_ &= -5;
            this.onroadOffroad_ = false;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean hasOnroadOffroad() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean getOnroadOffroad() {
            return this.onroadOffroad_;
        }

        private void setGps2DFix(boolean value) {
            this.bitField0_ |= 8;
            this.gps2DFix_ = value;
        }

        private void clearGps2DFix() {
            this.bitField0_ &= -9;
            this.gps2DFix_ = false;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean hasGps2DFix() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean getGps2DFix() {
            return this.gps2DFix_;
        }

        private void setGps3DFix(boolean value) {
            this.bitField0_ |= 16;
            this.gps3DFix_ = value;
        }

        private void clearGps3DFix() {
            this.bitField0_ &= -17;
            this.gps3DFix_ = false;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean hasGps3DFix() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean getGps3DFix() {
            return this.gps3DFix_;
        }

        private void setLongitudeSde(int value) {
            this.bitField0_ |= 32;
            this.longitudeSde_ = value;
        }

        private void clearLongitudeSde() {
            this.bitField0_ &= -33;
            this.longitudeSde_ = 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean hasLongitudeSde() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public int getLongitudeSde() {
            return this.longitudeSde_;
        }

        private void setLatitudeSde(int value) {
            this.bitField0_ |= 64;
            this.latitudeSde_ = value;
        }

        private void clearLatitudeSde() {
            this.bitField0_ &= -65;
            this.latitudeSde_ = 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public boolean hasLatitudeSde() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
        public int getLatitudeSde() {
            return this.latitudeSde_;
        }

        public static GpsQualityParameters parseFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static GpsQualityParameters parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static GpsQualityParameters parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static GpsQualityParameters parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static GpsQualityParameters parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GpsQualityParameters parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GpsQualityParameters, Builder> implements GpsQualityParametersOrBuilder {
            private Builder() {
                super(GpsQualityParameters.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean hasDifferentialGpsAvailable() {
                return this.instance.hasDifferentialGpsAvailable();
            }

            public Builder setDifferentialGpsAvailable(boolean value) {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).setDifferentialGpsAvailable(value);
                return this;
            }

            public Builder clearDifferentialGpsAvailable() {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).clearDifferentialGpsAvailable();
                return this;
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean getDifferentialGpsAvailable() {
                return this.instance.getDifferentialGpsAvailable();
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean hasDeadReckoning() {
                return this.instance.hasDeadReckoning();
            }

            public Builder setDeadReckoning(boolean value) {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).setDeadReckoning(value);
                return this;
            }

            public Builder clearDeadReckoning() {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).clearDeadReckoning();
                return this;
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean getDeadReckoning() {
                return this.instance.getDeadReckoning();
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean hasOnroadOffroad() {
                return this.instance.hasOnroadOffroad();
            }

            public Builder setOnroadOffroad(boolean value) {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).setOnroadOffroad(value);
                return this;
            }

            public Builder clearOnroadOffroad() {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).clearOnroadOffroad();
                return this;
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean getOnroadOffroad() {
                return this.instance.getOnroadOffroad();
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean hasGps2DFix() {
                return this.instance.hasGps2DFix();
            }

            public Builder setGps2DFix(boolean value) {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).setGps2DFix(value);
                return this;
            }

            public Builder clearGps2DFix() {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).clearGps2DFix();
                return this;
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean getGps2DFix() {
                return this.instance.getGps2DFix();
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean hasGps3DFix() {
                return this.instance.hasGps3DFix();
            }

            public Builder setGps3DFix(boolean value) {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).setGps3DFix(value);
                return this;
            }

            public Builder clearGps3DFix() {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).clearGps3DFix();
                return this;
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean getGps3DFix() {
                return this.instance.getGps3DFix();
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean hasLongitudeSde() {
                return this.instance.hasLongitudeSde();
            }

            public Builder setLongitudeSde(int value) {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).setLongitudeSde(value);
                return this;
            }

            public Builder clearLongitudeSde() {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).clearLongitudeSde();
                return this;
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public int getLongitudeSde() {
                return this.instance.getLongitudeSde();
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public boolean hasLatitudeSde() {
                return this.instance.hasLatitudeSde();
            }

            public Builder setLatitudeSde(int value) {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).setLatitudeSde(value);
                return this;
            }

            public Builder clearLatitudeSde() {
                copyOnWrite();
                ((GpsQualityParameters) this.instance).clearLatitudeSde();
                return this;
            }

            @Override // de.sysalio.odm.proto.primitives.GpsQualityParametersOuterClass.GpsQualityParametersOrBuilder
            public int getLatitudeSde() {
                return this.instance.getLatitudeSde();
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GpsQualityParameters();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "differentialGpsAvailable_", "deadReckoning_", "onroadOffroad_", "gps2DFix_", "gps3DFix_", "longitudeSde_", "latitudeSde_"};
                    String info = "\u0001\u0007\0\u0001\u0001\u0007\u0007\0\0\0\u0001\u1007\0\u0002\u1007\u0001\u0003\u1007\u0002\u0004\u1007\u0003\u0005\u1007\u0004\u0006\u100b\u0005\u0007\u100b\u0006";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GpsQualityParameters> parser = PARSER;
                    if (parser == null) {
                        synchronized (GpsQualityParameters.class) {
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

        public static GpsQualityParameters getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GpsQualityParameters> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GpsQualityParameters prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static GpsQualityParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GpsQualityParameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GpsQualityParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GpsQualityParameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GpsQualityParameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GpsQualityParameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
