package de.sysalio.odm.sdk.metric;

import com.google.protobuf.AbstractMessageLite;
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

public final class TimedOccurrenceOuterClass {
    private TimedOccurrenceOuterClass() {
    }

    public static final class TimedOccurrence extends GeneratedMessageLite<TimedOccurrence, TimedOccurrence.Builder> implements TimedOccurrenceOrBuilder {
        private static final TimedOccurrence DEFAULT_INSTANCE = new TimedOccurrence();
        public static final int ERROR_FIELD_NUMBER = 4;
        private static volatile Parser<TimedOccurrence> PARSER = null;
        public static final int STEPS_FIELD_NUMBER = 2;
        public static final int SUCCESSFUL_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 1;
        private int bitField0_;
        private VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence error_;
        private Internal.ProtobufList<Step> steps_ = GeneratedMessageLite.emptyProtobufList();
        private boolean successful_;
        private int type_ = 1;

        private TimedOccurrence() {
        }

        public static final class Step extends GeneratedMessageLite<Step, Step.Builder> implements StepOrBuilder {
            private static final Step DEFAULT_INSTANCE = new Step();
            public static final int DURATION_FIELD_NUMBER = 2;
            private static volatile Parser<Step> PARSER = null;
            public static final int TYPE_FIELD_NUMBER = 1;
            private int bitField0_;
            private long duration_;
            private int type_ = 1;

            public enum StepType implements Internal.EnumLite {

                FETCH_QUAMEVIA_TOKEN(1),
                PERFORM_MAIN_FUNCTION(2),
                PERSIST_DATA(3),
                CHECK_PERMISSION(4),
                DISPATCH(5),
                DELETE_DATA(6);

                public static final int CHECK_PERMISSION_VALUE = 4;
                public static final int DELETE_DATA_VALUE = 6;
                public static final int DISPATCH_VALUE = 5;
                public static final int FETCH_QUAMEVIA_TOKEN_VALUE = 1;
                public static final int PERFORM_MAIN_FUNCTION_VALUE = 2;
                public static final int PERSIST_DATA_VALUE = 3;
                private static final Internal.EnumLiteMap<StepType> internalValueMap = new Internal.EnumLiteMap<StepType>() {

                    @Override
                    public StepType findValueByNumber(int number) {
                        return StepType.forNumber(number);
                    }
                };
                private final int value;

                private StepType(int value2) {
                    this.value = value2;
                }

                @Deprecated
                public static StepType valueOf(int value2) {
                    return forNumber(value2);
                }

                public static StepType forNumber(int value2) {
                    if (value2 == 1) {
                        return FETCH_QUAMEVIA_TOKEN;
                    }
                    if (value2 == 2) {
                        return PERFORM_MAIN_FUNCTION;
                    }
                    if (value2 == 3) {
                        return PERSIST_DATA;
                    }
                    if (value2 == 4) {
                        return CHECK_PERMISSION;
                    }
                    if (value2 == 5) {
                        return DISPATCH;
                    }
                    if (value2 != 6) {
                        return null;
                    }
                    return DELETE_DATA;
                }

                public static Internal.EnumLiteMap<StepType> internalGetValueMap() {
                    return internalValueMap;
                }

                public static Internal.EnumVerifier internalGetVerifier() {
                    return StepTypeVerifier.INSTANCE;
                }

                @Override
                public final int getNumber() {
                    return this.value;
                }

                private static final class StepTypeVerifier implements Internal.EnumVerifier {
                    static final Internal.EnumVerifier INSTANCE = new StepTypeVerifier();

                    private StepTypeVerifier() {
                    }

                    @Override
                    public boolean isInRange(int number) {
                        return StepType.forNumber(number) != null;
                    }
                }
            }

            private Step() {
            }

            @Override
            public boolean hasType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public StepType getType() {
                StepType result = StepType.forNumber(this.type_);
                return result == null ? StepType.FETCH_QUAMEVIA_TOKEN : result;
            }

            private void setType(StepType value) {
                this.type_ = value.getNumber();
                this.bitField0_ |= 1;
            }

            private void clearType() {
                this.bitField0_ &= -2;
                this.type_ = 1;
            }

            @Override
            public boolean hasDuration() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public long getDuration() {
                return this.duration_;
            }

            private void setDuration(long value) {
                this.bitField0_ |= 2;
                this.duration_ = value;
            }

            private void clearDuration() {
                this.bitField0_ &= -3;
                this.duration_ = 0;
            }

