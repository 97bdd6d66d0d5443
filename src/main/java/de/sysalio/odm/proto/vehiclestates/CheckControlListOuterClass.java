package de.sysalio.odm.proto.vehiclestates;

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

public final class CheckControlListOuterClass {
    private CheckControlListOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static final class CheckControlList extends GeneratedMessageLite<CheckControlList, CheckControlList.Builder> implements CheckControlListOrBuilder {
        public static final int CCM_ID_FIELD_NUMBER = 1;
        private static final CheckControlList DEFAULT_INSTANCE = new CheckControlList();
        private static volatile Parser<CheckControlList> PARSER;
        private Internal.IntList ccmId_ = GeneratedMessageLite.emptyIntList();

        static {
            GeneratedMessageLite.registerDefaultInstance(CheckControlList.class, DEFAULT_INSTANCE);
        }

        private CheckControlList() {}

        private void addAllCcmId(Iterable<? extends Integer> values) {
            ensureCcmIdIsMutable();
            AbstractMessageLite.addAll(values, this.ccmId_);
        }

        private void addCcmId(int value) {
            ensureCcmIdIsMutable();
            this.ccmId_.addInt(value);
        }

        private void clearCcmId() {
            this.ccmId_ = GeneratedMessageLite.emptyIntList();
        }

        private void ensureCcmIdIsMutable() {
            Internal.IntList tmp = this.ccmId_;
            if (!tmp.isModifiable()) {
                this.ccmId_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static CheckControlList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static CheckControlList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CheckControlList parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Parser<CheckControlList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCcmId(int index, int value) {
            ensureCcmIdIsMutable();
            this.ccmId_.setInt(index, value);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CheckControlList();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"ccmId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001d", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CheckControlList> parser = PARSER;
                    if (parser == null) {
                        synchronized (CheckControlList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getCcmId(int index) {
            return this.ccmId_.getInt(index);
        }

        @Override
        public int getCcmIdCount() {
            return this.ccmId_.size();
        }

        @Override
        public List<Integer> getCcmIdList() {
            return this.ccmId_;
        }

        public static Builder newBuilder(CheckControlList prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CheckControlList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CheckControlList parseFrom(ByteBuffer input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CheckControlList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CheckControlList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CheckControlList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CheckControlList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CheckControlList parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CheckControlList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CheckControlList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CheckControlList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CheckControlList, Builder> implements CheckControlListOrBuilder {
            private Builder() {
                super(CheckControlList.DEFAULT_INSTANCE);
            }

            public Builder addAllCcmId(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((CheckControlList) this.instance).addAllCcmId(values);
                return this;
            }

            public Builder addCcmId(int value) {
                copyOnWrite();
                ((CheckControlList) this.instance).addCcmId(value);
                return this;
            }

            public Builder clearCcmId() {
                copyOnWrite();
                ((CheckControlList) this.instance).clearCcmId();
                return this;
            }

            @Override
            public int getCcmId(int index) {
                return ((CheckControlList) this.instance).getCcmId(index);
            }

            @Override
            public int getCcmIdCount() {
                return ((CheckControlList) this.instance).getCcmIdCount();
            }

            @Override
            public List<Integer> getCcmIdList() {
                return Collections.unmodifiableList(((CheckControlList) this.instance).getCcmIdList());
            }

            public Builder setCcmId(int index, int value) {
                copyOnWrite();
                ((CheckControlList) this.instance).setCcmId(index, value);
                return this;
            }
        }
    }

    public interface CheckControlListOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        int getCcmId(int index);

        int getCcmIdCount();

        List<Integer> getCcmIdList();

        @Override
        boolean isInitialized();
    }
}
