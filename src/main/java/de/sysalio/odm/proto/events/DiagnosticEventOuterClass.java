package de.sysalio.odm.proto.events;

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

import de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DiagnosticEventOuterClass {

    private DiagnosticEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class DiagnosticEvent extends GeneratedMessageLite<DiagnosticEvent, DiagnosticEvent.Builder> implements DiagnosticEventOrBuilder {
        public static final int COMPONENT_FIELD_NUMBER = 1;
        public static final int CRITICALITY_LEVEL_FIELD_NUMBER = 2;
        public static final int DETAILED_MESSAGE_FIELD_NUMBER = 5;
        public static final int NUM_PARAMS_FIELD_NUMBER = 3;
        private static volatile Parser<DiagnosticEvent> PARSER = null;
        public static final int TYPE_FIELD_NUMBER = 4;
        private int bitField0_;
        private int component_;
        private int criticalityLevel_;
        private Internal.LongList numParams_ = emptyLongList();
        private String type_ = "";
        private String detailedMessage_ = "";
        private static final DiagnosticEvent DEFAULT_INSTANCE = new DiagnosticEvent();

        static {
            GeneratedMessageLite.registerDefaultInstance(DiagnosticEvent.class, DEFAULT_INSTANCE);
        }

        private DiagnosticEvent() {
        }

        public enum CriticalityLevel implements Internal.EnumLite {
            DEBUG(0),
            INFO(1),
            WARNING(2),
            ERROR(3),
            CRITICAL(4);

            public static final int CRITICAL_VALUE = 4;
            public static final int DEBUG_VALUE = 0;
            public static final int ERROR_VALUE = 3;
            public static final int INFO_VALUE = 1;
            public static final int WARNING_VALUE = 2;
            private static final Internal.EnumLiteMap<CriticalityLevel> internalValueMap = new Internal.EnumLiteMap<CriticalityLevel>() {
                @Override
                public CriticalityLevel findValueByNumber(int number) {
                    return CriticalityLevel.forNumber(number);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static CriticalityLevel valueOf(int value) {
                return forNumber(value);
            }

            public static CriticalityLevel forNumber(int value) {
                if (value == 0) {
                    return DEBUG;
                }
                if (value == 1) {
                    return INFO;
                }
                if (value == 2) {
                    return WARNING;
                }
                if (value == 3) {
                    return ERROR;
                }
                if (value != 4) {
                    return null;
                }
                return CRITICAL;
            }

            public static Internal.EnumLiteMap<CriticalityLevel> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return CriticalityLevelVerifier.INSTANCE;
            }

            CriticalityLevel(int value) {
                this.value = value;
            }

            private static final class CriticalityLevelVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new CriticalityLevelVerifier();

                @Override
                public boolean isInRange(int number) {
                    return CriticalityLevel.forNumber(number) != null;
                }
            }
        }

        @Override
        public boolean hasComponent() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public CarSharingComponentsOuterClass.CarSharingComponents getComponent() {
            CarSharingComponentsOuterClass.CarSharingComponents result = CarSharingComponentsOuterClass.CarSharingComponents.forNumber(this.component_);
            return result == null ? CarSharingComponentsOuterClass.CarSharingComponents.ALL : result;
        }

        private void setComponent(CarSharingComponentsOuterClass.CarSharingComponents value) {
            this.component_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearComponent() {
            this.bitField0_ &= -2;
            this.component_ = 0;
        }

        @Override
        public boolean hasCriticalityLevel() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public CriticalityLevel getCriticalityLevel() {
            CriticalityLevel result = CriticalityLevel.forNumber(this.criticalityLevel_);
            return result == null ? CriticalityLevel.DEBUG : result;
        }

        private void setCriticalityLevel(CriticalityLevel value) {
            this.criticalityLevel_ = value.getNumber();
            this.bitField0_ |= 2;
        }

        private void clearCriticalityLevel() {
            this.bitField0_ &= -3;
            this.criticalityLevel_ = 0;
        }

        @Override
        public List<Long> getNumParamsList() {
            return this.numParams_;
        }

        @Override
        public int getNumParamsCount() {
            return this.numParams_.size();
        }

        @Override
        public long getNumParams(int index) {
            return this.numParams_.getLong(index);
        }

        private void setNumParams(int index, long value) {
            ensureNumParamsIsMutable();
            this.numParams_.setLong(index, value);
        }

        private void addNumParams(long value) {
            ensureNumParamsIsMutable();
            this.numParams_.addLong(value);
        }

        private void addAllNumParams(Iterable<? extends Long> values) {
            ensureNumParamsIsMutable();
            AbstractMessageLite.addAll(values, this.numParams_);
        }

        private void clearNumParams() {
            this.numParams_ = emptyLongList();
        }

        private void ensureNumParamsIsMutable() {
            Internal.LongList tmp = this.numParams_;
            if (!tmp.isModifiable()) {
                this.numParams_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getType() {
            return this.type_;
        }

        @Override
        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }

        private void setType(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.type_ = value;
        }

        private void clearType() {
            this.bitField0_ &= -5;
            this.type_ = getDefaultInstance().getType();
        }

        private void setTypeBytes(ByteString value) {
            this.type_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        @Override
        public boolean hasDetailedMessage() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public String getDetailedMessage() {
            return this.detailedMessage_;
        }

        @Override
        public ByteString getDetailedMessageBytes() {
            return ByteString.copyFromUtf8(this.detailedMessage_);
        }

        private void setDetailedMessage(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.detailedMessage_ = value;
        }

        private void clearDetailedMessage() {
            this.bitField0_ &= -9;
            this.detailedMessage_ = getDefaultInstance().getDetailedMessage();
        }

        private void setDetailedMessageBytes(ByteString value) {
            this.detailedMessage_ = value.toStringUtf8();
            this.bitField0_ |= 8;
        }

        public static DiagnosticEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DiagnosticEvent, Builder> implements DiagnosticEventOrBuilder {
            private Builder() {
                super(DiagnosticEvent.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasComponent() {
                return ((DiagnosticEvent) this.instance).hasComponent();
            }

            @Override
            public CarSharingComponentsOuterClass.CarSharingComponents getComponent() {
                return ((DiagnosticEvent) this.instance).getComponent();
            }

            public Builder setComponent(CarSharingComponentsOuterClass.CarSharingComponents value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).setComponent(value);
                return this;
            }

            public Builder clearComponent() {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).clearComponent();
                return this;
            }

            @Override
            public boolean hasCriticalityLevel() {
                return ((DiagnosticEvent) this.instance).hasCriticalityLevel();
            }

            @Override
            public CriticalityLevel getCriticalityLevel() {
                return ((DiagnosticEvent) this.instance).getCriticalityLevel();
            }

            public Builder setCriticalityLevel(CriticalityLevel value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).setCriticalityLevel(value);
                return this;
            }

            public Builder clearCriticalityLevel() {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).clearCriticalityLevel();
                return this;
            }

            @Override
            public List<Long> getNumParamsList() {
                return Collections.unmodifiableList(((DiagnosticEvent) this.instance).getNumParamsList());
            }

            @Override
            public int getNumParamsCount() {
                return ((DiagnosticEvent) this.instance).getNumParamsCount();
            }

            @Override
            public long getNumParams(int index) {
                return ((DiagnosticEvent) this.instance).getNumParams(index);
            }

            public Builder setNumParams(int index, long value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).setNumParams(index, value);
                return this;
            }

            public Builder addNumParams(long value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).addNumParams(value);
                return this;
            }

            public Builder addAllNumParams(Iterable<? extends Long> values) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).addAllNumParams(values);
                return this;
            }

            public Builder clearNumParams() {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).clearNumParams();
                return this;
            }

            @Override
            public boolean hasType() {
                return ((DiagnosticEvent) this.instance).hasType();
            }

            @Override
            public String getType() {
                return ((DiagnosticEvent) this.instance).getType();
            }

            @Override
            public ByteString getTypeBytes() {
                return ((DiagnosticEvent) this.instance).getTypeBytes();
            }

            public Builder setType(String value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).clearType();
                return this;
            }

            public Builder setTypeBytes(ByteString value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).setTypeBytes(value);
                return this;
            }

            @Override
            public boolean hasDetailedMessage() {
                return ((DiagnosticEvent) this.instance).hasDetailedMessage();
            }

            @Override
            public String getDetailedMessage() {
                return ((DiagnosticEvent) this.instance).getDetailedMessage();
            }

            @Override
            public ByteString getDetailedMessageBytes() {
                return ((DiagnosticEvent) this.instance).getDetailedMessageBytes();
            }

            public Builder setDetailedMessage(String value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).setDetailedMessage(value);
                return this;
            }

            public Builder clearDetailedMessage() {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).clearDetailedMessage();
                return this;
            }

            public Builder setDetailedMessageBytes(ByteString value) {
                copyOnWrite();
                ((DiagnosticEvent) this.instance).setDetailedMessageBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DiagnosticEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "component_", CarSharingComponentsOuterClass.CarSharingComponents.internalGetVerifier(), "criticalityLevel_", CriticalityLevel.internalGetVerifier(), "numParams_", "type_", "detailedMessage_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u100c\u0000\u0002\u100c\u0001\u0003\u0014\u0004\u1008\u0002\u0005\u1008\u0003", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DiagnosticEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (DiagnosticEvent.class) {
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

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DiagnosticEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DiagnosticEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DiagnosticEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DiagnosticEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DiagnosticEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DiagnosticEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DiagnosticEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DiagnosticEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DiagnosticEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DiagnosticEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DiagnosticEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DiagnosticEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DiagnosticEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<DiagnosticEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DiagnosticEventOrBuilder extends MessageLiteOrBuilder {
        CarSharingComponentsOuterClass.CarSharingComponents getComponent();

        DiagnosticEvent.CriticalityLevel getCriticalityLevel();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        String getDetailedMessage();

        ByteString getDetailedMessageBytes();

        long getNumParams(int i);

        int getNumParamsCount();

        List<Long> getNumParamsList();

        String getType();

        ByteString getTypeBytes();

        boolean hasComponent();

        boolean hasCriticalityLevel();

        boolean hasDetailedMessage();

        boolean hasType();

        @Override
        boolean isInitialized();
    }
}