            public static Step parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Step parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Step parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Step parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Step parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Step parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Step parseFrom(InputStream input) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Step parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Step parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static Step parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Step parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Step parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(Step prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Step, Builder> implements StepOrBuilder {
                private Builder() {
                    super(Step.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasType() {
                    return this.instance.hasType();
                }

                @Override
                public StepType getType() {
                    return this.instance.getType();
                }

                public Builder setType(StepType value) {
                    copyOnWrite();
                    ((Step) this.instance).setType(value);
                    return this;
                }

                public Builder clearType() {
                    copyOnWrite();
                    ((Step) this.instance).clearType();
                    return this;
                }

                @Override
                public boolean hasDuration() {
                    return this.instance.hasDuration();
                }

                @Override
                public long getDuration() {
                    return this.instance.getDuration();
                }

                public Builder setDuration(long value) {
                    copyOnWrite();
                    ((Step) this.instance).setDuration(value);
                    return this;
                }

                public Builder clearDuration() {
                    copyOnWrite();
                    ((Step) this.instance).clearDuration();
                    return this;
                }
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Step();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        // Encoded field layout read by the protobuf runtime
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1003\u0001", new Object[]{"bitField0_", "type_", StepType.internalGetVerifier(), "duration_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Step> parser = PARSER;
                        if (parser == null) {
                            synchronized (Step.class) {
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

            public static Step getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            static {
                GeneratedMessageLite.registerDefaultInstance(Step.class, DEFAULT_INSTANCE);
            }

            public static Parser<Step> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public interface StepOrBuilder extends MessageLiteOrBuilder {
            @Override
            MessageLite getDefaultInstanceForType();

            long getDuration();

            Step.StepType getType();

            boolean hasDuration();

            boolean hasType();

            @Override
            boolean isInitialized();
        }

        public enum OccurrenceType implements Internal.EnumLite {

            PROCESS_PERMISSION_TOKEN(1),
            REVOKE_PERMISSION(2),
            CHECK_PERMISSION_SYNC(3),
            CHECK_PERMISSION_ASYNC(4),
            QUAMEVIA_GET_INTEGRITY_MEASUREMENT_PROOF(5),
            GENERATE_DEVICE_ID(6),
            GENERATE_POK_ENCRYPTION_KEY(7);

            public static final int QUAMEVIA_GET_INTEGRITY_MEASUREMENT_PROOF_VALUE = 5;
            public static final int CHECK_PERMISSION_ASYNC_VALUE = 4;
            public static final int CHECK_PERMISSION_SYNC_VALUE = 3;
            public static final int GENERATE_DEVICE_ID_VALUE = 6;
            public static final int GENERATE_POK_ENCRYPTION_KEY_VALUE = 7;
            public static final int PROCESS_PERMISSION_TOKEN_VALUE = 1;
            public static final int REVOKE_PERMISSION_VALUE = 2;
            private static final Internal.EnumLiteMap<OccurrenceType> internalValueMap = new Internal.EnumLiteMap<OccurrenceType>() {

                @Override
                public OccurrenceType findValueByNumber(int number) {
                    return OccurrenceType.forNumber(number);
                }
            };
            private final int value;

            private OccurrenceType(int value2) {
                this.value = value2;
            }

            @Deprecated
            public static OccurrenceType valueOf(int value2) {
                return forNumber(value2);
            }

            public static OccurrenceType forNumber(int value2) {
                switch (value2) {
                    case 1:
                        return PROCESS_PERMISSION_TOKEN;
                    case 2:
                        return REVOKE_PERMISSION;
                    case 3:
                        return CHECK_PERMISSION_SYNC;
                    case 4:
                        return CHECK_PERMISSION_ASYNC;
                    case 5:
                        return QUAMEVIA_GET_INTEGRITY_MEASUREMENT_PROOF;
                    case 6:
                        return GENERATE_DEVICE_ID;
                    case 7:
                        return GENERATE_POK_ENCRYPTION_KEY;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<OccurrenceType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return OccurrenceTypeVerifier.INSTANCE;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            private static final class OccurrenceTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new OccurrenceTypeVerifier();

                private OccurrenceTypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OccurrenceType.forNumber(number) != null;
                }
            }
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public OccurrenceType getType() {
            OccurrenceType result = OccurrenceType.forNumber(this.type_);
            return result == null ? OccurrenceType.PROCESS_PERMISSION_TOKEN : result;
        }

        private void setType(OccurrenceType value) {
            this.type_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearType() {
            this.bitField0_ &= -2;
            this.type_ = 1;
        }

        @Override
        public List<Step> getStepsList() {
            return this.steps_;
        }

        public List<? extends StepOrBuilder> getStepsOrBuilderList() {
            return this.steps_;
        }

        @Override
        public int getStepsCount() {
            return this.steps_.size();
        }

        @Override
        public Step getSteps(int index) {
            return this.steps_.get(index);
        }

        public StepOrBuilder getStepsOrBuilder(int index) {
            return this.steps_.get(index);
        }

        private void ensureStepsIsMutable() {
            Internal.ProtobufList<Step> tmp = this.steps_;
            if (!tmp.isModifiable()) {
                this.steps_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setSteps(int index, Step value) {
            if (value != null) {
                ensureStepsIsMutable();
                this.steps_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addSteps(Step value) {
            if (value != null) {
                ensureStepsIsMutable();
                this.steps_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        private void addSteps(int index, Step value) {
            if (value != null) {
                ensureStepsIsMutable();
                this.steps_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        private void addAllSteps(Iterable<? extends Step> values) {
            ensureStepsIsMutable();
            AbstractMessageLite.addAll(values, this.steps_);
        }

        private void clearSteps() {
            this.steps_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeSteps(int index) {
            ensureStepsIsMutable();
            this.steps_.remove(index);
        }

        @Override
        public boolean hasSuccessful() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean getSuccessful() {
            return this.successful_;
        }

        private void setSuccessful(boolean value) {
            this.bitField0_ |= 2;
            this.successful_ = value;
        }

        private void clearSuccessful() {
            this.bitField0_ &= -3;
            this.successful_ = false;
        }

        @Override
        public boolean hasError() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getError() {
            VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence velbeTiaErrorOccurrence = this.error_;
            return velbeTiaErrorOccurrence == null ? VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.getDefaultInstance() : velbeTiaErrorOccurrence;
        }

        private void setError(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
            if (value != null) {
                this.error_ = value;
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        private void mergeError(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
            if (value != null) {
                VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence velbeTiaErrorOccurrence = this.error_;
                if (velbeTiaErrorOccurrence == null || velbeTiaErrorOccurrence == VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.getDefaultInstance()) {
                    this.error_ = value;
                } else {
                    this.error_ = VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.newBuilder(this.error_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -5;
        }

        public static TimedOccurrence parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimedOccurrence parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimedOccurrence parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimedOccurrence parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimedOccurrence parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TimedOccurrence parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TimedOccurrence parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimedOccurrence parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TimedOccurrence parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TimedOccurrence parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TimedOccurrence parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TimedOccurrence parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TimedOccurrence prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TimedOccurrence, Builder> implements TimedOccurrenceOrBuilder {
            private Builder() {
                super(TimedOccurrence.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasType() {
                return this.instance.hasType();
            }

            @Override
            public OccurrenceType getType() {
                return this.instance.getType();
            }

            public Builder setType(OccurrenceType value) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((TimedOccurrence) this.instance).clearType();
                return this;
            }

            @Override
            public List<Step> getStepsList() {
                return Collections.unmodifiableList(((TimedOccurrence) this.instance).getStepsList());
            }

            @Override
            public int getStepsCount() {
                return this.instance.getStepsCount();
            }

            @Override
            public Step getSteps(int index) {
                return this.instance.getSteps(index);
            }

            public Builder setSteps(int index, Step value) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).setSteps(index, value);
                return this;
            }

            public Builder setSteps(int index, Step.Builder builderForValue) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).setSteps(index, builderForValue.build());
                return this;
            }

            public Builder addSteps(Step value) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).addSteps(value);
                return this;
            }

            public Builder addSteps(int index, Step value) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).addSteps(index, value);
                return this;
            }

            public Builder addSteps(Step.Builder builderForValue) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).addSteps(builderForValue.build());
                return this;
            }

            public Builder addSteps(int index, Step.Builder builderForValue) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).addSteps(index, builderForValue.build());
                return this;
            }

            public Builder addAllSteps(Iterable<? extends Step> values) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).addAllSteps(values);
                return this;
            }

            public Builder clearSteps() {
                copyOnWrite();
                ((TimedOccurrence) this.instance).clearSteps();
                return this;
            }

            public Builder removeSteps(int index) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).removeSteps(index);
                return this;
            }

            @Override
            public boolean hasSuccessful() {
                return this.instance.hasSuccessful();
            }

            @Override
            public boolean getSuccessful() {
                return this.instance.getSuccessful();
            }

            public Builder setSuccessful(boolean value) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).setSuccessful(value);
                return this;
            }

            public Builder clearSuccessful() {
                copyOnWrite();
                ((TimedOccurrence) this.instance).clearSuccessful();
                return this;
            }

            @Override
            public boolean hasError() {
                return this.instance.hasError();
            }

            @Override
            public VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getError() {
                return this.instance.getError();
            }

            public Builder setError(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).setError(value);
                return this;
            }

            public Builder setError(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.Builder builderForValue) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).setError(builderForValue.build());
                return this;
            }

            public Builder mergeError(VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
                copyOnWrite();
                ((TimedOccurrence) this.instance).mergeError(value);
                return this;
            }

            public Builder clearError() {
                copyOnWrite();
                ((TimedOccurrence) this.instance).clearError();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TimedOccurrence();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout read by the protobuf runtime
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u100c\u0000\u0002\u001b\u0003\u1007\u0001\u0004\u1009\u0002", new Object[]{"bitField0_", "type_", OccurrenceType.internalGetVerifier(), "steps_", Step.class, "successful_", "error_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TimedOccurrence> parser = PARSER;
                    if (parser == null) {
                        synchronized (TimedOccurrence.class) {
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

        public static TimedOccurrence getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(TimedOccurrence.class, DEFAULT_INSTANCE);
        }

        public static Parser<TimedOccurrence> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface TimedOccurrenceOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getError();

        TimedOccurrence.Step getSteps(int i);

        int getStepsCount();

        List<TimedOccurrence.Step> getStepsList();

        boolean getSuccessful();

        TimedOccurrence.OccurrenceType getType();

        boolean hasError();

        boolean hasSuccessful();

        boolean hasType();

        @Override
        boolean isInitialized();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
