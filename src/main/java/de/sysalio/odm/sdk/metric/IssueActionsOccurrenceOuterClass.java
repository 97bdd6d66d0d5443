package de.sysalio.odm.sdk.metric;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class IssueActionsOccurrenceOuterClass {
    private IssueActionsOccurrenceOuterClass() {
    }

    public static void registerAllExtensions(
            final ExtensionRegistryLite registry) {
    }

    public static final class IssueActionsOccurrence extends
            GeneratedMessageLite<
                IssueActionsOccurrence,
                IssueActionsOccurrence.Builder> implements
                    IssueActionsOccurrenceOrBuilder {
        private IssueActionsOccurrence() {
        }

        public enum ResultBehavior implements Internal.EnumLite {
            /**
             * <code>WAIT_FOR_TIMEOUT = 1;</code>
             */
            WAIT_FOR_TIMEOUT(1),
            /**
             * <code>CANCEL_EARLY = 2;</code>
             */
            CANCEL_EARLY(2),
            ;

            /**
             * <code>WAIT_FOR_TIMEOUT = 1;</code>
             */
            public static final int WAIT_FOR_TIMEOUT_VALUE = 1;
            /**
             * <code>CANCEL_EARLY = 2;</code>
             */
            public static final int CANCEL_EARLY_VALUE = 2;


            @java.lang.Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @java.lang.Deprecated
            public static ResultBehavior valueOf(final int value) {
                return forNumber(value);
            }

            public static ResultBehavior forNumber(final int value) {
                switch (value) {
                    case 1:
                        return WAIT_FOR_TIMEOUT;
                    case 2:
                        return CANCEL_EARLY;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ResultBehavior> internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<
                    ResultBehavior> internalValueMap =
                        new Internal.EnumLiteMap<ResultBehavior>() {
                          @java.lang.Override
                          public ResultBehavior findValueByNumber(final int number) {
                            return ResultBehavior.forNumber(number);
                          }
                        };

            public static Internal.EnumVerifier internalGetVerifier() {
                return ResultBehaviorVerifier.INSTANCE;
            }

            private static final class ResultBehaviorVerifier implements
            Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ResultBehaviorVerifier();

                @java.lang.Override
                public boolean isInRange(final int number) {
                    return ResultBehavior.forNumber(number) != null;
                }
            }

            private final int value;

            private ResultBehavior(final int value) {
                this.value = value;
            }
        }

        public interface OrderDurationsOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * @return Whether the complete field is set.
             */
            boolean hasComplete();

            /**
             * @return The complete.
             */
            long getComplete();

            /**
             * @return Whether the send field is set.
             */
            boolean hasSend();

            /**
             * @return The send.
             */
            long getSend();

            @java.lang.Override
            MessageLite getDefaultInstanceForType();

            @java.lang.Override
            boolean isInitialized();
        }

        public static final class OrderDurations extends
                GeneratedMessageLite<
                    OrderDurations,
                    OrderDurations.Builder> implements
                        OrderDurationsOrBuilder {
            private OrderDurations() {
            }
            private int bitField0_;
            public static final int COMPLETE_FIELD_NUMBER = 1;
            private long complete_;
            /**
             * @return Whether the complete field is set.
             */
            @java.lang.Override
            public boolean hasComplete() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * @return The complete.
             */
            @java.lang.Override
            public long getComplete() {
                return complete_;
            }
            /**
             * @param value The complete to set.
             */
            private void setComplete(final long value) {
                bitField0_ |= 0x00000001;
                complete_ = value;
            }
            private void clearComplete() {
                bitField0_ = (bitField0_ & ~0x00000001);
                complete_ = 0L;
            }

            public static final int SEND_FIELD_NUMBER = 2;
            private long send_;
            /**
             * @return Whether the send field is set.
             */
            @java.lang.Override
            public boolean hasSend() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * @return The send.
             */
            @java.lang.Override
            public long getSend() {
                return send_;
            }
            /**
             * @param value The send to set.
             */
            private void setSend(final long value) {
                bitField0_ |= 0x00000002;
                send_ = value;
            }
            private void clearSend() {
                bitField0_ = (bitField0_ & ~0x00000002);
                send_ = 0L;
            }

            public static OrderDurations parseFrom(
                    final java.nio.ByteBuffer data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static OrderDurations parseFrom(
                    final java.nio.ByteBuffer data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static OrderDurations parseFrom(
                    final ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static OrderDurations parseFrom(
                    final ByteString data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static OrderDurations parseFrom(final byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static OrderDurations parseFrom(
                    final byte[] data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static OrderDurations parseFrom(final java.io.InputStream input)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static OrderDurations parseFrom(
                    final java.io.InputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static OrderDurations parseFrom(final com.google.protobuf.CodedInputStream input)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static OrderDurations parseFrom(
                    final com.google.protobuf.CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static OrderDurations parseDelimitedFrom(final java.io.InputStream input)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static OrderDurations parseDelimitedFrom(
                    final java.io.InputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(final OrderDurations prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                        OrderDurations, Builder> implements
                            OrderDurationsOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * @return Whether the complete field is set.
                 */
                @java.lang.Override
                public boolean hasComplete() {
                    return instance.hasComplete();
                }

                /**
                 * @return The complete.
                 */
                @java.lang.Override
                public long getComplete() {
                    return instance.getComplete();
                }

                /**
                 * @param value The complete to set.
                 * @return This builder for chaining.
                 */
                public Builder setComplete(final long value) {
                    copyOnWrite();
                    instance.setComplete(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearComplete() {
                    copyOnWrite();
                    instance.clearComplete();
                    return this;
                }


                /**
                 * @return Whether the send field is set.
                 */
                @java.lang.Override
                public boolean hasSend() {
                    return instance.hasSend();
                }

                /**
                 * @return The send.
                 */
                @java.lang.Override
                public long getSend() {
                    return instance.getSend();
                }

                /**
                 * @param value The send to set.
                 * @return This builder for chaining.
                 */
                public Builder setSend(final long value) {
                    copyOnWrite();
                    instance.setSend(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearSend() {
                    copyOnWrite();
                    instance.clearSend();
                    return this;
                }
            }
            @java.lang.Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    final GeneratedMessageLite.MethodToInvoke method,
                    final Object arg0, final Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new OrderDurations();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        final Object[] objects = new Object[] {
                                "bitField0_",
                                "complete_",
                                "send_",
                        };
                        final String info =
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1003\u0000"
                                        +
                                        "\u0002\u1003\u0001";
                        return newMessageInfo(
                                DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<OrderDurations> parser = PARSER;
                        if (parser == null) {
                            synchronized (OrderDurations.class) {
                                parser = PARSER;
                                if (parser
                                        == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<OrderDurations>(
                                                    DEFAULT_INSTANCE);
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


            private static final OrderDurations
                    DEFAULT_INSTANCE;
            static {
                OrderDurations defaultInstance = new OrderDurations();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        OrderDurations.class, defaultInstance);
            }

            public static OrderDurations getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<OrderDurations> PARSER;

            public static Parser<OrderDurations> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public interface ActionExecutionOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * @return Whether the action field is set.
             */
            boolean hasAction();

            /**
             * @return The action.
             */
            ActionExecution.Action getAction();

            /**
             * @return Whether the result field is set.
             */
            boolean hasResult();

            /**
             * @return The result.
             */
            ActionExecution.Result getResult();

            /**
             * @return Whether the durations field is set.
             */
            boolean hasDurations();

            /**
             * @return The durations.
             */
            ActionExecution.ActionDurations getDurations();

            @java.lang.Override
            MessageLite getDefaultInstanceForType();

            @java.lang.Override
            boolean isInitialized();
        }

        public static final class ActionExecution extends
                GeneratedMessageLite<
                    ActionExecution,
                    ActionExecution.Builder> implements
                        ActionExecutionOrBuilder {
            private ActionExecution() {
            }
            public enum Action implements Internal.EnumLite {
                /**
                 * <code>DISABLE_IGNITION = 1;</code>
                 */
                DISABLE_IGNITION(1),
                /**
                 * <code>ENABLE_IGNITION = 2;</code>
                 */
                ENABLE_IGNITION(2),
                /**
                 * <code>FLASH_LIGHTS = 3;</code>
                 */
                FLASH_LIGHTS(3),
                /**
                 * <code>FOLD_MIRRORS = 4;</code>
                 */
                FOLD_MIRRORS(4),
                /**
                 * <code>GET_FULL_VEHICLE_STATE = 5;</code>
                 */
                GET_FULL_VEHICLE_STATE(5),
                /**
                 * <code>LOCK_DOORS = 6;</code>
                 */
                LOCK_DOORS(6),
                /**
                 * <code>SECURE_DOORS = 7;</code>
                 */
                SECURE_DOORS(7),
                /**
                 * <code>SHOW_IN_CAR_SCREEN = 8;</code>
                 */
                SHOW_IN_CAR_SCREEN(8),
                /**
                 * <code>START_NAVIGATION = 9;</code>
                 */
                START_NAVIGATION(9),
                /**
                 * <code>UNFOLD_MIRRORS = 10;</code>
                 */
                UNFOLD_MIRRORS(10),
                /**
                 * <code>UNLOCK_DOORS = 11;</code>
                 */
                UNLOCK_DOORS(11),
                /**
                 * <code>UPDATE_PERSONAL_POINTS_OF_INTEREST = 12;</code>
                 */
                UPDATE_PERSONAL_POINTS_OF_INTEREST(12),
                /**
                 * <code>ACTIVATE_PHYSICAL_KEY = 101;</code>
                 */
                ACTIVATE_PHYSICAL_KEY(101),
                /**
                 * <code>DEACTIVATE_PHYSICAL_KEY = 102;</code>
                 */
                DEACTIVATE_PHYSICAL_KEY(102),
                /**
                 * <code>DELETE_CUSTOMER_DATA = 103;</code>
                 */
                DELETE_CUSTOMER_DATA(103),
                /**
                 * <code>DETECT_PHYSICAL_KEYS = 104;</code>
                 */
                DETECT_PHYSICAL_KEYS(104),
                /**
                 * <code>HONK_HORN = 105;</code>
                 */
                HONK_HORN(105),
                /**
                 * <code>RESET_HARDWARE = 106;</code>
                 */
                RESET_HARDWARE(106),
                /**
                 * <code>SET_IN_CAR_LANGUAGE = 107;</code>
                 */
                SET_IN_CAR_LANGUAGE(107),
                /**
                 * <code>SHOW_CCM = 108;</code>
                 */
                SHOW_CCM(108),
                /**
                 * <code>STOP_NAVIGATION = 109;</code>
                 */
                STOP_NAVIGATION(109),
                /**
                 * <code>CONFIGURE_BLE_WATCH_LIST = 201;</code>
                 */
                CONFIGURE_BLE_WATCH_LIST(201),
                /**
                 * <code>CONFIGURE_USER_INTERFACE = 202;</code>
                 */
                CONFIGURE_USER_INTERFACE(202),
                /**
                 * <code>DELETE_BATCH_MESSAGES = 203;</code>
                 */
                DELETE_BATCH_MESSAGES(203),
                /**
                 * <code>DELETE_GEOFENCES = 204;</code>
                 */
                DELETE_GEOFENCES(204),
                /**
                 * <code>DELETE_MAP_VIEWER = 205;</code>
                 */
                DELETE_MAP_VIEWER(205),
                /**
                 * <code>DELETE_SCREEN_TEMPLATES = 206;</code>
                 */
                DELETE_SCREEN_TEMPLATES(206),
                /**
                 * <code>DELETE_SERVICE_CALL_NUMBER = 207;</code>
                 */
                DELETE_SERVICE_CALL_NUMBER(207),
                /**
                 * <code>GET_LATEST_BATCH_ID = 208;</code>
                 */
                GET_LATEST_BATCH_ID(208),
                /**
                 * <code>REPLACE_GEOFENCES = 209;</code>
                 */
                REPLACE_GEOFENCES(209),
                /**
                 * <code>REPLACE_MAP_VIEWER = 210;</code>
                 */
                REPLACE_MAP_VIEWER(210),
                /**
                 * <code>REPLACE_SCREEN_TEMPLATES = 211;</code>
                 */
                REPLACE_SCREEN_TEMPLATES(211),
                /**
                 * <code>REPLACE_SERVICE_CALL_NUMBER = 212;</code>
                 */
                REPLACE_SERVICE_CALL_NUMBER(212),
                /**
                 * <code>RETRY_BATCH_MESSAGES = 213;</code>
                 */
                RETRY_BATCH_MESSAGES(213),
                /**
                 * <code>SET_IN_CAR_LOGO = 214;</code>
                 */
                SET_IN_CAR_LOGO(214),
                /**
                 * <code>TRIGGER_PROVISIONING = 215;</code>
                 */
                TRIGGER_PROVISIONING(215),
                ;

                /**
                 * <code>DISABLE_IGNITION = 1;</code>
                 */
                public static final int DISABLE_IGNITION_VALUE = 1;
                /**
                 * <code>ENABLE_IGNITION = 2;</code>
                 */
                public static final int ENABLE_IGNITION_VALUE = 2;
                /**
                 * <code>FLASH_LIGHTS = 3;</code>
                 */
                public static final int FLASH_LIGHTS_VALUE = 3;
                /**
                 * <code>FOLD_MIRRORS = 4;</code>
                 */
                public static final int FOLD_MIRRORS_VALUE = 4;
                /**
                 * <code>GET_FULL_VEHICLE_STATE = 5;</code>
                 */
                public static final int GET_FULL_VEHICLE_STATE_VALUE = 5;
                /**
                 * <code>LOCK_DOORS = 6;</code>
                 */
                public static final int LOCK_DOORS_VALUE = 6;
                /**
                 * <code>SECURE_DOORS = 7;</code>
                 */
                public static final int SECURE_DOORS_VALUE = 7;
                /**
                 * <code>SHOW_IN_CAR_SCREEN = 8;</code>
                 */
                public static final int SHOW_IN_CAR_SCREEN_VALUE = 8;
                /**
                 * <code>START_NAVIGATION = 9;</code>
                 */
                public static final int START_NAVIGATION_VALUE = 9;
                /**
                 * <code>UNFOLD_MIRRORS = 10;</code>
                 */
                public static final int UNFOLD_MIRRORS_VALUE = 10;
                /**
                 * <code>UNLOCK_DOORS = 11;</code>
                 */
                public static final int UNLOCK_DOORS_VALUE = 11;
                /**
                 * <code>UPDATE_PERSONAL_POINTS_OF_INTEREST = 12;</code>
                 */
                public static final int UPDATE_PERSONAL_POINTS_OF_INTEREST_VALUE = 12;
                /**
                 * <code>ACTIVATE_PHYSICAL_KEY = 101;</code>
                 */
                public static final int ACTIVATE_PHYSICAL_KEY_VALUE = 101;
                /**
                 * <code>DEACTIVATE_PHYSICAL_KEY = 102;</code>
                 */
                public static final int DEACTIVATE_PHYSICAL_KEY_VALUE = 102;
                /**
                 * <code>DELETE_CUSTOMER_DATA = 103;</code>
                 */
                public static final int DELETE_CUSTOMER_DATA_VALUE = 103;
                /**
                 * <code>DETECT_PHYSICAL_KEYS = 104;</code>
                 */
                public static final int DETECT_PHYSICAL_KEYS_VALUE = 104;
                /**
                 * <code>HONK_HORN = 105;</code>
                 */
                public static final int HONK_HORN_VALUE = 105;
                /**
                 * <code>RESET_HARDWARE = 106;</code>
                 */
                public static final int RESET_HARDWARE_VALUE = 106;
                /**
                 * <code>SET_IN_CAR_LANGUAGE = 107;</code>
                 */
                public static final int SET_IN_CAR_LANGUAGE_VALUE = 107;
                /**
                 * <code>SHOW_CCM = 108;</code>
                 */
                public static final int SHOW_CCM_VALUE = 108;
                /**
                 * <code>STOP_NAVIGATION = 109;</code>
                 */
                public static final int STOP_NAVIGATION_VALUE = 109;
                /**
                 * <code>CONFIGURE_BLE_WATCH_LIST = 201;</code>
                 */
                public static final int CONFIGURE_BLE_WATCH_LIST_VALUE = 201;
                /**
                 * <code>CONFIGURE_USER_INTERFACE = 202;</code>
                 */
                public static final int CONFIGURE_USER_INTERFACE_VALUE = 202;
                /**
                 * <code>DELETE_BATCH_MESSAGES = 203;</code>
                 */
                public static final int DELETE_BATCH_MESSAGES_VALUE = 203;
                /**
                 * <code>DELETE_GEOFENCES = 204;</code>
                 */
                public static final int DELETE_GEOFENCES_VALUE = 204;
                /**
                 * <code>DELETE_MAP_VIEWER = 205;</code>
                 */
                public static final int DELETE_MAP_VIEWER_VALUE = 205;
                /**
                 * <code>DELETE_SCREEN_TEMPLATES = 206;</code>
                 */
                public static final int DELETE_SCREEN_TEMPLATES_VALUE = 206;
                /**
                 * <code>DELETE_SERVICE_CALL_NUMBER = 207;</code>
                 */
                public static final int DELETE_SERVICE_CALL_NUMBER_VALUE = 207;
                /**
                 * <code>GET_LATEST_BATCH_ID = 208;</code>
                 */
                public static final int GET_LATEST_BATCH_ID_VALUE = 208;
                /**
                 * <code>REPLACE_GEOFENCES = 209;</code>
                 */
                public static final int REPLACE_GEOFENCES_VALUE = 209;
                /**
                 * <code>REPLACE_MAP_VIEWER = 210;</code>
                 */
                public static final int REPLACE_MAP_VIEWER_VALUE = 210;
                /**
                 * <code>REPLACE_SCREEN_TEMPLATES = 211;</code>
                 */
                public static final int REPLACE_SCREEN_TEMPLATES_VALUE = 211;
                /**
                 * <code>REPLACE_SERVICE_CALL_NUMBER = 212;</code>
                 */
                public static final int REPLACE_SERVICE_CALL_NUMBER_VALUE = 212;
                /**
                 * <code>RETRY_BATCH_MESSAGES = 213;</code>
                 */
                public static final int RETRY_BATCH_MESSAGES_VALUE = 213;
                /**
                 * <code>SET_IN_CAR_LOGO = 214;</code>
                 */
                public static final int SET_IN_CAR_LOGO_VALUE = 214;
                /**
                 * <code>TRIGGER_PROVISIONING = 215;</code>
                 */
                public static final int TRIGGER_PROVISIONING_VALUE = 215;


                @java.lang.Override
                public final int getNumber() {
                    return this.value;
                }

                /**
                 * @param value The number of the enum to look for.
                 * @return The enum associated with the given number.
                 * @deprecated Use {@link #forNumber(int)} instead.
                 */
                @java.lang.Deprecated
                public static Action valueOf(final int value) {
                    return forNumber(value);
                }

                public static Action forNumber(final int value) {
                    switch (value) {
                        case 1:
                            return DISABLE_IGNITION;
                        case 2:
                            return ENABLE_IGNITION;
                        case 3:
                            return FLASH_LIGHTS;
                        case 4:
                            return FOLD_MIRRORS;
                        case 5:
                            return GET_FULL_VEHICLE_STATE;
                        case 6:
                            return LOCK_DOORS;
                        case 7:
                            return SECURE_DOORS;
                        case 8:
                            return SHOW_IN_CAR_SCREEN;
                        case 9:
                            return START_NAVIGATION;
                        case 10:
                            return UNFOLD_MIRRORS;
                        case 11:
                            return UNLOCK_DOORS;
                        case 12:
                            return UPDATE_PERSONAL_POINTS_OF_INTEREST;
                        case 101:
                            return ACTIVATE_PHYSICAL_KEY;
                        case 102:
                            return DEACTIVATE_PHYSICAL_KEY;
                        case 103:
                            return DELETE_CUSTOMER_DATA;
                        case 104:
                            return DETECT_PHYSICAL_KEYS;
                        case 105:
                            return HONK_HORN;
                        case 106:
                            return RESET_HARDWARE;
                        case 107:
                            return SET_IN_CAR_LANGUAGE;
                        case 108:
                            return SHOW_CCM;
                        case 109:
                            return STOP_NAVIGATION;
                        case 201:
                            return CONFIGURE_BLE_WATCH_LIST;
                        case 202:
                            return CONFIGURE_USER_INTERFACE;
                        case 203:
                            return DELETE_BATCH_MESSAGES;
                        case 204:
                            return DELETE_GEOFENCES;
                        case 205:
                            return DELETE_MAP_VIEWER;
                        case 206:
                            return DELETE_SCREEN_TEMPLATES;
                        case 207:
                            return DELETE_SERVICE_CALL_NUMBER;
                        case 208:
                            return GET_LATEST_BATCH_ID;
                        case 209:
                            return REPLACE_GEOFENCES;
                        case 210:
                            return REPLACE_MAP_VIEWER;
                        case 211:
                            return REPLACE_SCREEN_TEMPLATES;
                        case 212:
                            return REPLACE_SERVICE_CALL_NUMBER;
                        case 213:
                            return RETRY_BATCH_MESSAGES;
                        case 214:
                            return SET_IN_CAR_LOGO;
                        case 215:
                            return TRIGGER_PROVISIONING;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<Action> internalGetValueMap() {
                    return internalValueMap;
                }
                private static final Internal.EnumLiteMap<
                        Action> internalValueMap =
                            new Internal.EnumLiteMap<Action>() {
                              @java.lang.Override
                              public Action findValueByNumber(final int number) {
                                return Action.forNumber(number);
                              }
                            };

                public static Internal.EnumVerifier internalGetVerifier() {
                    return ActionVerifier.INSTANCE;
                }

                private static final class ActionVerifier implements
                Internal.EnumVerifier {
                    static final Internal.EnumVerifier INSTANCE = new ActionVerifier();

                    @java.lang.Override
                    public boolean isInRange(final int number) {
                        return Action.forNumber(number) != null;
                    }
                }

                private final int value;

                private Action(final int value) {
                    this.value = value;
                }
            }

            public enum Result implements Internal.EnumLite {
                /**
                 * <code>SDK_SENT_WITHOUT_ACKNOWLEDGE = 1;</code>
                 */
                SDK_SENT_WITHOUT_ACKNOWLEDGE(1),
                /**
                 * <code>SDK_ERROR = 2;</code>
                 */
                SDK_ERROR(2),
                /**
                 * <code>VEHICLE_SUCCESS = 4;</code>
                 */
                VEHICLE_SUCCESS(4),
                /**
                 * <code>VEHICLE_INVALID_TIMESTAMP = 5;</code>
                 */
                VEHICLE_INVALID_TIMESTAMP(5),
                /**
                 * <code>VEHICLE_PERMISSION_DENIED = 101;</code>
                 */
                VEHICLE_PERMISSION_DENIED(101),
                /**
                 * <code>VEHICLE_PERMISSION_OUTDATED = 102;</code>
                 */
                VEHICLE_PERMISSION_OUTDATED(102),
                /**
                 * <code>VEHICLE_EXECUTION_FAILED = 103;</code>
                 */
                VEHICLE_EXECUTION_FAILED(103),
                /**
                 * <code>VEHICLE_BUSY = 104;</code>
                 */
                VEHICLE_BUSY(104),
                /**
                 * <code>VEHICLE_NOT_IMPLEMENTED = 105;</code>
                 */
                VEHICLE_NOT_IMPLEMENTED(105),
                /**
                 * <code>VEHICLE_TIMEOUT = 106;</code>
                 */
                VEHICLE_TIMEOUT(106),
                /**
                 * <code>VEHICLE_UNKNOWN = 107;</code>
                 */
                VEHICLE_UNKNOWN(107),
                /**
                 * <code>VEHICLE_INVALID_VIN = 108;</code>
                 */
                VEHICLE_INVALID_VIN(108),
                /**
                 * <code>VEHICLE_INVALID_POK_TIMESTAMP = 109;</code>
                 */
                VEHICLE_INVALID_POK_TIMESTAMP(109),
                /**
                 * <code>VEHICLE_INVALID_SIGNATURE = 110;</code>
                 */
                VEHICLE_INVALID_SIGNATURE(110),
                /**
                 * <code>VEHICLE_INVALID_POK_SIGNATURE = 111;</code>
                 */
                VEHICLE_INVALID_POK_SIGNATURE(111),
                /**
                 * <code>VEHICLE_FAILED_DECRYPTION_DNA_HASH = 112;</code>
                 */
                VEHICLE_FAILED_DECRYPTION_DNA_HASH(112),
                /**
                 * <code>VEHICLE_FAILED_FIRST_SHA256 = 113;</code>
                 */
                VEHICLE_FAILED_FIRST_SHA256(113),
                /**
                 * <code>VEHICLE_FAILED_SECOND_SHA256 = 114;</code>
                 */
                VEHICLE_FAILED_SECOND_SHA256(114),
                /**
                 * <code>VEHICLE_FAILED_COMPUTED_DNA_HASH = 115;</code>
                 */
                VEHICLE_FAILED_COMPUTED_DNA_HASH(115),
                /**
                 * <code>VEHICLE_INVALID_DNA_HASH = 116;</code>
                 */
                VEHICLE_INVALID_DNA_HASH(116),
                /**
                 * <code>VEHICLE_INVALID_NONCE = 117;</code>
                 */
                VEHICLE_INVALID_NONCE(117),
                /**
                 * <code>VEHICLE_MISSING_NONCE = 118;</code>
                 */
                VEHICLE_MISSING_NONCE(118),
                /**
                 * <code>VEHICLE_MISSING_DNA_HASH_HMAC = 119;</code>
                 */
                VEHICLE_MISSING_DNA_HASH_HMAC(119),
                /**
                 * <code>VEHICLE_MISSING_DNA_HASH = 120;</code>
                 */
                VEHICLE_MISSING_DNA_HASH(120),
                /**
                 * <code>VEHICLE_POK_TIMESTAMP_INVALIDATED = 121;</code>
                 */
                VEHICLE_POK_TIMESTAMP_INVALIDATED(121),
                /**
                 * <code>SDK_BLUETOOTH_CONNECTION_DROPPED = 122;</code>
                 */
                SDK_BLUETOOTH_CONNECTION_DROPPED(122),
                ;

                /**
                 * <code>SDK_SENT_WITHOUT_ACKNOWLEDGE = 1;</code>
                 */
                public static final int SDK_SENT_WITHOUT_ACKNOWLEDGE_VALUE = 1;
                /**
                 * <code>SDK_ERROR = 2;</code>
                 */
                public static final int SDK_ERROR_VALUE = 2;
                /**
                 * <code>VEHICLE_SUCCESS = 4;</code>
                 */
                public static final int VEHICLE_SUCCESS_VALUE = 4;
                /**
                 * <code>VEHICLE_INVALID_TIMESTAMP = 5;</code>
                 */
                public static final int VEHICLE_INVALID_TIMESTAMP_VALUE = 5;
                /**
                 * <code>VEHICLE_PERMISSION_DENIED = 101;</code>
                 */
                public static final int VEHICLE_PERMISSION_DENIED_VALUE = 101;
                /**
                 * <code>VEHICLE_PERMISSION_OUTDATED = 102;</code>
                 */
                public static final int VEHICLE_PERMISSION_OUTDATED_VALUE = 102;
                /**
                 * <code>VEHICLE_EXECUTION_FAILED = 103;</code>
                 */
                public static final int VEHICLE_EXECUTION_FAILED_VALUE = 103;
                /**
                 * <code>VEHICLE_BUSY = 104;</code>
                 */
                public static final int VEHICLE_BUSY_VALUE = 104;
                /**
                 * <code>VEHICLE_NOT_IMPLEMENTED = 105;</code>
                 */
                public static final int VEHICLE_NOT_IMPLEMENTED_VALUE = 105;
                /**
                 * <code>VEHICLE_TIMEOUT = 106;</code>
                 */
                public static final int VEHICLE_TIMEOUT_VALUE = 106;
                /**
                 * <code>VEHICLE_UNKNOWN = 107;</code>
                 */
                public static final int VEHICLE_UNKNOWN_VALUE = 107;
                /**
                 * <code>VEHICLE_INVALID_VIN = 108;</code>
                 */
                public static final int VEHICLE_INVALID_VIN_VALUE = 108;
                /**
                 * <code>VEHICLE_INVALID_POK_TIMESTAMP = 109;</code>
                 */
                public static final int VEHICLE_INVALID_POK_TIMESTAMP_VALUE = 109;
                /**
                 * <code>VEHICLE_INVALID_SIGNATURE = 110;</code>
                 */
                public static final int VEHICLE_INVALID_SIGNATURE_VALUE = 110;
                /**
                 * <code>VEHICLE_INVALID_POK_SIGNATURE = 111;</code>
                 */
                public static final int VEHICLE_INVALID_POK_SIGNATURE_VALUE = 111;
                /**
                 * <code>VEHICLE_FAILED_DECRYPTION_DNA_HASH = 112;</code>
                 */
                public static final int VEHICLE_FAILED_DECRYPTION_DNA_HASH_VALUE = 112;
                /**
                 * <code>VEHICLE_FAILED_FIRST_SHA256 = 113;</code>
                 */
                public static final int VEHICLE_FAILED_FIRST_SHA256_VALUE = 113;
                /**
                 * <code>VEHICLE_FAILED_SECOND_SHA256 = 114;</code>
                 */
                public static final int VEHICLE_FAILED_SECOND_SHA256_VALUE = 114;
                /**
                 * <code>VEHICLE_FAILED_COMPUTED_DNA_HASH = 115;</code>
                 */
                public static final int VEHICLE_FAILED_COMPUTED_DNA_HASH_VALUE = 115;
                /**
                 * <code>VEHICLE_INVALID_DNA_HASH = 116;</code>
                 */
                public static final int VEHICLE_INVALID_DNA_HASH_VALUE = 116;
                /**
                 * <code>VEHICLE_INVALID_NONCE = 117;</code>
                 */
                public static final int VEHICLE_INVALID_NONCE_VALUE = 117;
                /**
                 * <code>VEHICLE_MISSING_NONCE = 118;</code>
                 */
                public static final int VEHICLE_MISSING_NONCE_VALUE = 118;
                /**
                 * <code>VEHICLE_MISSING_DNA_HASH_HMAC = 119;</code>
                 */
                public static final int VEHICLE_MISSING_DNA_HASH_HMAC_VALUE = 119;
                /**
                 * <code>VEHICLE_MISSING_DNA_HASH = 120;</code>
                 */
                public static final int VEHICLE_MISSING_DNA_HASH_VALUE = 120;
                /**
                 * <code>VEHICLE_POK_TIMESTAMP_INVALIDATED = 121;</code>
                 */
                public static final int VEHICLE_POK_TIMESTAMP_INVALIDATED_VALUE = 121;
                /**
                 * <code>SDK_BLUETOOTH_CONNECTION_DROPPED = 122;</code>
                 */
                public static final int SDK_BLUETOOTH_CONNECTION_DROPPED_VALUE = 122;


                @java.lang.Override
                public final int getNumber() {
                    return this.value;
                }

                /**
                 * @param value The number of the enum to look for.
                 * @return The enum associated with the given number.
                 * @deprecated Use {@link #forNumber(int)} instead.
                 */
                @java.lang.Deprecated
                public static Result valueOf(final int value) {
                    return forNumber(value);
                }

                public static Result forNumber(final int value) {
                    switch (value) {
                        case 1:
                            return SDK_SENT_WITHOUT_ACKNOWLEDGE;
                        case 2:
                            return SDK_ERROR;
                        case 4:
                            return VEHICLE_SUCCESS;
                        case 5:
                            return VEHICLE_INVALID_TIMESTAMP;
                        case 101:
                            return VEHICLE_PERMISSION_DENIED;
                        case 102:
                            return VEHICLE_PERMISSION_OUTDATED;
                        case 103:
                            return VEHICLE_EXECUTION_FAILED;
                        case 104:
                            return VEHICLE_BUSY;
                        case 105:
                            return VEHICLE_NOT_IMPLEMENTED;
                        case 106:
                            return VEHICLE_TIMEOUT;
                        case 107:
                            return VEHICLE_UNKNOWN;
                        case 108:
                            return VEHICLE_INVALID_VIN;
                        case 109:
                            return VEHICLE_INVALID_POK_TIMESTAMP;
                        case 110:
                            return VEHICLE_INVALID_SIGNATURE;
                        case 111:
                            return VEHICLE_INVALID_POK_SIGNATURE;
                        case 112:
                            return VEHICLE_FAILED_DECRYPTION_DNA_HASH;
                        case 113:
                            return VEHICLE_FAILED_FIRST_SHA256;
                        case 114:
                            return VEHICLE_FAILED_SECOND_SHA256;
                        case 115:
                            return VEHICLE_FAILED_COMPUTED_DNA_HASH;
                        case 116:
                            return VEHICLE_INVALID_DNA_HASH;
                        case 117:
                            return VEHICLE_INVALID_NONCE;
                        case 118:
                            return VEHICLE_MISSING_NONCE;
                        case 119:
                            return VEHICLE_MISSING_DNA_HASH_HMAC;
                        case 120:
                            return VEHICLE_MISSING_DNA_HASH;
                        case 121:
                            return VEHICLE_POK_TIMESTAMP_INVALIDATED;
                        case 122:
                            return SDK_BLUETOOTH_CONNECTION_DROPPED;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<Result> internalGetValueMap() {
                    return internalValueMap;
                }
                private static final Internal.EnumLiteMap<
                        Result> internalValueMap =
                            new Internal.EnumLiteMap<Result>() {
                              @java.lang.Override
                              public Result findValueByNumber(final int number) {
                                return Result.forNumber(number);
                              }
                            };

                public static Internal.EnumVerifier internalGetVerifier() {
                    return ResultVerifier.INSTANCE;
                }

                private static final class ResultVerifier implements
                Internal.EnumVerifier {
                    static final Internal.EnumVerifier INSTANCE = new ResultVerifier();

                    @java.lang.Override
                    public boolean isInRange(final int number) {
                        return Result.forNumber(number) != null;
                    }
                }

                private final int value;

                private Result(final int value) {
                    this.value = value;
                }

            }

            public interface ActionDurationsOrBuilder extends
                    MessageLiteOrBuilder {

                /**
                 * @return Whether the result field is set.
                 */
                boolean hasResult();

                /**
                 * @return The result.
                 */
                long getResult();

                /**
                 * @return Whether the vehicleExecution field is set.
                 */
                boolean hasVehicleExecution();

                /**
                 * @return The vehicleExecution.
                 */
                long getVehicleExecution();

                @java.lang.Override
                MessageLite getDefaultInstanceForType();

                @java.lang.Override
                boolean isInitialized();
            }

            public static final class ActionDurations extends
                    GeneratedMessageLite<
                        ActionDurations,
                        ActionDurations.Builder> implements
                            ActionDurationsOrBuilder {
                private ActionDurations() {
                }
                private int bitField0_;
                public static final int RESULT_FIELD_NUMBER = 1;
                private long result_;
                /**
                 * @return Whether the result field is set.
                 */
                @java.lang.Override
                public boolean hasResult() {
                    return ((bitField0_ & 0x00000001) != 0);
                }
                /**
                 * @return The result.
                 */
                @java.lang.Override
                public long getResult() {
                    return result_;
                }
                /**
                 * @param value The result to set.
                 */
                private void setResult(final long value) {
                    bitField0_ |= 0x00000001;
                    result_ = value;
                }
                private void clearResult() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    result_ = 0L;
                }

                public static final int VEHICLE_EXECUTION_FIELD_NUMBER = 2;
                private long vehicleExecution_;
                /**
                 * @return Whether the vehicleExecution field is set.
                 */
                @java.lang.Override
                public boolean hasVehicleExecution() {
                    return ((bitField0_ & 0x00000002) != 0);
                }
                /**
                 * @return The vehicleExecution.
                 */
                @java.lang.Override
                public long getVehicleExecution() {
                    return vehicleExecution_;
                }
                /**
                 * @param value The vehicleExecution to set.
                 */
                private void setVehicleExecution(final long value) {
                    bitField0_ |= 0x00000002;
                    vehicleExecution_ = value;
                }
                private void clearVehicleExecution() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    vehicleExecution_ = 0L;
                }

                public static ActionDurations parseFrom(
                        final java.nio.ByteBuffer data)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data);
                }
                public static ActionDurations parseFrom(
                        final java.nio.ByteBuffer data,
                        final ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }
                public static ActionDurations parseFrom(
                        final ByteString data)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data);
                }
                public static ActionDurations parseFrom(
                        final ByteString data,
                        final ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }
                public static ActionDurations parseFrom(final byte[] data)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data);
                }
                public static ActionDurations parseFrom(
                        final byte[] data,
                        final ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }
                public static ActionDurations parseFrom(final java.io.InputStream input)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input);
                }
                public static ActionDurations parseFrom(
                        final java.io.InputStream input,
                        final ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }
                public static ActionDurations parseFrom(final com.google.protobuf.CodedInputStream input)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input);
                }
                public static ActionDurations parseFrom(
                        final com.google.protobuf.CodedInputStream input,
                        final ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }
                public static ActionDurations parseDelimitedFrom(final java.io.InputStream input)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }
                public static ActionDurations parseDelimitedFrom(
                        final java.io.InputStream input,
                        final ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input,
                            extensionRegistry);
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }
                public static Builder newBuilder(final ActionDurations prototype) {
                    return DEFAULT_INSTANCE.createBuilder(prototype);
                }

                public static final class Builder extends
                        GeneratedMessageLite.Builder<
                            ActionDurations, Builder> implements
                                ActionDurationsOrBuilder {
                    private Builder() {
                        super(DEFAULT_INSTANCE);
                    }


                    /**
                     * @return Whether the result field is set.
                     */
                    @java.lang.Override
                    public boolean hasResult() {
                        return instance.hasResult();
                    }

                    /**
                     * @return The result.
                     */
                    @java.lang.Override
                    public long getResult() {
                        return instance.getResult();
                    }

                    /**
                     * @param value The result to set.
                     * @return This builder for chaining.
                     */
                    public Builder setResult(final long value) {
                        copyOnWrite();
                        instance.setResult(value);
                        return this;
                    }

                    /**
                     * @return This builder for chaining.
                     */
                    public Builder clearResult() {
                        copyOnWrite();
                        instance.clearResult();
                        return this;
                    }


                    /**
                     * @return Whether the vehicleExecution field is set.
                     */
                    @java.lang.Override
                    public boolean hasVehicleExecution() {
                        return instance.hasVehicleExecution();
                    }

                    /**
                     * @return The vehicleExecution.
                     */
                    @java.lang.Override
                    public long getVehicleExecution() {
                        return instance.getVehicleExecution();
                    }

                    /**
                     * @param value The vehicleExecution to set.
                     * @return This builder for chaining.
                     */
                    public Builder setVehicleExecution(final long value) {
                        copyOnWrite();
                        instance.setVehicleExecution(value);
                        return this;
                    }

                    /**
                     * @return This builder for chaining.
                     */
                    public Builder clearVehicleExecution() {
                        copyOnWrite();
                        instance.clearVehicleExecution();
                        return this;
                    }
                }
                @java.lang.Override
                @SuppressWarnings({"unchecked", "fallthrough"})
                protected final Object dynamicMethod(
                        final GeneratedMessageLite.MethodToInvoke method,
                        final Object arg0, final Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE: {
                            return new ActionDurations();
                        }
                        case NEW_BUILDER: {
                            return new Builder();
                        }
                        case BUILD_MESSAGE_INFO: {
                            final Object[] objects = new Object[] {
                                    "bitField0_",
                                    "result_",
                                    "vehicleExecution_",
                            };
                            final String info =
                                    "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1003\u0000"
                                            +
                                            "\u0002\u1003\u0001";
                            return newMessageInfo(
                                    DEFAULT_INSTANCE, info, objects);
                        }
                        case GET_DEFAULT_INSTANCE: {
                            return DEFAULT_INSTANCE;
                        }
                        case GET_PARSER: {
                            Parser<ActionDurations> parser = PARSER;
                            if (parser == null) {
                                synchronized (ActionDurations.class) {
                                    parser = PARSER;
                                    if (parser
                                            == null) {
                                        parser =
                                                new DefaultInstanceBasedParser<ActionDurations>(
                                                        DEFAULT_INSTANCE);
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


                private static final ActionDurations
                        DEFAULT_INSTANCE;
                static {
                    ActionDurations defaultInstance = new ActionDurations();
                    DEFAULT_INSTANCE = defaultInstance;
                    GeneratedMessageLite.registerDefaultInstance(
                            ActionDurations.class, defaultInstance);
                }

                public static ActionDurations getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                private static volatile Parser<ActionDurations> PARSER;

                public static Parser<ActionDurations> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            private int bitField0_;
            public static final int ACTION_FIELD_NUMBER = 1;
            private int action_ = 1;
            /**
             * @return Whether the action field is set.
             */
            @java.lang.Override
            public boolean hasAction() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * @return The action.
             */
            @java.lang.Override
            public Action getAction() {
                Action result = Action.forNumber(action_);
                return result == null ? Action.DISABLE_IGNITION
                        : result;
            }
            /**
             * @param value The action to set.
             */
            private void setAction(final Action value) {
                action_ = value.getNumber();
                bitField0_ |= 0x00000001;
            }
            private void clearAction() {
                bitField0_ = (bitField0_ & ~0x00000001);
                action_ = 1;
            }

            public static final int RESULT_FIELD_NUMBER = 2;
            private int result_ = 1;
            /**
             * @return Whether the result field is set.
             */
            @java.lang.Override
            public boolean hasResult() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * @return The result.
             */
            @java.lang.Override
            public Result getResult() {
                Result result = Result.forNumber(result_);
                return result == null ? Result.SDK_SENT_WITHOUT_ACKNOWLEDGE
                        : result;
            }
            /**
             * @param value The result to set.
             */
            private void setResult(final Result value) {
                result_ = value.getNumber();
                bitField0_ |= 0x00000002;
            }
            private void clearResult() {
                bitField0_ = (bitField0_ & ~0x00000002);
                result_ = 1;
            }

            public static final int DURATIONS_FIELD_NUMBER = 3;
            private ActionDurations durations_;
            /**
             * @return Whether the durations field is set.
             */
            @java.lang.Override
            public boolean hasDurations() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * @return The durations.
             */
            @java.lang.Override
            public ActionDurations getDurations() {
                return durations_ == null ? ActionDurations
                        .getDefaultInstance() : durations_;
            }
            /**
             * @param value The durations to set.
             */
            private void setDurations(final ActionDurations value) {
                value.getClass();
                durations_ = value;
                bitField0_ |= 0x00000004;
            }
            private void clearDurations() {
                durations_ = null;
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            private void mergeDurations(final ActionDurations value) {
                value.getClass();
                if (durations_ != null && durations_ != ActionDurations
                        .getDefaultInstance()) {
                    durations_ =
                            ActionDurations.newBuilder(durations_)
                                    .mergeFrom(value).buildPartial();
                } else {
                    durations_ = value;
                }
                bitField0_ |= 0x00000004;
            }

            public static ActionExecution parseFrom(
                    final java.nio.ByteBuffer data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static ActionExecution parseFrom(
                    final java.nio.ByteBuffer data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static ActionExecution parseFrom(
                    final ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static ActionExecution parseFrom(
                    final ByteString data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static ActionExecution parseFrom(final byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static ActionExecution parseFrom(
                    final byte[] data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static ActionExecution parseFrom(final java.io.InputStream input)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static ActionExecution parseFrom(
                    final java.io.InputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static ActionExecution parseFrom(final com.google.protobuf.CodedInputStream input)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static ActionExecution parseFrom(
                    final com.google.protobuf.CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static ActionExecution parseDelimitedFrom(final java.io.InputStream input)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static ActionExecution parseDelimitedFrom(
                    final java.io.InputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input,
                        extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }
            public static Builder newBuilder(final ActionExecution prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                        ActionExecution, Builder> implements
                            ActionExecutionOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * @return Whether the action field is set.
                 */
                @java.lang.Override
                public boolean hasAction() {
                    return instance.hasAction();
                }

                /**
                 * @return The action.
                 */
                @java.lang.Override
                public Action getAction() {
                    return instance.getAction();
                }

                /**
                 * @param value The action to set.
                 * @return This builder for chaining.
                 */
                public Builder setAction(final Action value) {
                    copyOnWrite();
                    instance.setAction(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearAction() {
                    copyOnWrite();
                    instance.clearAction();
                    return this;
                }


                /**
                 * @return Whether the result field is set.
                 */
                @java.lang.Override
                public boolean hasResult() {
                    return instance.hasResult();
                }

                /**
                 * @return The result.
                 */
                @java.lang.Override
                public Result getResult() {
                    return instance.getResult();
                }

                /**
                 * @param value The result to set.
                 * @return This builder for chaining.
                 */
                public Builder setResult(final Result value) {
                    copyOnWrite();
                    instance.setResult(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearResult() {
                    copyOnWrite();
                    instance.clearResult();
                    return this;
                }


                /**
                 * @return Whether the durations field is set.
                 */
                @java.lang.Override
                public boolean hasDurations() {
                    return instance.hasDurations();
                }

                /**
                 * @return The durations.
                 */
                @java.lang.Override
                public ActionDurations getDurations() {
                    return instance.getDurations();
                }

                /**
                 * @param value The durations to set.
                 * @return This builder for chaining.
                 */
                public Builder setDurations(final ActionDurations value) {
                    copyOnWrite();
                    instance.setDurations(value);
                    return this;
                }

                public Builder setDurations(
                        final ActionDurations.Builder builderForValue) {
                    copyOnWrite();
                    instance.setDurations(builderForValue.build());
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearDurations() {
                    copyOnWrite();
                    instance.clearDurations();
                    return this;
                }

                public Builder mergeDurations(final ActionDurations value) {
                    copyOnWrite();
                    instance.mergeDurations(value);
                    return this;
                }
            }
            @java.lang.Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            protected final Object dynamicMethod(
                    final GeneratedMessageLite.MethodToInvoke method,
                    final Object arg0, final Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new ActionExecution();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        final Object[] objects = new Object[] {
                                "bitField0_",
                                "action_",
                                Action.internalGetVerifier(),
                                "result_",
                                Result.internalGetVerifier(),
                                "durations_",
                        };
                        final String info =
                                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100c\u0000"
                                        +
                                        "\u0002\u100c\u0001\u0003\u1009\u0002";
                        return newMessageInfo(
                                DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<ActionExecution> parser = PARSER;
                        if (parser == null) {
                            synchronized (ActionExecution.class) {
                                parser = PARSER;
                                if (parser
                                        == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<ActionExecution>(
                                                    DEFAULT_INSTANCE);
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


            private static final ActionExecution
                    DEFAULT_INSTANCE;
            static {
                ActionExecution defaultInstance = new ActionExecution();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        ActionExecution.class, defaultInstance);
            }

            public static ActionExecution getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<ActionExecution> PARSER;

            public static Parser<ActionExecution> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        private int bitField0_;
        public static final int ACTION_EXECUTIONS_FIELD_NUMBER = 1;
        private Internal.ProtobufList<
                ActionExecution> actionExecutions_ = emptyProtobufList();
        @java.lang.Override
        public List<ActionExecution> getActionExecutionsList() {
            return actionExecutions_;
        }
        public List<? extends ActionExecutionOrBuilder>
                getActionExecutionsOrBuilderList() {
            return actionExecutions_;
        }
        @java.lang.Override
        public int getActionExecutionsCount() {
            return actionExecutions_.size();
        }
        @java.lang.Override
        public ActionExecution getActionExecutions(final int index) {
            return actionExecutions_.get(index);
        }
        public ActionExecutionOrBuilder getActionExecutionsOrBuilder(
                final int index) {
            return actionExecutions_.get(index);
        }
        private void ensureActionExecutionsIsMutable() {
            Internal.ProtobufList<
                    ActionExecution> tmp = actionExecutions_;
            if (!tmp.isModifiable()) {
                actionExecutions_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setActionExecutions(
                final int index, final ActionExecution value) {
            value.getClass();
            ensureActionExecutionsIsMutable();
            actionExecutions_.set(index, value);
        }
        private void addActionExecutions(final ActionExecution value) {
            value.getClass();
            ensureActionExecutionsIsMutable();
            actionExecutions_.add(value);
        }
        private void addActionExecutions(
                final int index, final ActionExecution value) {
            value.getClass();
            ensureActionExecutionsIsMutable();
            actionExecutions_.add(index, value);
        }
        private void addAllActionExecutions(
                final Iterable<? extends ActionExecution> values) {
            ensureActionExecutionsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(values, actionExecutions_);
        }
        private void clearActionExecutions() {
            actionExecutions_ = emptyProtobufList();
        }
        private void removeActionExecutions(final int index) {
            ensureActionExecutionsIsMutable();
            actionExecutions_.remove(index);
        }

        public static final int ERROR_OCCURRENCE_FIELD_NUMBER = 2;
        private VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence errorOccurrence_;
        /**
         * @return Whether the errorOccurrence field is set.
         */
        @java.lang.Override
        public boolean hasErrorOccurrence() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * @return The errorOccurrence.
         */
        @java.lang.Override
        public VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getErrorOccurrence() {
            return errorOccurrence_ == null
                    ? VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence
                            .getDefaultInstance()
                    : errorOccurrence_;
        }
        /**
         * @param value The errorOccurrence to set.
         */
        private void setErrorOccurrence(
                final VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
            value.getClass();
            errorOccurrence_ = value;
            bitField0_ |= 0x00000001;
        }
        private void clearErrorOccurrence() {
            errorOccurrence_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }
        private void mergeErrorOccurrence(
                final VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
            value.getClass();
            if (errorOccurrence_ != null && errorOccurrence_ != VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence
                    .getDefaultInstance()) {
                errorOccurrence_ =
                        VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.newBuilder(
                                errorOccurrence_)
                                .mergeFrom(value).buildPartial();
            } else {
                errorOccurrence_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        public static final int GLOBAL_TIMEOUT_FIELD_NUMBER = 3;
        private long globalTimeout_;
        /**
         * @return Whether the globalTimeout field is set.
         */
        @java.lang.Override
        public boolean hasGlobalTimeout() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * @return The globalTimeout.
         */
        @java.lang.Override
        public long getGlobalTimeout() {
            return globalTimeout_;
        }
        /**
         * @param value The globalTimeout to set.
         */
        private void setGlobalTimeout(final long value) {
            bitField0_ |= 0x00000002;
            globalTimeout_ = value;
        }
        private void clearGlobalTimeout() {
            bitField0_ = (bitField0_ & ~0x00000002);
            globalTimeout_ = 0L;
        }

        public static final int RESULT_BEHAVIOR_FIELD_NUMBER = 4;
        private int resultBehavior_ = 1;
        /**
         * @return Whether the resultBehavior field is set.
         */
        @java.lang.Override
        public boolean hasResultBehavior() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * @return The resultBehavior.
         */
        @java.lang.Override
        public ResultBehavior getResultBehavior() {
            ResultBehavior result = ResultBehavior.forNumber(resultBehavior_);
            return result == null ? ResultBehavior.WAIT_FOR_TIMEOUT : result;
        }
        /**
         * @param value The resultBehavior to set.
         */
        private void setResultBehavior(final ResultBehavior value) {
            resultBehavior_ = value.getNumber();
            bitField0_ |= 0x00000004;
        }
        private void clearResultBehavior() {
            bitField0_ = (bitField0_ & ~0x00000004);
            resultBehavior_ = 1;
        }

        public static final int DURATIONS_FIELD_NUMBER = 5;
        private OrderDurations durations_;
        /**
         * @return Whether the durations field is set.
         */
        @java.lang.Override
        public boolean hasDurations() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * @return The durations.
         */
        @java.lang.Override
        public OrderDurations getDurations() {
            return durations_ == null ? OrderDurations.getDefaultInstance()
                    : durations_;
        }
        /**
         * @param value The durations to set.
         */
        private void setDurations(final OrderDurations value) {
            value.getClass();
            durations_ = value;
            bitField0_ |= 0x00000008;
        }
        private void clearDurations() {
            durations_ = null;
            bitField0_ = (bitField0_ & ~0x00000008);
        }
        private void mergeDurations(final OrderDurations value) {
            value.getClass();
            if (durations_ != null && durations_ != OrderDurations.getDefaultInstance()) {
                durations_ =
                        OrderDurations.newBuilder(durations_)
                                .mergeFrom(value).buildPartial();
            } else {
                durations_ = value;
            }
            bitField0_ |= 0x00000008;
        }

        public static IssueActionsOccurrence parseFrom(
                final java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static IssueActionsOccurrence parseFrom(
                final java.nio.ByteBuffer data,
                final ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static IssueActionsOccurrence parseFrom(
                final ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static IssueActionsOccurrence parseFrom(
                final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static IssueActionsOccurrence parseFrom(final byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static IssueActionsOccurrence parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static IssueActionsOccurrence parseFrom(final java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static IssueActionsOccurrence parseFrom(
                final java.io.InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static IssueActionsOccurrence parseFrom(final com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static IssueActionsOccurrence parseFrom(
                final com.google.protobuf.CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static IssueActionsOccurrence parseDelimitedFrom(final java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static IssueActionsOccurrence parseDelimitedFrom(
                final java.io.InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input,
                    extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(final IssueActionsOccurrence prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                    IssueActionsOccurrence, Builder> implements
                        IssueActionsOccurrenceOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @java.lang.Override
            public List<ActionExecution> getActionExecutionsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getActionExecutionsList());
            }

            @java.lang.Override
            public int getActionExecutionsCount() {
                return instance.getActionExecutionsCount();
            }

            @java.lang.Override
            public ActionExecution getActionExecutions(final int index) {
                return instance.getActionExecutions(index);
            }

            public Builder setActionExecutions(
                    final int index, final ActionExecution value) {
                copyOnWrite();
                instance.setActionExecutions(index, value);
                return this;
            }

            public Builder setActionExecutions(
                    final int index, final ActionExecution.Builder builderForValue) {
                copyOnWrite();
                instance.setActionExecutions(index, builderForValue.build());
                return this;
            }

            public Builder addActionExecutions(final ActionExecution value) {
                copyOnWrite();
                instance.addActionExecutions(value);
                return this;
            }

            public Builder addActionExecutions(
                    final int index, final ActionExecution value) {
                copyOnWrite();
                instance.addActionExecutions(index, value);
                return this;
            }

            public Builder addActionExecutions(
                    final ActionExecution.Builder builderForValue) {
                copyOnWrite();
                instance.addActionExecutions(builderForValue.build());
                return this;
            }

            public Builder addActionExecutions(
                    final int index, final ActionExecution.Builder builderForValue) {
                copyOnWrite();
                instance.addActionExecutions(index, builderForValue.build());
                return this;
            }

            public Builder addAllActionExecutions(
                    final Iterable<? extends ActionExecution> values) {
                copyOnWrite();
                instance.addAllActionExecutions(values);
                return this;
            }

            public Builder clearActionExecutions() {
                copyOnWrite();
                instance.clearActionExecutions();
                return this;
            }

            public Builder removeActionExecutions(final int index) {
                copyOnWrite();
                instance.removeActionExecutions(index);
                return this;
            }


            /**
             * @return Whether the errorOccurrence field is set.
             */
            @java.lang.Override
            public boolean hasErrorOccurrence() {
                return instance.hasErrorOccurrence();
            }

            /**
             * @return The errorOccurrence.
             */
            @java.lang.Override
            public VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getErrorOccurrence() {
                return instance.getErrorOccurrence();
            }

            /**
             * @param value The errorOccurrence to set.
             * @return This builder for chaining.
             */
            public Builder setErrorOccurrence(final VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
                copyOnWrite();
                instance.setErrorOccurrence(value);
                return this;
            }

            public Builder setErrorOccurrence(
                    final VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence.Builder builderForValue) {
                copyOnWrite();
                instance.setErrorOccurrence(builderForValue.build());
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearErrorOccurrence() {
                copyOnWrite();
                instance.clearErrorOccurrence();
                return this;
            }

            public Builder mergeErrorOccurrence(final VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence value) {
                copyOnWrite();
                instance.mergeErrorOccurrence(value);
                return this;
            }


            /**
             * @return Whether the globalTimeout field is set.
             */
            @java.lang.Override
            public boolean hasGlobalTimeout() {
                return instance.hasGlobalTimeout();
            }

            /**
             * @return The globalTimeout.
             */
            @java.lang.Override
            public long getGlobalTimeout() {
                return instance.getGlobalTimeout();
            }

            /**
             * @param value The globalTimeout to set.
             * @return This builder for chaining.
             */
            public Builder setGlobalTimeout(final long value) {
                copyOnWrite();
                instance.setGlobalTimeout(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearGlobalTimeout() {
                copyOnWrite();
                instance.clearGlobalTimeout();
                return this;
            }


            /**
             * @return Whether the resultBehavior field is set.
             */
            @java.lang.Override
            public boolean hasResultBehavior() {
                return instance.hasResultBehavior();
            }

            /**
             * @return The resultBehavior.
             */
            @java.lang.Override
            public ResultBehavior getResultBehavior() {
                return instance.getResultBehavior();
            }

            /**
             * @param value The resultBehavior to set.
             * @return This builder for chaining.
             */
            public Builder setResultBehavior(final ResultBehavior value) {
                copyOnWrite();
                instance.setResultBehavior(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearResultBehavior() {
                copyOnWrite();
                instance.clearResultBehavior();
                return this;
            }


            /**
             * @return Whether the durations field is set.
             */
            @java.lang.Override
            public boolean hasDurations() {
                return instance.hasDurations();
            }

            /**
             * @return The durations.
             */
            @java.lang.Override
            public OrderDurations getDurations() {
                return instance.getDurations();
            }

            /**
             * @param value The durations to set.
             * @return This builder for chaining.
             */
            public Builder setDurations(final OrderDurations value) {
                copyOnWrite();
                instance.setDurations(value);
                return this;
            }

            public Builder setDurations(
                    final OrderDurations.Builder builderForValue) {
                copyOnWrite();
                instance.setDurations(builderForValue.build());
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearDurations() {
                copyOnWrite();
                instance.clearDurations();
                return this;
            }

            public Builder mergeDurations(final OrderDurations value) {
                copyOnWrite();
                instance.mergeDurations(value);
                return this;
            }
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                final GeneratedMessageLite.MethodToInvoke method,
                final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new IssueActionsOccurrence();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    final Object[] objects = new Object[] {
                            "bitField0_",
                            "actionExecutions_",
                            ActionExecution.class,
                            "errorOccurrence_",
                            "globalTimeout_",
                            "resultBehavior_",
                            ResultBehavior.internalGetVerifier(),
                            "durations_",
                    };
                    final String info =
                            "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002"
                                    +
                                    "\u1009\u0000\u0003\u1003\u0001\u0004\u100c\u0002\u0005\u1009\u0003";
                    return newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<IssueActionsOccurrence> parser = PARSER;
                    if (parser == null) {
                        synchronized (IssueActionsOccurrence.class) {
                            parser = PARSER;
                            if (parser
                                    == null) {
                                parser =
                                        new DefaultInstanceBasedParser<IssueActionsOccurrence>(
                                                DEFAULT_INSTANCE);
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


        private static final IssueActionsOccurrence
                DEFAULT_INSTANCE;
        static {
            IssueActionsOccurrence defaultInstance = new IssueActionsOccurrence();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    IssueActionsOccurrence.class, defaultInstance);
        }

        public static IssueActionsOccurrence getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<IssueActionsOccurrence> PARSER;

        public static Parser<IssueActionsOccurrence> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface IssueActionsOccurrenceOrBuilder extends
            MessageLiteOrBuilder {

        List<
                IssueActionsOccurrence.ActionExecution> getActionExecutionsList();
        IssueActionsOccurrence.ActionExecution getActionExecutions(int index);
        int getActionExecutionsCount();

        /**
         * @return Whether the errorOccurrence field is set.
         */
        boolean hasErrorOccurrence();

        /**
         * @return The errorOccurrence.
         */
        VelbeTiaErrorOccurrenceOuterClass.VelbeTiaErrorOccurrence getErrorOccurrence();

        /**
         * @return Whether the globalTimeout field is set.
         */
        boolean hasGlobalTimeout();

        /**
         * @return The globalTimeout.
         */
        long getGlobalTimeout();

        /**
         * @return Whether the resultBehavior field is set.
         */
        boolean hasResultBehavior();

        /**
         * @return The resultBehavior.
         */
        IssueActionsOccurrence.ResultBehavior getResultBehavior();

        /**
         * @return Whether the durations field is set.
         */
        boolean hasDurations();

        /**
         * @return The durations.
         */
        IssueActionsOccurrence.OrderDurations getDurations();

        @java.lang.Override
        MessageLite getDefaultInstanceForType();

        @java.lang.Override
        boolean isInitialized();
    }
}
