package de.sysalio.odm.proto.actions;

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

import de.sysalio.odm.proto.primitives.DoorOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CentralLockingActionOuterClass {
    private CentralLockingActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface CentralLockingActionOrBuilder extends MessageLiteOrBuilder {
        boolean hasActionType();

        CentralLockingAction.ActionType getActionType();

        List<DoorOuterClass.Door> getDoorList();

        DoorOuterClass.Door getDoor(int index);

        int getDoorCount();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class CentralLockingAction extends GeneratedMessageLite<CentralLockingAction, CentralLockingAction.Builder> implements CentralLockingActionOrBuilder {
        private int bitField0_;
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        private int actionType_;
        public static final int DOOR_FIELD_NUMBER = 2;
        private Internal.ProtobufList<DoorOuterClass.Door> door_;
        private static final CentralLockingAction DEFAULT_INSTANCE = new CentralLockingAction();
        private static volatile Parser<CentralLockingAction> PARSER;

        private CentralLockingAction() {
            this.door_ = GeneratedMessageLite.emptyProtobufList();
        }

        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        public CentralLockingAction.ActionType getActionType() {
            CentralLockingAction.ActionType result = CentralLockingAction.ActionType.forNumber(this.actionType_);
            return result == null ? CentralLockingAction.ActionType.LOCK : result;
        }

        private void setActionType(CentralLockingAction.ActionType value) {
            this.actionType_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearActionType() {
            this.bitField0_ &= -2;
            this.actionType_ = 0;
        }

        public List<DoorOuterClass.Door> getDoorList() {
            return this.door_;
        }

        public List<? extends DoorOuterClass.DoorOrBuilder> getDoorOrBuilderList() {
            return this.door_;
        }

        public int getDoorCount() {
            return this.door_.size();
        }

        public DoorOuterClass.Door getDoor(int index) {
            return this.door_.get(index);
        }

        public DoorOuterClass.DoorOrBuilder getDoorOrBuilder(int index) {
            return this.door_.get(index);
        }

        private void ensureDoorIsMutable() {
            Internal.ProtobufList<DoorOuterClass.Door> tmp = this.door_;
            if (!tmp.isModifiable()) {
                this.door_ = GeneratedMessageLite.mutableCopy(tmp);
            }

        }

        private void setDoor(int index, DoorOuterClass.Door value) {
            value.getClass();
            this.ensureDoorIsMutable();
            this.door_.set(index, value);
        }

        private void addDoor(DoorOuterClass.Door value) {
            value.getClass();
            this.ensureDoorIsMutable();
            this.door_.add(value);
        }

        private void addDoor(int index, DoorOuterClass.Door value) {
            value.getClass();
            this.ensureDoorIsMutable();
            this.door_.add(index, value);
        }

        private void addAllDoor(Iterable<? extends DoorOuterClass.Door> values) {
            this.ensureDoorIsMutable();
            AbstractMessageLite.addAll(values, this.door_);
        }

        private void clearDoor() {
            this.door_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeDoor(int index) {
            this.ensureDoorIsMutable();
            this.door_.remove(index);
        }

        public static CentralLockingAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static CentralLockingAction.Builder newBuilder() {
            return (CentralLockingAction.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static CentralLockingAction.Builder newBuilder(CentralLockingAction prototype) {
            return (CentralLockingAction.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CentralLockingAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralLockingAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CentralLockingAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralLockingAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CentralLockingAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralLockingAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CentralLockingAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralLockingAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CentralLockingAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CentralLockingAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CentralLockingAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CentralLockingAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<CentralLockingAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CentralLockingAction();
                case NEW_BUILDER:
                    return new CentralLockingAction.Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"bitField0_", "actionType_", CentralLockingAction.ActionType.internalGetVerifier(), "door_", DoorOuterClass.Door.class};
                    // Encoded field layout of the message schema.
                    String info = "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100c\u0000\u0002\u001b";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CentralLockingAction> tmp = PARSER;
                    if (tmp == null) {
                        synchronized(CentralLockingAction.class) {
                            tmp = PARSER;
                            if (tmp == null) {
                                tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = tmp;
                            }
                        }
                    }

                    return tmp;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte)1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(CentralLockingAction.class, DEFAULT_INSTANCE);
        }

        public static enum ActionType implements Internal.EnumLite {
            LOCK(0),
            UNLOCK(1),
            SECURE(2);

            public static final int LOCK_VALUE = 0;
            public static final int UNLOCK_VALUE = 1;
            public static final int SECURE_VALUE = 2;
            private static final Internal.EnumLiteMap<CentralLockingAction.ActionType> internalValueMap = new Internal.EnumLiteMap<CentralLockingAction.ActionType>() {
                public CentralLockingAction.ActionType findValueByNumber(int number) {
                    return CentralLockingAction.ActionType.forNumber(number);
                }
            };
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static CentralLockingAction.ActionType valueOf(int value) {
                return forNumber(value);
            }

            public static CentralLockingAction.ActionType forNumber(int value) {
                switch(value) {
                    case 0:
                        return LOCK;
                    case 1:
                        return UNLOCK;
                    case 2:
                        return SECURE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<CentralLockingAction.ActionType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return CentralLockingAction.ActionType.ActionTypeVerifier.INSTANCE;
            }

            private ActionType(int value) {
                this.value = value;
            }

            private static final class ActionTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new CentralLockingAction.ActionType.ActionTypeVerifier();

                private ActionTypeVerifier() {
                }

                public boolean isInRange(int number) {
                    return CentralLockingAction.ActionType.forNumber(number) != null;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CentralLockingAction, CentralLockingAction.Builder> implements CentralLockingActionOrBuilder {
            private Builder() {
                super(CentralLockingAction.DEFAULT_INSTANCE);
            }

            public boolean hasActionType() {
                return ((CentralLockingAction)this.instance).hasActionType();
            }

            public CentralLockingAction.ActionType getActionType() {
                return ((CentralLockingAction)this.instance).getActionType();
            }

            public CentralLockingAction.Builder setActionType(CentralLockingAction.ActionType value) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).setActionType(value);
                return this;
            }

            public CentralLockingAction.Builder clearActionType() {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).clearActionType();
                return this;
            }

            public List<DoorOuterClass.Door> getDoorList() {
                return Collections.unmodifiableList(((CentralLockingAction)this.instance).getDoorList());
            }

            public int getDoorCount() {
                return ((CentralLockingAction)this.instance).getDoorCount();
            }

            public DoorOuterClass.Door getDoor(int index) {
                return ((CentralLockingAction)this.instance).getDoor(index);
            }

            public CentralLockingAction.Builder setDoor(int index, DoorOuterClass.Door value) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).setDoor(index, value);
                return this;
            }

            public CentralLockingAction.Builder setDoor(int index, DoorOuterClass.Door.Builder builderForValue) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).setDoor(index, builderForValue.build());
                return this;
            }

            public CentralLockingAction.Builder addDoor(DoorOuterClass.Door value) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).addDoor(value);
                return this;
            }

            public CentralLockingAction.Builder addDoor(int index, DoorOuterClass.Door value) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).addDoor(index, value);
                return this;
            }

            public CentralLockingAction.Builder addDoor(DoorOuterClass.Door.Builder builderForValue) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).addDoor(builderForValue.build());
                return this;
            }

            public CentralLockingAction.Builder addDoor(int index, DoorOuterClass.Door.Builder builderForValue) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).addDoor(index, builderForValue.build());
                return this;
            }

            public CentralLockingAction.Builder addAllDoor(Iterable<? extends DoorOuterClass.Door> values) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).addAllDoor(values);
                return this;
            }

            public CentralLockingAction.Builder clearDoor() {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).clearDoor();
                return this;
            }

            public CentralLockingAction.Builder removeDoor(int index) {
                this.copyOnWrite();
                ((CentralLockingAction)this.instance).removeDoor(index);
                return this;
            }
        }
    }
}
