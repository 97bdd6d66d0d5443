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

import de.sysalio.odm.proto.ActionResultOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class OrderRejectedEventOuterClass {

    public interface OrderRejectedEventOrBuilder extends MessageLiteOrBuilder {
        ActionResultOuterClass.ActionResult getActionResults(int i);

        int getActionResultsCount();

        List<ActionResultOuterClass.ActionResult> getActionResultsList();

        @Override
        MessageLite getDefaultInstanceForType();

        ByteString getOrderId();

        OrderRejectedEvent.OrderResult getOrderResult();

        ByteString getPermissionObjectKeyId();

        boolean hasOrderId();

        boolean hasOrderResult();

        boolean hasPermissionObjectKeyId();

        @Override
        boolean isInitialized();
    }

    private OrderRejectedEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class OrderRejectedEvent extends GeneratedMessageLite<OrderRejectedEvent, OrderRejectedEvent.Builder> implements OrderRejectedEventOrBuilder {
        public static final int ACTION_RESULTS_FIELD_NUMBER = 4;
        private static final OrderRejectedEvent DEFAULT_INSTANCE = new OrderRejectedEvent();
        public static final int ORDER_ID_FIELD_NUMBER = 1;
        public static final int ORDER_RESULT_FIELD_NUMBER = 6;
        private static volatile Parser<OrderRejectedEvent> PARSER;
        public static final int PERMISSION_OBJECT_KEY_ID_FIELD_NUMBER = 5;
        private int bitField0_;
        private Internal.ProtobufList<ActionResultOuterClass.ActionResult> actionResults_;
        private ByteString orderId_;
        private ByteString permissionObjectKeyId_;
        private int orderResult_;

        public static final class Builder extends GeneratedMessageLite.Builder<OrderRejectedEvent, Builder> implements OrderRejectedEventOrBuilder {
            private Builder() {
                super(OrderRejectedEvent.DEFAULT_INSTANCE);
            }

            public ByteString getOrderId() {
                return ((OrderRejectedEvent) this.instance).getOrderId();
            }

            public final Builder clearOrderId() {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).clearOrderId();
                return this;
            }

            public final Builder setOrderId(ByteString byteString) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).setOrderId(byteString);
                return this;
            }

            public boolean hasOrderId() {
                return ((OrderRejectedEvent) this.instance).hasOrderId();
            }

            public List<ActionResultOuterClass.ActionResult> getActionResultsList() {
                return Collections.unmodifiableList(((OrderRejectedEvent) this.instance).getActionResultsList());
            }

            public int getActionResultsCount() {
                return ((OrderRejectedEvent) this.instance).getActionResultsCount();
            }

            public ActionResultOuterClass.ActionResult getActionResults(int i) {
                return ((OrderRejectedEvent) this.instance).getActionResults(i);
            }

            public final Builder setActionResults(int i, ActionResultOuterClass.ActionResult actionResult) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).setActionResults(i, actionResult);
                return this;
            }

            public final Builder setActionResults(int i, ActionResultOuterClass.ActionResult.Builder builder) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).setActionResults(i, builder.build());
                return this;
            }

            public final Builder addActionResults(ActionResultOuterClass.ActionResult actionResult) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).addActionResults(actionResult);
                return this;
            }

            public final Builder addActionResults(int i, ActionResultOuterClass.ActionResult actionResult) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).addActionResults(i, actionResult);
                return this;
            }

            public final Builder addActionResults(ActionResultOuterClass.ActionResult.Builder builder) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).addActionResults(builder.build());
                return this;
            }

            public final Builder addActionResults(int i, ActionResultOuterClass.ActionResult.Builder builder) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).addActionResults(i, builder.build());
                return this;
            }

            public final Builder addAllActionResults(Iterable<? extends ActionResultOuterClass.ActionResult> iterable) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).addAllActionResults(iterable);
                return this;
            }

            public final Builder clearActionResults() {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).clearActionResults();
                return this;
            }

            public final Builder removeActionResults(int i) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).removeActionResults(i);
                return this;
            }

            public ByteString getPermissionObjectKeyId() {
                return ((OrderRejectedEvent) this.instance).getPermissionObjectKeyId();
            }

            public final Builder clearPermissionObjectKeyId() {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).clearPermissionObjectKeyId();
                return this;
            }

            public final Builder setPermissionObjectKeyId(ByteString byteString) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).setPermissionObjectKeyId(byteString);
                return this;
            }

            public boolean hasPermissionObjectKeyId() {
                return ((OrderRejectedEvent) this.instance).hasPermissionObjectKeyId();
            }

            public OrderResult getOrderResult() {
                return ((OrderRejectedEvent) this.instance).getOrderResult();
            }

            public final Builder setOrderResult(OrderResult orderResult) {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).setOrderResult(orderResult);
                return this;
            }

            public final Builder clearOrderResult() {
                copyOnWrite();
                ((OrderRejectedEvent) this.instance).clearOrderResult();
                return this;
            }

            public boolean hasOrderResult() {
                return ((OrderRejectedEvent) this.instance).hasOrderResult();
            }
        }

        public static OrderRejectedEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(OrderRejectedEvent orderRejectedEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(orderRejectedEvent);
        }

        public static OrderRejectedEvent parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static OrderRejectedEvent parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static OrderRejectedEvent parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static OrderRejectedEvent parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
        }

        public static OrderRejectedEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static OrderRejectedEvent parseFrom(ByteString byteString, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, registry);
        }

        public static OrderRejectedEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static OrderRejectedEvent parseFrom(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static OrderRejectedEvent parseFrom(InputStream stream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static OrderRejectedEvent parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static OrderRejectedEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderRejectedEvent parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Parser<OrderRejectedEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public ByteString getOrderId() {
            return this.orderId_;
        }

        private void clearOrderId() {
            this.bitField0_ &= -2;
            this.orderId_ = getDefaultInstance().getOrderId();
        }

        private void setOrderId(ByteString byteString) {
            byteString.getClass();
            this.bitField0_ |= 1;
            this.orderId_ = byteString;
        }

        public boolean hasOrderId() {
            return (this.bitField0_ & 1) != 0;
        }

        public List<ActionResultOuterClass.ActionResult> getActionResultsList() {
            return this.actionResults_;
        }

        public List<? extends ActionResultOuterClass.ActionResultOrBuilder> getActionResultsOrBuilderList() {
            return this.actionResults_;
        }

        public int getActionResultsCount() {
            return this.actionResults_.size();
        }

        public ActionResultOuterClass.ActionResult getActionResults(int i) {
            return this.actionResults_.get(i);
        }

        public ActionResultOuterClass.ActionResultOrBuilder getActionResultsOrBuilder(int i) {
            return this.actionResults_.get(i);
        }

        private void setActionResults(int i, ActionResultOuterClass.ActionResult actionResult) {
            actionResult.getClass();
            ensureActionResultsIsMutable();
            this.actionResults_.set(i, actionResult);
        }

        private void addActionResults(ActionResultOuterClass.ActionResult actionResult) {
            actionResult.getClass();
            ensureActionResultsIsMutable();
            this.actionResults_.add(actionResult);
        }

        private void addActionResults(int i, ActionResultOuterClass.ActionResult actionResult) {
            actionResult.getClass();
            ensureActionResultsIsMutable();
            this.actionResults_.add(i, actionResult);
        }

        private void addAllActionResults(Iterable<? extends ActionResultOuterClass.ActionResult> iterable) {
            ensureActionResultsIsMutable();
            AbstractMessageLite.addAll(iterable, this.actionResults_);
        }

        private void clearActionResults() {
            this.actionResults_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeActionResults(int i) {
            ensureActionResultsIsMutable();
            this.actionResults_.remove(i);
        }

        private void ensureActionResultsIsMutable() {
            Internal.ProtobufList<ActionResultOuterClass.ActionResult> protobufList = this.actionResults_;
            if (!protobufList.isModifiable()) {
                this.actionResults_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        public ByteString getPermissionObjectKeyId() {
            return this.permissionObjectKeyId_;
        }

        private void clearPermissionObjectKeyId() {
            this.bitField0_ &= -3;
            this.permissionObjectKeyId_ = getDefaultInstance().getPermissionObjectKeyId();
        }

        private void setPermissionObjectKeyId(ByteString byteString) {
            byteString.getClass();
            this.bitField0_ |= 2;
            this.permissionObjectKeyId_ = byteString;
        }

        public boolean hasPermissionObjectKeyId() {
            return (this.bitField0_ & 2) != 0;
        }

        private void clearOrderResult() {
            this.bitField0_ &= -5;
            this.orderResult_ = 1;
        }

        private void setOrderResult(OrderResult orderResult) {
            this.orderResult_ = orderResult.getNumber();
            this.bitField0_ |= 4;
        }

        public OrderResult getOrderResult() {
            OrderResult forNumber = OrderResult.forNumber(this.orderResult_);
            return forNumber == null ? OrderResult.INVALID_VIN : forNumber;
        }

        public boolean hasOrderResult() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new OrderRejectedEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    String str = "\u0001\u0004\0\u0001\u0001\u0006\u0004\0\u0001\0\u0001\u100a\0\u0004\u001b\u0005\u100a\u0001\u0006\u100c\u0002";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, new Object[]{"bitField0_", "orderId_", "actionResults_", ActionResultOuterClass.ActionResult.class, "permissionObjectKeyId_", "orderResult_", OrderResult.internalGetVerifier()});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<OrderRejectedEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (OrderRejectedEvent.class) {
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

        public enum OrderResult implements Internal.EnumLite {
            INVALID_VIN(1),
            INVALID_TIMESTAMP(2),
            INVALID_POK_TIMESTAMP(3),
            INVALID_SIGNATURE(4),
            INVALID_POK_SIGNATURE(5),
            FAILED_DECRYPTION_DNA_HASH(6),
            FAILED_FIRST_SHA256(7),
            FAILED_SECOND_SHA256(8),
            FAILED_COMPUTED_DNA_HASH(9),
            INVALID_DNA_HASH(10),
            INVALID_NONCE(11),
            MISSING_NONCE(12),
            MISSING_DNA_HASH_HMAC(13),
            MISSING_DNA_HASH(14),
            POK_TIMESTAMP_INVALIDATED(15);

            public static final int FAILED_COMPUTED_DNA_HASH_VALUE = 9;
            public static final int FAILED_DECRYPTION_DNA_HASH_VALUE = 6;
            public static final int FAILED_FIRST_SHA256_VALUE = 7;
            public static final int FAILED_SECOND_SHA256_VALUE = 8;
            public static final int INVALID_DNA_HASH_VALUE = 10;
            public static final int INVALID_NONCE_VALUE = 11;
            public static final int INVALID_POK_SIGNATURE_VALUE = 5;
            public static final int INVALID_POK_TIMESTAMP_VALUE = 3;
            public static final int INVALID_SIGNATURE_VALUE = 4;
            public static final int INVALID_TIMESTAMP_VALUE = 2;
            public static final int INVALID_VIN_VALUE = 1;
            public static final int MISSING_DNA_HASH_HMAC_VALUE = 13;
            public static final int MISSING_DNA_HASH_VALUE = 14;
            public static final int MISSING_NONCE_VALUE = 12;
            public static final int POK_TIMESTAMP_INVALIDATED_VALUE = 15;
            private static final Internal.EnumLiteMap<OrderResult> internalValueMap = new Internal.EnumLiteMap<OrderResult>() {
                @Override
                public OrderResult findValueByNumber(int i) {
                    return OrderResult.forNumber(i);
                }
            };
            private final int value;

            private OrderResult(int i) {
                this.value = i;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            public static OrderResult forNumber(int i) {
                switch (i) {
                    case 1:
                        return OrderResult.INVALID_VIN;
                    case 2:
                        return OrderResult.INVALID_TIMESTAMP;
                    case 3:
                        return OrderResult.INVALID_POK_TIMESTAMP;
                    case 4:
                        return OrderResult.INVALID_SIGNATURE;
                    case 5:
                        return OrderResult.INVALID_POK_SIGNATURE;
                    case 6:
                        return OrderResult.FAILED_DECRYPTION_DNA_HASH;
                    case 7:
                        return OrderResult.FAILED_FIRST_SHA256;
                    case 8:
                        return OrderResult.FAILED_SECOND_SHA256;
                    case 9:
                        return OrderResult.FAILED_COMPUTED_DNA_HASH;
                    case 10:
                        return OrderResult.INVALID_DNA_HASH;
                    case 11:
                        return OrderResult.INVALID_NONCE;
                    case 12:
                        return OrderResult.MISSING_NONCE;
                    case 13:
                        return OrderResult.MISSING_DNA_HASH_HMAC;
                    case 14:
                        return OrderResult.MISSING_DNA_HASH;
                    case 15:
                        return OrderResult.POK_TIMESTAMP_INVALIDATED;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<OrderResult> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return OrderResultVerifier.INSTANCE;
            }

            @Deprecated
            public static OrderResult valueOf(int i) {
                return forNumber(i);
            }

            private static final class OrderResultVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new OrderResultVerifier();

                @Override
                public boolean isInRange(int i) {
                    return OrderResult.forNumber(i) != null;
                }
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(OrderRejectedEvent.class, DEFAULT_INSTANCE);
        }

        private OrderRejectedEvent() {
            this.orderId_ = ByteString.EMPTY;
            this.actionResults_ = GeneratedMessageLite.emptyProtobufList();
            this.permissionObjectKeyId_ = ByteString.EMPTY;
            this.orderResult_ = 1;
        }
    }
}
