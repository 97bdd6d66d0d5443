package de.sysalio.odm.proto.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.BleAdvertisementOuterClass.BleAdvertisement;
import de.sysalio.odm.proto.primitives.BleAdvertisementOuterClass.BleAdvertisementOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class BleAdChangeEventOuterClass {
    private BleAdChangeEventOuterClass() {}
    
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    
    public interface BleAdChangeEventOrBuilder extends MessageLiteOrBuilder {
        
        List<BleAdvertisement> getBleAdvertisementList();
        
        BleAdvertisement getBleAdvertisement(int index);
        
        int getBleAdvertisementCount();
        
        @Override
        MessageLite getDefaultInstanceForType();
        
        @Override
        boolean isInitialized();
    }
    
    public static final class BleAdChangeEvent extends GeneratedMessageLite<BleAdChangeEvent, BleAdChangeEvent.Builder> implements BleAdChangeEventOrBuilder {
        private BleAdChangeEvent() {
            this.bleAdvertisement_ = emptyProtobufList();
        }
        
        public static final int BLE_ADVERTISEMENT_FIELD_NUMBER = 1;
        private Internal.ProtobufList<BleAdvertisement> bleAdvertisement_;
        
        public List<BleAdvertisement> getBleAdvertisementList() {
            return this.bleAdvertisement_;
        }
        
        public List<? extends BleAdvertisementOrBuilder> getBleAdvertisementOrBuilderList() {
            return this.bleAdvertisement_;
        }
        
        public int getBleAdvertisementCount() {
            return this.bleAdvertisement_.size();
        }
        
        public BleAdvertisement getBleAdvertisement(int index) {
            return this.bleAdvertisement_.get(index);
        }
        
        public BleAdvertisementOrBuilder getBleAdvertisementOrBuilder(int index) {
            return this.bleAdvertisement_.get(index);
        }
        
        private void ensureBleAdvertisementIsMutable() {
            Internal.ProtobufList<BleAdvertisement> tmp = this.bleAdvertisement_;
            if (!tmp.isModifiable()) {
                this.bleAdvertisement_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        
        private void setBleAdvertisement(int index, BleAdvertisement value) {
            value.getClass();
            ensureBleAdvertisementIsMutable();
            this.bleAdvertisement_.set(index, value);
        }
        
        private void addBleAdvertisement(BleAdvertisement value) {
            value.getClass();
            ensureBleAdvertisementIsMutable();
            this.bleAdvertisement_.add(value);
        }
        
        private void addBleAdvertisement(int index, BleAdvertisement value) {
            value.getClass();
            ensureBleAdvertisementIsMutable();
            this.bleAdvertisement_.add(index, value);
        }
        
        private void addAllBleAdvertisement(Iterable<? extends BleAdvertisement> values) {
            ensureBleAdvertisementIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, this.bleAdvertisement_);
        }
        
        private void clearBleAdvertisement() {
            this.bleAdvertisement_ = emptyProtobufList();
        }
        
        private void removeBleAdvertisement(int index) {
            ensureBleAdvertisementIsMutable();
            this.bleAdvertisement_.remove(index);
        }
        
        public static BleAdChangeEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        public static Parser<BleAdChangeEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        
        public static Builder newBuilder(BleAdChangeEvent prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }
        
        public static BleAdChangeEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        
        public static BleAdChangeEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        public static BleAdChangeEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        
        public static BleAdChangeEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        public static BleAdChangeEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        
        public static BleAdChangeEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        
        public static BleAdChangeEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        
        public static BleAdChangeEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static BleAdChangeEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        
        public static BleAdChangeEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static BleAdChangeEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        
        public static BleAdChangeEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static final class Builder extends GeneratedMessageLite.Builder<BleAdChangeEvent, Builder> implements BleAdChangeEventOrBuilder {
            private Builder() {
                super(BleAdChangeEvent.DEFAULT_INSTANCE);
            }
            
            public List<BleAdvertisement> getBleAdvertisementList() {
                return Collections.unmodifiableList(((BleAdChangeEvent) this.instance).getBleAdvertisementList());
            }
            
            public int getBleAdvertisementCount() {
                return ((BleAdChangeEvent) this.instance).getBleAdvertisementCount();
            }
            
            public BleAdvertisement getBleAdvertisement(int index) {
                return ((BleAdChangeEvent) this.instance).getBleAdvertisement(index);
            }
            
            public Builder setBleAdvertisement(int index, BleAdvertisement value) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).setBleAdvertisement(index, value);
                return this;
            }
            
            public Builder setBleAdvertisement(int index, BleAdvertisement.Builder builderForValue) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).setBleAdvertisement(index, builderForValue.build());
                return this;
            }
            
            public Builder addBleAdvertisement(BleAdvertisement value) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).addBleAdvertisement(value);
                return this;
            }
            
            public Builder addBleAdvertisement(int index, BleAdvertisement value) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).addBleAdvertisement(index, value);
                return this;
            }
            
            public Builder addBleAdvertisement(BleAdvertisement.Builder builderForValue) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).addBleAdvertisement(builderForValue.build());
                return this;
            }
            
            public Builder addBleAdvertisement(int index, BleAdvertisement.Builder builderForValue) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).addBleAdvertisement(index, builderForValue.build());
                return this;
            }
            
            public Builder addAllBleAdvertisement(Iterable<? extends BleAdvertisement> values) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).addAllBleAdvertisement(values);
                return this;
            }
            
            public Builder clearBleAdvertisement() {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).clearBleAdvertisement();
                return this;
            }
            
            public Builder removeBleAdvertisement(int index) {
                copyOnWrite();
                ((BleAdChangeEvent) this.instance).removeBleAdvertisement(index);
                return this;
            }
        }
        
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BleAdChangeEvent();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Encoded field table for the lite runtime, matching the field names below
                    Object[] objects = new Object[]{"bleAdvertisement_", BleAdvertisement.class};
                    String info = "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<BleAdChangeEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (BleAdChangeEvent.class) {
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
        
        private static final BleAdChangeEvent DEFAULT_INSTANCE;
        private static volatile Parser<BleAdChangeEvent> PARSER;
        
        static {
            BleAdChangeEvent instance = new BleAdChangeEvent();
            DEFAULT_INSTANCE = instance;
            GeneratedMessageLite.registerDefaultInstance(BleAdChangeEvent.class, instance);
        }
    }
}
