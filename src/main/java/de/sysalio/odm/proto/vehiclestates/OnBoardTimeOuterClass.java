package de.sysalio.odm.proto.vehiclestates;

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

public final class OnBoardTimeOuterClass {

    private OnBoardTimeOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface OnBoardTimeOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasCsSystemTime();

        long getCsSystemTime();

        boolean hasLifecycleSyncState();

        OnBoardTime.SyncStates getLifecycleSyncState();

        boolean hasSyncTimeDiff();

        long getSyncTimeDiff();

        @Override
        boolean isInitialized();
    }

    public static final class OnBoardTime extends GeneratedMessageLite<OnBoardTime, OnBoardTime.Builder> implements OnBoardTimeOrBuilder {
        public static final int CS_SYSTEM_TIME_FIELD_NUMBER = 1;
        public static final int LIFECYCLE_SYNC_STATE_FIELD_NUMBER = 2;
        public static final int SYNC_TIME_DIFF_FIELD_NUMBER = 3;
        private static final OnBoardTime DEFAULT_INSTANCE = new OnBoardTime();
        private static volatile Parser<OnBoardTime> PARSER;
        private int bitField0_;
        private long csSystemTime_;
        private int lifecycleSyncState_;
        private long syncTimeDiff_;

        private OnBoardTime() {
        }

        @Override
        public boolean hasCsSystemTime() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public long getCsSystemTime() {
            return this.csSystemTime_;
        }

        private void setCsSystemTime(long value) {
            this.bitField0_ |= 1;
            this.csSystemTime_ = value;
        }

        private void clearCsSystemTime() {
            this.bitField0_ &= -2;
            this.csSystemTime_ = 0;
        }

        @Override
        public boolean hasLifecycleSyncState() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public SyncStates getLifecycleSyncState() {
            SyncStates result = SyncStates.forNumber(this.lifecycleSyncState_);
            return result == null ? SyncStates.SYNC_PENDING : result;
        }

        private void setLifecycleSyncState(SyncStates value) {
            this.lifecycleSyncState_ = value.getNumber();
            this.bitField0_ |= 2;
        }

        private void clearLifecycleSyncState() {
            this.bitField0_ &= -3;
            this.lifecycleSyncState_ = 0;
        }

        @Override
        public boolean hasSyncTimeDiff() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public long getSyncTimeDiff() {
            return this.syncTimeDiff_;
        }

        private void setSyncTimeDiff(long value) {
            this.bitField0_ |= 4;
            this.syncTimeDiff_ = value;
        }

        private void clearSyncTimeDiff() {
            this.bitField0_ &= -5;
            this.syncTimeDiff_ = 0;
        }

        public static OnBoardTime parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OnBoardTime parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OnBoardTime parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OnBoardTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OnBoardTime parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OnBoardTime parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OnBoardTime parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OnBoardTime parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OnBoardTime parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OnBoardTime parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OnBoardTime parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OnBoardTime parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static OnBoardTime getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public enum SyncStates implements Internal.EnumLite {
            SYNC_PENDING(0),
            SYNC_VALIDATING(1),
            SYNC_FORCED(2),
            SYNC_AT_SHUTDOWN(3),
            SYNC_FAILED(4);
            
            public static final int SYNC_AT_SHUTDOWN_VALUE = 3;
            public static final int SYNC_FAILED_VALUE = 4;
            public static final int SYNC_FORCED_VALUE = 2;
            public static final int SYNC_PENDING_VALUE = 0;
            public static final int SYNC_VALIDATING_VALUE = 1;
            private static final Internal.EnumLiteMap<SyncStates> internalValueMap = new Internal.EnumLiteMap<SyncStates>() {
                @Override
                public SyncStates findValueByNumber(int number) {
                    return SyncStates.forNumber(number);
                }
            };
            private final int value;

            private SyncStates(int value2) {
                this.value = value2;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static SyncStates valueOf(int value2) {
                return forNumber(value2);
            }

            public static SyncStates forNumber(int value2) {
                if (value2 == 0) {
                    return SYNC_PENDING;
                }
                if (value2 == 1) {
                    return SYNC_VALIDATING;
                }
                if (value2 == 2) {
                    return SYNC_FORCED;
                }
                if (value2 == 3) {
                    return SYNC_AT_SHUTDOWN;
                }
                if (value2 != 4) {
                    return null;
                }
                return SYNC_FAILED;
            }

            public static Internal.EnumLiteMap<SyncStates> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return SyncStatesVerifier.INSTANCE;
            }

            private static final class SyncStatesVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new SyncStatesVerifier();

                private SyncStatesVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return SyncStates.forNumber(number) != null;
                }
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OnBoardTime();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "csSystemTime_", "lifecycleSyncState_", SyncStates.internalGetVerifier(), "syncTimeDiff_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1003\u0000\u0002\u100c\u0001\u0003\u1002\u0002", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<OnBoardTime> parser = PARSER;
                    if (parser == null) {
                        synchronized (OnBoardTime.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<OnBoardTime, Builder> implements OnBoardTimeOrBuilder {
            private Builder() {
                super(OnBoardTime.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCsSystemTime() {
                return this.instance.hasCsSystemTime();
            }

            @Override
            public long getCsSystemTime() {
                return this.instance.getCsSystemTime();
            }

            public Builder setCsSystemTime(long value) {
                copyOnWrite();
                ((OnBoardTime) this.instance).setCsSystemTime(value);
                return this;
            }

            public Builder clearCsSystemTime() {
                copyOnWrite();
                ((OnBoardTime) this.instance).clearCsSystemTime();
                return this;
            }

            @Override
            public boolean hasLifecycleSyncState() {
                return this.instance.hasLifecycleSyncState();
            }

            @Override
            public SyncStates getLifecycleSyncState() {
                return this.instance.getLifecycleSyncState();
            }

            public Builder setLifecycleSyncState(SyncStates value) {
                copyOnWrite();
                ((OnBoardTime) this.instance).setLifecycleSyncState(value);
                return this;
            }

            public Builder clearLifecycleSyncState() {
                copyOnWrite();
                ((OnBoardTime) this.instance).clearLifecycleSyncState();
                return this;
            }

            @Override
            public boolean hasSyncTimeDiff() {
                return this.instance.hasSyncTimeDiff();
            }

            @Override
            public long getSyncTimeDiff() {
                return this.instance.getSyncTimeDiff();
            }

            public Builder setSyncTimeDiff(long value) {
                copyOnWrite();
                ((OnBoardTime) this.instance).setSyncTimeDiff(value);
                return this;
            }

            public Builder clearSyncTimeDiff() {
                copyOnWrite();
                ((OnBoardTime) this.instance).clearSyncTimeDiff();
                return this;
            }
        }

        public static Builder newBuilder(OnBoardTime prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<OnBoardTime> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(OnBoardTime.class, DEFAULT_INSTANCE);
        }
    }
}
