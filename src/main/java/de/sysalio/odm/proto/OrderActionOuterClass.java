package de.sysalio.odm.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import de.sysalio.odm.proto.GeofenceActionOuterClass.GeofenceAction;
import de.sysalio.odm.proto.MapViewerActionOuterClass.MapViewerAction;
import de.sysalio.odm.proto.ScreenTemplateActionOuterClass.ScreenTemplateAction;
import de.sysalio.odm.proto.SoftwareUpdateActionOuterClass.SoftwareUpdateAction;
import de.sysalio.odm.proto.actions.BleWatchlistConfigurationActionOuterClass.BleWatchlistConfigurationAction;
import de.sysalio.odm.proto.actions.CcmActionOuterClass.CcmAction;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.proto.actions.ClearDataActionOuterClass.ClearDataAction;
import de.sysalio.odm.proto.actions.CodingActionOuterClass.CodingAction;
import de.sysalio.odm.proto.actions.DeletePersonalDataActionOuterClass.DeletePersonalDataAction;
import de.sysalio.odm.proto.actions.DoorActionOuterClass.DoorAction;
import de.sysalio.odm.proto.actions.EventTransActionOuterClass.EventTransAction;
import de.sysalio.odm.proto.actions.ExteriorLightsActionOuterClass.ExteriorLightsAction;
import de.sysalio.odm.proto.actions.ForcePositionUpdateActionOuterClass.ForcePositionUpdateAction;
import de.sysalio.odm.proto.actions.GetVehicleStatusActionOuterClass.GetVehicleStatusAction;
import de.sysalio.odm.proto.actions.HMIConfigurationActionOuterClass.HMIConfigurationAction;
import de.sysalio.odm.proto.actions.HornActionOuterClass.HornAction;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction;
import de.sysalio.odm.proto.actions.InCarLanguageActionOuterClass.InCarLanguageAction;
import de.sysalio.odm.proto.actions.InCarLogoActionOuterClass.InCarLogoAction;
import de.sysalio.odm.proto.actions.InCarScreenActionOuterClass.InCarScreenAction;
import de.sysalio.odm.proto.actions.InvalidatePokActionOuterClass.InvalidatePokAction;
import de.sysalio.odm.proto.actions.MirrorsActionOuterClass.MirrorsAction;
import de.sysalio.odm.proto.actions.NavigationActionOuterClass.NavigationAction;
import de.sysalio.odm.proto.actions.PersonalPoiActionOuterClass.PersonalPoiAction;
import de.sysalio.odm.proto.actions.PhysicalCardActionOuterClass.PhysicalCardAction;
import de.sysalio.odm.proto.actions.PhysicalKeyActionOuterClass.PhysicalKeyAction;
import de.sysalio.odm.proto.actions.ProvisioningActionOuterClass.ProvisioningAction;
import de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction;
import de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction;
import de.sysalio.odm.proto.actions.ServiceCallActionOuterClass.ServiceCallAction;
import de.sysalio.odm.proto.actions.TimeSyncActionOuterClass.TimeSyncAction;
import de.sysalio.odm.proto.actions.TripActionOuterClass.TripAction;
import de.sysalio.odm.proto.actions.UploadLogsActionOuterClass.UploadLogsAction;
import de.sysalio.odm.proto.actions.WindowActionOuterClass.WindowAction;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OrderActionOuterClass {
    private OrderActionOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class OrderAction extends GeneratedMessageLite<OrderAction, OrderAction.Builder> implements OrderActionOrBuilder {
        public static final int BLE_WATCHLIST_CONFIGURATION_ACTION_FIELD_NUMBER = 41;
        public static final int CCM_ACTION_FIELD_NUMBER = 42;
        public static final int CENTRAL_LOCKING_ACTION_FIELD_NUMBER = 10;
        public static final int CLEAR_DATA_ACTION_FIELD_NUMBER = 43;
        public static final int CODING_ACTION_FIELD_NUMBER = 44;
        public static final int DELETE_PERSONAL_DATA_ACTION_FIELD_NUMBER = 12;
        private static final OrderAction DEFAULT_INSTANCE = new OrderAction();
        public static final int DOOR_ACTION_FIELD_NUMBER = 19;
        public static final int EVENT_TRANS_ACTION_FIELD_NUMBER = 37;
        public static final int EXTERIOR_LIGHTS_ACTION_FIELD_NUMBER = 17;
        public static final int FORCE_POSITION_UPDATE_ACTION_FIELD_NUMBER = 38;
        public static final int GEOFENCE_ACTION_FIELD_NUMBER = 26;
        public static final int GET_VEHICLE_STATUS_ACTION_FIELD_NUMBER = 16;
        public static final int HMI_CONFIGURATION_ACTION_FIELD_NUMBER = 40;
        public static final int HORN_ACTION_FIELD_NUMBER = 20;
        public static final int IGNITION_ACTION_FIELD_NUMBER = 11;
        public static final int INVALIDATE_POK_ACTION_FIELD_NUMBER = 33;
        public static final int IN_CAR_LANGUAGE_ACTION_FIELD_NUMBER = 29;
        public static final int IN_CAR_LOGO_ACTION_FIELD_NUMBER = 32;
        public static final int IN_CAR_SCREEN_ACTION_FIELD_NUMBER = 28;
        public static final int MAP_VIEWER_ACTION_FIELD_NUMBER = 27;
        public static final int MIRRORS_ACTION_FIELD_NUMBER = 35;
        public static final int NAVIGATION_ACTION_FIELD_NUMBER = 31;
        private static volatile Parser<OrderAction> PARSER;
        public static final int PERSONAL_POI_ACTION_FIELD_NUMBER = 30;
        public static final int PHYSICAL_CARD_ACTION_FIELD_NUMBER = 34;
        public static final int PHYSICAL_KEY_ACTION_FIELD_NUMBER = 13;
        public static final int PROVISIONING_ACTION_FIELD_NUMBER = 22;
        public static final int RESET_COMPONENT_ACTION_FIELD_NUMBER = 15;
        public static final int ROUTE_ACTION_FIELD_NUMBER = 36;
        public static final int SCREEN_TEMPLATE_ACTION_FIELD_NUMBER = 25;
        public static final int SERVICE_CALL_ACTION_FIELD_NUMBER = 39;
        public static final int SOFTWARE_UPDATE_ACTION_FIELD_NUMBER = 14;
        public static final int TIME_SYNC_ACTION_FIELD_NUMBER = 24;
        public static final int TRIP_ACTION_FIELD_NUMBER = 23;
        public static final int UPLOAD_LOGS_ACTION_FIELD_NUMBER = 21;
        public static final int WINDOW_ACTION_FIELD_NUMBER = 18;
        private Object action_;
        private int actionCase_ = 0;
        private int bitField0_;
        private int bitField1_;

        static {
            GeneratedMessageLite.registerDefaultInstance(OrderAction.class, DEFAULT_INSTANCE);
        }

        public enum ActionCase {
            CENTRAL_LOCKING_ACTION(10),
            IGNITION_ACTION(11),
            DELETE_PERSONAL_DATA_ACTION(12),
            PHYSICAL_KEY_ACTION(13),
            SOFTWARE_UPDATE_ACTION(14),
            RESET_COMPONENT_ACTION(15),
            GET_VEHICLE_STATUS_ACTION(16),
            EXTERIOR_LIGHTS_ACTION(17),
            WINDOW_ACTION(18),
            DOOR_ACTION(19),
            HORN_ACTION(20),
            UPLOAD_LOGS_ACTION(21),
            PROVISIONING_ACTION(22),
            TRIP_ACTION(23),
            TIME_SYNC_ACTION(24),
            SCREEN_TEMPLATE_ACTION(25),
            GEOFENCE_ACTION(26),
            MAP_VIEWER_ACTION(27),
            IN_CAR_SCREEN_ACTION(28),
            IN_CAR_LANGUAGE_ACTION(29),
            PERSONAL_POI_ACTION(30),
            NAVIGATION_ACTION(31),
            IN_CAR_LOGO_ACTION(32),
            INVALIDATE_POK_ACTION(33),
            PHYSICAL_CARD_ACTION(34),
            MIRRORS_ACTION(35),
            ROUTE_ACTION(36),
            EVENT_TRANS_ACTION(37),
            FORCE_POSITION_UPDATE_ACTION(38),
            SERVICE_CALL_ACTION(39),
            HMI_CONFIGURATION_ACTION(40),
            BLE_WATCHLIST_CONFIGURATION_ACTION(41),
            CCM_ACTION(42),
            CLEAR_DATA_ACTION(43),
            CODING_ACTION(44),
            ACTION_NOT_SET(0);
            
            private final int value;

            private ActionCase(int value) {
                this.value = value;
            }

            public static ActionCase forNumber(int value) {
                if (value == 0) {
                    return ACTION_NOT_SET;
                }
                switch (value) {
                    case 10:
                        return CENTRAL_LOCKING_ACTION;
                    case 11:
                        return IGNITION_ACTION;
                    case 12:
                        return DELETE_PERSONAL_DATA_ACTION;
                    case 13:
                        return PHYSICAL_KEY_ACTION;
                    case 14:
                        return SOFTWARE_UPDATE_ACTION;
                    case 15:
                        return RESET_COMPONENT_ACTION;
                    case 16:
                        return GET_VEHICLE_STATUS_ACTION;
                    case 17:
                        return EXTERIOR_LIGHTS_ACTION;
                    case 18:
                        return WINDOW_ACTION;
                    case 19:
                        return DOOR_ACTION;
                    case 20:
                        return HORN_ACTION;
                    case 21:
                        return UPLOAD_LOGS_ACTION;
                    case 22:
                        return PROVISIONING_ACTION;
                    case 23:
                        return TRIP_ACTION;
                    case 24:
                        return TIME_SYNC_ACTION;
                    case 25:
                        return SCREEN_TEMPLATE_ACTION;
                    case 26:
                        return GEOFENCE_ACTION;
                    case 27:
                        return MAP_VIEWER_ACTION;
                    case 28:
                        return IN_CAR_SCREEN_ACTION;
                    case 29:
                        return IN_CAR_LANGUAGE_ACTION;
                    case 30:
                        return PERSONAL_POI_ACTION;
                    case 31:
                        return NAVIGATION_ACTION;
                    case 32:
                        return IN_CAR_LOGO_ACTION;
                    case 33:
                        return INVALIDATE_POK_ACTION;
                    case 34:
                        return PHYSICAL_CARD_ACTION;
                    case 35:
                        return MIRRORS_ACTION;
                    case 36:
                        return ROUTE_ACTION;
                    case 37:
                        return EVENT_TRANS_ACTION;
                    case 38:
                        return FORCE_POSITION_UPDATE_ACTION;
                    case 39:
                        return SERVICE_CALL_ACTION;
                    case 40:
                        return HMI_CONFIGURATION_ACTION;
                    case 41:
                        return BLE_WATCHLIST_CONFIGURATION_ACTION;
                    case 42:
                        return CCM_ACTION;
                    case 43:
                        return CLEAR_DATA_ACTION;
                    case 44:
                        return CODING_ACTION;
                    default:
                        return null;
                }
            }

            @Deprecated
            public static ActionCase valueOf(int value) {
                return forNumber(value);
            }

            public int getNumber() {
                return this.value;
            }
        }

        private OrderAction() {
        }

        private void clearAction() {
            this.actionCase_ = 0;
            this.action_ = null;
        }

        private void clearBleWatchlistConfigurationAction() {
            if (this.actionCase_ == 41) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearCcmAction() {
            if (this.actionCase_ == 42) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearCentralLockingAction() {
            if (this.actionCase_ == 10) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearClearDataAction() {
            if (this.actionCase_ == 43) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearCodingAction() {
            if (this.actionCase_ == 44) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearDeletePersonalDataAction() {
            if (this.actionCase_ == 12) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearDoorAction() {
            if (this.actionCase_ == 19) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearEventTransAction() {
            if (this.actionCase_ == 37) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearExteriorLightsAction() {
            if (this.actionCase_ == 17) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearForcePositionUpdateAction() {
            if (this.actionCase_ == 38) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearGeofenceAction() {
            if (this.actionCase_ == 26) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearGetVehicleStatusAction() {
            if (this.actionCase_ == 16) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearHmiConfigurationAction() {
            if (this.actionCase_ == 40) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearHornAction() {
            if (this.actionCase_ == 20) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearIgnitionAction() {
            if (this.actionCase_ == 11) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearInCarLanguageAction() {
            if (this.actionCase_ == 29) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearInCarLogoAction() {
            if (this.actionCase_ == 32) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearInCarScreenAction() {
            if (this.actionCase_ == 28) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearInvalidatePokAction() {
            if (this.actionCase_ == 33) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearMapViewerAction() {
            if (this.actionCase_ == 27) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearMirrorsAction() {
            if (this.actionCase_ == 35) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearNavigationAction() {
            if (this.actionCase_ == 31) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearPersonalPoiAction() {
            if (this.actionCase_ == 30) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearPhysicalCardAction() {
            if (this.actionCase_ == 34) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearPhysicalKeyAction() {
            if (this.actionCase_ == 13) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearProvisioningAction() {
            if (this.actionCase_ == 22) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearResetComponentAction() {
            if (this.actionCase_ == 15) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearRouteAction() {
            if (this.actionCase_ == 36) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearScreenTemplateAction() {
            if (this.actionCase_ == 25) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearServiceCallAction() {
            if (this.actionCase_ == 39) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearSoftwareUpdateAction() {
            if (this.actionCase_ == 14) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearTimeSyncAction() {
            if (this.actionCase_ == 24) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearTripAction() {
            if (this.actionCase_ == 23) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearUploadLogsAction() {
            if (this.actionCase_ == 21) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        private void clearWindowAction() {
            if (this.actionCase_ == 18) {
                this.actionCase_ = 0;
                this.action_ = null;
            }
        }

        public static OrderAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeBleWatchlistConfigurationAction(BleWatchlistConfigurationAction value) {
            value.getClass();
            if (this.actionCase_ != 41 || this.action_ == BleWatchlistConfigurationAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = BleWatchlistConfigurationAction.newBuilder((BleWatchlistConfigurationAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 41;
        }

        private void mergeCcmAction(CcmAction value) {
            value.getClass();
            if (this.actionCase_ != 42 || this.action_ == CcmAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = CcmAction.newBuilder((CcmAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 42;
        }

        private void mergeCentralLockingAction(CentralLockingAction value) {
            value.getClass();
            if (this.actionCase_ != 10 || this.action_ == CentralLockingAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = CentralLockingAction.newBuilder((CentralLockingAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 10;
        }

        private void mergeClearDataAction(ClearDataAction value) {
            value.getClass();
            if (this.actionCase_ != 43 || this.action_ == ClearDataAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = ClearDataAction.newBuilder((ClearDataAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 43;
        }

        private void mergeCodingAction(CodingAction value) {
            value.getClass();
            if (this.actionCase_ != 44 || this.action_ == CodingAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = CodingAction.newBuilder((CodingAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 44;
        }

        private void mergeDeletePersonalDataAction(DeletePersonalDataAction value) {
            value.getClass();
            if (this.actionCase_ != 12 || this.action_ == DeletePersonalDataAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = DeletePersonalDataAction.newBuilder((DeletePersonalDataAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 12;
        }

        private void mergeDoorAction(DoorAction value) {
            value.getClass();
            if (this.actionCase_ != 19 || this.action_ == DoorAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = DoorAction.newBuilder((DoorAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 19;
        }

        private void mergeEventTransAction(EventTransAction value) {
            value.getClass();
            if (this.actionCase_ != 37 || this.action_ == EventTransAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = EventTransAction.newBuilder((EventTransAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 37;
        }

        private void mergeExteriorLightsAction(ExteriorLightsAction value) {
            value.getClass();
            if (this.actionCase_ != 17 || this.action_ == ExteriorLightsAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = ExteriorLightsAction.newBuilder((ExteriorLightsAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 17;
        }

        private void mergeForcePositionUpdateAction(ForcePositionUpdateAction value) {
            value.getClass();
            if (this.actionCase_ != 38 || this.action_ == ForcePositionUpdateAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = ForcePositionUpdateAction.newBuilder((ForcePositionUpdateAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 38;
        }

        private void mergeGeofenceAction(GeofenceAction value) {
            value.getClass();
            if (this.actionCase_ != 26 || this.action_ == GeofenceAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = GeofenceAction.newBuilder((GeofenceAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 26;
        }

        private void mergeGetVehicleStatusAction(GetVehicleStatusAction value) {
            value.getClass();
            if (this.actionCase_ != 16 || this.action_ == GetVehicleStatusAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = GetVehicleStatusAction.newBuilder((GetVehicleStatusAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 16;
        }

        private void mergeHmiConfigurationAction(HMIConfigurationAction value) {
            value.getClass();
            if (this.actionCase_ != 40 || this.action_ == HMIConfigurationAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = HMIConfigurationAction.newBuilder((HMIConfigurationAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 40;
        }

        private void mergeHornAction(HornAction value) {
            value.getClass();
            if (this.actionCase_ != 20 || this.action_ == HornAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = HornAction.newBuilder((HornAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 20;
        }

        private void mergeIgnitionAction(IgnitionAction value) {
            value.getClass();
            if (this.actionCase_ != 11 || this.action_ == IgnitionAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = IgnitionAction.newBuilder((IgnitionAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 11;
        }

        private void mergeInCarLanguageAction(InCarLanguageAction value) {
            value.getClass();
            if (this.actionCase_ != 29 || this.action_ == InCarLanguageAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = InCarLanguageAction.newBuilder((InCarLanguageAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 29;
        }

        private void mergeInCarLogoAction(InCarLogoAction value) {
            value.getClass();
            if (this.actionCase_ != 32 || this.action_ == InCarLogoAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = InCarLogoAction.newBuilder((InCarLogoAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 32;
        }

        private void mergeInCarScreenAction(InCarScreenAction value) {
            value.getClass();
            if (this.actionCase_ != 28 || this.action_ == InCarScreenAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = InCarScreenAction.newBuilder((InCarScreenAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 28;
        }

        private void mergeInvalidatePokAction(InvalidatePokAction value) {
            value.getClass();
            if (this.actionCase_ != 33 || this.action_ == InvalidatePokAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = InvalidatePokAction.newBuilder((InvalidatePokAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 33;
        }

        private void mergeMapViewerAction(MapViewerAction value) {
            value.getClass();
            if (this.actionCase_ != 27 || this.action_ == MapViewerAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = MapViewerAction.newBuilder((MapViewerAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 27;
        }

        private void mergeMirrorsAction(MirrorsAction value) {
            value.getClass();
            if (this.actionCase_ != 35 || this.action_ == MirrorsAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = MirrorsAction.newBuilder((MirrorsAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 35;
        }

        private void mergeNavigationAction(NavigationAction value) {
            value.getClass();
            if (this.actionCase_ != 31 || this.action_ == NavigationAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = NavigationAction.newBuilder((NavigationAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 31;
        }

        private void mergePersonalPoiAction(PersonalPoiAction value) {
            value.getClass();
            if (this.actionCase_ != 30 || this.action_ == PersonalPoiAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = PersonalPoiAction.newBuilder((PersonalPoiAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 30;
        }

        private void mergePhysicalCardAction(PhysicalCardAction value) {
            value.getClass();
            if (this.actionCase_ != 34 || this.action_ == PhysicalCardAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = PhysicalCardAction.newBuilder((PhysicalCardAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 34;
        }

        private void mergePhysicalKeyAction(PhysicalKeyAction value) {
            value.getClass();
            if (this.actionCase_ != 13 || this.action_ == PhysicalKeyAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = PhysicalKeyAction.newBuilder((PhysicalKeyAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 13;
        }

        private void mergeProvisioningAction(ProvisioningAction value) {
            value.getClass();
            if (this.actionCase_ != 22 || this.action_ == ProvisioningAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = ProvisioningAction.newBuilder((ProvisioningAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 22;
        }

        private void mergeResetComponentAction(ResetComponentAction value) {
            value.getClass();
            if (this.actionCase_ != 15 || this.action_ == ResetComponentAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = ResetComponentAction.newBuilder((ResetComponentAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 15;
        }

        private void mergeRouteAction(RouteAction value) {
            value.getClass();
            if (this.actionCase_ != 36 || this.action_ == RouteAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = RouteAction.newBuilder((RouteAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 36;
        }

        private void mergeScreenTemplateAction(ScreenTemplateAction value) {
            value.getClass();
            if (this.actionCase_ != 25 || this.action_ == ScreenTemplateAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = ScreenTemplateAction.newBuilder((ScreenTemplateAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 25;
        }

        private void mergeServiceCallAction(ServiceCallAction value) {
            value.getClass();
            if (this.actionCase_ != 39 || this.action_ == ServiceCallAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = ServiceCallAction.newBuilder((ServiceCallAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 39;
        }

        private void mergeSoftwareUpdateAction(SoftwareUpdateAction value) {
            value.getClass();
            if (this.actionCase_ != 14 || this.action_ == SoftwareUpdateAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = SoftwareUpdateAction.newBuilder((SoftwareUpdateAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 14;
        }

        private void mergeTimeSyncAction(TimeSyncAction value) {
            value.getClass();
            if (this.actionCase_ != 24 || this.action_ == TimeSyncAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = TimeSyncAction.newBuilder((TimeSyncAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 24;
        }

        private void mergeTripAction(TripAction value) {
            value.getClass();
            if (this.actionCase_ != 23 || this.action_ == TripAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = TripAction.newBuilder((TripAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 23;
        }

        private void mergeUploadLogsAction(UploadLogsAction value) {
            value.getClass();
            if (this.actionCase_ != 21 || this.action_ == UploadLogsAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = UploadLogsAction.newBuilder((UploadLogsAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 21;
        }

        private void mergeWindowAction(WindowAction value) {
            value.getClass();
            if (this.actionCase_ != 18 || this.action_ == WindowAction.getDefaultInstance()) {
                this.action_ = value;
            } else {
                this.action_ = WindowAction.newBuilder((WindowAction) this.action_).mergeFrom(value).buildPartial();
            }
            this.actionCase_ = 18;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(OrderAction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static OrderAction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OrderAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderAction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OrderAction parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (OrderAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<OrderAction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setBleWatchlistConfigurationAction(BleWatchlistConfigurationAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 41;
        }

        private void setCcmAction(CcmAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 42;
        }

        private void setCentralLockingAction(CentralLockingAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 10;
        }

        private void setClearDataAction(ClearDataAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 43;
        }

        private void setCodingAction(CodingAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 44;
        }

        private void setDeletePersonalDataAction(DeletePersonalDataAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 12;
        }

        private void setDoorAction(DoorAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 19;
        }

        private void setEventTransAction(EventTransAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 37;
        }

        private void setExteriorLightsAction(ExteriorLightsAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 17;
        }

        private void setForcePositionUpdateAction(ForcePositionUpdateAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 38;
        }

        private void setGeofenceAction(GeofenceAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 26;
        }

        private void setGetVehicleStatusAction(GetVehicleStatusAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 16;
        }

        private void setHmiConfigurationAction(HMIConfigurationAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 40;
        }

        private void setHornAction(HornAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 20;
        }

        private void setIgnitionAction(IgnitionAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 11;
        }

        private void setInCarLanguageAction(InCarLanguageAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 29;
        }

        private void setInCarLogoAction(InCarLogoAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 32;
        }

        private void setInCarScreenAction(InCarScreenAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 28;
        }

        private void setInvalidatePokAction(InvalidatePokAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 33;
        }

        private void setMapViewerAction(MapViewerAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 27;
        }

        private void setMirrorsAction(MirrorsAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 35;
        }

        private void setNavigationAction(NavigationAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 31;
        }

        private void setPersonalPoiAction(PersonalPoiAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 30;
        }

        private void setPhysicalCardAction(PhysicalCardAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 34;
        }

        private void setPhysicalKeyAction(PhysicalKeyAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 13;
        }

        private void setProvisioningAction(ProvisioningAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 22;
        }

        private void setResetComponentAction(ResetComponentAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 15;
        }

        private void setRouteAction(RouteAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 36;
        }

        private void setScreenTemplateAction(ScreenTemplateAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 25;
        }

        private void setServiceCallAction(ServiceCallAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 39;
        }

        private void setSoftwareUpdateAction(SoftwareUpdateAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 14;
        }

        private void setTimeSyncAction(TimeSyncAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 24;
        }

        private void setTripAction(TripAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 23;
        }

        private void setUploadLogsAction(UploadLogsAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 21;
        }

        private void setWindowAction(WindowAction value) {
            value.getClass();
            this.action_ = value;
            this.actionCase_ = 18;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new Builder();
                case NEW_MUTABLE_INSTANCE:
                    return new OrderAction();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001#\u0001\u0002\n,#\0\0\0\n\u103c\0\u000b\u103c\0\f\u103c\0\r\u103c\0\u000e\u103c\0\u000f\u103c\0\u0010\u103c\0\u0011\u103c\0\u0012\u103c\0\u0013\u103c\0\u0014\u103c\0\u0015\u103c\0\u0016\u103c\0\u0017\u103c\0\u0018\u103c\0\u0019\u103c\0\u001a\u103c\0\u001b\u103c\0\u001c\u103c\0\u001d\u103c\0\u001e\u103c\0\u001f\u103c\0 \u103c\0!\u103c\0\"\u103c\0#\u103c\0$\u103c\0%\u103c\0&\u103c\0'\u103c\0(\u103c\0)\u103c\0*\u103c\0+\u103c\0,\u103c\0", new Object[]{"action_", "actionCase_", "bitField0_", "bitField1_", CentralLockingAction.class, IgnitionAction.class, DeletePersonalDataAction.class, PhysicalKeyAction.class, SoftwareUpdateAction.class, ResetComponentAction.class, GetVehicleStatusAction.class, ExteriorLightsAction.class, WindowAction.class, DoorAction.class, HornAction.class, UploadLogsAction.class, ProvisioningAction.class, TripAction.class, TimeSyncAction.class, ScreenTemplateAction.class, GeofenceAction.class, MapViewerAction.class, InCarScreenAction.class, InCarLanguageAction.class, PersonalPoiAction.class, NavigationAction.class, InCarLogoAction.class, InvalidatePokAction.class, PhysicalCardAction.class, MirrorsAction.class, RouteAction.class, EventTransAction.class, ForcePositionUpdateAction.class, ServiceCallAction.class, HMIConfigurationAction.class, BleWatchlistConfigurationAction.class, CcmAction.class, ClearDataAction.class, CodingAction.class});
                case GET_PARSER:
                    Parser<OrderAction> parser = PARSER;
                    if (parser == null) {
                        synchronized (OrderAction.class) {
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
        public ActionCase getActionCase() {
            return ActionCase.forNumber(this.actionCase_);
        }

        @Override
        public BleWatchlistConfigurationAction getBleWatchlistConfigurationAction() {
            if (this.actionCase_ == 41) {
                return (BleWatchlistConfigurationAction) this.action_;
            }
            return BleWatchlistConfigurationAction.getDefaultInstance();
        }

        @Override
        public CcmAction getCcmAction() {
            if (this.actionCase_ == 42) {
                return (CcmAction) this.action_;
            }
            return CcmAction.getDefaultInstance();
        }

        @Override
        public CentralLockingAction getCentralLockingAction() {
            if (this.actionCase_ == 10) {
                return (CentralLockingAction) this.action_;
            }
            return CentralLockingAction.getDefaultInstance();
        }

        @Override
        public ClearDataAction getClearDataAction() {
            if (this.actionCase_ == 43) {
                return (ClearDataAction) this.action_;
            }
            return ClearDataAction.getDefaultInstance();
        }

        @Override
        public CodingAction getCodingAction() {
            if (this.actionCase_ == 44) {
                return (CodingAction) this.action_;
            }
            return CodingAction.getDefaultInstance();
        }

        @Override
        public DeletePersonalDataAction getDeletePersonalDataAction() {
            if (this.actionCase_ == 12) {
                return (DeletePersonalDataAction) this.action_;
            }
            return DeletePersonalDataAction.getDefaultInstance();
        }

        @Override
        public DoorAction getDoorAction() {
            if (this.actionCase_ == 19) {
                return (DoorAction) this.action_;
            }
            return DoorAction.getDefaultInstance();
        }

        @Override
        public EventTransAction getEventTransAction() {
            if (this.actionCase_ == 37) {
                return (EventTransAction) this.action_;
            }
            return EventTransAction.getDefaultInstance();
        }

        @Override
        public ExteriorLightsAction getExteriorLightsAction() {
            if (this.actionCase_ == 17) {
                return (ExteriorLightsAction) this.action_;
            }
            return ExteriorLightsAction.getDefaultInstance();
        }

        @Override
        public ForcePositionUpdateAction getForcePositionUpdateAction() {
            if (this.actionCase_ == 38) {
                return (ForcePositionUpdateAction) this.action_;
            }
            return ForcePositionUpdateAction.getDefaultInstance();
        }

        @Override
        public GeofenceAction getGeofenceAction() {
            if (this.actionCase_ == 26) {
                return (GeofenceAction) this.action_;
            }
            return GeofenceAction.getDefaultInstance();
        }

        @Override
        public GetVehicleStatusAction getGetVehicleStatusAction() {
            if (this.actionCase_ == 16) {
                return (GetVehicleStatusAction) this.action_;
            }
            return GetVehicleStatusAction.getDefaultInstance();
        }

        @Override
        public HMIConfigurationAction getHmiConfigurationAction() {
            if (this.actionCase_ == 40) {
                return (HMIConfigurationAction) this.action_;
            }
            return HMIConfigurationAction.getDefaultInstance();
        }

        @Override
        public HornAction getHornAction() {
            if (this.actionCase_ == 20) {
                return (HornAction) this.action_;
            }
            return HornAction.getDefaultInstance();
        }

        @Override
        public IgnitionAction getIgnitionAction() {
            if (this.actionCase_ == 11) {
                return (IgnitionAction) this.action_;
            }
            return IgnitionAction.getDefaultInstance();
        }

        @Override
        public InCarLanguageAction getInCarLanguageAction() {
            if (this.actionCase_ == 29) {
                return (InCarLanguageAction) this.action_;
            }
            return InCarLanguageAction.getDefaultInstance();
        }

        @Override
        public InCarLogoAction getInCarLogoAction() {
            if (this.actionCase_ == 32) {
                return (InCarLogoAction) this.action_;
            }
            return InCarLogoAction.getDefaultInstance();
        }

        @Override
        public InCarScreenAction getInCarScreenAction() {
            if (this.actionCase_ == 28) {
                return (InCarScreenAction) this.action_;
            }
            return InCarScreenAction.getDefaultInstance();
        }

        @Override
        public InvalidatePokAction getInvalidatePokAction() {
            if (this.actionCase_ == 33) {
                return (InvalidatePokAction) this.action_;
            }
            return InvalidatePokAction.getDefaultInstance();
        }

        @Override
        public MapViewerAction getMapViewerAction() {
            if (this.actionCase_ == 27) {
                return (MapViewerAction) this.action_;
            }
            return MapViewerAction.getDefaultInstance();
        }

        @Override
        public MirrorsAction getMirrorsAction() {
            if (this.actionCase_ == 35) {
                return (MirrorsAction) this.action_;
            }
            return MirrorsAction.getDefaultInstance();
        }

        @Override
        public NavigationAction getNavigationAction() {
            if (this.actionCase_ == 31) {
                return (NavigationAction) this.action_;
            }
            return NavigationAction.getDefaultInstance();
        }

        @Override
        public PersonalPoiAction getPersonalPoiAction() {
            if (this.actionCase_ == 30) {
                return (PersonalPoiAction) this.action_;
            }
            return PersonalPoiAction.getDefaultInstance();
        }

        @Override
        public PhysicalCardAction getPhysicalCardAction() {
            if (this.actionCase_ == 34) {
                return (PhysicalCardAction) this.action_;
            }
            return PhysicalCardAction.getDefaultInstance();
        }

        @Override
        public PhysicalKeyAction getPhysicalKeyAction() {
            if (this.actionCase_ == 13) {
                return (PhysicalKeyAction) this.action_;
            }
            return PhysicalKeyAction.getDefaultInstance();
        }

        @Override
        public ProvisioningAction getProvisioningAction() {
            if (this.actionCase_ == 22) {
                return (ProvisioningAction) this.action_;
            }
            return ProvisioningAction.getDefaultInstance();
        }

        @Override
        public ResetComponentAction getResetComponentAction() {
            if (this.actionCase_ == 15) {
                return (ResetComponentAction) this.action_;
            }
            return ResetComponentAction.getDefaultInstance();
        }

        @Override
        public RouteAction getRouteAction() {
            if (this.actionCase_ == 36) {
                return (RouteAction) this.action_;
            }
            return RouteAction.getDefaultInstance();
        }

        @Override
        public ScreenTemplateAction getScreenTemplateAction() {
            if (this.actionCase_ == 25) {
                return (ScreenTemplateAction) this.action_;
            }
            return ScreenTemplateAction.getDefaultInstance();
        }

        @Override
        public ServiceCallAction getServiceCallAction() {
            if (this.actionCase_ == 39) {
                return (ServiceCallAction) this.action_;
            }
            return ServiceCallAction.getDefaultInstance();
        }

        @Override
        public SoftwareUpdateAction getSoftwareUpdateAction() {
            if (this.actionCase_ == 14) {
                return (SoftwareUpdateAction) this.action_;
            }
            return SoftwareUpdateAction.getDefaultInstance();
        }

        @Override
        public TimeSyncAction getTimeSyncAction() {
            if (this.actionCase_ == 24) {
                return (TimeSyncAction) this.action_;
            }
            return TimeSyncAction.getDefaultInstance();
        }

        @Override
        public TripAction getTripAction() {
            if (this.actionCase_ == 23) {
                return (TripAction) this.action_;
            }
            return TripAction.getDefaultInstance();
        }

        @Override
        public UploadLogsAction getUploadLogsAction() {
            if (this.actionCase_ == 21) {
                return (UploadLogsAction) this.action_;
            }
            return UploadLogsAction.getDefaultInstance();
        }

        @Override
        public WindowAction getWindowAction() {
            if (this.actionCase_ == 18) {
                return (WindowAction) this.action_;
            }
            return WindowAction.getDefaultInstance();
        }

        @Override
        public boolean hasBleWatchlistConfigurationAction() {
            return this.actionCase_ == 41;
        }

        @Override
        public boolean hasCcmAction() {
            return this.actionCase_ == 42;
        }

        @Override
        public boolean hasCentralLockingAction() {
            return this.actionCase_ == 10;
        }

        @Override
        public boolean hasClearDataAction() {
            return this.actionCase_ == 43;
        }

        @Override
        public boolean hasCodingAction() {
            return this.actionCase_ == 44;
        }

        @Override
        public boolean hasDeletePersonalDataAction() {
            return this.actionCase_ == 12;
        }

        @Override
        public boolean hasDoorAction() {
            return this.actionCase_ == 19;
        }

        @Override
        public boolean hasEventTransAction() {
            return this.actionCase_ == 37;
        }

        @Override
        public boolean hasExteriorLightsAction() {
            return this.actionCase_ == 17;
        }

        @Override
        public boolean hasForcePositionUpdateAction() {
            return this.actionCase_ == 38;
        }

        @Override
        public boolean hasGeofenceAction() {
            return this.actionCase_ == 26;
        }

        @Override
        public boolean hasGetVehicleStatusAction() {
            return this.actionCase_ == 16;
        }

        @Override
        public boolean hasHmiConfigurationAction() {
            return this.actionCase_ == 40;
        }

        @Override
        public boolean hasHornAction() {
            return this.actionCase_ == 20;
        }

        @Override
        public boolean hasIgnitionAction() {
            return this.actionCase_ == 11;
        }

        @Override
        public boolean hasInCarLanguageAction() {
            return this.actionCase_ == 29;
        }

        @Override
        public boolean hasInCarLogoAction() {
            return this.actionCase_ == 32;
        }

        @Override
        public boolean hasInCarScreenAction() {
            return this.actionCase_ == 28;
        }

        @Override
        public boolean hasInvalidatePokAction() {
            return this.actionCase_ == 33;
        }

        @Override
        public boolean hasMapViewerAction() {
            return this.actionCase_ == 27;
        }

        @Override
        public boolean hasMirrorsAction() {
            return this.actionCase_ == 35;
        }

        @Override
        public boolean hasNavigationAction() {
            return this.actionCase_ == 31;
        }

        @Override
        public boolean hasPersonalPoiAction() {
            return this.actionCase_ == 30;
        }

        @Override
        public boolean hasPhysicalCardAction() {
            return this.actionCase_ == 34;
        }

        @Override
        public boolean hasPhysicalKeyAction() {
            return this.actionCase_ == 13;
        }

        @Override
        public boolean hasProvisioningAction() {
            return this.actionCase_ == 22;
        }

        @Override
        public boolean hasResetComponentAction() {
            return this.actionCase_ == 15;
        }

        @Override
        public boolean hasRouteAction() {
            return this.actionCase_ == 36;
        }

        @Override
        public boolean hasScreenTemplateAction() {
            return this.actionCase_ == 25;
        }

        @Override
        public boolean hasServiceCallAction() {
            return this.actionCase_ == 39;
        }

        @Override
        public boolean hasSoftwareUpdateAction() {
            return this.actionCase_ == 14;
        }

        @Override
        public boolean hasTimeSyncAction() {
            return this.actionCase_ == 24;
        }

        @Override
        public boolean hasTripAction() {
            return this.actionCase_ == 23;
        }

        @Override
        public boolean hasUploadLogsAction() {
            return this.actionCase_ == 21;
        }

        @Override
        public boolean hasWindowAction() {
            return this.actionCase_ == 18;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<OrderAction, Builder> implements OrderActionOrBuilder {
            private Builder() {
                super(OrderAction.DEFAULT_INSTANCE);
            }

            @Override
            public ActionCase getActionCase() {
                return ((OrderAction) this.instance).getActionCase();
            }

            @Override
            public BleWatchlistConfigurationAction getBleWatchlistConfigurationAction() {
                return ((OrderAction) this.instance).getBleWatchlistConfigurationAction();
            }

            @Override
            public CcmAction getCcmAction() {
                return ((OrderAction) this.instance).getCcmAction();
            }

            @Override
            public CentralLockingAction getCentralLockingAction() {
                return ((OrderAction) this.instance).getCentralLockingAction();
            }

            @Override
            public ClearDataAction getClearDataAction() {
                return ((OrderAction) this.instance).getClearDataAction();
            }

            @Override
            public CodingAction getCodingAction() {
                return ((OrderAction) this.instance).getCodingAction();
            }

            @Override
            public DeletePersonalDataAction getDeletePersonalDataAction() {
                return ((OrderAction) this.instance).getDeletePersonalDataAction();
            }

            @Override
            public DoorAction getDoorAction() {
                return ((OrderAction) this.instance).getDoorAction();
            }

            @Override
            public EventTransAction getEventTransAction() {
                return ((OrderAction) this.instance).getEventTransAction();
            }

            @Override
            public ExteriorLightsAction getExteriorLightsAction() {
                return ((OrderAction) this.instance).getExteriorLightsAction();
            }

            @Override
            public ForcePositionUpdateAction getForcePositionUpdateAction() {
                return ((OrderAction) this.instance).getForcePositionUpdateAction();
            }

            @Override
            public GeofenceAction getGeofenceAction() {
                return ((OrderAction) this.instance).getGeofenceAction();
            }

            @Override
            public GetVehicleStatusAction getGetVehicleStatusAction() {
                return ((OrderAction) this.instance).getGetVehicleStatusAction();
            }

            @Override
            public HMIConfigurationAction getHmiConfigurationAction() {
                return ((OrderAction) this.instance).getHmiConfigurationAction();
            }

            @Override
            public HornAction getHornAction() {
                return ((OrderAction) this.instance).getHornAction();
            }

            @Override
            public IgnitionAction getIgnitionAction() {
                return ((OrderAction) this.instance).getIgnitionAction();
            }

            @Override
            public InCarLanguageAction getInCarLanguageAction() {
                return ((OrderAction) this.instance).getInCarLanguageAction();
            }

            @Override
            public InCarLogoAction getInCarLogoAction() {
                return ((OrderAction) this.instance).getInCarLogoAction();
            }

            @Override
            public InCarScreenAction getInCarScreenAction() {
                return ((OrderAction) this.instance).getInCarScreenAction();
            }

            @Override
            public InvalidatePokAction getInvalidatePokAction() {
                return ((OrderAction) this.instance).getInvalidatePokAction();
            }

            @Override
            public MapViewerAction getMapViewerAction() {
                return ((OrderAction) this.instance).getMapViewerAction();
            }

            @Override
            public MirrorsAction getMirrorsAction() {
                return ((OrderAction) this.instance).getMirrorsAction();
            }

            @Override
            public NavigationAction getNavigationAction() {
                return ((OrderAction) this.instance).getNavigationAction();
            }

            @Override
            public PersonalPoiAction getPersonalPoiAction() {
                return ((OrderAction) this.instance).getPersonalPoiAction();
            }

            @Override
            public PhysicalCardAction getPhysicalCardAction() {
                return ((OrderAction) this.instance).getPhysicalCardAction();
            }

            @Override
            public PhysicalKeyAction getPhysicalKeyAction() {
                return ((OrderAction) this.instance).getPhysicalKeyAction();
            }

            @Override
            public ProvisioningAction getProvisioningAction() {
                return ((OrderAction) this.instance).getProvisioningAction();
            }

            @Override
            public ResetComponentAction getResetComponentAction() {
                return ((OrderAction) this.instance).getResetComponentAction();
            }

            @Override
            public RouteAction getRouteAction() {
                return ((OrderAction) this.instance).getRouteAction();
            }

            @Override
            public ScreenTemplateAction getScreenTemplateAction() {
                return ((OrderAction) this.instance).getScreenTemplateAction();
            }

            @Override
            public ServiceCallAction getServiceCallAction() {
                return ((OrderAction) this.instance).getServiceCallAction();
            }

            @Override
            public SoftwareUpdateAction getSoftwareUpdateAction() {
                return ((OrderAction) this.instance).getSoftwareUpdateAction();
            }

            @Override
            public TimeSyncAction getTimeSyncAction() {
                return ((OrderAction) this.instance).getTimeSyncAction();
            }

            @Override
            public TripAction getTripAction() {
                return ((OrderAction) this.instance).getTripAction();
            }

            @Override
            public UploadLogsAction getUploadLogsAction() {
                return ((OrderAction) this.instance).getUploadLogsAction();
            }

            @Override
            public WindowAction getWindowAction() {
                return ((OrderAction) this.instance).getWindowAction();
            }

            @Override
            public boolean hasBleWatchlistConfigurationAction() {
                return ((OrderAction) this.instance).hasBleWatchlistConfigurationAction();
            }

            @Override
            public boolean hasCcmAction() {
                return ((OrderAction) this.instance).hasCcmAction();
            }

            @Override
            public boolean hasCentralLockingAction() {
                return ((OrderAction) this.instance).hasCentralLockingAction();
            }

            @Override
            public boolean hasClearDataAction() {
                return ((OrderAction) this.instance).hasClearDataAction();
            }

            @Override
            public boolean hasCodingAction() {
                return ((OrderAction) this.instance).hasCodingAction();
            }

            @Override
            public boolean hasDeletePersonalDataAction() {
                return ((OrderAction) this.instance).hasDeletePersonalDataAction();
            }

            @Override
            public boolean hasDoorAction() {
                return ((OrderAction) this.instance).hasDoorAction();
            }

            @Override
            public boolean hasEventTransAction() {
                return ((OrderAction) this.instance).hasEventTransAction();
            }

            @Override
            public boolean hasExteriorLightsAction() {
                return ((OrderAction) this.instance).hasExteriorLightsAction();
            }

            @Override
            public boolean hasForcePositionUpdateAction() {
                return ((OrderAction) this.instance).hasForcePositionUpdateAction();
            }

            @Override
            public boolean hasGeofenceAction() {
                return ((OrderAction) this.instance).hasGeofenceAction();
            }

            @Override
            public boolean hasGetVehicleStatusAction() {
                return ((OrderAction) this.instance).hasGetVehicleStatusAction();
            }

            @Override
            public boolean hasHmiConfigurationAction() {
                return ((OrderAction) this.instance).hasHmiConfigurationAction();
            }

            @Override
            public boolean hasHornAction() {
                return ((OrderAction) this.instance).hasHornAction();
            }

            @Override
            public boolean hasIgnitionAction() {
                return ((OrderAction) this.instance).hasIgnitionAction();
            }

            @Override
            public boolean hasInCarLanguageAction() {
                return ((OrderAction) this.instance).hasInCarLanguageAction();
            }

            @Override
            public boolean hasInCarLogoAction() {
                return ((OrderAction) this.instance).hasInCarLogoAction();
            }

            @Override
            public boolean hasInCarScreenAction() {
                return ((OrderAction) this.instance).hasInCarScreenAction();
            }

            @Override
            public boolean hasInvalidatePokAction() {
                return ((OrderAction) this.instance).hasInvalidatePokAction();
            }

            @Override
            public boolean hasMapViewerAction() {
                return ((OrderAction) this.instance).hasMapViewerAction();
            }

            @Override
            public boolean hasMirrorsAction() {
                return ((OrderAction) this.instance).hasMirrorsAction();
            }

            @Override
            public boolean hasNavigationAction() {
                return ((OrderAction) this.instance).hasNavigationAction();
            }

            @Override
            public boolean hasPersonalPoiAction() {
                return ((OrderAction) this.instance).hasPersonalPoiAction();
            }

            @Override
            public boolean hasPhysicalCardAction() {
                return ((OrderAction) this.instance).hasPhysicalCardAction();
            }

            @Override
            public boolean hasPhysicalKeyAction() {
                return ((OrderAction) this.instance).hasPhysicalKeyAction();
            }

            @Override
            public boolean hasProvisioningAction() {
                return ((OrderAction) this.instance).hasProvisioningAction();
            }

            @Override
            public boolean hasResetComponentAction() {
                return ((OrderAction) this.instance).hasResetComponentAction();
            }

            @Override
            public boolean hasRouteAction() {
                return ((OrderAction) this.instance).hasRouteAction();
            }

            @Override
            public boolean hasScreenTemplateAction() {
                return ((OrderAction) this.instance).hasScreenTemplateAction();
            }

            @Override
            public boolean hasServiceCallAction() {
                return ((OrderAction) this.instance).hasServiceCallAction();
            }

            @Override
            public boolean hasSoftwareUpdateAction() {
                return ((OrderAction) this.instance).hasSoftwareUpdateAction();
            }

            @Override
            public boolean hasTimeSyncAction() {
                return ((OrderAction) this.instance).hasTimeSyncAction();
            }

            @Override
            public boolean hasTripAction() {
                return ((OrderAction) this.instance).hasTripAction();
            }

            @Override
            public boolean hasUploadLogsAction() {
                return ((OrderAction) this.instance).hasUploadLogsAction();
            }

            @Override
            public boolean hasWindowAction() {
                return ((OrderAction) this.instance).hasWindowAction();
            }

            public Builder clearAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearAction();
                return this;
            }

            public Builder clearBleWatchlistConfigurationAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearBleWatchlistConfigurationAction();
                return this;
            }

            public Builder clearCcmAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearCcmAction();
                return this;
            }

            public Builder clearCentralLockingAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearCentralLockingAction();
                return this;
            }

            public Builder clearClearDataAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearClearDataAction();
                return this;
            }

            public Builder clearCodingAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearCodingAction();
                return this;
            }

            public Builder clearDeletePersonalDataAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearDeletePersonalDataAction();
                return this;
            }

            public Builder clearDoorAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearDoorAction();
                return this;
            }

            public Builder clearEventTransAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearEventTransAction();
                return this;
            }

            public Builder clearExteriorLightsAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearExteriorLightsAction();
                return this;
            }

            public Builder clearForcePositionUpdateAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearForcePositionUpdateAction();
                return this;
            }

            public Builder clearGeofenceAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearGeofenceAction();
                return this;
            }

            public Builder clearGetVehicleStatusAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearGetVehicleStatusAction();
                return this;
            }

            public Builder clearHmiConfigurationAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearHmiConfigurationAction();
                return this;
            }

            public Builder clearHornAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearHornAction();
                return this;
            }

            public Builder clearIgnitionAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearIgnitionAction();
                return this;
            }

            public Builder clearInCarLanguageAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearInCarLanguageAction();
                return this;
            }

            public Builder clearInCarLogoAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearInCarLogoAction();
                return this;
            }

            public Builder clearInCarScreenAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearInCarScreenAction();
                return this;
            }

            public Builder clearInvalidatePokAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearInvalidatePokAction();
                return this;
            }

            public Builder clearMapViewerAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearMapViewerAction();
                return this;
            }

            public Builder clearMirrorsAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearMirrorsAction();
                return this;
            }

            public Builder clearNavigationAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearNavigationAction();
                return this;
            }

            public Builder clearPersonalPoiAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearPersonalPoiAction();
                return this;
            }

            public Builder clearPhysicalCardAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearPhysicalCardAction();
                return this;
            }

            public Builder clearPhysicalKeyAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearPhysicalKeyAction();
                return this;
            }

            public Builder clearProvisioningAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearProvisioningAction();
                return this;
            }

            public Builder clearResetComponentAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearResetComponentAction();
                return this;
            }

            public Builder clearRouteAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearRouteAction();
                return this;
            }

            public Builder clearScreenTemplateAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearScreenTemplateAction();
                return this;
            }

            public Builder clearServiceCallAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearServiceCallAction();
                return this;
            }

            public Builder clearSoftwareUpdateAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearSoftwareUpdateAction();
                return this;
            }

            public Builder clearTimeSyncAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearTimeSyncAction();
                return this;
            }

            public Builder clearTripAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearTripAction();
                return this;
            }

            public Builder clearUploadLogsAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearUploadLogsAction();
                return this;
            }

            public Builder clearWindowAction() {
                copyOnWrite();
                ((OrderAction) this.instance).clearWindowAction();
                return this;
            }

            public Builder mergeBleWatchlistConfigurationAction(BleWatchlistConfigurationAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeBleWatchlistConfigurationAction(value);
                return this;
            }

            public Builder mergeCcmAction(CcmAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeCcmAction(value);
                return this;
            }

            public Builder mergeCentralLockingAction(CentralLockingAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeCentralLockingAction(value);
                return this;
            }

            public Builder mergeClearDataAction(ClearDataAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeClearDataAction(value);
                return this;
            }

            public Builder mergeCodingAction(CodingAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeCodingAction(value);
                return this;
            }

            public Builder mergeDeletePersonalDataAction(DeletePersonalDataAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeDeletePersonalDataAction(value);
                return this;
            }

            public Builder mergeDoorAction(DoorAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeDoorAction(value);
                return this;
            }

            public Builder mergeEventTransAction(EventTransAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeEventTransAction(value);
                return this;
            }

            public Builder mergeExteriorLightsAction(ExteriorLightsAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeExteriorLightsAction(value);
                return this;
            }

            public Builder mergeForcePositionUpdateAction(ForcePositionUpdateAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeForcePositionUpdateAction(value);
                return this;
            }

            public Builder mergeGeofenceAction(GeofenceAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeGeofenceAction(value);
                return this;
            }

            public Builder mergeGetVehicleStatusAction(GetVehicleStatusAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeGetVehicleStatusAction(value);
                return this;
            }

            public Builder mergeHmiConfigurationAction(HMIConfigurationAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeHmiConfigurationAction(value);
                return this;
            }

            public Builder mergeHornAction(HornAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeHornAction(value);
                return this;
            }

            public Builder mergeIgnitionAction(IgnitionAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeIgnitionAction(value);
                return this;
            }

            public Builder mergeInCarLanguageAction(InCarLanguageAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeInCarLanguageAction(value);
                return this;
            }

            public Builder mergeInCarLogoAction(InCarLogoAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeInCarLogoAction(value);
                return this;
            }

            public Builder mergeInCarScreenAction(InCarScreenAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeInCarScreenAction(value);
                return this;
            }

            public Builder mergeInvalidatePokAction(InvalidatePokAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeInvalidatePokAction(value);
                return this;
            }

            public Builder mergeMapViewerAction(MapViewerAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeMapViewerAction(value);
                return this;
            }

            public Builder mergeMirrorsAction(MirrorsAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeMirrorsAction(value);
                return this;
            }

            public Builder mergeNavigationAction(NavigationAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeNavigationAction(value);
                return this;
            }

            public Builder mergePersonalPoiAction(PersonalPoiAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergePersonalPoiAction(value);
                return this;
            }

            public Builder mergePhysicalCardAction(PhysicalCardAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergePhysicalCardAction(value);
                return this;
            }

            public Builder mergePhysicalKeyAction(PhysicalKeyAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergePhysicalKeyAction(value);
                return this;
            }

            public Builder mergeProvisioningAction(ProvisioningAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeProvisioningAction(value);
                return this;
            }

            public Builder mergeResetComponentAction(ResetComponentAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeResetComponentAction(value);
                return this;
            }

            public Builder mergeRouteAction(RouteAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeRouteAction(value);
                return this;
            }

            public Builder mergeScreenTemplateAction(ScreenTemplateAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeScreenTemplateAction(value);
                return this;
            }

            public Builder mergeServiceCallAction(ServiceCallAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeServiceCallAction(value);
                return this;
            }

            public Builder mergeSoftwareUpdateAction(SoftwareUpdateAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeSoftwareUpdateAction(value);
                return this;
            }

            public Builder mergeTimeSyncAction(TimeSyncAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeTimeSyncAction(value);
                return this;
            }

            public Builder mergeTripAction(TripAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeTripAction(value);
                return this;
            }

            public Builder mergeUploadLogsAction(UploadLogsAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeUploadLogsAction(value);
                return this;
            }

            public Builder mergeWindowAction(WindowAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).mergeWindowAction(value);
                return this;
            }

            public Builder setBleWatchlistConfigurationAction(BleWatchlistConfigurationAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setBleWatchlistConfigurationAction(value);
                return this;
            }

            public Builder setBleWatchlistConfigurationAction(BleWatchlistConfigurationAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setBleWatchlistConfigurationAction((BleWatchlistConfigurationAction) builderForValue.build());
                return this;
            }

            public Builder setCcmAction(CcmAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setCcmAction(value);
                return this;
            }

            public Builder setCcmAction(CcmAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setCcmAction((CcmAction) builderForValue.build());
                return this;
            }

            public Builder setCentralLockingAction(CentralLockingAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setCentralLockingAction(value);
                return this;
            }

            public Builder setCentralLockingAction(CentralLockingAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setCentralLockingAction((CentralLockingAction) builderForValue.build());
                return this;
            }

            public Builder setClearDataAction(ClearDataAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setClearDataAction(value);
                return this;
            }

            public Builder setClearDataAction(ClearDataAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setClearDataAction((ClearDataAction) builderForValue.build());
                return this;
            }

            public Builder setCodingAction(CodingAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setCodingAction(value);
                return this;
            }

            public Builder setCodingAction(CodingAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setCodingAction((CodingAction) builderForValue.build());
                return this;
            }

            public Builder setDeletePersonalDataAction(DeletePersonalDataAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setDeletePersonalDataAction(value);
                return this;
            }

            public Builder setDeletePersonalDataAction(DeletePersonalDataAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setDeletePersonalDataAction((DeletePersonalDataAction) builderForValue.build());
                return this;
            }

            public Builder setDoorAction(DoorAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setDoorAction(value);
                return this;
            }

            public Builder setDoorAction(DoorAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setDoorAction((DoorAction) builderForValue.build());
                return this;
            }

            public Builder setEventTransAction(EventTransAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setEventTransAction(value);
                return this;
            }

            public Builder setEventTransAction(EventTransAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setEventTransAction((EventTransAction) builderForValue.build());
                return this;
            }

            public Builder setExteriorLightsAction(ExteriorLightsAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setExteriorLightsAction(value);
                return this;
            }

            public Builder setExteriorLightsAction(ExteriorLightsAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setExteriorLightsAction((ExteriorLightsAction) builderForValue.build());
                return this;
            }

            public Builder setForcePositionUpdateAction(ForcePositionUpdateAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setForcePositionUpdateAction(value);
                return this;
            }

            public Builder setForcePositionUpdateAction(ForcePositionUpdateAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setForcePositionUpdateAction((ForcePositionUpdateAction) builderForValue.build());
                return this;
            }

            public Builder setGeofenceAction(GeofenceAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setGeofenceAction(value);
                return this;
            }

            public Builder setGeofenceAction(GeofenceAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setGeofenceAction((GeofenceAction) builderForValue.build());
                return this;
            }

            public Builder setGetVehicleStatusAction(GetVehicleStatusAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setGetVehicleStatusAction(value);
                return this;
            }

            public Builder setGetVehicleStatusAction(GetVehicleStatusAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setGetVehicleStatusAction((GetVehicleStatusAction) builderForValue.build());
                return this;
            }

            public Builder setHmiConfigurationAction(HMIConfigurationAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setHmiConfigurationAction(value);
                return this;
            }

            public Builder setHmiConfigurationAction(HMIConfigurationAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setHmiConfigurationAction((HMIConfigurationAction) builderForValue.build());
                return this;
            }

            public Builder setHornAction(HornAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setHornAction(value);
                return this;
            }

            public Builder setHornAction(HornAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setHornAction((HornAction) builderForValue.build());
                return this;
            }

            public Builder setIgnitionAction(IgnitionAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setIgnitionAction(value);
                return this;
            }

            public Builder setIgnitionAction(IgnitionAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setIgnitionAction((IgnitionAction) builderForValue.build());
                return this;
            }

            public Builder setInCarLanguageAction(InCarLanguageAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setInCarLanguageAction(value);
                return this;
            }

            public Builder setInCarLanguageAction(InCarLanguageAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setInCarLanguageAction((InCarLanguageAction) builderForValue.build());
                return this;
            }

            public Builder setInCarLogoAction(InCarLogoAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setInCarLogoAction(value);
                return this;
            }

            public Builder setInCarLogoAction(InCarLogoAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setInCarLogoAction((InCarLogoAction) builderForValue.build());
                return this;
            }

            public Builder setInCarScreenAction(InCarScreenAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setInCarScreenAction(value);
                return this;
            }

            public Builder setInCarScreenAction(InCarScreenAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setInCarScreenAction((InCarScreenAction) builderForValue.build());
                return this;
            }

            public Builder setInvalidatePokAction(InvalidatePokAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setInvalidatePokAction(value);
                return this;
            }

            public Builder setInvalidatePokAction(InvalidatePokAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setInvalidatePokAction((InvalidatePokAction) builderForValue.build());
                return this;
            }

            public Builder setMapViewerAction(MapViewerAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setMapViewerAction(value);
                return this;
            }

            public Builder setMapViewerAction(MapViewerAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setMapViewerAction((MapViewerAction) builderForValue.build());
                return this;
            }

            public Builder setMirrorsAction(MirrorsAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setMirrorsAction(value);
                return this;
            }

            public Builder setMirrorsAction(MirrorsAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setMirrorsAction((MirrorsAction) builderForValue.build());
                return this;
            }

            public Builder setNavigationAction(NavigationAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setNavigationAction(value);
                return this;
            }

            public Builder setNavigationAction(NavigationAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setNavigationAction((NavigationAction) builderForValue.build());
                return this;
            }

            public Builder setPersonalPoiAction(PersonalPoiAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setPersonalPoiAction(value);
                return this;
            }

            public Builder setPersonalPoiAction(PersonalPoiAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setPersonalPoiAction((PersonalPoiAction) builderForValue.build());
                return this;
            }

            public Builder setPhysicalCardAction(PhysicalCardAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setPhysicalCardAction(value);
                return this;
            }

            public Builder setPhysicalCardAction(PhysicalCardAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setPhysicalCardAction((PhysicalCardAction) builderForValue.build());
                return this;
            }

            public Builder setPhysicalKeyAction(PhysicalKeyAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setPhysicalKeyAction(value);
                return this;
            }

            public Builder setPhysicalKeyAction(PhysicalKeyAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setPhysicalKeyAction((PhysicalKeyAction) builderForValue.build());
                return this;
            }

            public Builder setProvisioningAction(ProvisioningAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setProvisioningAction(value);
                return this;
            }

            public Builder setProvisioningAction(ProvisioningAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setProvisioningAction((ProvisioningAction) builderForValue.build());
                return this;
            }

            public Builder setResetComponentAction(ResetComponentAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setResetComponentAction(value);
                return this;
            }

            public Builder setResetComponentAction(ResetComponentAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setResetComponentAction((ResetComponentAction) builderForValue.build());
                return this;
            }

            public Builder setRouteAction(RouteAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setRouteAction(value);
                return this;
            }

            public Builder setRouteAction(RouteAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setRouteAction((RouteAction) builderForValue.build());
                return this;
            }

            public Builder setScreenTemplateAction(ScreenTemplateAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setScreenTemplateAction(value);
                return this;
            }

            public Builder setScreenTemplateAction(ScreenTemplateAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setScreenTemplateAction((ScreenTemplateAction) builderForValue.build());
                return this;
            }

            public Builder setServiceCallAction(ServiceCallAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setServiceCallAction(value);
                return this;
            }

            public Builder setServiceCallAction(ServiceCallAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setServiceCallAction((ServiceCallAction) builderForValue.build());
                return this;
            }

            public Builder setSoftwareUpdateAction(SoftwareUpdateAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setSoftwareUpdateAction(value);
                return this;
            }

            public Builder setSoftwareUpdateAction(SoftwareUpdateAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setSoftwareUpdateAction((SoftwareUpdateAction) builderForValue.build());
                return this;
            }

            public Builder setTimeSyncAction(TimeSyncAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setTimeSyncAction(value);
                return this;
            }

            public Builder setTimeSyncAction(TimeSyncAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setTimeSyncAction((TimeSyncAction) builderForValue.build());
                return this;
            }

            public Builder setTripAction(TripAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setTripAction(value);
                return this;
            }

            public Builder setTripAction(TripAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setTripAction((TripAction) builderForValue.build());
                return this;
            }

            public Builder setUploadLogsAction(UploadLogsAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setUploadLogsAction(value);
                return this;
            }

            public Builder setUploadLogsAction(UploadLogsAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setUploadLogsAction((UploadLogsAction) builderForValue.build());
                return this;
            }

            public Builder setWindowAction(WindowAction value) {
                copyOnWrite();
                ((OrderAction) this.instance).setWindowAction(value);
                return this;
            }

            public Builder setWindowAction(WindowAction.Builder builderForValue) {
                copyOnWrite();
                ((OrderAction) this.instance).setWindowAction((WindowAction) builderForValue.build());
                return this;
            }
        }
    }

    public interface OrderActionOrBuilder extends MessageLiteOrBuilder {
    
        OrderAction.ActionCase getActionCase();
    
        BleWatchlistConfigurationAction getBleWatchlistConfigurationAction();
    
        CcmAction getCcmAction();
    
        CentralLockingAction getCentralLockingAction();
    
        ClearDataAction getClearDataAction();
    
        CodingAction getCodingAction();
    
        @Override
        MessageLite getDefaultInstanceForType();
    
        DeletePersonalDataAction getDeletePersonalDataAction();
    
        DoorAction getDoorAction();
    
        EventTransAction getEventTransAction();
    
        ExteriorLightsAction getExteriorLightsAction();
    
        ForcePositionUpdateAction getForcePositionUpdateAction();
    
        GeofenceAction getGeofenceAction();
    
        GetVehicleStatusAction getGetVehicleStatusAction();
    
        HMIConfigurationAction getHmiConfigurationAction();
    
        HornAction getHornAction();
    
        IgnitionAction getIgnitionAction();
    
        InCarLanguageAction getInCarLanguageAction();
    
        InCarLogoAction getInCarLogoAction();
    
        InCarScreenAction getInCarScreenAction();
    
        InvalidatePokAction getInvalidatePokAction();
    
        MapViewerAction getMapViewerAction();
    
        MirrorsAction getMirrorsAction();
    
        NavigationAction getNavigationAction();
    
        PersonalPoiAction getPersonalPoiAction();
    
        PhysicalCardAction getPhysicalCardAction();
    
        PhysicalKeyAction getPhysicalKeyAction();
    
        ProvisioningAction getProvisioningAction();
    
        ResetComponentAction getResetComponentAction();
    
        RouteAction getRouteAction();
    
        ScreenTemplateAction getScreenTemplateAction();
    
        ServiceCallAction getServiceCallAction();
    
        SoftwareUpdateAction getSoftwareUpdateAction();
    
        TimeSyncAction getTimeSyncAction();
    
        TripAction getTripAction();
    
        UploadLogsAction getUploadLogsAction();
    
        WindowAction getWindowAction();
    
        boolean hasBleWatchlistConfigurationAction();
    
        boolean hasCcmAction();
    
        boolean hasCentralLockingAction();
    
        boolean hasClearDataAction();
    
        boolean hasCodingAction();
    
        boolean hasDeletePersonalDataAction();
    
        boolean hasDoorAction();
    
        boolean hasEventTransAction();
    
        boolean hasExteriorLightsAction();
    
        boolean hasForcePositionUpdateAction();
    
        boolean hasGeofenceAction();
    
        boolean hasGetVehicleStatusAction();
    
        boolean hasHmiConfigurationAction();
    
        boolean hasHornAction();
    
        boolean hasIgnitionAction();
    
        boolean hasInCarLanguageAction();
    
        boolean hasInCarLogoAction();
    
        boolean hasInCarScreenAction();
    
        boolean hasInvalidatePokAction();
    
        boolean hasMapViewerAction();
    
        boolean hasMirrorsAction();
    
        boolean hasNavigationAction();
    
        boolean hasPersonalPoiAction();
    
        boolean hasPhysicalCardAction();
    
        boolean hasPhysicalKeyAction();
    
        boolean hasProvisioningAction();
    
        boolean hasResetComponentAction();
    
        boolean hasRouteAction();
    
        boolean hasScreenTemplateAction();
    
        boolean hasServiceCallAction();
    
        boolean hasSoftwareUpdateAction();
    
        boolean hasTimeSyncAction();
    
        boolean hasTripAction();
    
        boolean hasUploadLogsAction();
    
        boolean hasWindowAction();
    
        @Override
        boolean isInitialized();
    }
}
