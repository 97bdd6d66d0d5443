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

import de.sysalio.odm.proto.added_value.RouteOuterClass;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RouteActionOuterClass
{
    private RouteActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class RouteAction extends GeneratedMessageLite<RouteAction, RouteAction.Builder> implements RouteActionOrBuilder
    {
        public static final int ACTION_TYPE_FIELD_NUMBER = 1;
        private int actionType_;
        public static final int ROUTE_FIELD_NUMBER = 2;
        private RouteOuterClass.Route route_;
        private static final RouteAction DEFAULT_INSTANCE;
        private int bitField0_;
        private static volatile Parser<RouteAction> PARSER;

        private RouteAction() {
        }

        @Override
        public boolean hasActionType() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        @Override
        public ActionType getActionType() {
            final ActionType valueOf = ActionType.forNumber(this.actionType_);
            return (valueOf == null) ? ActionType.SET : valueOf;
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
        public boolean hasRoute() {
            return (this.bitField0_ & 0x2) != 0x0;
        }

        @Override
        public RouteOuterClass.Route getRoute() {
            return (this.route_ == null) ? RouteOuterClass.Route.getDefaultInstance() : this.route_;
        }

        private void setRoute(final RouteOuterClass.Route routeOuterClassRoute) {
            routeOuterClassRoute.getClass();
            this.route_ = routeOuterClassRoute;
            this.bitField0_ |= 0x2;
        }

        private void mergeRoute(final RouteOuterClass.Route route) {
            route.getClass();
            if (this.route_ != null && this.route_ != RouteOuterClass.Route.getDefaultInstance()) {
                this.route_ = RouteOuterClass.Route.newBuilder(this.route_).mergeFrom(route).buildPartial();
            }
            else {
                this.route_ = route;
            }
            this.bitField0_ |= 0x2;
        }

        private void clearRoute() {
            this.route_ = null;
            this.bitField0_ &= 0xFFFFFFFD;
        }

        public static RouteAction parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, byteBuffer);
        }

        public static RouteAction parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static RouteAction parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, byteString);
        }

        public static RouteAction parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static RouteAction parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, array);
        }

        public static RouteAction parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, array, extensionRegistry);
        }

        public static RouteAction parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, inputStream);
        }

        public static RouteAction parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static RouteAction parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(RouteAction.DEFAULT_INSTANCE, inputStream);
        }

        public static RouteAction parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(RouteAction.DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static RouteAction parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, codedInputStream);
        }

        public static RouteAction parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(RouteAction.DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder)RouteAction.DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(final RouteAction routeAction) {
            return (Builder)RouteAction.DEFAULT_INSTANCE.createBuilder(routeAction);
        }

        public static RouteAction getDefaultInstance() {
            return RouteAction.DEFAULT_INSTANCE;
        }

        public static Parser<RouteAction> parser() {
            return RouteAction.DEFAULT_INSTANCE.getParserForType();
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
                    return RouteAction.DEFAULT_INSTANCE;
                }
                case BUILD_MESSAGE_INFO: {
                    return newMessageInfo(RouteAction.DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1009\u0001", new Object[] { "bitField0_", "actionType_", ActionType.internalGetVerifier(), "route_" });
                }
                case GET_PARSER: {
                    Parser<RouteAction> parser = RouteAction.PARSER;
                    if (parser == null) {
                        synchronized (RouteAction.class) {
                            parser = RouteAction.PARSER;
                            if (parser == null) {
                                parser = (RouteAction.PARSER = new DefaultInstanceBasedParser<RouteAction>(RouteAction.DEFAULT_INSTANCE));
                            }
                        }
                    }
                    return parser;
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new RouteAction();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RouteAction.class, DEFAULT_INSTANCE = new RouteAction());
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RouteAction, Builder> implements RouteActionOrBuilder
        {
            @Override
            public boolean hasActionType() {
                return ((RouteAction)this.instance).hasActionType();
            }

            @Override
            public ActionType getActionType() {
                return ((RouteAction)this.instance).getActionType();
            }

            public Builder setActionType(final ActionType actionType) {
                this.copyOnWrite();
                ((RouteAction)this.instance).setActionType(actionType);
                return this;
            }

            public Builder clearActionType() {
                this.copyOnWrite();
                ((RouteAction)this.instance).clearActionType();
                return this;
            }

            @Override
            public boolean hasRoute() {
                return ((RouteAction)this.instance).hasRoute();
            }

            @Override
            public RouteOuterClass.Route getRoute() {
                return ((RouteAction)this.instance).getRoute();
            }

            public Builder setRoute(final RouteOuterClass.Route routeOuterClassRoute) {
                this.copyOnWrite();
                ((RouteAction)this.instance).setRoute(routeOuterClassRoute);
                return this;
            }

            public Builder mergeRoute(final RouteOuterClass.Route routeOuterClassRoute) {
                this.copyOnWrite();
                ((RouteAction)this.instance).mergeRoute(routeOuterClassRoute);
                return this;
            }

            public Builder setRoute(final de.sysalio.odm.proto.added_value.RouteOuterClass.Route.Builder builder) {
                this.copyOnWrite();
                ((RouteAction)this.instance).setRoute(builder.build());
                return this;
            }

            public Builder clearRoute() {
                this.copyOnWrite();
                ((RouteAction)this.instance).clearRoute();
                return this;
            }

            private Builder() {
                super(RouteAction.DEFAULT_INSTANCE);
            }
        }

        public enum ActionType implements Internal.EnumLite
        {
            SET(0),
            UPDATE(1);

            public static final int SET_VALUE = 0;
            public static final int UPDATE_VALUE = 1;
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
                        return ActionType.SET;
                    }
                    case 1: {
                        return ActionType.UPDATE;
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

    public interface RouteActionOrBuilder extends MessageLiteOrBuilder
    {
        boolean hasActionType();

        RouteAction.ActionType getActionType();

        boolean hasRoute();

        RouteOuterClass.Route getRoute();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
