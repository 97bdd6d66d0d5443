package de.sysalio.odm.proto.actions;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.LanguageKeyOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InCarLanguageActionOuterClass {
    private InCarLanguageActionOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    public interface InCarLanguageActionOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        LanguageKeyOuterClass.LanguageKey getLanguageKey();

        boolean hasLanguageKey();

        @Override
        boolean isInitialized();
    }

    public static final class InCarLanguageAction extends GeneratedMessageLite<InCarLanguageAction, InCarLanguageAction.Builder> implements InCarLanguageActionOrBuilder {
        private static final InCarLanguageAction DEFAULT_INSTANCE = new InCarLanguageAction();
        public static final int LANGUAGE_KEY_FIELD_NUMBER = 1;
        private static volatile Parser<InCarLanguageAction> PARSER;
        private int bitField0_;
        private int languageKey_ = 1;

        private InCarLanguageAction() {
        }

        @Override
        public boolean hasLanguageKey() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public LanguageKeyOuterClass.LanguageKey getLanguageKey() {
            LanguageKeyOuterClass.LanguageKey result = LanguageKeyOuterClass.LanguageKey.forNumber(this.languageKey_);
            return result == null ? LanguageKeyOuterClass.LanguageKey.AR_AE : result;
        }

        private void setLanguageKey(LanguageKeyOuterClass.LanguageKey value) {
            this.languageKey_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearLanguageKey() {
            this.bitField0_ &= -2;
            this.languageKey_ = 1;
        }

        public static InCarLanguageAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InCarLanguageAction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static InCarLanguageAction parseFrom(InputStream input0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0);
        }

        public static InCarLanguageAction parseDelimitedFrom(InputStream input0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input0);
        }

        public static InCarLanguageAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarLanguageAction parseDelimitedFrom(InputStream input0, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input0, extensionRegistry);
        }

        public static InCarLanguageAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarLanguageAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarLanguageAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarLanguageAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InCarLanguageAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InCarLanguageAction parseFrom(InputStream input0, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0, extensionRegistry);
        }

        public static InCarLanguageAction parseFrom(CodedInputStream input0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0);
        }

        public static InCarLanguageAction parseFrom(CodedInputStream input0, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input0, extensionRegistry);
        }

        public static Parser<InCarLanguageAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new InCarLanguageAction();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "languageKey_", LanguageKeyOuterClass.LanguageKey.internalGetVerifier()};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<InCarLanguageAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (InCarLanguageAction.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(InCarLanguageAction.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<InCarLanguageAction, Builder> implements InCarLanguageActionOrBuilder {
            @Override
            public boolean hasLanguageKey() {
                return ((InCarLanguageAction) this.instance).hasLanguageKey();
            }

            @Override
            public LanguageKeyOuterClass.LanguageKey getLanguageKey() {
                return ((InCarLanguageAction) this.instance).getLanguageKey();
            }

            public Builder setLanguageKey(LanguageKeyOuterClass.LanguageKey value) {
                copyOnWrite();
                ((InCarLanguageAction) this.instance).setLanguageKey(value);
                return this;
            }

            public Builder clearLanguageKey() {
                copyOnWrite();
                ((InCarLanguageAction) this.instance).clearLanguageKey();
                return this;
            }

            private Builder() {
                super(InCarLanguageAction.DEFAULT_INSTANCE);
            }
        }
    }
}
