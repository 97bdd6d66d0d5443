package de.sysalio.odm.proto.actions;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ResetComponentActionOuterClass
{
    private ResetComponentActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ResetComponentAction extends GeneratedMessageLite<ResetComponentAction, ResetComponentAction.Builder> implements ResetComponentActionOrBuilder
    {
        public static final int ACTION_TYPE_FIELD_NUMBER = 2;
        private int actionType_;
        public static final int COMPONENT_FIELD_NUMBER = 1;
        private Internal.IntList component_;
        private static final Internal.ListAdapter.Converter<Integer, CarSharingComponentsOuterClass.CarSharingComponents> component_converter_;
        private static final ResetComponentAction DEFAULT_INSTANCE;
        private int bitField0_;
        private static volatile Parser<ResetComponentAction> PARSER;

        private ResetComponentAction() {
            this.component_ = emptyIntList();
        }

        @Override
        public boolean hasActionType() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        @Override
        public ActionType getActionType() {
            final ActionType valueOf = ActionType.forNumber(this.actionType_);
            return (valueOf == null) ? ActionType.SOFT : valueOf;
        }

        private void setActionType(final ActionType actionType) {
            this.actionType_ = actionType.getNumber();
            this.bitField0_ |= 0x1;
        }

        private void clearActionType() {
            this.bitField0_ &= 0xFFFFFFFE;
            this.actionType_ = 0;
        }

        @Override
        public List<CarSharingComponentsOuterClass.CarSharingComponents> getComponentList() {
            return new Internal.ListAdapter<Integer, CarSharingComponentsOuterClass.CarSharingComponents>(this.component_, ResetComponentAction.component_converter_);
        }

        @Override
        public int getComponentCount() {
            return this.component_.size();
        }

        @Override
        public CarSharingComponentsOuterClass.CarSharingComponents getComponent(final int n) {
            final CarSharingComponentsOuterClass.CarSharingComponents forNumber = CarSharingComponentsOuterClass.CarSharingComponents.forNumber(this.component_.getInt(n));
            return (forNumber == null) ? CarSharingComponentsOuterClass.CarSharingComponents.ALL : forNumber;
        }

        private void setComponent(final int n, final CarSharingComponentsOuterClass.CarSharingComponents carSharingComponents) {
            carSharingComponents.getClass();
            this.ensureComponentIsMutable();
            this.component_.setInt(n, carSharingComponents.getNumber());
        }

        private void addComponent(final CarSharingComponentsOuterClass.CarSharingComponents carSharingComponents) {
            carSharingComponents.getClass();
            this.ensureComponentIsMutable();
            this.component_.addInt(carSharingComponents.getNumber());
        }

        private void addAllComponent(final Iterable<? extends CarSharingComponentsOuterClass.CarSharingComponents> iterable) {
            this.ensureComponentIsMutable();
            for (final CarSharingComponentsOuterClass.CarSharingComponents carSharingComponents : iterable) {
                this.component_.addInt(carSharingComponents.getNumber());
            }
        }

        private void clearComponent() {
            this.component_ = emptyIntList();
        }

        private void ensureComponentIsMutable() {
            final Internal.IntList component_ = this.component_;
            if (!component_.isModifiable()) {
                this.component_ = mutableCopy(component_);
            }
        }

        public static ResetComponentAction parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, byteBuffer);
        }

        public static ResetComponentAction parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static ResetComponentAction parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, byteString);
        }

        public static ResetComponentAction parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static ResetComponentAction parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, array);
        }

        public static ResetComponentAction parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, array, extensionRegistry);
        }

        public static ResetComponentAction parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, inputStream);
        }

        public static ResetComponentAction parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ResetComponentAction parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(ResetComponentAction.DEFAULT_INSTANCE, inputStream);
        }

        public static ResetComponentAction parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(ResetComponentAction.DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static ResetComponentAction parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, codedInputStream);
        }

        public static ResetComponentAction parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(ResetComponentAction.DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)ResetComponentAction.DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(final ResetComponentAction resetComponentAction) {
            return (Builder)ResetComponentAction.DEFAULT_INSTANCE.createBuilder(resetComponentAction);
        }

        public static ResetComponentAction getDefaultInstance() {
            return ResetComponentAction.DEFAULT_INSTANCE;
        }

        public static Parser<ResetComponentAction> parser() {
            return ResetComponentAction.DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object o, final Object o2) {
            switch (methodToInvoke) {
                default: {
                    throw new UnsupportedOperationException();
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte)1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                case GET_DEFAULT_INSTANCE: {
                    return ResetComponentAction.DEFAULT_INSTANCE;
                }
                case BUILD_MESSAGE_INFO: {
                    return newMessageInfo(ResetComponentAction.DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001e\u0002\u100c\u0000", new Object[] { "bitField0_", "component_", CarSharingComponentsOuterClass.CarSharingComponents.internalGetVerifier(), "actionType_", ActionType.internalGetVerifier() });
                }
                case GET_PARSER: {
                    Parser<ResetComponentAction> parser = ResetComponentAction.PARSER;
                    if (parser == null) {
                        synchronized (ResetComponentAction.class) {
                            parser = ResetComponentAction.PARSER;
                            if (parser == null) {
                                parser = (ResetComponentAction.PARSER = new DefaultInstanceBasedParser<ResetComponentAction>(ResetComponentAction.DEFAULT_INSTANCE));
                            }
                        }
                    }
                    return parser;
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new ResetComponentAction();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
        }

        static {
            // Unknown component numbers read as ALL
            component_converter_ = new Internal.ListAdapter.Converter<Integer, CarSharingComponentsOuterClass.CarSharingComponents>() {
                @Override
                public CarSharingComponentsOuterClass.CarSharingComponents convert(final Integer n) {
                    final CarSharingComponentsOuterClass.CarSharingComponents forNumber = CarSharingComponentsOuterClass.CarSharingComponents.forNumber(n);
                    return (forNumber == null) ? CarSharingComponentsOuterClass.CarSharingComponents.ALL : forNumber;
                }
            };
            GeneratedMessageLite.registerDefaultInstance(ResetComponentAction.class, DEFAULT_INSTANCE = new ResetComponentAction());
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ResetComponentAction, Builder> implements ResetComponentActionOrBuilder
        {
            @Override
            public boolean hasActionType() {
                return ((ResetComponentAction)this.instance).hasActionType();
            }

            @Override
            public ActionType getActionType() {
                return ((ResetComponentAction)this.instance).getActionType();
            }

            public Builder setActionType(final ActionType actionType) {
                this.copyOnWrite();
                ((ResetComponentAction)this.instance).setActionType(actionType);
                return this;
            }

            public Builder clearActionType() {
                this.copyOnWrite();
                ((ResetComponentAction)this.instance).clearActionType();
                return this;
            }

            @Override
            public List<CarSharingComponentsOuterClass.CarSharingComponents> getComponentList() {
                return ((ResetComponentAction)this.instance).getComponentList();
            }

            @Override
            public int getComponentCount() {
                return ((ResetComponentAction)this.instance).getComponentCount();
            }

            @Override
            public CarSharingComponentsOuterClass.CarSharingComponents getComponent(final int n) {
                return ((ResetComponentAction)this.instance).getComponent(n);
            }

            public Builder setComponent(final int n, final CarSharingComponentsOuterClass.CarSharingComponents carSharingComponents) {
                this.copyOnWrite();
                ((ResetComponentAction)this.instance).setComponent(n, carSharingComponents);
                return this;
            }

            public Builder addComponent(final CarSharingComponentsOuterClass.CarSharingComponents carSharingComponents) {
                this.copyOnWrite();
                ((ResetComponentAction)this.instance).addComponent(carSharingComponents);
                return this;
            }

            public Builder addAllComponent(final Iterable<? extends CarSharingComponentsOuterClass.CarSharingComponents> iterable) {
                this.copyOnWrite();
                ((ResetComponentAction)this.instance).addAllComponent(iterable);
                return this;
            }

            public Builder clearComponent() {
                this.copyOnWrite();
                ((ResetComponentAction)this.instance).clearComponent();
                return this;
            }

            private Builder() {
                super(ResetComponentAction.DEFAULT_INSTANCE);
            }
        }

        public enum ActionType implements Internal.EnumLite
        {
            SOFT(0),
            HARD(1),
            FACTORY(2);

            public static final int SOFT_VALUE = 0;
            public static final int HARD_VALUE = 1;
            public static final int FACTORY_VALUE = 2;
            private static final Internal.EnumLiteMap<ActionType> internalValueMap;
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ActionType valueOf(final int n) {
                return forNumber(n);
            }

            public static ActionType forNumber(final int n) {
                switch (n) {
                    case 0: {
                        return ActionType.SOFT;
                    }
                    case 1: {
                        return ActionType.HARD;
                    }
                    case 2: {
                        return ActionType.FACTORY;
                    }
                    default: {
                        return null;
                    }
                }
            }

            public static Internal.EnumLiteMap<ActionType> internalGetValueMap() {
                return ActionType.internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ActionTypeVerifier.INSTANCE;
            }

            private ActionType(final int value) {
                this.value = value;
            }

            static {
                internalValueMap = new Internal.EnumLiteMap<ActionType>() {
                    @Override
                    public ActionType findValueByNumber(final int n) {
                        return ActionType.forNumber(n);
                    }
                };
            }

            private static final class ActionTypeVerifier implements Internal.EnumVerifier
            {
                static final Internal.EnumVerifier INSTANCE;

                @Override
                public boolean isInRange(final int n) {
                    return ActionType.forNumber(n) != null;
                }

                static {
                    INSTANCE = new ActionTypeVerifier();
                }
            }
        }
    }

    public interface ResetComponentActionOrBuilder extends MessageLiteOrBuilder
    {
        boolean hasActionType();

        ResetComponentAction.ActionType getActionType();

        List<CarSharingComponentsOuterClass.CarSharingComponents> getComponentList();

        int getComponentCount();

        CarSharingComponentsOuterClass.CarSharingComponents getComponent(final int index);

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
