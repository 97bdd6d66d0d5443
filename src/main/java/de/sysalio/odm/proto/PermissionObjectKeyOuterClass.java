package de.sysalio.odm.proto;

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

public final class PermissionObjectKeyOuterClass {
    private PermissionObjectKeyOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public interface PermissionObjectKeyOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        ByteString getDeviceId();

        ByteString getDnaHash();

        ByteString getId();

        ByteString getImmoToken();

        int getMessageProofKeyId();

        ByteString getMpkImh();

        long getNotAfter();

        long getNotBefore();

        PermissionObjectOuterClass.PermissionObject getPermissionObjects(int i);

        int getPermissionObjectsCount();

        List<PermissionObjectOuterClass.PermissionObject> getPermissionObjectsList();

        ByteString getPin();

        ByteString getVehicleId();

        String getVin();

        ByteString getVinBytes();

        boolean hasDeviceId();

        boolean hasDnaHash();

        boolean hasId();

        boolean hasImmoToken();

        boolean hasMessageProofKeyId();

        boolean hasMpkImh();

        boolean hasNotAfter();

        boolean hasNotBefore();

        boolean hasPin();

        boolean hasVehicleId();

        boolean hasVin();

        @Override
        boolean isInitialized();
    }

    public static final class PermissionObjectKey
    extends GeneratedMessageLite<PermissionObjectKey, PermissionObjectKey.Builder>
    implements PermissionObjectKeyOrBuilder {
        public static final int DEVICE_ID_FIELD_NUMBER = 4;
        public static final int DNA_HASH_FIELD_NUMBER = 6;
        private static final PermissionObjectKey DEFAULT_INSTANCE;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMMO_TOKEN_FIELD_NUMBER = 11;
        public static final int MESSAGE_PROOF_KEY_ID_FIELD_NUMBER = 8;
        public static final int MPK_IMH_FIELD_NUMBER = 12;
        public static final int NOT_AFTER_FIELD_NUMBER = 10;
        public static final int NOT_BEFORE_FIELD_NUMBER = 9;
        private static volatile Parser<PermissionObjectKey> PARSER;
        public static final int PERMISSION_OBJECTS_FIELD_NUMBER = 3;
        public static final int PIN_FIELD_NUMBER = 7;
        public static final int VEHICLE_ID_FIELD_NUMBER = 5;
        public static final int VIN_FIELD_NUMBER = 2;
        private int bitField0_;
        private int messageProofKeyId_;
        private long notAfter_;
        private long notBefore_;
        private ByteString id_;
        private String vin_;
        private Internal.ProtobufList<PermissionObjectOuterClass.PermissionObject> permissionObjects_;
        private ByteString deviceId_;
        private ByteString vehicleId_;
        private ByteString dnaHash_;
        private ByteString pin_;
        private ByteString immoToken_;
        private ByteString mpkImh_;

        static {
            PermissionObjectKey defaultInstance = new PermissionObjectKey();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(PermissionObjectKey.class, defaultInstance);
        }

        private PermissionObjectKey() {
            ByteString byteString = ByteString.EMPTY;
            id_ = byteString;
            vin_ = "";
            permissionObjects_ = GeneratedMessageLite.emptyProtobufList();
            deviceId_ = byteString;
            vehicleId_ = byteString;
            dnaHash_ = byteString;
            pin_ = byteString;
            immoToken_ = byteString;
            mpkImh_ = byteString;
        }

        private void addAllPermissionObjects(final Iterable<? extends PermissionObjectOuterClass.PermissionObject> values) {
            this.ensurePermissionObjectsIsMutable();
            AbstractMessageLite.addAll(values, this.permissionObjects_);
        }

        private void addPermissionObjects(final int index, final PermissionObjectOuterClass.PermissionObject value) {
            value.getClass();
            this.ensurePermissionObjectsIsMutable();
            this.permissionObjects_.add(index, value);
        }

        private void addPermissionObjects(final PermissionObjectOuterClass.PermissionObject value) {
            value.getClass();
            this.ensurePermissionObjectsIsMutable();
            this.permissionObjects_.add(value);
        }

        private void clearDeviceId() {
            this.bitField0_ &= -5;
            this.deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void clearDnaHash() {
            this.bitField0_ &= -17;
            this.dnaHash_ = getDefaultInstance().getDnaHash();
        }

        private void clearId() {
            this.bitField0_ &= -2;
            this.id_ = getDefaultInstance().getId();
        }

        private void clearImmoToken() {
            this.bitField0_ &= -513;
            this.immoToken_ = getDefaultInstance().getImmoToken();
        }

        private void clearMessageProofKeyId() {
            this.bitField0_ &= -65;
            this.messageProofKeyId_ = 0;
        }

        private void clearMpkImh() {
            this.bitField0_ &= -1025;
            this.mpkImh_ = getDefaultInstance().getMpkImh();
        }

        private void clearNotAfter() {
            this.bitField0_ &= -257;
            this.notAfter_ = 0L;
        }

        private void clearNotBefore() {
            this.bitField0_ &= -129;
            this.notBefore_ = 0L;
        }

        private void clearPermissionObjects() {
            this.permissionObjects_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearPin() {
            this.bitField0_ &= -33;
            this.pin_ = getDefaultInstance().getPin();
        }

        private void clearVehicleId() {
            this.bitField0_ &= -9;
            this.vehicleId_ = getDefaultInstance().getVehicleId();
        }

        private void clearVin() {
            this.bitField0_ &= -3;
            this.vin_ = getDefaultInstance().getVin();
        }

        private void ensurePermissionObjectsIsMutable() {
            Internal.ProtobufList<PermissionObjectOuterClass.PermissionObject> protobufList = this.permissionObjects_;
            if (!protobufList.isModifiable()) {
                this.permissionObjects_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        public static PermissionObjectKey getDefaultInstance() {
            return PermissionObjectKey.DEFAULT_INSTANCE;
        }

        public static PermissionObjectKey.Builder newBuilder() {
            return (Builder)PermissionObjectKey.DEFAULT_INSTANCE.createBuilder();
        }

        public static PermissionObjectKey.Builder newBuilder(final PermissionObjectKey prototype) {
            return (Builder)PermissionObjectKey.DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PermissionObjectKey parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseDelimitedFrom(PermissionObjectKey.DEFAULT_INSTANCE, input);
        }

        public static PermissionObjectKey parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseDelimitedFrom(PermissionObjectKey.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PermissionObjectKey parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, data);
        }

        public static PermissionObjectKey parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PermissionObjectKey parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, data);
        }

        public static PermissionObjectKey parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PermissionObjectKey parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, data);
        }

        public static PermissionObjectKey parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PermissionObjectKey parseFrom(final InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, input);
        }

        public static PermissionObjectKey parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PermissionObjectKey parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, input);
        }

        public static PermissionObjectKey parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.<PermissionObjectKey>parseFrom(PermissionObjectKey.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<PermissionObjectKey> parser() {
            return PermissionObjectKey.DEFAULT_INSTANCE.getParserForType();
        }

        private void removePermissionObjects(final int index) {
            this.ensurePermissionObjectsIsMutable();
            this.permissionObjects_.remove(index);
        }

        private void setDeviceId(final ByteString value) {
            value.getClass();
            this.bitField0_ |= 0x4;
            this.deviceId_ = value;
        }

        private void setDnaHash(final ByteString value) {
            value.getClass();
            this.bitField0_ |= 0x10;
            this.dnaHash_ = value;
        }

        private void setId(final ByteString value) {
            value.getClass();
            this.bitField0_ |= 0x1;
            this.id_ = value;
        }

        private void setImmoToken(final ByteString value) {
            value.getClass();
            this.bitField0_ |= 0x200;
            this.immoToken_ = value;
        }

        private void setMessageProofKeyId(final int value) {
            this.bitField0_ |= 0x40;
            this.messageProofKeyId_ = value;
        }

        private void setMpkImh(final ByteString value) {
            value.getClass();
            this.bitField0_ |= 0x400;
            this.mpkImh_ = value;
        }

        private void setNotAfter(final long value) {
            this.bitField0_ |= 0x100;
            this.notAfter_ = value;
        }

        private void setNotBefore(final long value) {
            this.bitField0_ |= 0x80;
            this.notBefore_ = value;
        }

        private void setPermissionObjects(final int index, final PermissionObjectOuterClass.PermissionObject value) {
            value.getClass();
            this.ensurePermissionObjectsIsMutable();
            this.permissionObjects_.set(index, value);
        }

        private void setPin(final ByteString value) {
            value.getClass();
            this.bitField0_ |= 0x20;
            this.pin_ = value;
        }

        private void setVehicleId(final ByteString value) {
            value.getClass();
            this.bitField0_ |= 0x8;
            this.vehicleId_ = value;
        }

        private void setVin(final String value) {
            value.getClass();
            this.bitField0_ |= 0x2;
            this.vin_ = value;
        }

        private void setVinBytes(final ByteString value) {
            this.vin_ = value.toStringUtf8();
            this.bitField0_ |= 0x2;
        }

        @Override
        protected final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg0, final Object arg1) {
            return switch (method) {
                case NEW_MUTABLE_INSTANCE -> new PermissionObjectKey();
                case NEW_BUILDER -> new Builder();
                case BUILD_MESSAGE_INFO -> GeneratedMessageLite.newMessageInfo(PermissionObjectKey.DEFAULT_INSTANCE, "\u0001\f\u0000\u0001\u0001\f\f\u0000\u0001\u0000\u0001\u100a\u0000\u0002\u1008\u0001\u0003\u001b\u0004\u100a\u0002\u0005\u100a\u0003\u0006\u100a\u0004\u0007\u100a\u0005\b\u100b\u0006\t\u1003\u0007\n\u1003\b\u000b\u100a\t\f\u100a\n", new Object[] { "bitField0_", "id_", "vin_", "permissionObjects_", PermissionObjectOuterClass.PermissionObject.class, "deviceId_", "vehicleId_", "dnaHash_", "pin_", "messageProofKeyId_", "notBefore_", "notAfter_", "immoToken_", "mpkImh_" });
                case GET_DEFAULT_INSTANCE -> PermissionObjectKey.DEFAULT_INSTANCE;
                case GET_PARSER -> {
                    // Lazily created parser, double-checked under the class lock
                    Parser<PermissionObjectKey> parser = PermissionObjectKey.PARSER;
                    if (parser == null) {
                        synchronized (PermissionObjectKey.class) {
                            parser = PermissionObjectKey.PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(PermissionObjectKey.DEFAULT_INSTANCE);
                                PermissionObjectKey.PARSER = parser;
                            }
                        }
                    }
                    yield parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED -> (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED -> null;
                default -> throw new UnsupportedOperationException();
            };
        }

        @Override
        public ByteString getDeviceId() {
            return this.deviceId_;
        }

        @Override
        public ByteString getDnaHash() {
            return this.dnaHash_;
        }

        @Override
        public ByteString getId() {
            return this.id_;
        }

        @Override
        public ByteString getImmoToken() {
            return this.immoToken_;
        }

        @Override
        public int getMessageProofKeyId() {
            return this.messageProofKeyId_;
        }

        @Override
        public ByteString getMpkImh() {
            return this.mpkImh_;
        }

        @Override
        public long getNotAfter() {
            return this.notAfter_;
        }

        @Override
        public long getNotBefore() {
            return this.notBefore_;
        }

        @Override
        public PermissionObjectOuterClass.PermissionObject getPermissionObjects(final int index) {
            return this.permissionObjects_.get(index);
        }

        @Override
        public int getPermissionObjectsCount() {
            return this.permissionObjects_.size();
        }

        @Override
        public List<PermissionObjectOuterClass.PermissionObject> getPermissionObjectsList() {
            return this.permissionObjects_;
        }

        public PermissionObjectOuterClass.PermissionObjectOrBuilder getPermissionObjectsOrBuilder(final int index) {
            return this.permissionObjects_.get(index);
        }

        public List<? extends PermissionObjectOuterClass.PermissionObjectOrBuilder> getPermissionObjectsOrBuilderList() {
            return this.permissionObjects_;
        }

        @Override
        public ByteString getPin() {
            return this.pin_;
        }

        @Override
        public ByteString getVehicleId() {
            return this.vehicleId_;
        }

        @Override
        public String getVin() {
            return this.vin_;
        }

        @Override
        public ByteString getVinBytes() {
            return ByteString.copyFromUtf8(this.vin_);
        }

        @Override
        public boolean hasDeviceId() {
            return (this.bitField0_ & 0x4) != 0x0;
        }

        @Override
        public boolean hasDnaHash() {
            return (this.bitField0_ & 0x10) != 0x0;
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        @Override
        public boolean hasImmoToken() {
            return (this.bitField0_ & 0x200) != 0x0;
        }

        @Override
        public boolean hasMessageProofKeyId() {
            return (this.bitField0_ & 0x40) != 0x0;
        }

        @Override
        public boolean hasMpkImh() {
            return (this.bitField0_ & 0x400) != 0x0;
        }

        @Override
        public boolean hasNotAfter() {
            return (this.bitField0_ & 0x100) != 0x0;
        }

        @Override
        public boolean hasNotBefore() {
            return (this.bitField0_ & 0x80) != 0x0;
        }

        @Override
        public boolean hasPin() {
            return (this.bitField0_ & 0x20) != 0x0;
        }

        @Override
        public boolean hasVehicleId() {
            return (this.bitField0_ & 0x8) != 0x0;
        }

        @Override
        public boolean hasVin() {
            return (this.bitField0_ & 0x2) != 0x0;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PermissionObjectKey, PermissionObjectKey.Builder>
        implements PermissionObjectKeyOrBuilder {
            private Builder() {
                super(PermissionObjectKey.DEFAULT_INSTANCE);
            }

            public PermissionObjectKey.Builder addAllPermissionObjects(final Iterable<? extends PermissionObjectOuterClass.PermissionObject> values) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).addAllPermissionObjects(values);
                return this;
            }

            public PermissionObjectKey.Builder addPermissionObjects(final int index, final PermissionObjectOuterClass.PermissionObject value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).addPermissionObjects(index, value);
                return this;
            }

            public PermissionObjectKey.Builder addPermissionObjects(final int index, final PermissionObjectOuterClass.PermissionObject.Builder builderForValue) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).addPermissionObjects(index, builderForValue.build());
                return this;
            }

            public PermissionObjectKey.Builder addPermissionObjects(final PermissionObjectOuterClass.PermissionObject value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).addPermissionObjects(value);
                return this;
            }

            public PermissionObjectKey.Builder addPermissionObjects(final PermissionObjectOuterClass.PermissionObject.Builder builderForValue) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).addPermissionObjects(builderForValue.build());
                return this;
            }

            public PermissionObjectKey.Builder clearDeviceId() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearDeviceId();
                return this;
            }

            public PermissionObjectKey.Builder clearDnaHash() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearDnaHash();
                return this;
            }

            public PermissionObjectKey.Builder clearId() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearId();
                return this;
            }

            public PermissionObjectKey.Builder clearImmoToken() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearImmoToken();
                return this;
            }

            public PermissionObjectKey.Builder clearMessageProofKeyId() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearMessageProofKeyId();
                return this;
            }

            public PermissionObjectKey.Builder clearMpkImh() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearMpkImh();
                return this;
            }

            public PermissionObjectKey.Builder clearNotAfter() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearNotAfter();
                return this;
            }

            public PermissionObjectKey.Builder clearNotBefore() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearNotBefore();
                return this;
            }

            public PermissionObjectKey.Builder clearPermissionObjects() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearPermissionObjects();
                return this;
            }

            public PermissionObjectKey.Builder clearPin() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearPin();
                return this;
            }

            public PermissionObjectKey.Builder clearVehicleId() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearVehicleId();
                return this;
            }

            public PermissionObjectKey.Builder clearVin() {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).clearVin();
                return this;
            }

            @Override
            public ByteString getDeviceId() {
                return this.instance.getDeviceId();
            }

            @Override
            public ByteString getDnaHash() {
                return this.instance.getDnaHash();
            }

            @Override
            public ByteString getId() {
                return this.instance.getId();
            }

            @Override
            public ByteString getImmoToken() {
                return this.instance.getImmoToken();
            }

            @Override
            public int getMessageProofKeyId() {
                return this.instance.getMessageProofKeyId();
            }

            @Override
            public ByteString getMpkImh() {
                return this.instance.getMpkImh();
            }

            @Override
            public long getNotAfter() {
                return this.instance.getNotAfter();
            }

            @Override
            public long getNotBefore() {
                return this.instance.getNotBefore();
            }

            @Override
            public PermissionObjectOuterClass.PermissionObject getPermissionObjects(final int index) {
                return this.instance.getPermissionObjects(index);
            }

            @Override
            public int getPermissionObjectsCount() {
                return this.instance.getPermissionObjectsCount();
            }

            @Override
            public List<PermissionObjectOuterClass.PermissionObject> getPermissionObjectsList() {
                return Collections.unmodifiableList(((PermissionObjectKey)this.instance).getPermissionObjectsList());
            }

            @Override
            public ByteString getPin() {
                return this.instance.getPin();
            }

            @Override
            public ByteString getVehicleId() {
                return this.instance.getVehicleId();
            }

            @Override
            public String getVin() {
                return this.instance.getVin();
            }

            @Override
            public ByteString getVinBytes() {
                return this.instance.getVinBytes();
            }

            @Override
            public boolean hasDeviceId() {
                return this.instance.hasDeviceId();
            }

            @Override
            public boolean hasDnaHash() {
                return this.instance.hasDnaHash();
            }

            @Override
            public boolean hasId() {
                return this.instance.hasId();
            }

            @Override
            public boolean hasImmoToken() {
                return this.instance.hasImmoToken();
            }

            @Override
            public boolean hasMessageProofKeyId() {
                return this.instance.hasMessageProofKeyId();
            }

            @Override
            public boolean hasMpkImh() {
                return this.instance.hasMpkImh();
            }

            @Override
            public boolean hasNotAfter() {
                return this.instance.hasNotAfter();
            }

            @Override
            public boolean hasNotBefore() {
                return this.instance.hasNotBefore();
            }

            @Override
            public boolean hasPin() {
                return this.instance.hasPin();
            }

            @Override
            public boolean hasVehicleId() {
                return this.instance.hasVehicleId();
            }

            @Override
            public boolean hasVin() {
                return this.instance.hasVin();
            }

            public PermissionObjectKey.Builder removePermissionObjects(final int index) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).removePermissionObjects(index);
                return this;
            }

            public PermissionObjectKey.Builder setDeviceId(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setDeviceId(value);
                return this;
            }

            public PermissionObjectKey.Builder setDnaHash(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setDnaHash(value);
                return this;
            }

            public PermissionObjectKey.Builder setId(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setId(value);
                return this;
            }

            public PermissionObjectKey.Builder setImmoToken(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setImmoToken(value);
                return this;
            }

            public PermissionObjectKey.Builder setMessageProofKeyId(final int value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setMessageProofKeyId(value);
                return this;
            }

            public PermissionObjectKey.Builder setMpkImh(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setMpkImh(value);
                return this;
            }

            public PermissionObjectKey.Builder setNotAfter(final long value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setNotAfter(value);
                return this;
            }

            public PermissionObjectKey.Builder setNotBefore(final long value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setNotBefore(value);
                return this;
            }

            public PermissionObjectKey.Builder setPermissionObjects(final int index, final PermissionObjectOuterClass.PermissionObject value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setPermissionObjects(index, value);
                return this;
            }

            public PermissionObjectKey.Builder setPermissionObjects(final int index, final PermissionObjectOuterClass.PermissionObject.Builder builderForValue) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setPermissionObjects(index, builderForValue.build());
                return this;
            }

            public PermissionObjectKey.Builder setPin(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setPin(value);
                return this;
            }

            public PermissionObjectKey.Builder setVehicleId(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setVehicleId(value);
                return this;
            }

            public PermissionObjectKey.Builder setVin(final String value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setVin(value);
                return this;
            }

            public PermissionObjectKey.Builder setVinBytes(final ByteString value) {
                this.copyOnWrite();
                ((PermissionObjectKey)this.instance).setVinBytes(value);
                return this;
            }
        }
    }
}
