package de.sysalio.odm.proto.incarinteraction;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ButtonClickEventOuterClass {
    private ButtonClickEventOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class ButtonClickEvent extends GeneratedMessageLite<ButtonClickEvent, ButtonClickEvent.Builder> implements ButtonClickEventOrBuilder {
        public static final int BUTTON_ID_FIELD_NUMBER = 2;
        private static final ButtonClickEvent DEFAULT_INSTANCE;
        private static volatile Parser<ButtonClickEvent> PARSER = null;
        public static final int SCREEN_ID_FIELD_NUMBER = 1;
        private int bitField0_;
        private int buttonId_;
        private int screenId_;

        public static final class Builder extends GeneratedMessageLite.Builder<ButtonClickEvent, Builder> implements ButtonClickEventOrBuilder {
            private Builder() {
                super(ButtonClickEvent.DEFAULT_INSTANCE);
            }

            public Builder clearButtonId() {
                copyOnWrite();
                ((ButtonClickEvent) this.instance).clearButtonId();
                return this;
            }

            public Builder clearScreenId() {
                copyOnWrite();
                ((ButtonClickEvent) this.instance).clearScreenId();
                return this;
            }

            @Override
            public int getButtonId() {
                return this.instance.getButtonId();
            }

            @Override
            public int getScreenId() {
                return this.instance.getScreenId();
            }

            @Override
            public boolean hasButtonId() {
                return this.instance.hasButtonId();
            }

            @Override
            public boolean hasScreenId() {
                return this.instance.hasScreenId();
            }

            public Builder setButtonId(int i) {
                copyOnWrite();
                ((ButtonClickEvent) this.instance).setButtonId(i);
                return this;
            }

            public Builder setScreenId(int i) {
                copyOnWrite();
                ((ButtonClickEvent) this.instance).setScreenId(i);
                return this;
            }
        }

        private ButtonClickEvent() {
        }

        private void clearButtonId() {
            this.bitField0_ &= -3;
            this.buttonId_ = 0;
        }

        private void clearScreenId() {
            this.bitField0_ &= -2;
            this.screenId_ = 0;
        }

        public static ButtonClickEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ButtonClickEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ButtonClickEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<ButtonClickEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setButtonId(int i) {
            this.bitField0_ |= 2;
            this.buttonId_ = i;
        }

        private void setScreenId(int i) {
            this.bitField0_ |= 1;
            this.screenId_ = i;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ButtonClickEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b\u0001", new Object[]{"bitField0_", "screenId_", "buttonId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ButtonClickEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (ButtonClickEvent.class) {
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
        public int getButtonId() {
            return this.buttonId_;
        }

        @Override
        public int getScreenId() {
            return this.screenId_;
        }

        @Override
        public boolean hasButtonId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasScreenId() {
            return (this.bitField0_ & 1) != 0;
        }

        static {
            ButtonClickEvent buttonClickEvent = new ButtonClickEvent();
            DEFAULT_INSTANCE = buttonClickEvent;
            GeneratedMessageLite.registerDefaultInstance(ButtonClickEvent.class, buttonClickEvent);
        }

        public static Builder newBuilder(ButtonClickEvent buttonClickEvent) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(buttonClickEvent);
        }

        public static ButtonClickEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ButtonClickEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static ButtonClickEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ButtonClickEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static ButtonClickEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static ButtonClickEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static ButtonClickEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ButtonClickEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ButtonClickEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ButtonClickEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }
    }

    public interface ButtonClickEventOrBuilder extends MessageLiteOrBuilder {
        int getButtonId();

        @Override
        MessageLite getDefaultInstanceForType();

        int getScreenId();

        boolean hasButtonId();

        boolean hasScreenId();

        @Override
        boolean isInitialized();
    }
}
