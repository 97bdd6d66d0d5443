package de.sysalio.odm.proto.vehiclestates;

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

public final class BoardComputerOuterClass {
    private BoardComputerOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface BoardComputerOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        int getFuelLevel();

        int getFuelLevelPercentage();

        int getFuelLevelV2();

        int getMileage();

        int getReachCombined();

        int getReachConventional();

        int getReachElectric();

        int getRunningEnergyConsumption();

        int getRunningFuelConsumption();

        int getSpeed();

        boolean hasFuelLevel();

        boolean hasFuelLevelPercentage();

        boolean hasFuelLevelV2();

        boolean hasMileage();

        boolean hasReachCombined();

        boolean hasReachConventional();

        boolean hasReachElectric();

        boolean hasRunningEnergyConsumption();

        boolean hasRunningFuelConsumption();

        boolean hasSpeed();

        @Override
        boolean isInitialized();
    }

    public static final class BoardComputer extends GeneratedMessageLite<BoardComputer, BoardComputer.Builder> implements BoardComputerOrBuilder {
        public static final int FUEL_LEVEL_FIELD_NUMBER = 2;
        public static final int FUEL_LEVEL_PERCENTAGE_FIELD_NUMBER = 14;
        public static final int FUEL_LEVEL_V2_FIELD_NUMBER = 13;
        public static final int MILEAGE_FIELD_NUMBER = 1;
        private static volatile Parser<BoardComputer> PARSER = null;
        public static final int REACH_COMBINED_FIELD_NUMBER = 7;
        public static final int REACH_CONVENTIONAL_FIELD_NUMBER = 3;
        public static final int REACH_ELECTRIC_FIELD_NUMBER = 4;
        public static final int RUNNING_ENERGY_CONSUMPTION_FIELD_NUMBER = 6;
        public static final int RUNNING_FUEL_CONSUMPTION_FIELD_NUMBER = 5;
        public static final int SPEED_FIELD_NUMBER = 8;
        private static final BoardComputer DEFAULT_INSTANCE = new BoardComputer();
        private int bitField0_;
        private int fuelLevelPercentage_;
        private int fuelLevelV2_;
        private int fuelLevel_;
        private int mileage_;
        private int reachCombined_;
        private int reachConventional_;
        private int reachElectric_;
        private int runningEnergyConsumption_;
        private int runningFuelConsumption_;
        private int speed_;

        static {
            GeneratedMessageLite.registerDefaultInstance(BoardComputer.class, DEFAULT_INSTANCE);
        }

        private BoardComputer() {
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BoardComputer();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout read by the lite runtime, paired with the field names below
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\n\0\u0001\u0001\u000e\n\0\0\0\u0001\u100b\0\u0002\u100b\u0001\u0003\u100b\u0004\u0004\u100b\u0005\u0005\u100b\u0006\u0006\u100b\u0007\u0007\u100b\b\b\u100b\t\r\u100b\u0002\u000e\u100b\u0003", new Object[]{"bitField0_", "mileage_", "fuelLevel_", "reachConventional_", "reachElectric_", "runningFuelConsumption_", "runningEnergyConsumption_", "reachCombined_", "speed_", "fuelLevelV2_", "fuelLevelPercentage_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<BoardComputer> parser = PARSER;
                    if (parser == null) {
                        synchronized (BoardComputer.class) {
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

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasMileage() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getMileage() {
            return this.mileage_;
        }

        private void setMileage(int i) {
            this.bitField0_ |= 1;
            this.mileage_ = i;
        }

        private void clearMileage() {
            this.bitField0_ &= -2;
            this.mileage_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasFuelLevel() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getFuelLevel() {
            return this.fuelLevel_;
        }

        private void setFuelLevel(int i) {
            this.bitField0_ |= 2;
            this.fuelLevel_ = i;
        }

        private void clearFuelLevel() {
            this.bitField0_ &= -3;
            this.fuelLevel_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasReachConventional() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getReachConventional() {
            return this.reachConventional_;
        }

        private void setReachConventional(int i) {
            this.bitField0_ |= 16;
            this.reachConventional_ = i;
        }

        private void clearReachConventional() {
            this.bitField0_ &= -17;
            this.reachConventional_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasReachElectric() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getReachElectric() {
            return this.reachElectric_;
        }

        private void setReachElectric(int i) {
            this.bitField0_ |= 32;
            this.reachElectric_ = i;
        }

        private void clearReachElectric() {
            this.bitField0_ &= -33;
            this.reachElectric_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasRunningFuelConsumption() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getRunningFuelConsumption() {
            return this.runningFuelConsumption_;
        }

        private void setRunningFuelConsumption(int i) {
            this.bitField0_ |= 64;
            this.runningFuelConsumption_ = i;
        }

        private void clearRunningFuelConsumption() {
            this.bitField0_ &= -65;
            this.runningFuelConsumption_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasRunningEnergyConsumption() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getRunningEnergyConsumption() {
            return this.runningEnergyConsumption_;
        }

        private void setRunningEnergyConsumption(int i) {
            this.bitField0_ |= 128;
            this.runningEnergyConsumption_ = i;
        }

        private void clearRunningEnergyConsumption() {
            this.bitField0_ &= -129;
            this.runningEnergyConsumption_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasReachCombined() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getReachCombined() {
            return this.reachCombined_;
        }

        private void setReachCombined(int i) {
            this.bitField0_ |= 256;
            this.reachCombined_ = i;
        }

        private void clearReachCombined() {
            this.bitField0_ &= -257;
            this.reachCombined_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasSpeed() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getSpeed() {
            return this.speed_;
        }

        private void setSpeed(int i) {
            this.bitField0_ |= 512;
            this.speed_ = i;
        }

        private void clearSpeed() {
            this.bitField0_ &= -513;
            this.speed_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasFuelLevelV2() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getFuelLevelV2() {
            return this.fuelLevelV2_;
        }

        private void setFuelLevelV2(int i) {
            this.bitField0_ |= 4;
            this.fuelLevelV2_ = i;
        }

        private void clearFuelLevelV2() {
            this.bitField0_ &= -5;
            this.fuelLevelV2_ = 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public boolean hasFuelLevelPercentage() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
        public int getFuelLevelPercentage() {
            return this.fuelLevelPercentage_;
        }

        private void setFuelLevelPercentage(int i) {
            this.bitField0_ |= 8;
            this.fuelLevelPercentage_ = i;
        }

        private void clearFuelLevelPercentage() {
            this.bitField0_ &= -9;
            this.fuelLevelPercentage_ = 0;
        }

        public static BoardComputer parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static BoardComputer parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static BoardComputer parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BoardComputer parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static BoardComputer parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BoardComputer parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static BoardComputer parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BoardComputer parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static BoardComputer parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BoardComputer parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static BoardComputer parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BoardComputer parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<BoardComputer, Builder> implements BoardComputerOrBuilder {
            private Builder() {
                super(BoardComputer.DEFAULT_INSTANCE);
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasMileage() {
                return ((BoardComputer) this.instance).hasMileage();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getMileage() {
                return ((BoardComputer) this.instance).getMileage();
            }

            public Builder setMileage(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setMileage(i);
                return this;
            }

            public Builder clearMileage() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearMileage();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasFuelLevel() {
                return ((BoardComputer) this.instance).hasFuelLevel();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getFuelLevel() {
                return ((BoardComputer) this.instance).getFuelLevel();
            }

            public Builder setFuelLevel(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setFuelLevel(i);
                return this;
            }

            public Builder clearFuelLevel() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearFuelLevel();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasReachConventional() {
                return ((BoardComputer) this.instance).hasReachConventional();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getReachConventional() {
                return ((BoardComputer) this.instance).getReachConventional();
            }

            public Builder setReachConventional(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setReachConventional(i);
                return this;
            }

            public Builder clearReachConventional() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearReachConventional();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasReachElectric() {
                return ((BoardComputer) this.instance).hasReachElectric();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getReachElectric() {
                return ((BoardComputer) this.instance).getReachElectric();
            }

            public Builder setReachElectric(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setReachElectric(i);
                return this;
            }

            public Builder clearReachElectric() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearReachElectric();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasRunningFuelConsumption() {
                return ((BoardComputer) this.instance).hasRunningFuelConsumption();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getRunningFuelConsumption() {
                return ((BoardComputer) this.instance).getRunningFuelConsumption();
            }

            public Builder setRunningFuelConsumption(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setRunningFuelConsumption(i);
                return this;
            }

            public Builder clearRunningFuelConsumption() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearRunningFuelConsumption();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasRunningEnergyConsumption() {
                return ((BoardComputer) this.instance).hasRunningEnergyConsumption();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getRunningEnergyConsumption() {
                return ((BoardComputer) this.instance).getRunningEnergyConsumption();
            }

            public Builder setRunningEnergyConsumption(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setRunningEnergyConsumption(i);
                return this;
            }

            public Builder clearRunningEnergyConsumption() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearRunningEnergyConsumption();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasReachCombined() {
                return ((BoardComputer) this.instance).hasReachCombined();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getReachCombined() {
                return ((BoardComputer) this.instance).getReachCombined();
            }

            public Builder setReachCombined(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setReachCombined(i);
                return this;
            }

            public Builder clearReachCombined() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearReachCombined();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasSpeed() {
                return ((BoardComputer) this.instance).hasSpeed();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getSpeed() {
                return ((BoardComputer) this.instance).getSpeed();
            }

            public Builder setSpeed(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setSpeed(i);
                return this;
            }

            public Builder clearSpeed() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearSpeed();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasFuelLevelV2() {
                return ((BoardComputer) this.instance).hasFuelLevelV2();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getFuelLevelV2() {
                return ((BoardComputer) this.instance).getFuelLevelV2();
            }

            public Builder setFuelLevelV2(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setFuelLevelV2(i);
                return this;
            }

            public Builder clearFuelLevelV2() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearFuelLevelV2();
                return this;
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public boolean hasFuelLevelPercentage() {
                return ((BoardComputer) this.instance).hasFuelLevelPercentage();
            }

            @Override // de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass.BoardComputerOrBuilder
            public int getFuelLevelPercentage() {
                return ((BoardComputer) this.instance).getFuelLevelPercentage();
            }

            public Builder setFuelLevelPercentage(int i) {
                copyOnWrite();
                ((BoardComputer) this.instance).setFuelLevelPercentage(i);
                return this;
            }

            public Builder clearFuelLevelPercentage() {
                copyOnWrite();
                ((BoardComputer) this.instance).clearFuelLevelPercentage();
                return this;
            }
        }

        public static Builder newBuilder(BoardComputer boardComputer) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(boardComputer);
        }

        public static BoardComputer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BoardComputer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
