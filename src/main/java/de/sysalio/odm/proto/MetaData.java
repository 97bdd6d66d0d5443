package de.sysalio.odm.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MetaData {
    public static final int FIELD_INFO_FIELD_NUMBER = 50000;

    public static final GeneratedMessage.GeneratedExtension
            <DescriptorProtos.FieldOptions, MetaDataDescriptor> fieldInfo =
            GeneratedMessage.newFileScopedGeneratedExtension(
                    MetaDataDescriptor.class,
                    MetaDataDescriptor.getDefaultInstance());

    private MetaData() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(fieldInfo);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    private static final Descriptors.Descriptor
            internal_static_proto_odm_MetaDataDescriptor_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_proto_odm_MetaDataDescriptor_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n" +
                        "\u000eMetaData.proto\u0012\tproto.odm\u001a google/protobuf/descriptor.pr" +
                        "oto\"\u00a5\u0001\n" +
                        "\u0012MetaDataDescriptor\u0012\u0013\n" +
                        "\u000bdescription\u0018\u0001 \u0001(\t\u0012," +
                        "\n" +
                        "\ftransceivers\u0018\u0002 \u0003(\u000e2\u0016.proto.od" +
                        "m.Transceiver\u0012\u0016\n" +
                        "\u000einvalid_values\u0018\u0003 \u0003(\u0012\u0012\f\n" +
                        "\u0004unit\u0018\u0004 \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "cs3_source\u0018\u0005 \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "cs4_source\u0018\u0006 \u0001(\t*v\n" +
                        "\u000bTransceiver\u0012\n" +
                        "\n" +
                        "\u0006CS3_AC\u0010\u0001\u0012\n" +
                        "\n" +
                        "\u0006CS3_SC\u0010\u0002\u0012\b\n" +
                        "\u0004CSBE\u0010\u0003\u0012\f\n" +
                        "\bFLEET_BE\u0010\u0004\u0012\u0014\n" +
                        "\u0010TECHONLY_VEHICLE\u0010\u0005\u0012\u0010\n" +
                        "\fTECHONLY_APP\u0010\u0006\u0012\u000f\n" +
                        "\u000bFAD_VEHICLE\u0010\u0007:R\n\n" +
                        "field_info\u0012\u001d.google.protobuf.FieldOptions\u0018\u00d0\u0086\u0003 " +
                        "\u0001(\u000b2\u001d.proto.odm.MetaDataDescriptorB\u0017\n" +
                        "\u0015de.sysalio.odm.proto"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        com.google.protobuf.DescriptorProtos.getDescriptor(),
                });
        Descriptors.Descriptor desc = getDescriptor().getMessageTypes().get(0);
        internal_static_proto_odm_MetaDataDescriptor_descriptor = desc;
        internal_static_proto_odm_MetaDataDescriptor_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_proto_odm_MetaDataDescriptor_descriptor,
                new String[]{"Description", "Transceivers", "InvalidValues", "Unit", "Cs3Source", "Cs4Source",});
        fieldInfo.internalInit(descriptor.getExtensions().get(0));
        com.google.protobuf.DescriptorProtos.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    
    public enum Transceiver
            implements ProtocolMessageEnum {
        /**
         * <code>CS3_AC = 1;</code>
         */
        CS3_AC(1),
        /**
         * <code>CS3_SC = 2;</code>
         */
        CS3_SC(2),
        /**
         * <code>CSBE = 3;</code>
         */
        CSBE(3),
        /**
         * <code>FLEET_BE = 4;</code>
         */
        FLEET_BE(4),
        /**
         * <code>VELBETIA_VEHICLE = 5;</code>
         */
        VELBETIA_VEHICLE(5),
        /**
         * <code>VELBETIA_APP = 6;</code>
         */
        VELBETIA_APP(6),
        /**
         * <code>FAD_VEHICLE = 7;</code>
         */
        FAD_VEHICLE(7),
        ;

        /**
         * <code>CS3_AC = 1;</code>
         */
        public static final int CS3_AC_VALUE = 1;
        /**
         * <code>CS3_SC = 2;</code>
         */
        public static final int CS3_SC_VALUE = 2;
        /**
         * <code>CSBE = 3;</code>
         */
        public static final int CSBE_VALUE = 3;
        /**
         * <code>FLEET_BE = 4;</code>
         */
        public static final int FLEET_BE_VALUE = 4;
        /**
         * <code>VELBETIA_VEHICLE = 5;</code>
         */
        public static final int VELBETIA_VEHICLE_VALUE = 5;
        /**
         * <code>VELBETIA_APP = 6;</code>
         */
        public static final int VELBETIA_APP_VALUE = 6;
        /**
         * <code>FAD_VEHICLE = 7;</code>
         */
        public static final int FAD_VEHICLE_VALUE = 7;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Transceiver valueOf(int value) {
            return forNumber(value);
        }

        public static Transceiver forNumber(int value) {
            switch (value) {
                case 1:
                    return CS3_AC;
                case 2:
                    return CS3_SC;
                case 3:
                    return CSBE;
                case 4:
                    return FLEET_BE;
                case 5:
                    return VELBETIA_VEHICLE;
                case 6:
                    return VELBETIA_APP;
                case 7:
                    return FAD_VEHICLE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Transceiver>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                Transceiver> internalValueMap =
                new Internal.EnumLiteMap<Transceiver>() {
                    public Transceiver findValueByNumber(int number) {
                        return Transceiver.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return MetaData.getDescriptor().getEnumTypes().get(0);
        }

        private static final Transceiver[] VALUES = values();

        public static Transceiver valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private Transceiver(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf type {@code proto.odm.MetaDataDescriptor}
     */
    
    public static final class MetaDataDescriptor extends
            GeneratedMessageV3 implements
            MetaDataDescriptorOrBuilder {
        private static final long serialVersionUID = 0L;

        private MetaDataDescriptor(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MetaDataDescriptor() {
            description_ = "";
            transceivers_ = java.util.Collections.emptyList();
            invalidValues_ = emptyLongList();
            unit_ = "";
            cs3Source_ = "";
            cs4Source_ = "";
        }

        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new MetaDataDescriptor();
        }

        
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private MetaDataDescriptor(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            description_ = bs;
                            break;
                        }
                        case 16: {
                            int rawValue = input.readEnum();

                            if (Transceiver.forNumber(rawValue) == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                    transceivers_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x00000002;
                                }
                                transceivers_.add(rawValue);
                            }
                            break;
                        }
                        case 18: {
                            int length = input.readRawVarint32();
                            int oldLimit = input.pushLimit(length);
                            while (input.getBytesUntilLimit() > 0) {
                                int rawValue = input.readEnum();
                                if (Transceiver.forNumber(rawValue) == null) {
                                    unknownFields.mergeVarintField(2, rawValue);
                                } else {
                                    if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                        transceivers_ = new ArrayList<Integer>();
                                        mutable_bitField0_ |= 0x00000002;
                                    }
                                    transceivers_.add(rawValue);
                                }
                            }
                            input.popLimit(oldLimit);
                            break;
                        }
                        case 24: {
                            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                                invalidValues_ = newLongList();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            invalidValues_.addLong(input.readSInt64());
                            break;
                        }
                        case 26: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            if (!((mutable_bitField0_ & 0x00000004) != 0) && input.getBytesUntilLimit() > 0) {
                                invalidValues_ = newLongList();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                invalidValues_.addLong(input.readSInt64());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            unit_ = bs;
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            cs3Source_ = bs;
                            break;
                        }
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            cs4Source_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    transceivers_ = Collections.unmodifiableList(transceivers_);
                }
                if ((mutable_bitField0_ & 0x00000004) != 0) {
                    invalidValues_.makeImmutable();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return MetaData.internal_static_proto_odm_MetaDataDescriptor_descriptor;
        }

        @Override
        protected final GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MetaData.internal_static_proto_odm_MetaDataDescriptor_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MetaDataDescriptor.class, Builder.class);
        }

        private int bitField0_;
        public static final int DESCRIPTION_FIELD_NUMBER = 1;
        private volatile java.lang.Object description_;

        
        public final boolean hasDescription() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        
        public final String getDescription() {
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    description_ = s;
                }
                return s;
            }
        }

        
        public final ByteString
        getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                description_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TRANSCEIVERS_FIELD_NUMBER = 2;
        private List<Integer> transceivers_;
        // Unknown enum numbers are reported as the first value
        private static final Internal.ListAdapter.Converter<
                Integer, Transceiver> transceivers_converter_ =
                new Internal.ListAdapter.Converter<
                        Integer, Transceiver>() {
                    public Transceiver convert(Integer from) {
                        Transceiver result = Transceiver.valueOf(from);
                        return result == null ? Transceiver.CS3_AC : result;
                    }
                };

        
        public final List<Transceiver> getTransceiversList() {
            return new Internal.ListAdapter<
                    Integer, Transceiver>(transceivers_, transceivers_converter_);
        }

        
        public final int getTransceiversCount() {
            return transceivers_.size();
        }

        
        public final Transceiver getTransceivers(int index) {
            return transceivers_converter_.convert(transceivers_.get(index));
        }

        public static final int INVALID_VALUES_FIELD_NUMBER = 3;
        private Internal.LongList invalidValues_;

        
        public final List<Long>
        getInvalidValuesList() {
            return invalidValues_;
        }

        
        public final int getInvalidValuesCount() {
            return invalidValues_.size();
        }

        
        public final long getInvalidValues(int index) {
            return invalidValues_.getLong(index);
        }

        public static final int UNIT_FIELD_NUMBER = 4;
        private volatile java.lang.Object unit_;

        
        public final boolean hasUnit() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        
        public final String getUnit() {
            Object ref = unit_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    unit_ = s;
                }
                return s;
            }
        }

        
        public final ByteString
        getUnitBytes() {
            Object ref = unit_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                unit_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public static final int CS3_SOURCE_FIELD_NUMBER = 5;
        private volatile java.lang.Object cs3Source_;

        
        public final boolean hasCs3Source() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        
        public final String getCs3Source() {
            Object ref = cs3Source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cs3Source_ = s;
                }
                return s;
            }
        }

        
        public final ByteString
        getCs3SourceBytes() {
            Object ref = cs3Source_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cs3Source_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public static final int CS4_SOURCE_FIELD_NUMBER = 6;
        private volatile java.lang.Object cs4Source_;

        public final boolean hasCs4Source() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        
        public final String getCs4Source() {
            Object ref = cs4Source_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cs4Source_ = s;
                }
                return s;
            }
        }

        
        public final ByteString
        getCs4SourceBytes() {
            Object ref = cs4Source_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cs4Source_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                GeneratedMessageV3.writeString(output, 1, description_);
            }
            for (int i = 0; i < transceivers_.size(); i++) {
                output.writeEnum(2, transceivers_.get(i));
            }
            for (int i = 0; i < invalidValues_.size(); i++) {
                output.writeSInt64(3, invalidValues_.getLong(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                GeneratedMessageV3.writeString(output, 4, unit_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                GeneratedMessageV3.writeString(output, 5, cs3Source_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                GeneratedMessageV3.writeString(output, 6, cs4Source_);
            }
            unknownFields.writeTo(output);
        }

        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += GeneratedMessageV3.computeStringSize(1, description_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < transceivers_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeEnumSizeNoTag(transceivers_.get(i));
                }
                size += dataSize;
                size += 1 * transceivers_.size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < invalidValues_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeSInt64SizeNoTag(invalidValues_.getLong(i));
                }
                size += dataSize;
                size += 1 * getInvalidValuesList().size();
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += GeneratedMessageV3.computeStringSize(4, unit_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += GeneratedMessageV3.computeStringSize(5, cs3Source_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += GeneratedMessageV3.computeStringSize(6, cs4Source_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MetaDataDescriptor)) {
                return super.equals(obj);
            }
            MetaDataDescriptor other = (MetaDataDescriptor) obj;

            if (hasDescription() != other.hasDescription()) return false;
            if (hasDescription()) {
                if (!getDescription()
                        .equals(other.getDescription())) return false;
            }
            if (!transceivers_.equals(other.transceivers_)) return false;
            if (!getInvalidValuesList()
                    .equals(other.getInvalidValuesList())) return false;
            if (hasUnit() != other.hasUnit()) return false;
            if (hasUnit()) {
                if (!getUnit()
                        .equals(other.getUnit())) return false;
            }
            if (hasCs3Source() != other.hasCs3Source()) return false;
            if (hasCs3Source()) {
                if (!getCs3Source()
                        .equals(other.getCs3Source())) return false;
            }
            if (hasCs4Source() != other.hasCs4Source()) return false;
            if (hasCs4Source()) {
                if (!getCs4Source()
                        .equals(other.getCs4Source())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        
        public final int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hashCode = 41;
            hashCode = (19 * hashCode) + getDescriptor().hashCode();
            if (hasDescription()) {
                hashCode = (37 * hashCode) + DESCRIPTION_FIELD_NUMBER;
                hashCode = (53 * hashCode) + getDescription().hashCode();
            }
            if (getTransceiversCount() > 0) {
                hashCode = (37 * hashCode) + TRANSCEIVERS_FIELD_NUMBER;
                hashCode = (53 * hashCode) + transceivers_.hashCode();
            }
            if (getInvalidValuesCount() > 0) {
                hashCode = (37 * hashCode) + INVALID_VALUES_FIELD_NUMBER;
                hashCode = (53 * hashCode) + getInvalidValuesList().hashCode();
            }
            if (hasUnit()) {
                hashCode = (37 * hashCode) + UNIT_FIELD_NUMBER;
                hashCode = (53 * hashCode) + getUnit().hashCode();
            }
            if (hasCs3Source()) {
                hashCode = (37 * hashCode) + CS3_SOURCE_FIELD_NUMBER;
                hashCode = (53 * hashCode) + getCs3Source().hashCode();
            }
            if (hasCs4Source()) {
                hashCode = (37 * hashCode) + CS4_SOURCE_FIELD_NUMBER;
                hashCode = (53 * hashCode) + getCs4Source().hashCode();
            }
            hashCode = (29 * hashCode) + unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        public static MetaDataDescriptor parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaDataDescriptor parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaDataDescriptor parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaDataDescriptor parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaDataDescriptor parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MetaDataDescriptor parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MetaDataDescriptor parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static MetaDataDescriptor parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static MetaDataDescriptor parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static MetaDataDescriptor parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static MetaDataDescriptor parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static MetaDataDescriptor parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MetaDataDescriptor prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public final Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected final Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                MetaDataDescriptorOrBuilder {
            // Construct using de.sysalio.odm.proto.MetaData.MetaDataDescriptor.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return MetaData.internal_static_proto_odm_MetaDataDescriptor_descriptor;
            }

            @Override
            protected final GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MetaData.internal_static_proto_odm_MetaDataDescriptor_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MetaDataDescriptor.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                description_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                transceivers_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                invalidValues_ = emptyLongList();
                bitField0_ = (bitField0_ & ~0x00000004);
                unit_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                cs3Source_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                cs4Source_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            public final Descriptors.Descriptor
            getDescriptorForType() {
                return MetaData.internal_static_proto_odm_MetaDataDescriptor_descriptor;
            }

            public MetaDataDescriptor getDefaultInstanceForType() {
                return MetaDataDescriptor.getDefaultInstance();
            }

            public MetaDataDescriptor build() {
                MetaDataDescriptor result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public MetaDataDescriptor buildPartial() {
                MetaDataDescriptor result = new MetaDataDescriptor(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.description_ = description_;
                if (((bitField0_ & 0x00000002) != 0)) {
                    transceivers_ = java.util.Collections.unmodifiableList(transceivers_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.transceivers_ = transceivers_;
                if (((bitField0_ & 0x00000004) != 0)) {
                    invalidValues_.makeImmutable();
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.invalidValues_ = invalidValues_;
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.unit_ = unit_;
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.cs3Source_ = cs3Source_;
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.cs4Source_ = cs4Source_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof MetaDataDescriptor) {
                    return mergeFrom((MetaDataDescriptor)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(MetaDataDescriptor other) {
                if (other == MetaDataDescriptor.getDefaultInstance()) return this;
                if (other.hasDescription()) {
                    bitField0_ |= 0x00000001;
                    description_ = other.description_;
                    onChanged();
                }
                if (!other.transceivers_.isEmpty()) {
                    if (transceivers_.isEmpty()) {
                        transceivers_ = other.transceivers_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureTransceiversIsMutable();
                        transceivers_.addAll(other.transceivers_);
                    }
                    onChanged();
                }
                if (!other.invalidValues_.isEmpty()) {
                    if (invalidValues_.isEmpty()) {
                        invalidValues_ = other.invalidValues_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureInvalidValuesIsMutable();
                        invalidValues_.addAll(other.invalidValues_);
                    }
                    onChanged();
                }
                if (other.hasUnit()) {
                    bitField0_ |= 0x00000008;
                    unit_ = other.unit_;
                    onChanged();
                }
                if (other.hasCs3Source()) {
                    bitField0_ |= 0x00000010;
                    cs3Source_ = other.cs3Source_;
                    onChanged();
                }
                if (other.hasCs4Source()) {
                    bitField0_ |= 0x00000020;
                    cs4Source_ = other.cs4Source_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MetaDataDescriptor parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MetaDataDescriptor) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private java.lang.Object description_ = "";

            
            public final boolean hasDescription() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            
            public final String getDescription() {
                Object ref = description_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        description_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            
            public final ByteString
            getDescriptionBytes() {
                Object ref = description_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            
            public Builder setDescription(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                description_ = value;
                onChanged();
                return this;
            }

            
            public Builder clearDescription() {
                bitField0_ = (bitField0_ & ~0x00000001);
                description_ = getDefaultInstance().getDescription();
                onChanged();
                return this;
            }

            
            public Builder setDescriptionBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                description_ = value;
                onChanged();
                return this;
            }

            private List<Integer> transceivers_ = java.util.Collections.emptyList();

            private void ensureTransceiversIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    transceivers_ = new ArrayList<Integer>(transceivers_);
                    bitField0_ |= 0x00000002;
                }
            }

            public final List<Transceiver> getTransceiversList() {
                return new Internal.ListAdapter<
                        Integer, Transceiver>(transceivers_, transceivers_converter_);
            }

            
            public final int getTransceiversCount() {
                return transceivers_.size();
            }

            
            public Transceiver getTransceivers(int index) {
                return transceivers_converter_.convert(transceivers_.get(index));
            }

            
            public Builder setTransceivers(
                    int index, Transceiver value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTransceiversIsMutable();
                transceivers_.set(index, value.getNumber());
                onChanged();
                return this;
            }

            
            public Builder addTransceivers(Transceiver value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTransceiversIsMutable();
                transceivers_.add(value.getNumber());
                onChanged();
                return this;
            }

            
            public Builder addAllTransceivers(
                    Iterable<? extends Transceiver> values) {
                ensureTransceiversIsMutable();
                for (Transceiver value : values) {
                    transceivers_.add(value.getNumber());
                }
                onChanged();
                return this;
            }

            
            public Builder clearTransceivers() {
                transceivers_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            private Internal.LongList invalidValues_ = emptyLongList();

            private void ensureInvalidValuesIsMutable() {
                if (!((bitField0_ & 0x00000004) != 0)) {
                    invalidValues_ = mutableCopy(invalidValues_);
                    bitField0_ |= 0x00000004;
                }
            }

            public final List<Long>
            getInvalidValuesList() {
                if (((bitField0_ & 0x00000004) != 0)) {
                    return java.util.Collections.unmodifiableList(invalidValues_);
                } else {
                    return invalidValues_;
                }
            }

            
            public final int getInvalidValuesCount() {
                return invalidValues_.size();
            }

            
            public long getInvalidValues(int index) {
                return invalidValues_.getLong(index);
            }

            
            public Builder setInvalidValues(
                    int index, long value) {

                ensureInvalidValuesIsMutable();
                invalidValues_.setLong(index, value);
                onChanged();
                return this;
            }

            
            public Builder addInvalidValues(long value) {
                ensureInvalidValuesIsMutable();
                invalidValues_.addLong(value);
                onChanged();
                return this;
            }

            
            public Builder addAllInvalidValues(
                    Iterable<? extends Long> values) {
                ensureInvalidValuesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, invalidValues_);
                onChanged();
                return this;
            }

            
            public Builder clearInvalidValues() {
                invalidValues_ = emptyLongList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            private java.lang.Object unit_ = "";

            
            public final boolean hasUnit() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            
            public final String getUnit() {
                Object ref = unit_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        unit_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            
            public final ByteString
            getUnitBytes() {
                Object ref = unit_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    unit_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            
            public Builder setUnit(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                unit_ = value;
                onChanged();
                return this;
            }

            
            public Builder clearUnit() {
                bitField0_ = (bitField0_ & ~0x00000008);
                unit_ = getDefaultInstance().getUnit();
                onChanged();
                return this;
            }

            
            public Builder setUnitBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                unit_ = value;
                onChanged();
                return this;
            }
            private java.lang.Object cs3Source_ = "";

            
            public final boolean hasCs3Source() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            
            public final String getCs3Source() {
                Object ref = cs3Source_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        cs3Source_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            
            public final ByteString
            getCs3SourceBytes() {
                Object ref = cs3Source_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cs3Source_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            
            public Builder setCs3Source(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                cs3Source_ = value;
                onChanged();
                return this;
            }

            
            public Builder clearCs3Source() {
                bitField0_ = (bitField0_ & ~0x00000010);
                cs3Source_ = getDefaultInstance().getCs3Source();
                onChanged();
                return this;
            }

            
            public Builder setCs3SourceBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                cs3Source_ = value;
                onChanged();
                return this;
            }
            private java.lang.Object cs4Source_ = "";

            
            public final boolean hasCs4Source() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            
            public final String getCs4Source() {
                Object ref = cs4Source_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        cs4Source_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            
            public final ByteString
            getCs4SourceBytes() {
                Object ref = cs4Source_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cs4Source_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            
            public Builder setCs4Source(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                cs4Source_ = value;
                onChanged();
                return this;
            }

            
            public Builder clearCs4Source() {
                bitField0_ = (bitField0_ & ~0x00000020);
                cs4Source_ = getDefaultInstance().getCs4Source();
                onChanged();
                return this;
            }

            
            public Builder setCs4SourceBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                cs4Source_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final MetaDataDescriptor DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new MetaDataDescriptor();
        }

        public static MetaDataDescriptor getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<MetaDataDescriptor>
                PARSER = new AbstractParser<MetaDataDescriptor>() {
            public MetaDataDescriptor parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MetaDataDescriptor(input, extensionRegistry);
            }
        };

        public static Parser<MetaDataDescriptor> parser() {
            return PARSER;
        }

        public final Parser<MetaDataDescriptor> getParserForType() {
            return PARSER;
        }

        public final MetaDataDescriptor getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    
    public interface MetaDataDescriptorOrBuilder extends
            MessageOrBuilder {
        boolean hasDescription();

        
        String getDescription();

        
        ByteString getDescriptionBytes();

        List<Transceiver> getTransceiversList();

        int getTransceiversCount();

        Transceiver getTransceivers(int index);

        List<Long> getInvalidValuesList();

        
        int getInvalidValuesCount();

        
        long getInvalidValues(int index);

        boolean hasUnit();

        
        String getUnit();

        
        ByteString getUnitBytes();

        boolean hasCs3Source();

        
        String getCs3Source();

        
        ByteString getCs3SourceBytes();

        boolean hasCs4Source();

        
        String getCs4Source();

        
        ByteString getCs4SourceBytes();
    }
}
