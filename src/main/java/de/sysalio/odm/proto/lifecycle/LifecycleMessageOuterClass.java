package de.sysalio.odm.proto.lifecycle;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import de.sysalio.odm.proto.MetaData;
import de.sysalio.odm.proto.lifecycle.CouplingOuterClass.Coupling;
import de.sysalio.odm.proto.lifecycle.CouplingOuterClass.CouplingOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LifecycleMessageOuterClass {

    private static final Descriptors.FileDescriptor descriptor;

    private static final Descriptors.Descriptor internal_static_proto_odm_lifecycle_LifecycleMessage_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_proto_odm_lifecycle_LifecycleMessage_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n\u0016LifecycleMessage.proto\u0012\u0013proto.odm.lifecycle\u001a\u000eMetaData.proto\u001a\u0018lifecycle/Coupling.proto\"\u009f\u0002\n\u0010LifecycleMessage\u0012X\n\u0015message_creation_time\u0018\u0001 \u0001(\u0004B9\u0082\u00b5\u00185\n1Timestamp when the message was created by sender.\u0010\u0002\u0012\u00a3\u0001\n\bcoupling\u0018\n \u0001(\u000b2\u001d.proto.odm.lifecycle.CouplingBp\u0082\u00b5\u0018l\nhSC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change\u0010\u0002H\0B\u000b\n\tlifecycleB!\n\u001fde.bmwgroup.odm.proto.lifecycle"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new Descriptors.FileDescriptor[]{
                        MetaData.getDescriptor(),
                        CouplingOuterClass.getDescriptor(),
                });
        internal_static_proto_odm_lifecycle_LifecycleMessage_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_proto_odm_lifecycle_LifecycleMessage_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_proto_odm_lifecycle_LifecycleMessage_descriptor,
                        new String[]{"MessageCreationTime", "Coupling", "Lifecycle",});
        ExtensionRegistry registry =
                ExtensionRegistry.newInstance();
        registry.add(
                MetaData.fieldInfo);
        Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(
                        descriptor,
                        registry);
        MetaData.getDescriptor();
        CouplingOuterClass.getDescriptor();
    }

    private LifecycleMessageOuterClass() {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface LifecycleMessageOrBuilder extends
            // @@protoc_insertion_point(interface_extends:proto.odm.lifecycle.LifecycleMessage)
            MessageOrBuilder {

        /**
         * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
         *
         * @return Whether the messageCreationTime field is set.
         */
        boolean hasMessageCreationTime();

        /**
         * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
         *
         * @return The messageCreationTime.
         */
        long getMessageCreationTime();

        /**
         * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
         *
         * @return Whether the coupling field is set.
         */
        boolean hasCoupling();

        /**
         * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
         *
         * @return The coupling.
         */
        Coupling getCoupling();

        /**
         * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
         */
        CouplingOrBuilder getCouplingOrBuilder();

        public LifecycleMessage.LifecycleCase getLifecycleCase();
    }

    /**
     * Protobuf type {@code proto.odm.lifecycle.LifecycleMessage}
     */
    public static final class LifecycleMessage extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:proto.odm.lifecycle.LifecycleMessage)
            LifecycleMessageOrBuilder {

        public static final int COUPLING_FIELD_NUMBER = 10;

        public static final int MESSAGE_CREATION_TIME_FIELD_NUMBER = 1;

        private static final long serialVersionUID = 0L;

        private static final LifecycleMessage DEFAULT_INSTANCE = new LifecycleMessage();

        @Deprecated
        public static final Parser<LifecycleMessage>
                PARSER = new AbstractParser<LifecycleMessage>() {
            @Override
            public final LifecycleMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LifecycleMessage(input, extensionRegistry);
            }
        };

        private int lifecycleCase_ = 0;

        private byte memoizedIsInitialized = -1;

        private Object lifecycle_;

        private int bitField0_;

        private long messageCreationTime_;

        private LifecycleMessage() {
        }

        private LifecycleMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            messageCreationTime_ = input.readUInt64();
                            break;
                        }
                        case 82: {
                            Coupling.Builder subBuilder = null;
                            if (lifecycleCase_ == 10) {
                                subBuilder = ((Coupling) lifecycle_)
                                        .toBuilder();
                            }
                            lifecycle_ = input.readMessage(
                                    Coupling.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder
                                        .mergeFrom((Coupling) lifecycle_);
                                lifecycle_ = subBuilder.buildPartial();
                            }
                            lifecycleCase_ = 10;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Use LifecycleMessage.newBuilder() to construct.
         */
        private LifecycleMessage(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static LifecycleMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LifecycleMessageOuterClass.internal_static_proto_odm_lifecycle_LifecycleMessage_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                LifecycleMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static LifecycleMessage parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static LifecycleMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LifecycleMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LifecycleMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LifecycleMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LifecycleMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LifecycleMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LifecycleMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LifecycleMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LifecycleMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LifecycleMessage parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LifecycleMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<LifecycleMessage> parser() {
            return PARSER;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LifecycleMessage)) {
                return super.equals(obj);
            }
            LifecycleMessage other = (LifecycleMessage) obj;

            if (hasMessageCreationTime() != other.hasMessageCreationTime()) {
                return false;
            }
            if (hasMessageCreationTime()) {
                if (getMessageCreationTime() != other.getMessageCreationTime()) {
                    return false;
                }
            }
            if (!getLifecycleCase().equals(other.getLifecycleCase())) {
                return false;
            }
            switch (lifecycleCase_) {
                case 10:
                    if (!getCoupling().equals(other.getCoupling())) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * <pre>
         * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
         * </pre>
         *
         * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
         *
         * @return The coupling.
         */
        @Override
        public final Coupling getCoupling() {
            if (lifecycleCase_ == 10) {
                return (Coupling) lifecycle_;
            }
            return Coupling.getDefaultInstance();
        }

        @Override
        public final CouplingOrBuilder getCouplingOrBuilder() {
            if (lifecycleCase_ == 10) {
                return (Coupling) lifecycle_;
            }
            return Coupling.getDefaultInstance();
        }

        @Override
        public final LifecycleMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final LifecycleCase getLifecycleCase() {
            return LifecycleCase.forNumber(lifecycleCase_);
        }

        /**
         * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
         *
         * @return The messageCreationTime.
         */
        @Override
        public final long getMessageCreationTime() {
            return messageCreationTime_;
        }

        @Override
        public final Parser<LifecycleMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeUInt64Size(1, messageCreationTime_);
            }
            if (lifecycleCase_ == 10) {
                size += CodedOutputStream
                        .computeMessageSize(10, (Coupling) lifecycle_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public final boolean hasCoupling() {
            return lifecycleCase_ == 10;
        }

        /**
         * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
         *
         * @return Whether the messageCreationTime field is set.
         */
        @Override
        public final boolean hasMessageCreationTime() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public final int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasMessageCreationTime()) {
                hash = (37 * hash) + MESSAGE_CREATION_TIME_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(getMessageCreationTime());
            }
            switch (lifecycleCase_) {
                case 10:
                    hash = (37 * hash) + COUPLING_FIELD_NUMBER;
                    hash = (53 * hash) + getCoupling().hashCode();
                    break;
                default:
                    break;
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LifecycleMessageOuterClass.internal_static_proto_odm_lifecycle_LifecycleMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LifecycleMessage.class,
                            Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected final Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        protected final Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new LifecycleMessage();
        }

        @Override
        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeUInt64(1, messageCreationTime_);
            }
            if (lifecycleCase_ == 10) {
                output.writeMessage(10, (Coupling) lifecycle_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Protobuf type {@code proto.odm.lifecycle.LifecycleMessage}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:proto.odm.lifecycle.LifecycleMessage)
                LifecycleMessageOrBuilder {

            private int bitField0_;

            private SingleFieldBuilderV3<Coupling, Coupling.Builder, CouplingOrBuilder> couplingBuilder_;

            private Object lifecycle_;

            private long messageCreationTime_;

            private int lifecycleCase_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             */
            private SingleFieldBuilderV3<Coupling, Coupling.Builder, CouplingOrBuilder> getCouplingFieldBuilder() {
                if (couplingBuilder_ == null) {
                    if (!(lifecycleCase_ == 10)) {
                        lifecycle_ = Coupling.getDefaultInstance();
                    }
                    couplingBuilder_ = new SingleFieldBuilderV3<Coupling, Coupling.Builder, CouplingOrBuilder>(
                            (Coupling) lifecycle_,
                            getParentForChildren(),
                            isClean());
                    lifecycle_ = null;
                }
                lifecycleCase_ = 10;
                onChanged();
                return couplingBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LifecycleMessageOuterClass.internal_static_proto_odm_lifecycle_LifecycleMessage_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            /**
             * @return This builder for chaining.
             */
            @Override
            public final Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public final LifecycleMessage build() {
                LifecycleMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final LifecycleMessage buildPartial() {
                LifecycleMessage result = new LifecycleMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.messageCreationTime_ = messageCreationTime_;
                    to_bitField0_ |= 0x00000001;
                }
                if (lifecycleCase_ == 10) {
                    if (couplingBuilder_ == null) {
                        result.lifecycle_ = lifecycle_;
                    } else {
                        result.lifecycle_ = couplingBuilder_.build();
                    }
                }
                result.bitField0_ = to_bitField0_;
                result.lifecycleCase_ = lifecycleCase_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder clear() {
                super.clear();
                messageCreationTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                lifecycleCase_ = 0;
                lifecycle_ = null;
                return this;
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             *
             * @return This builder for chaining.
             */
            public final Builder clearCoupling() {
                if (couplingBuilder_ == null) {
                    if (lifecycleCase_ == 10) {
                        lifecycleCase_ = 0;
                        lifecycle_ = null;
                        onChanged();
                    }
                } else {
                    if (lifecycleCase_ == 10) {
                        lifecycleCase_ = 0;
                        lifecycle_ = null;
                    }
                    couplingBuilder_.clear();
                }
                return this;
            }

            @Override
            public final Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public final Builder clearLifecycle() {
                lifecycleCase_ = 0;
                lifecycle_ = null;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
             *
             * @return This builder for chaining.
             */
            public final Builder clearMessageCreationTime() {
                bitField0_ = (bitField0_ & ~0x00000001);
                messageCreationTime_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final Builder clone() {
                return super.clone();
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             *
             * @return The coupling.
             */
            @Override
            public final Coupling getCoupling() {
                if (couplingBuilder_ == null) {
                    if (lifecycleCase_ == 10) {
                        return (Coupling) lifecycle_;
                    }
                    return Coupling.getDefaultInstance();
                } else {
                    if (lifecycleCase_ == 10) {
                        return couplingBuilder_.getMessage();
                    }
                    return Coupling.getDefaultInstance();
                }
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             */
            public final Coupling.Builder getCouplingBuilder() {
                return getCouplingFieldBuilder().getBuilder();
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             */
            @Override
            public final CouplingOrBuilder getCouplingOrBuilder() {
                if ((lifecycleCase_ == 10) && (couplingBuilder_ != null)) {
                    return couplingBuilder_.getMessageOrBuilder();
                } else {
                    if (lifecycleCase_ == 10) {
                        return (Coupling) lifecycle_;
                    }
                    return Coupling.getDefaultInstance();
                }
            }

            @Override
            public final LifecycleMessage getDefaultInstanceForType() {
                return LifecycleMessage.getDefaultInstance();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return LifecycleMessageOuterClass.internal_static_proto_odm_lifecycle_LifecycleMessage_descriptor;
            }

            @Override
            public final LifecycleMessage.LifecycleCase getLifecycleCase() {
                return LifecycleMessage.LifecycleCase.forNumber(lifecycleCase_);
            }

            /**
             * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
             *
             * @return The messageCreationTime.
             */
            @Override
            public final long getMessageCreationTime() {
                return messageCreationTime_;
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             *
             * @return Whether the coupling field is set.
             */
            @Override
            public final boolean hasCoupling() {
                return lifecycleCase_ == 10;
            }

            /**
             * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
             *
             * @return Whether the messageCreationTime field is set.
             */
            @Override
            public final boolean hasMessageCreationTime() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LifecycleMessageOuterClass.internal_static_proto_odm_lifecycle_LifecycleMessage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LifecycleMessage.class,
                                Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             */
            public final Builder mergeCoupling(Coupling value) {
                if (couplingBuilder_ == null) {
                    if (lifecycleCase_ == 10
                            && lifecycle_ != Coupling
                                    .getDefaultInstance()) {
                        lifecycle_ = Coupling
                                .newBuilder(
                                        (Coupling) lifecycle_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        lifecycle_ = value;
                    }
                    onChanged();
                } else {
                    if (lifecycleCase_ == 10) {
                        couplingBuilder_.mergeFrom(value);
                    } else {
                        couplingBuilder_.setMessage(value);
                    }
                }
                lifecycleCase_ = 10;
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            @Override
            public final Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LifecycleMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LifecycleMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final Builder mergeFrom(Message other) {
                if (other instanceof LifecycleMessage) {
                    return mergeFrom((LifecycleMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public final Builder mergeFrom(LifecycleMessage other) {
                if (other == LifecycleMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMessageCreationTime()) {
                    setMessageCreationTime(other.getMessageCreationTime());
                }
                switch (other.getLifecycleCase()) {
                    case COUPLING: {
                        mergeCoupling(other.getCoupling());
                        break;
                    }
                    case LIFECYCLE_NOT_SET: {
                        break;
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            @Override
            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             */
            public final Builder setCoupling(Coupling.Builder builderForValue) {
                if (couplingBuilder_ == null) {
                    lifecycle_ = builderForValue.build();
                    onChanged();
                } else {
                    couplingBuilder_.setMessage(builderForValue.build());
                }
                lifecycleCase_ = 10;
                return this;
            }

            /**
             * <pre>
             * SC monitors Combination of VIN+CSM-SNR+Combox-SNR and sends this message once one of these values change
             * </pre>
             *
             * <code>.proto.odm.lifecycle.Coupling coupling = 10 [(.proto.odm.field_info) = { ... }</code>
             *
             * @param value The coupling to set.
             * @return This builder for chaining.
             */
            public final Builder setCoupling(Coupling value) {
                if (couplingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    lifecycle_ = value;
                    onChanged();
                } else {
                    couplingBuilder_.setMessage(value);
                }
                lifecycleCase_ = 10;
                return this;
            }

            @Override
            public final Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            /**
             * <code>optional uint64 message_creation_time = 1 [(.proto.odm.field_info) = { ... }</code>
             *
             * @param value The messageCreationTime to set.
             * @return This builder for chaining.
             */
            public final Builder setMessageCreationTime(long value) {
                bitField0_ |= 0x00000001;
                messageCreationTime_ = value;
                onChanged();
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            @Override
            public final Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * @return This builder for chaining.
             */
            @Override
            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
        }

        public enum LifecycleCase implements Internal.EnumLite {
            COUPLING(10),
            LIFECYCLE_NOT_SET(0);

            private final int value;

            LifecycleCase(int value) {
                this.value = value;
            }

            public static LifecycleCase forNumber(int value) {
                switch (value) {
                    case 10:
                        return COUPLING;
                    case 0:
                        return LIFECYCLE_NOT_SET;
                    default:
                        return null;
                }
            }

            @Deprecated
            public static LifecycleCase valueOf(int value) {
                return forNumber(value);
            }

            @Override
            public final int getNumber() {
                return value;
            }
        }
    }
}
