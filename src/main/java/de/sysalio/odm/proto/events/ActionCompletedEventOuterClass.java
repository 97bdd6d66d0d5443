package de.sysalio.odm.proto.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ActionCompletedEventOuterClass {
    private ActionCompletedEventOuterClass() {}
    
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    
    public interface ActionCompletedEventOrBuilder extends MessageLiteOrBuilder {
        
        ByteString getOrderId();
        
        boolean hasOrderId();
        
        ActionResult getActionResult();
        
        boolean hasActionResult();
        
        ByteString getPermissionObjectKeyId();
        
        boolean hasPermissionObjectKeyId();
        
        @Override
        MessageLite getDefaultInstanceForType();
        
        @Override
        boolean isInitialized();
    }
    
    public static final class ActionCompletedEvent extends GeneratedMessageLite<ActionCompletedEvent, ActionCompletedEvent.Builder> implements ActionCompletedEventOrBuilder {
        private ActionCompletedEvent() {
            ByteString byteString = ByteString.EMPTY;
            this.orderId_ = byteString;
            this.permissionObjectKeyId_ = byteString;
        }
        
        private int bitField0_;
        public static final int ORDER_ID_FIELD_NUMBER = 1;
        private ByteString orderId_;
        
        public ByteString getOrderId() {
            return this.orderId_;
        }
        
        public boolean hasOrderId() {
            return (this.bitField0_ & 1) != 0;
        }
        
        private void setOrderId(ByteString value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.orderId_ = value;
        }
        
        private void clearOrderId() {
            this.bitField0_ &= -2;
            this.orderId_ = getDefaultInstance().getOrderId();
        }
        
        public static final int ACTION_RESULT_FIELD_NUMBER = 2;
        private ActionResult actionResult_;
        
        public ActionResult getActionResult() {
            ActionResult actionResult = this.actionResult_;
            if (actionResult == null) {
                return ActionResult.getDefaultInstance();
            }
            return actionResult;
        }
        
        public boolean hasActionResult() {
            return (this.bitField0_ & 2) != 0;
        }
        
        private void setActionResult(ActionResult value) {
            value.getClass();
            this.actionResult_ = value;
            this.bitField0_ |= 2;
        }
        
        private void mergeActionResult(ActionResult value) {
            value.getClass();
            ActionResult actionResult = this.actionResult_;
            if (actionResult != null && actionResult != ActionResult.getDefaultInstance()) {
                this.actionResult_ = ActionResult.newBuilder(this.actionResult_).mergeFrom(value).buildPartial();
            } else {
                this.actionResult_ = value;
            }
            this.bitField0_ |= 2;
        }
        
        private void clearActionResult() {
            this.actionResult_ = null;
            this.bitField0_ &= -3;
        }
        
        public static final int PERMISSION_OBJECT_KEY_ID_FIELD_NUMBER = 3;
        private ByteString permissionObjectKeyId_;
        
        public ByteString getPermissionObjectKeyId() {
            return this.permissionObjectKeyId_;
        }
        
        public boolean hasPermissionObjectKeyId() {
            return (this.bitField0_ & 4) != 0;
        }
        
        private void setPermissionObjectKeyId(ByteString value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.permissionObjectKeyId_ = value;
        }
        
        private void clearPermissionObjectKeyId() {
            this.bitField0_ &= -5;
            this.permissionObjectKeyId_ = getDefaultInstance().getPermissionObjectKeyId();
        }
        
        public static ActionCompletedEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        public static Parser<ActionCompletedEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        
        public static Builder newBuilder(ActionCompletedEvent prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }
        
        public static ActionCompletedEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        
        public static ActionCompletedEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        public static ActionCompletedEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        
        public static ActionCompletedEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        public static ActionCompletedEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        
        public static ActionCompletedEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        public static ActionCompletedEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        
        public static ActionCompletedEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static ActionCompletedEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        
        public static ActionCompletedEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static ActionCompletedEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        
        public static ActionCompletedEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static final class Builder extends GeneratedMessageLite.Builder<ActionCompletedEvent, Builder> implements ActionCompletedEventOrBuilder {
            private Builder() {
                super(ActionCompletedEvent.DEFAULT_INSTANCE);
            }
            
            public ByteString getOrderId() {
                return ((ActionCompletedEvent) this.instance).getOrderId();
            }
            
            public boolean hasOrderId() {
                return ((ActionCompletedEvent) this.instance).hasOrderId();
            }
            
            public Builder setOrderId(ByteString value) {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).setOrderId(value);
                return this;
            }
            
            public Builder clearOrderId() {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).clearOrderId();
                return this;
            }
            
            public ActionResult getActionResult() {
                return ((ActionCompletedEvent) this.instance).getActionResult();
            }
            
            public boolean hasActionResult() {
                return ((ActionCompletedEvent) this.instance).hasActionResult();
            }
            
            public Builder setActionResult(ActionResult value) {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).setActionResult(value);
                return this;
            }
            
            public Builder setActionResult(ActionResult.Builder value) {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).setActionResult(value.build());
                return this;
            }
            
            public Builder mergeActionResult(ActionResult value) {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).mergeActionResult(value);
                return this;
            }
            
            public Builder clearActionResult() {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).clearActionResult();
                return this;
            }
            
            public ByteString getPermissionObjectKeyId() {
                return ((ActionCompletedEvent) this.instance).getPermissionObjectKeyId();
            }
            
            public boolean hasPermissionObjectKeyId() {
                return ((ActionCompletedEvent) this.instance).hasPermissionObjectKeyId();
            }
            
            public Builder setPermissionObjectKeyId(ByteString value) {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).setPermissionObjectKeyId(value);
                return this;
            }
            
            public Builder clearPermissionObjectKeyId() {
                copyOnWrite();
                ((ActionCompletedEvent) this.instance).clearPermissionObjectKeyId();
                return this;
            }
        }
        
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ActionCompletedEvent();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Encoded field table for the lite runtime, matching the field names below
                    Object[] objects = new Object[]{"bitField0_", "orderId_", "actionResult_", "permissionObjectKeyId_"};
                    String info = "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100a\u0000\u0002\u1009\u0001\u0003\u100a\u0002";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ActionCompletedEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActionCompletedEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }
        
        private static final ActionCompletedEvent DEFAULT_INSTANCE;
        private static volatile Parser<ActionCompletedEvent> PARSER;
        
        static {
            ActionCompletedEvent instance = new ActionCompletedEvent();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(ActionCompletedEvent.class, instance);
        }
    }
}
