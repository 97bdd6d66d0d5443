package de.sysalio.odm.proto;

public final class OrderCompletedEventOuterClass {
    private static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;
    
    private OrderCompletedEventOuterClass() {
    }
    
    static {
        fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new java.lang.String[]{"\n events/OrderCompletedEvent.proto\u0012\u0010proto.odm.events\u001a\u000eMetaData.proto\u001a\u0012ActionResult.proto\"\u00b5\u0006\n\u0013OrderCompletedEvent\u0012E\n\border_id\u0018\u0001 \u0001(\fB3\u0082\u00b5\u0018/\n)uuid of the order that has been completed\u0010\u0005\u0010\u0006\u0012]\n\u000eaction_results\u0018\u0004 \u0003(\u000b2\u0017.proto.odm.ActionResultB,\u0082\u00b5\u0018(\n\"List of actions and their results.\u0010\u0005\u0010\u0006\u0012d\n\u0018permission_object_key_id\u0018\u0005 \u0001(\fBB\u0082\u00b5\u0018>\n8ID of the PermissionObjectKey that authorized the Order.\u0010\u0005\u0010\u0006\u0012\u00a2\u0001\n\forder_result\u0018\u0006 \u0001(\u000e21.proto.odm.events.OrderCompletedEvent.OrderResultBY\u0082\u00b5\u0018U\nOIf order execution fails before executing actions, OrderResult will be present.\u0010\u0005\u0010\u0006\"\u00e0\u0002\n\u000bOrderResult\u0012\u000f\n\u000bINVALID_VIN\u0010\u0001\u0012\u0015\n\u0011INVALID_TIMESTAMP\u0010\u0002\u0012\u0019\n\u0015INVALID_POK_TIMESTAMP\u0010\u0003\u0012\u0015\n\u0011INVALID_SIGNATURE\u0010\u0004\u0012\u0019\n\u0015INVALID_POK_SIGNATURE\u0010\u0005\u0012\u001e\n\u001aFAILED_DECRYPTION_DNA_HASH\u0010\u0006\u0012\u0017\n\u0013FAILED_FIRST_SHA256\u0010\u0007\u0012\u0018\n\u0014FAILED_SECOND_SHA256\u0010\b\u0012\u001c\n\u0018FAILED_COMPUTED_DNA_HASH\u0010\t\u0012\u0014\n\u0010INVALID_DNA_HASH\u0010\n\u0012\u0011\n\rINVALID_NONCE\u0010\u000b\u0012\u0011\n\rMISSING_NONCE\u0010\f\u0012\u0019\n\u0015MISSING_DNA_HASH_HMAC\u0010\r\u0012\u0014\n\u0010MISSING_DNA_HASH\u0010\u000eJ\u0004\b\u0002\u0010\u0003J\u0004\b\u0003\u0010\u0004B\u0017\n\u0015de.bmwgroup.odm.proto"}, new com.google.protobuf.Descriptors.FileDescriptor[]{de.sysalio.odm.proto.MetaData.getDescriptor(), de.sysalio.odm.proto.ActionResultOuterClass.getDescriptor()});
        com.google.protobuf.ExtensionRegistry extensionRegistry = com.google.protobuf.ExtensionRegistry.newInstance();
        extensionRegistry.add(de.sysalio.odm.proto.MetaData.fieldInfo);
        com.google.protobuf.Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, extensionRegistry);
        de.sysalio.odm.proto.MetaData.getDescriptor();
        de.sysalio.odm.proto.ActionResultOuterClass.getDescriptor();
    }
    
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }
    
    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }
    
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_proto_odm_events_OrderCompletedEvent_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_proto_odm_events_OrderCompletedEvent_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_proto_odm_events_OrderCompletedEvent_descriptor, new java.lang.String[]{"OrderId", "ActionResults", "PermissionObjectKeyId", "OrderResult"});
    
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    
    public interface OrderCompletedEventOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
        
        boolean hasOrderId();
        
        com.google.protobuf.ByteString getOrderId();
        
        java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult>
        getActionResultsList();
        
        de.sysalio.odm.proto.ActionResultOuterClass.ActionResult getActionResults(int index);
        
        int getActionResultsCount();
        
        java.util.List<? extends de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder>
        getActionResultsOrBuilderList();
        
        de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder getActionResultsOrBuilder(
                int index);
        
        boolean hasPermissionObjectKeyId();
        
        com.google.protobuf.ByteString getPermissionObjectKeyId();
        
        boolean hasOrderResult();
        
        de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent
                .OrderResult getOrderResult();
    }
    
    public static final class OrderCompletedEvent extends
            com.google.protobuf.GeneratedMessageV3 implements
            OrderCompletedEventOrBuilder {
        
        private static final long serialVersionUID = 0L;
        
        private OrderCompletedEvent(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        
        private OrderCompletedEvent() {
            orderId_ = com.google.protobuf.ByteString.EMPTY;
            actionResults_ = java.util.Collections.emptyList();
            permissionObjectKeyId_ = com.google.protobuf.ByteString.EMPTY;
            orderResult_ = 1;
        }
        
        @java.lang.Override
        @SuppressWarnings({"unused"})
        protected java.lang.Object newInstance(
                UnusedPrivateParameter unused) {
            return new OrderCompletedEvent();
        }
        
        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        
        private OrderCompletedEvent(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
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
                            bitField0_ |= 0x00000001;
                            orderId_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                actionResults_ = new java.util.ArrayList<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            actionResults_.add(
                                    input.readMessage(de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.PARSER, extensionRegistry));
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000002;
                            permissionObjectKeyId_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            int rawValue = input.readEnum();
                            @SuppressWarnings("deprecation")
                            de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult value = de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(6, rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                orderResult_ = rawValue;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000002) != 0) {
                    actionResults_ = java.util.Collections.unmodifiableList(actionResults_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return de.sysalio.odm.proto.OrderCompletedEventOuterClass.internal_static_proto_odm_events_OrderCompletedEvent_descriptor;
        }
        
        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return de.sysalio.odm.proto.OrderCompletedEventOuterClass.internal_static_proto_odm_events_OrderCompletedEvent_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.class,
                            de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder.class);
        }
        
        public enum OrderResult
                implements com.google.protobuf.ProtocolMessageEnum {
            /**
             * <code>INVALID_VIN = 1;</code>
             */
            INVALID_VIN(1),
            /**
             * <code>INVALID_TIMESTAMP = 2;</code>
             */
            INVALID_TIMESTAMP(2),
            /**
             * <code>INVALID_POK_TIMESTAMP = 3;</code>
             */
            INVALID_POK_TIMESTAMP(3),
            /**
             * <code>INVALID_SIGNATURE = 4;</code>
             */
            INVALID_SIGNATURE(4),
            /**
             * <code>INVALID_POK_SIGNATURE = 5;</code>
             */
            INVALID_POK_SIGNATURE(5),
            /**
             * <code>FAILED_DECRYPTION_DNA_HASH = 6;</code>
             */
            FAILED_DECRYPTION_DNA_HASH(6),
            /**
             * <code>FAILED_FIRST_SHA256 = 7;</code>
             */
            FAILED_FIRST_SHA256(7),
            /**
             * <code>FAILED_SECOND_SHA256 = 8;</code>
             */
            FAILED_SECOND_SHA256(8),
            /**
             * <code>FAILED_COMPUTED_DNA_HASH = 9;</code>
             */
            FAILED_COMPUTED_DNA_HASH(9),
            /**
             * <code>INVALID_DNA_HASH = 10;</code>
             */
            INVALID_DNA_HASH(10),
            /**
             * <code>INVALID_NONCE = 11;</code>
             */
            INVALID_NONCE(11),
            /**
             * <code>MISSING_NONCE = 12;</code>
             */
            MISSING_NONCE(12),
            /**
             * <code>MISSING_DNA_HASH_HMAC = 13;</code>
             */
            MISSING_DNA_HASH_HMAC(13),
            /**
             * <code>MISSING_DNA_HASH = 14;</code>
             */
            MISSING_DNA_HASH(14),
            ;
            
            /**
             * <code>INVALID_VIN = 1;</code>
             */
            public static final int INVALID_VIN_VALUE = 1;
            /**
             * <code>INVALID_TIMESTAMP = 2;</code>
             */
            public static final int INVALID_TIMESTAMP_VALUE = 2;
            /**
             * <code>INVALID_POK_TIMESTAMP = 3;</code>
             */
            public static final int INVALID_POK_TIMESTAMP_VALUE = 3;
            /**
             * <code>INVALID_SIGNATURE = 4;</code>
             */
            public static final int INVALID_SIGNATURE_VALUE = 4;
            /**
             * <code>INVALID_POK_SIGNATURE = 5;</code>
             */
            public static final int INVALID_POK_SIGNATURE_VALUE = 5;
            /**
             * <code>FAILED_DECRYPTION_DNA_HASH = 6;</code>
             */
            public static final int FAILED_DECRYPTION_DNA_HASH_VALUE = 6;
            /**
             * <code>FAILED_FIRST_SHA256 = 7;</code>
             */
            public static final int FAILED_FIRST_SHA256_VALUE = 7;
            /**
             * <code>FAILED_SECOND_SHA256 = 8;</code>
             */
            public static final int FAILED_SECOND_SHA256_VALUE = 8;
            /**
             * <code>FAILED_COMPUTED_DNA_HASH = 9;</code>
             */
            public static final int FAILED_COMPUTED_DNA_HASH_VALUE = 9;
            /**
             * <code>INVALID_DNA_HASH = 10;</code>
             */
            public static final int INVALID_DNA_HASH_VALUE = 10;
            /**
             * <code>INVALID_NONCE = 11;</code>
             */
            public static final int INVALID_NONCE_VALUE = 11;
            /**
             * <code>MISSING_NONCE = 12;</code>
             */
            public static final int MISSING_NONCE_VALUE = 12;
            /**
             * <code>MISSING_DNA_HASH_HMAC = 13;</code>
             */
            public static final int MISSING_DNA_HASH_HMAC_VALUE = 13;
            /**
             * <code>MISSING_DNA_HASH = 14;</code>
             */
            public static final int MISSING_DNA_HASH_VALUE = 14;
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    OrderResult> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<OrderResult>() {
                        public OrderResult findValueByNumber(int number) {
                            return OrderResult.forNumber(number);
                        }
                    };
            private static final OrderResult[] VALUES = values();
            private final int value;
            
            private OrderResult(int value) {
                this.value = value;
            }
            
            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @java.lang.Deprecated
            public static OrderResult valueOf(int value) {
                return forNumber(value);
            }
            
            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static OrderResult forNumber(int value) {
                switch (value) {
                    case 1:
                        return INVALID_VIN;
                    case 2:
                        return INVALID_TIMESTAMP;
                    case 3:
                        return INVALID_POK_TIMESTAMP;
                    case 4:
                        return INVALID_SIGNATURE;
                    case 5:
                        return INVALID_POK_SIGNATURE;
                    case 6:
                        return FAILED_DECRYPTION_DNA_HASH;
                    case 7:
                        return FAILED_FIRST_SHA256;
                    case 8:
                        return FAILED_SECOND_SHA256;
                    case 9:
                        return FAILED_COMPUTED_DNA_HASH;
                    case 10:
                        return INVALID_DNA_HASH;
                    case 11:
                        return INVALID_NONCE;
                    case 12:
                        return MISSING_NONCE;
                    case 13:
                        return MISSING_DNA_HASH_HMAC;
                    case 14:
                        return MISSING_DNA_HASH;
                    default:
                        return null;
                }
            }
            
            public static com.google.protobuf.Internal.EnumLiteMap<OrderResult>
            internalGetValueMap() {
                return internalValueMap;
            }
            
            public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
                return de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.getDescriptor().getEnumTypes().get(0);
            }
            
            public static OrderResult valueOf(
                    com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new java.lang.IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }
            
            public final int getNumber() {
                return value;
            }
            
            public final com.google.protobuf.Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }
            
            public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }
        }
        
        public static final int ORDER_ID_FIELD_NUMBER = 1;
        public static final int ACTION_RESULTS_FIELD_NUMBER = 4;
        public static final int PERMISSION_OBJECT_KEY_ID_FIELD_NUMBER = 5;
        public static final int ORDER_RESULT_FIELD_NUMBER = 6;
        
        public static com.google.protobuf.Parser<OrderCompletedEvent> parser() {
            return PARSER;
        }
        
        public static OrderCompletedEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        
        public static de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeBytes(1, orderId_);
            }
            for (int i = 0; i < actionResults_.size(); i++) {
                output.writeMessage(4, actionResults_.get(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeBytes(5, permissionObjectKeyId_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeEnum(6, orderResult_);
            }
            unknownFields.writeTo(output);
        }
        
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;
            
            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, orderId_);
            }
            for (int i = 0; i < actionResults_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, actionResults_.get(i));
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, permissionObjectKeyId_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(6, orderResult_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
        
        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent)) {
                return super.equals(obj);
            }
            de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent other = (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent) obj;
            
            if (hasOrderId() != other.hasOrderId()) return false;
            if (hasOrderId()) {
                if (!getOrderId()
                        .equals(other.getOrderId())) return false;
            }
            if (!getActionResultsList()
                    .equals(other.getActionResultsList())) return false;
            if (hasPermissionObjectKeyId() != other.hasPermissionObjectKeyId())
                return false;
            if (hasPermissionObjectKeyId()) {
                if (!getPermissionObjectKeyId()
                        .equals(other.getPermissionObjectKeyId())) return false;
            }
            if (hasOrderResult() != other.hasOrderResult()) return false;
            if (hasOrderResult()) {
                if (orderResult_ != other.orderResult_) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }
        
        public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }
        
        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasOrderId()) {
                hash = (37 * hash) + ORDER_ID_FIELD_NUMBER;
                hash = (53 * hash) + getOrderId().hashCode();
            }
            if (getActionResultsCount() > 0) {
                hash = (37 * hash) + ACTION_RESULTS_FIELD_NUMBER;
                hash = (53 * hash) + getActionResultsList().hashCode();
            }
            if (hasPermissionObjectKeyId()) {
                hash = (37 * hash) + PERMISSION_OBJECT_KEY_ID_FIELD_NUMBER;
                hash = (53 * hash) + getPermissionObjectKeyId().hashCode();
            }
            if (hasOrderResult()) {
                hash = (37 * hash) + ORDER_RESULT_FIELD_NUMBER;
                hash = (53 * hash) + orderResult_;
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        
        public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder newBuilderForType() {
            return newBuilder();
        }
        
        protected de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }
        
        @java.lang.Override
        public com.google.protobuf.Parser<de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent> getParserForType() {
            return PARSER;
        }
        
        public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
        private static final OrderCompletedEvent DEFAULT_INSTANCE;
        @java.lang.Deprecated
        public static final com.google.protobuf.Parser<OrderCompletedEvent>
                PARSER = new com.google.protobuf.AbstractParser<OrderCompletedEvent>() {
            @java.lang.Override
            public OrderCompletedEvent parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new OrderCompletedEvent(input, extensionRegistry);
            }
        };
        
        static {
            DEFAULT_INSTANCE = new de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent();
        }
        
        private int bitField0_;
        private com.google.protobuf.ByteString orderId_;
        private java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> actionResults_;
        private com.google.protobuf.ByteString permissionObjectKeyId_;
        private int orderResult_;
        private byte memoizedIsInitialized = -1;
        
        /**
         * <pre>
         * uuid of the order that has been completed
         * </pre>
         *
         * <code>optional bytes order_id = 1;</code>
         */
        public boolean hasOrderId() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        
        /**
         * <pre>
         * uuid of the order that has been completed
         * </pre>
         *
         * <code>optional bytes order_id = 1;</code>
         */
        public com.google.protobuf.ByteString getOrderId() {
            return orderId_;
        }
        
        /**
         * <pre>
         * List of actions and their results.
         * </pre>
         *
         * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
         */
        public java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> getActionResultsList() {
            return actionResults_;
        }
        
        /**
         * <pre>
         * List of actions and their results.
         * </pre>
         *
         * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
         */
        public java.util.List<? extends de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder>
        getActionResultsOrBuilderList() {
            return actionResults_;
        }
        
        /**
         * <pre>
         * List of actions and their results.
         * </pre>
         *
         * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
         */
        public int getActionResultsCount() {
            return actionResults_.size();
        }
        
        /**
         * <pre>
         * List of actions and their results.
         * </pre>
         *
         * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
         */
        public de.sysalio.odm.proto.ActionResultOuterClass.ActionResult getActionResults(int index) {
            return actionResults_.get(index);
        }
        
        /**
         * <pre>
         * List of actions and their results.
         * </pre>
         *
         * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
         */
        public de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder getActionResultsOrBuilder(
                int index) {
            return actionResults_.get(index);
        }
        
        /**
         * <pre>
         * ID of the PermissionObjectKey that authorized the Order.
         * </pre>
         *
         * <code>optional bytes permission_object_key_id = 5;</code>
         */
        public boolean hasPermissionObjectKeyId() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        
        /**
         * <pre>
         * ID of the PermissionObjectKey that authorized the Order.
         * </pre>
         *
         * <code>optional bytes permission_object_key_id = 5;</code>
         */
        public com.google.protobuf.ByteString getPermissionObjectKeyId() {
            return permissionObjectKeyId_;
        }
        
        /**
         * <pre>
         * If it is set then the order processing has failed before executing actions.
         * </pre>
         *
         * <code>optional .proto.odm.events.OrderCompletedEvent.OrderResult order_result = 6;</code>
         */
        public boolean hasOrderResult() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        
        /**
         * <pre>
         * If it is set then the order processing has failed before executing actions.
         * </pre>
         *
         * <code>optional .proto.odm.events.OrderCompletedEvent.OrderResult order_result = 6;</code>
         */
        public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult getOrderResult() {
            @SuppressWarnings("deprecation")
            de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult result = de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.valueOf(orderResult_);
            return result == null ? de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.INVALID_VIN : result;
        }
        
        /**
         * Builder for protobuf type {@code proto.odm.events.OrderCompletedEvent}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEventOrBuilder {
            
            private int bitField0_;
            private com.google.protobuf.ByteString orderId_ = com.google.protobuf.ByteString.EMPTY;
            private java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> actionResults_ = java.util.Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    de.sysalio.odm.proto.ActionResultOuterClass.ActionResult, ActionResultOuterClass.ActionResult.Builder, ActionResultOuterClass.ActionResultOrBuilder> actionResultsBuilder_;
            private com.google.protobuf.ByteString permissionObjectKeyId_ = com.google.protobuf.ByteString.EMPTY;
            private int orderResult_ = 1;
            
            // Construct using de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return de.sysalio.odm.proto.OrderCompletedEventOuterClass.internal_static_proto_odm_events_OrderCompletedEvent_descriptor;
            }
            
            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return de.sysalio.odm.proto.OrderCompletedEventOuterClass.internal_static_proto_odm_events_OrderCompletedEvent_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.class,
                                de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder.class);
            }
            
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getActionResultsFieldBuilder();
                }
            }
            
            public Builder clear() {
                super.clear();
                orderId_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (actionResultsBuilder_ == null) {
                    actionResults_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    actionResultsBuilder_.clear();
                }
                permissionObjectKeyId_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                orderResult_ = 1;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }
            
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return de.sysalio.odm.proto.OrderCompletedEventOuterClass.internal_static_proto_odm_events_OrderCompletedEvent_descriptor;
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent getDefaultInstanceForType() {
                return de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.getDefaultInstance();
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent build() {
                de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent buildPartial() {
                final de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent result = new de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.orderId_ = orderId_;
                if (actionResultsBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        actionResults_ = java.util.Collections.unmodifiableList(
                                actionResults_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.actionResults_ = actionResults_;
                } else {
                    result.actionResults_ = actionResultsBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.permissionObjectKeyId_ = permissionObjectKeyId_;
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.orderResult_ = orderResult_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            
            @java.lang.SuppressWarnings("unchecked")
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder clone() {
                return (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder) super.clone();
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder) super.setField(
                        field, value);
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder) super.clearField(
                        field);
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder) super.clearOneof(
                        oneof);
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field, int index,
                    java.lang.Object value) {
                return (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder) super.setRepeatedField(
                        field, index, value);
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder) super.addRepeatedField(
                        field, value);
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder mergeFrom(
                    com.google.protobuf.Message other) {
                if (other instanceof de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent) {
                    return mergeFrom((de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder mergeFrom(
                    de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent other) {
                if (other == de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.getDefaultInstance())
                    return this;
                if (other.hasOrderId()) {
                    setOrderId(other.getOrderId());
                }
                if (actionResultsBuilder_ == null) {
                    if (!other.actionResults_.isEmpty()) {
                        if (actionResults_.isEmpty()) {
                            actionResults_ = other.actionResults_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureActionResultsIsMutable();
                            actionResults_.addAll(other.actionResults_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.actionResults_.isEmpty()) {
                        if (actionResultsBuilder_.isEmpty()) {
                            actionResultsBuilder_.dispose();
                            actionResultsBuilder_ = null;
                            actionResults_ = other.actionResults_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            actionResultsBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getActionResultsFieldBuilder() : null;
                        } else {
                            actionResultsBuilder_.addAllMessages(other.actionResults_);
                        }
                    }
                }
                if (other.hasPermissionObjectKeyId()) {
                    setPermissionObjectKeyId(other.getPermissionObjectKeyId());
                }
                if (other.hasOrderResult()) {
                    setOrderResult(other.getOrderResult());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            
            public final boolean isInitialized() {
                return true;
            }
            
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            private void ensureActionResultsIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    actionResults_ = new java.util.ArrayList<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult>(actionResults_);
                    bitField0_ |= 0x00000002;
                }
            }
            
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    de.sysalio.odm.proto.ActionResultOuterClass.ActionResult, ActionResultOuterClass.ActionResult.Builder, ActionResultOuterClass.ActionResultOrBuilder>
            getActionResultsFieldBuilder() {
                if (actionResultsBuilder_ == null) {
                    actionResultsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            de.sysalio.odm.proto.ActionResultOuterClass.ActionResult, ActionResultOuterClass.ActionResult.Builder, ActionResultOuterClass.ActionResultOrBuilder>(
                            actionResults_, ((bitField0_ & 0x00000002) != 0), getParentForChildren(), isClean());
                    actionResults_ = null;
                }
                return actionResultsBuilder_;
            }
            
            /**
             * <pre>
             * uuid of the order that has been completed
             * </pre>
             *
             * <code>optional bytes order_id = 1;</code>
             */
            public boolean hasOrderId() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            
            /**
             * <pre>
             * uuid of the order that has been completed
             * </pre>
             *
             * <code>optional bytes order_id = 1;</code>
             */
            public com.google.protobuf.ByteString getOrderId() {
                return orderId_;
            }
            
            /**
             * <pre>
             * uuid of the order that has been completed
             * </pre>
             *
             * <code>optional bytes order_id = 1;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setOrderId(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                orderId_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * uuid of the order that has been completed
             * </pre>
             *
             * <code>optional bytes order_id = 1;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder clearOrderId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                orderId_ = getDefaultInstance().getOrderId();
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> getActionResultsList() {
                if (actionResultsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(actionResults_);
                } else {
                    return actionResultsBuilder_.getMessageList();
                }
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public int getActionResultsCount() {
                if (actionResultsBuilder_ == null) {
                    return actionResults_.size();
                } else {
                    return actionResultsBuilder_.getCount();
                }
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.ActionResultOuterClass.ActionResult getActionResults(int index) {
                if (actionResultsBuilder_ == null) {
                    return actionResults_.get(index);
                } else {
                    return actionResultsBuilder_.getMessage(index);
                }
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setActionResults(
                    int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
                if (actionResultsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionResultsIsMutable();
                    actionResults_.set(index, value);
                    onChanged();
                } else {
                    actionResultsBuilder_.setMessage(index, value);
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setActionResults(
                    int index,
                    de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder builderForValue) {
                if (actionResultsBuilder_ == null) {
                    ensureActionResultsIsMutable();
                    actionResults_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    actionResultsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder addActionResults(de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
                if (actionResultsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionResultsIsMutable();
                    actionResults_.add(value);
                    onChanged();
                } else {
                    actionResultsBuilder_.addMessage(value);
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder addActionResults(
                    int index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult value) {
                if (actionResultsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActionResultsIsMutable();
                    actionResults_.add(index, value);
                    onChanged();
                } else {
                    actionResultsBuilder_.addMessage(index, value);
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder addActionResults(
                    de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder builderForValue) {
                if (actionResultsBuilder_ == null) {
                    ensureActionResultsIsMutable();
                    actionResults_.add(builderForValue.build());
                    onChanged();
                } else {
                    actionResultsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder addActionResults(
                    int index,
                    de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder builderForValue) {
                if (actionResultsBuilder_ == null) {
                    ensureActionResultsIsMutable();
                    actionResults_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    actionResultsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder addAllActionResults(
                    java.lang.Iterable<? extends de.sysalio.odm.proto.ActionResultOuterClass.ActionResult> values) {
                if (actionResultsBuilder_ == null) {
                    ensureActionResultsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, actionResults_);
                    onChanged();
                } else {
                    actionResultsBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder clearActionResults() {
                if (actionResultsBuilder_ == null) {
                    actionResults_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    actionResultsBuilder_.clear();
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder removeActionResults(int index) {
                if (actionResultsBuilder_ == null) {
                    ensureActionResultsIsMutable();
                    actionResults_.remove(index);
                    onChanged();
                } else {
                    actionResultsBuilder_.remove(index);
                }
                return this;
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder getActionResultsBuilder(
                    int index) {
                return getActionResultsFieldBuilder().getBuilder(index);
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder getActionResultsOrBuilder(
                    int index) {
                if (actionResultsBuilder_ == null) {
                    return actionResults_.get(index);
                } else {
                    return actionResultsBuilder_.getMessageOrBuilder(index);
                }
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public java.util.List<? extends de.sysalio.odm.proto.ActionResultOuterClass.ActionResultOrBuilder>
            getActionResultsOrBuilderList() {
                if (actionResultsBuilder_ != null) {
                    return actionResultsBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(actionResults_);
                }
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder addActionResultsBuilder() {
                return getActionResultsFieldBuilder().addBuilder(
                        de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.getDefaultInstance());
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder addActionResultsBuilder(
                    int index) {
                return getActionResultsFieldBuilder().addBuilder(
                        index, de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.getDefaultInstance());
            }
            
            /**
             * <pre>
             * List of actions and their results.
             * </pre>
             *
             * <code>repeated .proto.odm.ActionResult action_results = 4;</code>
             */
            public java.util.List<de.sysalio.odm.proto.ActionResultOuterClass.ActionResult.Builder>
            getActionResultsBuilderList() {
                return getActionResultsFieldBuilder().getBuilderList();
            }
            
            /**
             * <pre>
             * ID of the PermissionObjectKey that authorized the Order.
             * </pre>
             *
             * <code>optional bytes permission_object_key_id = 5;</code>
             */
            public boolean hasPermissionObjectKeyId() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            
            /**
             * <pre>
             * ID of the PermissionObjectKey that authorized the Order.
             * </pre>
             *
             * <code>optional bytes permission_object_key_id = 5;</code>
             */
            public com.google.protobuf.ByteString getPermissionObjectKeyId() {
                return permissionObjectKeyId_;
            }
            
            /**
             * <pre>
             * ID of the PermissionObjectKey that authorized the Order.
             * </pre>
             *
             * <code>optional bytes permission_object_key_id = 5;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setPermissionObjectKeyId(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                permissionObjectKeyId_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * ID of the PermissionObjectKey that authorized the Order.
             * </pre>
             *
             * <code>optional bytes permission_object_key_id = 5;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder clearPermissionObjectKeyId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                permissionObjectKeyId_ = getDefaultInstance().getPermissionObjectKeyId();
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * If it is set then the order processing has failed before executing actions.
             * </pre>
             *
             * <code>optional .proto.odm.events.OrderCompletedEvent.OrderResult order_result = 6;</code>
             */
            public boolean hasOrderResult() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            
            /**
             * <pre>
             * If it is set then the order processing has failed before executing actions.
             * </pre>
             *
             * <code>optional .proto.odm.events.OrderCompletedEvent.OrderResult order_result = 6;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult getOrderResult() {
                @SuppressWarnings("deprecation")
                de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult result = de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.valueOf(orderResult_);
                return result == null ? de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult.INVALID_VIN : result;
            }
            
            /**
             * <pre>
             * If it is set then the order processing has failed before executing actions.
             * </pre>
             *
             * <code>optional .proto.odm.events.OrderCompletedEvent.OrderResult order_result = 6;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setOrderResult(de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                orderResult_ = value.getNumber();
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * If it is set then the order processing has failed before executing actions.
             * </pre>
             *
             * <code>optional .proto.odm.events.OrderCompletedEvent.OrderResult order_result = 6;</code>
             */
            public de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder clearOrderResult() {
                bitField0_ = (bitField0_ & ~0x00000008);
                orderResult_ = 1;
                onChanged();
                return this;
            }
            
            public final de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            
            public final de.sysalio.odm.proto.OrderCompletedEventOuterClass.OrderCompletedEvent.Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
        
    }
    
}
