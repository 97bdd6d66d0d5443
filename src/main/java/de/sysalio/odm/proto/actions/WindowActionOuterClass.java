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

import de.sysalio.odm.proto.primitives.WindowOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class WindowActionOuterClass {
    private WindowActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class WindowAction extends GeneratedMessageLite<WindowAction, WindowAction.Builder> implements WindowActionOrBuilder {
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        private static volatile Parser<WindowAction> PARSER;
        public static final int WINDOW_FIELD_NUMBER = 2;
        private static final WindowAction DEFAULT_INSTANCE;

        static {
            WindowAction windowAction = new WindowAction();
            DEFAULT_INSTANCE = windowAction;
            GeneratedMessageLite.registerDefaultInstance(WindowAction.class, windowAction);
        }

        private int actionType_;
        private int bitField0_;
        private Internal.ProtobufList<WindowOuterClass.Window> window_ = GeneratedMessageLite.emptyProtobufList();

        private WindowAction() {
        }

        private void addAllWindow(Iterable<? extends WindowOuterClass.Window> iterable) {
            ensureWindowIsMutable();
            AbstractMessageLite.addAll(iterable, window_);
        }

        private void addWindow(WindowOuterClass.Window window) {
            window.getClass();
            ensureWindowIsMutable();
            window_.add(window);
        }

        private void clearActionType() {
            bitField0_ &= -2;
            actionType_ = 0;
        }

        private void clearWindow() {
            window_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void ensureWindowIsMutable() {
            Internal.ProtobufList<WindowOuterClass.Window> protobufList = this.window_;
            if (!protobufList.isModifiable()) {
                this.window_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void removeWindow(int i) {
            ensureWindowIsMutable();
            window_.remove(i);
        }

        private void setActionType(ActionType actionType) {
            actionType_ = actionType.getNumber();
            bitField0_ |= 1;
        }

        private void setWindow(int i, WindowOuterClass.Window window) {
            window.getClass();
            ensureWindowIsMutable();
            window_.set(i, window);
        }

        private void addWindow(int i, WindowOuterClass.Window window) {
            window.getClass();
            ensureWindowIsMutable();
            window_.add(i, window);
        }

        public static WindowAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static WindowAction parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static WindowAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<WindowAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new WindowAction();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100c\u0000\u0002\u001b", new Object[]{"bitField0_", "actionType_", ActionType.internalGetVerifier(), "window_", WindowOuterClass.Window.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<WindowAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (WindowAction.class) {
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

        @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
        public ActionType getActionType() {
            ActionType forNumber = ActionType.forNumber(this.actionType_);
            return forNumber == null ? ActionType.CLOSE : forNumber;
        }

        @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
        public WindowOuterClass.Window getWindow(int i) {
            return this.window_.get(i);
        }

        @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
        public int getWindowCount() {
            return this.window_.size();
        }

        @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
        public List<WindowOuterClass.Window> getWindowList() {
            return this.window_;
        }

        public WindowOuterClass.WindowOrBuilder getWindowOrBuilder(int i) {
            return this.window_.get(i);
        }

        public List<? extends WindowOuterClass.WindowOrBuilder> getWindowOrBuilderList() {
            return this.window_;
        }

        @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
        public boolean hasActionType() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(WindowAction windowAction) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(windowAction);
        }

        public static WindowAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static WindowAction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static WindowAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static WindowAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static WindowAction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static WindowAction parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static WindowAction parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static WindowAction parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static WindowAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static WindowAction parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WindowAction, Builder> implements WindowActionOrBuilder {
            private Builder() {
                super(WindowAction.DEFAULT_INSTANCE);
            }

            public Builder addAllWindow(Iterable<? extends WindowOuterClass.Window> iterable) {
                copyOnWrite();
                ((WindowAction) this.instance).addAllWindow(iterable);
                return this;
            }

            public Builder addWindow(WindowOuterClass.Window window) {
                copyOnWrite();
                ((WindowAction) this.instance).addWindow(window);
                return this;
            }

            public Builder clearActionType() {
                copyOnWrite();
                ((WindowAction) this.instance).clearActionType();
                return this;
            }

            public Builder clearWindow() {
                copyOnWrite();
                ((WindowAction) this.instance).clearWindow();
                return this;
            }

            @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
            public ActionType getActionType() {
                return this.instance.getActionType();
            }

            @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
            public WindowOuterClass.Window getWindow(int i) {
                return this.instance.getWindow(i);
            }

            @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
            public int getWindowCount() {
                return this.instance.getWindowCount();
            }

            @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
            public List<WindowOuterClass.Window> getWindowList() {
                return Collections.unmodifiableList(((WindowAction) this.instance).getWindowList());
            }

            @Override // de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowActionOrBuilder
            public boolean hasActionType() {
                return this.instance.hasActionType();
            }

            public Builder removeWindow(int i) {
                copyOnWrite();
                ((WindowAction) this.instance).removeWindow(i);
                return this;
            }

            public Builder setActionType(ActionType value) {
                copyOnWrite();
                ((WindowAction) this.instance).setActionType(value);
                return this;
            }

            public Builder setWindow(int i, WindowOuterClass.Window window) {
                copyOnWrite();
                ((WindowAction) this.instance).setWindow(i, window);
                return this;
            }

            public Builder addWindow(int i, WindowOuterClass.Window window) {
                copyOnWrite();
                ((WindowAction) this.instance).addWindow(i, window);
                return this;
            }

            public Builder setWindow(int i, WindowOuterClass.Window.Builder builder) {
                copyOnWrite();
                ((WindowAction) this.instance).setWindow(i, builder.build());
                return this;
            }

            public Builder addWindow(WindowOuterClass.Window.Builder builder) {
                copyOnWrite();
                ((WindowAction) this.instance).addWindow(builder.build());
                return this;
            }

            public Builder addWindow(int i, WindowOuterClass.Window.Builder builder) {
                copyOnWrite();
                ((WindowAction) this.instance).addWindow(i, builder.build());
                return this;
            }
        }

        public enum ActionType implements Internal.EnumLite {
            CLOSE(0),
            OPEN(1),
            SET(2);

            public static final int CLOSE_VALUE = 0;

            public static final int OPEN_VALUE = 1;

            public static final int SET_VALUE = 2;
            private static final Internal.EnumLiteMap<ActionType> internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public ActionType findValueByNumber(int i) {
                    return ActionType.forNumber(i);
                }
            };
            private final int value;

            private static final class ActionTypeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ActionTypeVerifier();

                private ActionTypeVerifier() {
                }

                @Override // com.google.protobuf.Internal.EnumVerifier
                public boolean isInRange(int i) {
                    return ActionType.forNumber(i) != null;
                }
            }

            private ActionType(int i) {
                this.value = i;
            }

            public static ActionType forNumber(int i) {
                if (i == 0) {
                    return CLOSE;
                }
                if (i == 1) {
                    return OPEN;
                }
                if (i != 2) {
                    return null;
                }
                return SET;
            }

            public static Internal.EnumLiteMap<ActionType> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ActionTypeVerifier.INSTANCE;
            }

            @Deprecated
            public static ActionType valueOf(int i) {
                return forNumber(i);
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }
        }
    }

    public interface WindowActionOrBuilder extends MessageLiteOrBuilder {
        WindowAction.ActionType getActionType();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        WindowOuterClass.Window getWindow(int i);

        int getWindowCount();

        List<WindowOuterClass.Window> getWindowList();

        boolean hasActionType();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }
}
