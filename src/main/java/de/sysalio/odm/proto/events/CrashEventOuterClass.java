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

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CrashEventOuterClass {
    private CrashEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class CrashEvent extends GeneratedMessageLite<CrashEvent, CrashEvent.Builder> implements CrashEventOrBuilder {
        public static final int CALL_STACK_FIELD_NUMBER = 3;
        private static final CrashEvent DEFAULT_INSTANCE;
        private static volatile Parser<CrashEvent> PARSER = null;
        public static final int REASON_FIELD_NUMBER = 1;
        public static final int REGISTER_FIELD_NUMBER = 2;
        private int bitField0_;
        private int reason_;
        private Internal.IntList register_ = GeneratedMessageLite.emptyIntList();
        private Internal.IntList callStack_ = GeneratedMessageLite.emptyIntList();

        private CrashEvent() {
        }

        private void addAllCallStack(Iterable<? extends Integer> iterable) {
            ensureCallStackIsMutable();
            AbstractMessageLite.addAll(iterable, this.callStack_);
        }

        private void addAllRegister(Iterable<? extends Integer> iterable) {
            ensureRegisterIsMutable();
            AbstractMessageLite.addAll(iterable, this.register_);
        }

        private void addCallStack(int i) {
            ensureCallStackIsMutable();
            this.callStack_.addInt(i);
        }

        private void addRegister(int i) {
            ensureRegisterIsMutable();
            this.register_.addInt(i);
        }

        private void clearCallStack() {
            this.callStack_ = GeneratedMessageLite.emptyIntList();
        }

        private void clearReason() {
            this.bitField0_ &= -2;
            this.reason_ = 0;
        }

        private void clearRegister() {
            this.register_ = GeneratedMessageLite.emptyIntList();
        }

        private void ensureCallStackIsMutable() {
            Internal.IntList intList = this.callStack_;
            if (!intList.isModifiable()) {
                this.callStack_ = GeneratedMessageLite.mutableCopy(intList);
            }
        }

        private void ensureRegisterIsMutable() {
            Internal.IntList intList = this.register_;
            if (!intList.isModifiable()) {
                this.register_ = GeneratedMessageLite.mutableCopy(intList);
            }
        }

        public static CrashEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static CrashEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CrashEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<CrashEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCallStack(int i, int i6) {
            ensureCallStackIsMutable();
            this.callStack_.setInt(i, i6);
        }

        private void setReason(int i) {
            this.bitField0_ |= 1;
            this.reason_ = i;
        }

        private void setRegister(int i, int i6) {
            ensureRegisterIsMutable();
            this.register_.setInt(i, i6);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new CrashEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u100b\u0000\u0002\u001d\u0003\u001d", new Object[]{"bitField0_", "reason_", "register_", "callStack_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CrashEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (CrashEvent.class) {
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

        @Override
        public int getCallStack(int i) {
            return this.callStack_.getInt(i);
        }

        @Override
        public int getCallStackCount() {
            return this.callStack_.size();
        }

        @Override
        public List<Integer> getCallStackList() {
            return this.callStack_;
        }

        @Override
        public int getReason() {
            return this.reason_;
        }

        @Override
        public int getRegister(int i) {
            return this.register_.getInt(i);
        }

        @Override
        public int getRegisterCount() {
            return this.register_.size();
        }

        @Override
        public List<Integer> getRegisterList() {
            return this.register_;
        }

        @Override
        public boolean hasReason() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(CrashEvent crashEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(crashEvent);
        }

        public static CrashEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CrashEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CrashEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CrashEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CrashEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static CrashEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static CrashEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CrashEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CrashEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CrashEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CrashEvent, Builder> implements CrashEventOrBuilder {
            public Builder addAllCallStack(Iterable<? extends Integer> iterable) {
                copyOnWrite();
                ((CrashEvent) this.instance).addAllCallStack(iterable);
                return this;
            }

            public Builder addAllRegister(Iterable<? extends Integer> iterable) {
                copyOnWrite();
                ((CrashEvent) this.instance).addAllRegister(iterable);
                return this;
            }

            public Builder addCallStack(int i) {
                copyOnWrite();
                ((CrashEvent) this.instance).addCallStack(i);
                return this;
            }

            public Builder addRegister(int i) {
                copyOnWrite();
                ((CrashEvent) this.instance).addRegister(i);
                return this;
            }

            public Builder clearCallStack() {
                copyOnWrite();
                ((CrashEvent) this.instance).clearCallStack();
                return this;
            }

            public Builder clearReason() {
                copyOnWrite();
                ((CrashEvent) this.instance).clearReason();
                return this;
            }

            public Builder clearRegister() {
                copyOnWrite();
                ((CrashEvent) this.instance).clearRegister();
                return this;
            }

            @Override
            public int getCallStack(int i) {
                return this.instance.getCallStack(i);
            }

            @Override
            public int getCallStackCount() {
                return this.instance.getCallStackCount();
            }

            @Override
            public List<Integer> getCallStackList() {
                return Collections.unmodifiableList(((CrashEvent) this.instance).getCallStackList());
            }

            @Override
            public int getReason() {
                return this.instance.getReason();
            }

            @Override
            public int getRegister(int i) {
                return this.instance.getRegister(i);
            }

            @Override
            public int getRegisterCount() {
                return this.instance.getRegisterCount();
            }

            @Override
            public List<Integer> getRegisterList() {
                return Collections.unmodifiableList(((CrashEvent) this.instance).getRegisterList());
            }

            @Override
            public boolean hasReason() {
                return this.instance.hasReason();
            }

            public Builder setCallStack(int i, int i6) {
                copyOnWrite();
                ((CrashEvent) this.instance).setCallStack(i, i6);
                return this;
            }

            public Builder setReason(int i) {
                copyOnWrite();
                ((CrashEvent) this.instance).setReason(i);
                return this;
            }

            public Builder setRegister(int i, int i6) {
                copyOnWrite();
                ((CrashEvent) this.instance).setRegister(i, i6);
                return this;
            }

            private Builder() {
                super(CrashEvent.DEFAULT_INSTANCE);
            }
        }

        static {
            CrashEvent defaultInstance = new CrashEvent();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CrashEvent.class, defaultInstance);
        }
    }

    public interface CrashEventOrBuilder extends MessageLiteOrBuilder {
        int getCallStack(int i);

        int getCallStackCount();

        List<Integer> getCallStackList();

        @Override
        MessageLite getDefaultInstanceForType();

        int getReason();

        int getRegister(int i);

        int getRegisterCount();

        List<Integer> getRegisterList();

        boolean hasReason();

        @Override
        boolean isInitialized();
    }
}
