package de.sysalio.odm.sdk;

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

public final class MetadataOuterClass {

    private MetadataOuterClass() {
    }


    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface MetadataOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasTimestamp();

        long getTimestamp();

        boolean hasApplicationState();

        Metadata.ApplicationState getApplicationState();

        boolean hasLocation();

        Metadata.SdkLocation getLocation();

        boolean hasSdkVersion();

        String getSdkVersion();

        ByteString
        getSdkVersionBytes();

        boolean hasOperatingSystem();

        Metadata.OperatingSystem getOperatingSystem();

        boolean hasOperatingSystemVersion();

        String getOperatingSystemVersion();

        ByteString
        getOperatingSystemVersionBytes();

        boolean hasDeviceType();

        String getDeviceType();

        ByteString
        getDeviceTypeBytes();

        boolean hasCarrierName();

        String getCarrierName();

        ByteString
        getCarrierNameBytes();

        boolean hasNetworkDetails();

        String getNetworkDetails();

        ByteString
        getNetworkDetailsBytes();

        @Deprecated
        boolean hasCsmVersion();

        @Deprecated
        Metadata.CsmVersion getCsmVersion();

        boolean hasRssi();

        int getRssi();

        @Deprecated
        boolean hasSuccessful();

        @Deprecated
        boolean getSuccessful();

        boolean hasApiLevel();

        String getApiLevel();

        ByteString
        getApiLevelBytes();

        boolean hasBleChip();

        Metadata.BleChip getBleChip();

        boolean hasCommunicationChannel();

        Metadata.CommunicationChannel getCommunicationChannel();

        boolean hasTriggerType();

        Metadata.TriggerType getTriggerType();

        boolean hasStorageLocation();

        Metadata.StorageLocation getStorageLocation();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();

    }

    public static final class Metadata extends
            GeneratedMessageLite<
                    Metadata, Metadata.Builder> implements
            MetadataOrBuilder {

        private int bitField0_;

        private Metadata() {
            applicationState_ = 1;
            location_ = 1;
            sdkVersion_ = "";
            operatingSystem_ = 1;
            operatingSystemVersion_ = "";
            deviceType_ = "";
            carrierName_ = "";
            networkDetails_ = "";
            csmVersion_ = 1;
            apiLevel_ = "";
            bleChip_ = 1;
            communicationChannel_ = 1;
            triggerType_ = 1;
            storageLocation_ = 1;
        }

        public enum SdkLocation implements
                Internal.EnumLite {
            PROCESS_PERMISSION_TOKEN(1),
            REVOKE_PERMISSION(2),
            CHECK_PERMISSION(3),
            GET_INSTANCE(4),
            GET_DEVICE_ID(5),
            CHECK_INTEGRITY(6),
            ISSUE_ACTIONS(7),
            SCAN_FOR_VEHICLES(8),
            EVENT_HISTORIZATION(9),
            METRICS(10),
            QUAMEVIA(11),
            SELECT_VEHICLE(101),
            CLEAR_VEHICLE_SELECTION(102),
            INITIALIZE(103),
            DESTROY(104),
            GENERATE_POK_ENCRYPTION_KEY(105);

            public static final int PROCESS_PERMISSION_TOKEN_VALUE = 1;
            public static final int REVOKE_PERMISSION_VALUE = 2;
            public static final int CHECK_PERMISSION_VALUE = 3;
            public static final int GET_INSTANCE_VALUE = 4;
            public static final int GET_DEVICE_ID_VALUE = 5;
            public static final int CHECK_INTEGRITY_VALUE = 6;
            public static final int ISSUE_ACTIONS_VALUE = 7;
            public static final int SCAN_FOR_VEHICLES_VALUE = 8;
            public static final int EVENT_HISTORIZATION_VALUE = 9;
            public static final int METRICS_VALUE = 10;
            public static final int QUAMEVIA_VALUE = 11;
            public static final int SELECT_VEHICLE_VALUE = 101;
            public static final int CLEAR_VEHICLE_SELECTION_VALUE = 102;
            public static final int INITIALIZE_VALUE = 103;
            public static final int DESTROY_VALUE = 104;
            public static final int GENERATE_POK_ENCRYPTION_KEY_VALUE = 105;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static SdkLocation valueOf(int value) {
                return forNumber(value);
            }

            public static SdkLocation forNumber(int value) {
                switch (value) {
                    case 1:
                        return PROCESS_PERMISSION_TOKEN;
                    case 2:
                        return REVOKE_PERMISSION;
                    case 3:
                        return CHECK_PERMISSION;
                    case 4:
                        return GET_INSTANCE;
                    case 5:
                        return GET_DEVICE_ID;
                    case 6:
                        return CHECK_INTEGRITY;
                    case 7:
                        return ISSUE_ACTIONS;
                    case 8:
                        return SCAN_FOR_VEHICLES;
                    case 9:
                        return EVENT_HISTORIZATION;
                    case 10:
                        return METRICS;
                    case 11:
                        return QUAMEVIA;
                    case 101:
                        return SELECT_VEHICLE;
                    case 102:
                        return CLEAR_VEHICLE_SELECTION;
                    case 103:
                        return INITIALIZE;
                    case 104:
                        return DESTROY;
                    case 105:
                        return GENERATE_POK_ENCRYPTION_KEY;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<SdkLocation>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    SdkLocation> internalValueMap =
                    new Internal.EnumLiteMap<SdkLocation>() {
                        public SdkLocation findValueByNumber(int number) {
                            return SdkLocation.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return SdkLocationVerifier.INSTANCE;
            }


            private static final class SdkLocationVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new SdkLocationVerifier();

                @Override
                public boolean isInRange(int number) {
                    return SdkLocation.forNumber(number) != null;
                }
            }

            private SdkLocation(int value) {
                this.value = value;
            }

            private final int value;
        }

        public enum ApplicationState implements
                Internal.EnumLite {
            ACTIVE(1),
            INACTIVE(2),
            BACKGROUND(3);

            public static final int ACTIVE_VALUE = 1;
            public static final int INACTIVE_VALUE = 2;
            public static final int BACKGROUND_VALUE = 3;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static ApplicationState valueOf(int value) {
                return forNumber(value);
            }

            public static ApplicationState forNumber(int value) {
                switch (value) {
                    case 1:
                        return ACTIVE;
                    case 2:
                        return INACTIVE;
                    case 3:
                        return BACKGROUND;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ApplicationState>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    ApplicationState> internalValueMap =
                    new Internal.EnumLiteMap<ApplicationState>() {
                        public ApplicationState findValueByNumber(int number) {
                            return ApplicationState.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return ApplicationStateVerifier.INSTANCE;
            }


            private static final class ApplicationStateVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new ApplicationStateVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ApplicationState.forNumber(number) != null;
                }
            }

            private ApplicationState(int value) {
                this.value = value;
            }

            private final int value;
        }

        public enum OperatingSystem implements
                Internal.EnumLite {
            ANDROID(1),
            IOS(2);

            public static final int ANDROID_VALUE = 1;
            public static final int IOS_VALUE = 2;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static OperatingSystem valueOf(int value) {
                return forNumber(value);
            }

            public static OperatingSystem forNumber(int value) {
                switch (value) {
                    case 1:
                        return ANDROID;
                    case 2:
                        return IOS;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<OperatingSystem>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    OperatingSystem> internalValueMap =
                    new Internal.EnumLiteMap<OperatingSystem>() {
                        public OperatingSystem findValueByNumber(int number) {
                            return OperatingSystem.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OperatingSystemVerifier.INSTANCE;
            }


            private static final class OperatingSystemVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OperatingSystemVerifier();

                @Override
                public boolean isInRange(int number) {
                    return OperatingSystem.forNumber(number) != null;
                }
            }

            private OperatingSystem(int value) {
                this.value = value;
            }

            private final int value;
        }

        public enum CsmVersion implements
                Internal.EnumLite {
            CSM_VERSION_3(1),
            CSM_VERSION_4(2),
            CSM_VERSION_4R(3),
            CSM_VERSION_5(4);

            public static final int CSM_VERSION_3_VALUE = 1;
            public static final int CSM_VERSION_4_VALUE = 2;
            public static final int CSM_VERSION_4R_VALUE = 3;
            public static final int CSM_VERSION_5_VALUE = 4;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static CsmVersion valueOf(int value) {
                return forNumber(value);
            }

            public static CsmVersion forNumber(int value) {
                switch (value) {
                    case 1:
                        return CSM_VERSION_3;
                    case 2:
                        return CSM_VERSION_4;
                    case 3:
                        return CSM_VERSION_4R;
                    case 4:
                        return CSM_VERSION_5;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<CsmVersion>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    CsmVersion> internalValueMap =
                    new Internal.EnumLiteMap<CsmVersion>() {
                        public CsmVersion findValueByNumber(int number) {
                            return CsmVersion.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return CsmVersionVerifier.INSTANCE;
            }


            private static final class CsmVersionVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new CsmVersionVerifier();

                @Override
                public boolean isInRange(int number) {
                    return CsmVersion.forNumber(number) != null;
                }
            }

            private CsmVersion(int value) {
                this.value = value;
            }

            private final int value;
        }

        public enum BleChip implements
                Internal.EnumLite {
            UNKNOWN(1),
            CSM3_COMBOX(2),
            CSM4(3),
            CSM4R(4),
            FBD5(5),
            CSM3_EXTERNAL_READER(100),
            CSM3_INTERIM_SOLUTION(101);

            public static final int UNKNOWN_VALUE = 1;
            public static final int CSM3_COMBOX_VALUE = 2;
            public static final int CSM4_VALUE = 3;
            public static final int CSM4R_VALUE = 4;
            public static final int FBD5_VALUE = 5;
            public static final int CSM3_EXTERNAL_READER_VALUE = 100;
            public static final int CSM3_INTERIM_SOLUTION_VALUE = 101;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static BleChip valueOf(int value) {
                return forNumber(value);
            }

            public static BleChip forNumber(int value) {
                switch (value) {
                    case 1:
                        return UNKNOWN;
                    case 2:
                        return CSM3_COMBOX;
                    case 3:
                        return CSM4;
                    case 4:
                        return CSM4R;
                    case 5:
                        return FBD5;
                    case 100:
                        return CSM3_EXTERNAL_READER;
                    case 101:
                        return CSM3_INTERIM_SOLUTION;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<BleChip>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    BleChip> internalValueMap =
                    new Internal.EnumLiteMap<BleChip>() {
                        public BleChip findValueByNumber(int number) {
                            return BleChip.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return BleChipVerifier.INSTANCE;
            }


            private static final class BleChipVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new BleChipVerifier();

                @Override
                public boolean isInRange(int number) {
                    return BleChip.forNumber(number) != null;
                }
            }

            private BleChip(int value) {
                this.value = value;
            }

            private final int value;
        }

        public enum CommunicationChannel implements
                Internal.EnumLite {
            HTTP(1),
            BLE(2);

            public static final int HTTP_VALUE = 1;
            public static final int BLE_VALUE = 2;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static CommunicationChannel valueOf(int value) {
                return forNumber(value);
            }

            public static CommunicationChannel forNumber(int value) {
                switch (value) {
                    case 1:
                        return HTTP;
                    case 2:
                        return BLE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<CommunicationChannel>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    CommunicationChannel> internalValueMap =
                    new Internal.EnumLiteMap<CommunicationChannel>() {
                        public CommunicationChannel findValueByNumber(int number) {
                            return CommunicationChannel.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return CommunicationChannelVerifier.INSTANCE;
            }


            private static final class CommunicationChannelVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new CommunicationChannelVerifier();

                @Override
                public boolean isInRange(int number) {
                    return CommunicationChannel.forNumber(number) != null;
                }
            }

            private CommunicationChannel(int value) {
                this.value = value;
            }

            private final int value;
        }

        public enum TriggerType implements
                Internal.EnumLite {
            MANUAL(1),
            AUTOMATIC(2);

            public static final int MANUAL_VALUE = 1;
            public static final int AUTOMATIC_VALUE = 2;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static TriggerType valueOf(int value) {
                return forNumber(value);
            }

            public static TriggerType forNumber(int value) {
                switch (value) {
                    case 1:
                        return MANUAL;
                    case 2:
                        return AUTOMATIC;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<TriggerType>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    TriggerType> internalValueMap =
                    new Internal.EnumLiteMap<TriggerType>() {
                        public TriggerType findValueByNumber(int number) {
                            return TriggerType.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return TriggerTypeVerifier.INSTANCE;
            }


            private static final class TriggerTypeVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new TriggerTypeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return TriggerType.forNumber(number) != null;
                }
            }

            private TriggerType(int value) {
                this.value = value;
            }

            private final int value;
        }

        public enum StorageLocation implements
                Internal.EnumLite {
            KEYCHAIN(1),
            TRUSTED_EXECUTION_ENVIRONMENT(2);

            public static final int KEYCHAIN_VALUE = 1;
            public static final int TRUSTED_EXECUTION_ENVIRONMENT_VALUE = 2;


            @Override
            public final int getNumber() {
                return value;
            }


            @Deprecated
            public static StorageLocation valueOf(int value) {
                return forNumber(value);
            }

            public static StorageLocation forNumber(int value) {
                switch (value) {
                    case 1:
                        return KEYCHAIN;
                    case 2:
                        return TRUSTED_EXECUTION_ENVIRONMENT;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<StorageLocation>
            internalGetValueMap() {
                return internalValueMap;
            }


            private static final Internal.EnumLiteMap<
                    StorageLocation> internalValueMap =
                    new Internal.EnumLiteMap<StorageLocation>() {
                        public StorageLocation findValueByNumber(int number) {
                            return StorageLocation.forNumber(number);
                        }
                    };


            public static Internal.EnumVerifier
            internalGetVerifier() {
                return StorageLocationVerifier.INSTANCE;
            }


            private static final class StorageLocationVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new StorageLocationVerifier();

                @Override
                public boolean isInRange(int number) {
                    return StorageLocation.forNumber(number) != null;
                }
            }

            private StorageLocation(int value) {
                this.value = value;
            }

            private final int value;
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;


        @Override
        public boolean hasTimestamp() {
            return ((bitField0_ & 1) != 0);
        }


        @Override
        public long getTimestamp() {
            return timestamp_;
        }


        private void setTimestamp(long value) {
            bitField0_ |= 1;
            timestamp_ = value;
        }


        private void clearTimestamp() {
            bitField0_ = (bitField0_ & ~1);
            timestamp_ = 0L;
        }

        public static final int APPLICATION_STATE_FIELD_NUMBER = 2;
        private int applicationState_;


        @Override
        public boolean hasApplicationState() {
            return ((bitField0_ & 2) != 0);
        }


        @Override
        public ApplicationState getApplicationState() {
            ApplicationState result = ApplicationState.forNumber(applicationState_);
            return result == null ? ApplicationState.ACTIVE : result;
        }


        private void setApplicationState(ApplicationState value) {
            applicationState_ = value.getNumber();
            bitField0_ |= 2;
        }


        private void clearApplicationState() {
            bitField0_ = (bitField0_ & ~2);
            applicationState_ = 1;
        }

        public static final int LOCATION_FIELD_NUMBER = 3;
        private int location_;


        @Override
        public boolean hasLocation() {
            return ((bitField0_ & 4) != 0);
        }


        @Override
        public SdkLocation getLocation() {
            SdkLocation result = SdkLocation.forNumber(location_);
            return result == null ? SdkLocation.PROCESS_PERMISSION_TOKEN : result;
        }


        private void setLocation(SdkLocation value) {
            location_ = value.getNumber();
            bitField0_ |= 4;
        }


        private void clearLocation() {
            bitField0_ = (bitField0_ & ~4);
            location_ = 1;
        }

        public static final int SDK_VERSION_FIELD_NUMBER = 4;
        private String sdkVersion_;


        @Override
        public boolean hasSdkVersion() {
            return ((bitField0_ & 8) != 0);
        }


        @Override
        public String getSdkVersion() {
            return sdkVersion_;
        }


        @Override
        public ByteString
        getSdkVersionBytes() {
            return ByteString.copyFromUtf8(sdkVersion_);
        }


        private void setSdkVersion(
                String value) {
            value.getClass();
            bitField0_ |= 8;
            sdkVersion_ = value;
        }


        private void clearSdkVersion() {
            bitField0_ = (bitField0_ & ~8);
            sdkVersion_ = getDefaultInstance().getSdkVersion();
        }


        private void setSdkVersionBytes(
                ByteString value) {
            sdkVersion_ = value.toStringUtf8();
            bitField0_ |= 8;
        }

        public static final int OPERATING_SYSTEM_FIELD_NUMBER = 5;
        private int operatingSystem_;


        @Override
        public boolean hasOperatingSystem() {
            return ((bitField0_ & 16) != 0);
        }


        @Override
        public OperatingSystem getOperatingSystem() {
            OperatingSystem result = OperatingSystem.forNumber(operatingSystem_);
            return result == null ? OperatingSystem.ANDROID : result;
        }


        private void setOperatingSystem(OperatingSystem value) {
            operatingSystem_ = value.getNumber();
            bitField0_ |= 16;
        }


        private void clearOperatingSystem() {
            bitField0_ = (bitField0_ & ~16);
            operatingSystem_ = 1;
        }

        public static final int OPERATING_SYSTEM_VERSION_FIELD_NUMBER = 6;
        private String operatingSystemVersion_;


        @Override
        public boolean hasOperatingSystemVersion() {
            return ((bitField0_ & 32) != 0);
        }


        @Override
        public String getOperatingSystemVersion() {
            return operatingSystemVersion_;
        }


        @Override
        public ByteString
        getOperatingSystemVersionBytes() {
            return ByteString.copyFromUtf8(operatingSystemVersion_);
        }


        private void setOperatingSystemVersion(
                String value) {
            value.getClass();
            bitField0_ |= 32;
            operatingSystemVersion_ = value;
        }


        private void clearOperatingSystemVersion() {
            bitField0_ = (bitField0_ & ~32);
            operatingSystemVersion_ = getDefaultInstance().getOperatingSystemVersion();
        }


        private void setOperatingSystemVersionBytes(
                ByteString value) {
            operatingSystemVersion_ = value.toStringUtf8();
            bitField0_ |= 32;
        }

        public static final int DEVICE_TYPE_FIELD_NUMBER = 7;
        private String deviceType_;


        @Override
        public boolean hasDeviceType() {
            return ((bitField0_ & 64) != 0);
        }


        @Override
        public String getDeviceType() {
            return deviceType_;
        }


        @Override
        public ByteString
        getDeviceTypeBytes() {
            return ByteString.copyFromUtf8(deviceType_);
        }


        private void setDeviceType(
                String value) {
            value.getClass();
            bitField0_ |= 64;
            deviceType_ = value;
        }


        private void clearDeviceType() {
            bitField0_ = (bitField0_ & ~64);
            deviceType_ = getDefaultInstance().getDeviceType();
        }


        private void setDeviceTypeBytes(
                ByteString value) {
            deviceType_ = value.toStringUtf8();
            bitField0_ |= 64;
        }

        public static final int CARRIER_NAME_FIELD_NUMBER = 8;
        private String carrierName_;


        @Override
        public boolean hasCarrierName() {
            return ((bitField0_ & 128) != 0);
        }


        @Override
        public String getCarrierName() {
            return carrierName_;
        }


        @Override
        public ByteString
        getCarrierNameBytes() {
            return ByteString.copyFromUtf8(carrierName_);
        }


        private void setCarrierName(
                String value) {
            value.getClass();
            bitField0_ |= 128;
            carrierName_ = value;
        }


        private void clearCarrierName() {
            bitField0_ = (bitField0_ & ~128);
            carrierName_ = getDefaultInstance().getCarrierName();
        }


        private void setCarrierNameBytes(
                ByteString value) {
            carrierName_ = value.toStringUtf8();
            bitField0_ |= 128;
        }

        public static final int NETWORK_DETAILS_FIELD_NUMBER = 9;
        private String networkDetails_;


        @Override
        public boolean hasNetworkDetails() {
            return ((bitField0_ & 256) != 0);
        }


        @Override
        public String getNetworkDetails() {
            return networkDetails_;
        }


        @Override
        public ByteString
        getNetworkDetailsBytes() {
            return ByteString.copyFromUtf8(networkDetails_);
        }


        private void setNetworkDetails(
                String value) {
            value.getClass();
            bitField0_ |= 256;
            networkDetails_ = value;
        }


        private void clearNetworkDetails() {
            bitField0_ = (bitField0_ & ~256);
            networkDetails_ = getDefaultInstance().getNetworkDetails();
        }


        private void setNetworkDetailsBytes(
                ByteString value) {
            networkDetails_ = value.toStringUtf8();
            bitField0_ |= 256;
        }

        public static final int CSM_VERSION_FIELD_NUMBER = 10;
        private int csmVersion_;

        @Deprecated
        @Override
        public boolean hasCsmVersion() {
            return ((bitField0_ & 512) != 0);
        }

        @Deprecated
        @Override
        public CsmVersion getCsmVersion() {
            CsmVersion result = CsmVersion.forNumber(csmVersion_);
            return result == null ? CsmVersion.CSM_VERSION_3 : result;
        }

        private void setCsmVersion(CsmVersion value) {
            csmVersion_ = value.getNumber();
            bitField0_ |= 512;
        }

        private void clearCsmVersion() {
            bitField0_ = (bitField0_ & ~512);
            csmVersion_ = 1;
        }

        public static final int RSSI_FIELD_NUMBER = 11;
        private int rssi_;


        @Override
        public boolean hasRssi() {
            return ((bitField0_ & 1024) != 0);
        }


        @Override
        public int getRssi() {
            return rssi_;
        }


        private void setRssi(int value) {
            bitField0_ |= 1024;
            rssi_ = value;
        }


        private void clearRssi() {
            bitField0_ = (bitField0_ & ~1024);
            rssi_ = 0;
        }

        public static final int SUCCESSFUL_FIELD_NUMBER = 12;
        private boolean successful_;

        @Deprecated
        @Override
        public boolean hasSuccessful() {
            return ((bitField0_ & 2048) != 0);
        }

        @Deprecated
        @Override
        public boolean getSuccessful() {
            return successful_;
        }

        private void setSuccessful(boolean value) {
            bitField0_ |= 2048;
            successful_ = value;
        }

        private void clearSuccessful() {
            bitField0_ = (bitField0_ & ~2048);
            successful_ = false;
        }

        public static final int API_LEVEL_FIELD_NUMBER = 13;
        private String apiLevel_;


        @Override
        public boolean hasApiLevel() {
            return ((bitField0_ & 4096) != 0);
        }


        @Override
        public String getApiLevel() {
            return apiLevel_;
        }


        @Override
        public ByteString
        getApiLevelBytes() {
            return ByteString.copyFromUtf8(apiLevel_);
        }


        private void setApiLevel(
                String value) {
            value.getClass();
            bitField0_ |= 4096;
            apiLevel_ = value;
        }


        private void clearApiLevel() {
            bitField0_ = (bitField0_ & ~4096);
            apiLevel_ = getDefaultInstance().getApiLevel();
        }


        private void setApiLevelBytes(
                ByteString value) {
            apiLevel_ = value.toStringUtf8();
            bitField0_ |= 4096;
        }

        public static final int BLE_CHIP_FIELD_NUMBER = 14;
        private int bleChip_;


        @Override
        public boolean hasBleChip() {
            return ((bitField0_ & 8192) != 0);
        }


        @Override
        public BleChip getBleChip() {
            BleChip result = BleChip.forNumber(bleChip_);
            return result == null ? BleChip.UNKNOWN : result;
        }


        private void setBleChip(BleChip value) {
            bleChip_ = value.getNumber();
            bitField0_ |= 8192;
        }


        private void clearBleChip() {
            bitField0_ = (bitField0_ & ~8192);
            bleChip_ = 1;
        }

        public static final int COMMUNICATION_CHANNEL_FIELD_NUMBER = 100;
        private int communicationChannel_;


        @Override
        public boolean hasCommunicationChannel() {
            return ((bitField0_ & 16384) != 0);
        }


        @Override
        public CommunicationChannel getCommunicationChannel() {
            CommunicationChannel result = CommunicationChannel.forNumber(communicationChannel_);
            return result == null ? CommunicationChannel.HTTP : result;
        }


        private void setCommunicationChannel(CommunicationChannel value) {
            communicationChannel_ = value.getNumber();
            bitField0_ |= 16384;
        }


        private void clearCommunicationChannel() {
            bitField0_ = (bitField0_ & ~16384);
            communicationChannel_ = 1;
        }

        public static final int TRIGGER_TYPE_FIELD_NUMBER = 101;
        private int triggerType_;


        @Override
        public boolean hasTriggerType() {
            return ((bitField0_ & 32768) != 0);
        }


        @Override
        public TriggerType getTriggerType() {
            TriggerType result = TriggerType.forNumber(triggerType_);
            return result == null ? TriggerType.MANUAL : result;
        }


        private void setTriggerType(TriggerType value) {
            triggerType_ = value.getNumber();
            bitField0_ |= 32768;
        }


        private void clearTriggerType() {
            bitField0_ = (bitField0_ & ~32768);
            triggerType_ = 1;
        }

        public static final int STORAGE_LOCATION_FIELD_NUMBER = 102;
        private int storageLocation_;


        @Override
        public boolean hasStorageLocation() {
            return ((bitField0_ & 65536) != 0);
        }


        @Override
        public StorageLocation getStorageLocation() {
            StorageLocation result = StorageLocation.forNumber(storageLocation_);
            return result == null ? StorageLocation.KEYCHAIN : result;
        }


        private void setStorageLocation(StorageLocation value) {
            storageLocation_ = value.getNumber();
            bitField0_ |= 65536;
        }


        private void clearStorageLocation() {
            bitField0_ = (bitField0_ & ~65536);
            storageLocation_ = 1;
        }

        public static Metadata parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Metadata parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static Metadata parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Metadata parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static Metadata parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Metadata parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Metadata parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Metadata parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Metadata parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Metadata parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Metadata parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Metadata parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Metadata, Builder> implements
                MetadataOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasTimestamp() {
                return instance.hasTimestamp();
            }


            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }


            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }


            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }


            @Override
            public boolean hasApplicationState() {
                return instance.hasApplicationState();
            }


            @Override
            public ApplicationState getApplicationState() {
                return instance.getApplicationState();
            }


            public Builder setApplicationState(ApplicationState value) {
                copyOnWrite();
                instance.setApplicationState(value);
                return this;
            }


            public Builder clearApplicationState() {
                copyOnWrite();
                instance.clearApplicationState();
                return this;
            }


            @Override
            public boolean hasLocation() {
                return instance.hasLocation();
            }


            @Override
            public SdkLocation getLocation() {
                return instance.getLocation();
            }


            public Builder setLocation(SdkLocation value) {
                copyOnWrite();
                instance.setLocation(value);
                return this;
            }


            public Builder clearLocation() {
                copyOnWrite();
                instance.clearLocation();
                return this;
            }


            @Override
            public boolean hasSdkVersion() {
                return instance.hasSdkVersion();
            }


            @Override
            public String getSdkVersion() {
                return instance.getSdkVersion();
            }


            @Override
            public ByteString
            getSdkVersionBytes() {
                return instance.getSdkVersionBytes();
            }


            public Builder setSdkVersion(
                    String value) {
                copyOnWrite();
                instance.setSdkVersion(value);
                return this;
            }


            public Builder clearSdkVersion() {
                copyOnWrite();
                instance.clearSdkVersion();
                return this;
            }


            public Builder setSdkVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSdkVersionBytes(value);
                return this;
            }


            @Override
            public boolean hasOperatingSystem() {
                return instance.hasOperatingSystem();
            }


            @Override
            public OperatingSystem getOperatingSystem() {
                return instance.getOperatingSystem();
            }


            public Builder setOperatingSystem(OperatingSystem value) {
                copyOnWrite();
                instance.setOperatingSystem(value);
                return this;
            }


            public Builder clearOperatingSystem() {
                copyOnWrite();
                instance.clearOperatingSystem();
                return this;
            }


            @Override
            public boolean hasOperatingSystemVersion() {
                return instance.hasOperatingSystemVersion();
            }


            @Override
            public String getOperatingSystemVersion() {
                return instance.getOperatingSystemVersion();
            }


            @Override
            public ByteString
            getOperatingSystemVersionBytes() {
                return instance.getOperatingSystemVersionBytes();
            }


            public Builder setOperatingSystemVersion(
                    String value) {
                copyOnWrite();
                instance.setOperatingSystemVersion(value);
                return this;
            }


            public Builder clearOperatingSystemVersion() {
                copyOnWrite();
                instance.clearOperatingSystemVersion();
                return this;
            }


            public Builder setOperatingSystemVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOperatingSystemVersionBytes(value);
                return this;
            }


            @Override
            public boolean hasDeviceType() {
                return instance.hasDeviceType();
            }


            @Override
            public String getDeviceType() {
                return instance.getDeviceType();
            }


            @Override
            public ByteString
            getDeviceTypeBytes() {
                return instance.getDeviceTypeBytes();
            }


            public Builder setDeviceType(
                    String value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }


            public Builder clearDeviceType() {
                copyOnWrite();
                instance.clearDeviceType();
                return this;
            }


            public Builder setDeviceTypeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceTypeBytes(value);
                return this;
            }


            @Override
            public boolean hasCarrierName() {
                return instance.hasCarrierName();
            }


            @Override
            public String getCarrierName() {
                return instance.getCarrierName();
            }


            @Override
            public ByteString
            getCarrierNameBytes() {
                return instance.getCarrierNameBytes();
            }


            public Builder setCarrierName(
                    String value) {
                copyOnWrite();
                instance.setCarrierName(value);
                return this;
            }


            public Builder clearCarrierName() {
                copyOnWrite();
                instance.clearCarrierName();
                return this;
            }


            public Builder setCarrierNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCarrierNameBytes(value);
                return this;
            }


            @Override
            public boolean hasNetworkDetails() {
                return instance.hasNetworkDetails();
            }


            @Override
            public String getNetworkDetails() {
                return instance.getNetworkDetails();
            }


            @Override
            public ByteString
            getNetworkDetailsBytes() {
                return instance.getNetworkDetailsBytes();
            }


            public Builder setNetworkDetails(
                    String value) {
                copyOnWrite();
                instance.setNetworkDetails(value);
                return this;
            }


            public Builder clearNetworkDetails() {
                copyOnWrite();
                instance.clearNetworkDetails();
                return this;
            }


            public Builder setNetworkDetailsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNetworkDetailsBytes(value);
                return this;
            }

            @Deprecated
            @Override
            public boolean hasCsmVersion() {
                return instance.hasCsmVersion();
            }

            @Deprecated
            @Override
            public CsmVersion getCsmVersion() {
                return instance.getCsmVersion();
            }

            @Deprecated
            public Builder setCsmVersion(CsmVersion value) {
                copyOnWrite();
                instance.setCsmVersion(value);
                return this;
            }

            @Deprecated
            public Builder clearCsmVersion() {
                copyOnWrite();
                instance.clearCsmVersion();
                return this;
            }


            @Override
            public boolean hasRssi() {
                return instance.hasRssi();
            }


            @Override
            public int getRssi() {
                return instance.getRssi();
            }


            public Builder setRssi(int value) {
                copyOnWrite();
                instance.setRssi(value);
                return this;
            }


            public Builder clearRssi() {
                copyOnWrite();
                instance.clearRssi();
                return this;
            }

            @Deprecated
            @Override
            public boolean hasSuccessful() {
                return instance.hasSuccessful();
            }

            @Deprecated
            @Override
            public boolean getSuccessful() {
                return instance.getSuccessful();
            }

            @Deprecated
            public Builder setSuccessful(boolean value) {
                copyOnWrite();
                instance.setSuccessful(value);
                return this;
            }

            @Deprecated
            public Builder clearSuccessful() {
                copyOnWrite();
                instance.clearSuccessful();
                return this;
            }


            @Override
            public boolean hasApiLevel() {
                return instance.hasApiLevel();
            }


            @Override
            public String getApiLevel() {
                return instance.getApiLevel();
            }


            @Override
            public ByteString
            getApiLevelBytes() {
                return instance.getApiLevelBytes();
            }


            public Builder setApiLevel(
                    String value) {
                copyOnWrite();
                instance.setApiLevel(value);
                return this;
            }


            public Builder clearApiLevel() {
                copyOnWrite();
                instance.clearApiLevel();
                return this;
            }


            public Builder setApiLevelBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setApiLevelBytes(value);
                return this;
            }


            @Override
            public boolean hasBleChip() {
                return instance.hasBleChip();
            }


            @Override
            public BleChip getBleChip() {
                return instance.getBleChip();
            }


            public Builder setBleChip(BleChip value) {
                copyOnWrite();
                instance.setBleChip(value);
                return this;
            }


            public Builder clearBleChip() {
                copyOnWrite();
                instance.clearBleChip();
                return this;
            }


            @Override
            public boolean hasCommunicationChannel() {
                return instance.hasCommunicationChannel();
            }


            @Override
            public CommunicationChannel getCommunicationChannel() {
                return instance.getCommunicationChannel();
            }


            public Builder setCommunicationChannel(CommunicationChannel value) {
                copyOnWrite();
                instance.setCommunicationChannel(value);
                return this;
            }


            public Builder clearCommunicationChannel() {
                copyOnWrite();
                instance.clearCommunicationChannel();
                return this;
            }


            @Override
            public boolean hasTriggerType() {
                return instance.hasTriggerType();
            }


            @Override
            public TriggerType getTriggerType() {
                return instance.getTriggerType();
            }


            public Builder setTriggerType(TriggerType value) {
                copyOnWrite();
                instance.setTriggerType(value);
                return this;
            }


            public Builder clearTriggerType() {
                copyOnWrite();
                instance.clearTriggerType();
                return this;
            }


            @Override
            public boolean hasStorageLocation() {
                return instance.hasStorageLocation();
            }


            @Override
            public StorageLocation getStorageLocation() {
                return instance.getStorageLocation();
            }


            public Builder setStorageLocation(StorageLocation value) {
                copyOnWrite();
                instance.setStorageLocation(value);
                return this;
            }


            public Builder clearStorageLocation() {
                copyOnWrite();
                instance.clearStorageLocation();
                return this;
            }
        }


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Metadata();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "timestamp_",
                            "applicationState_",
                            ApplicationState.internalGetVerifier(),
                            "location_",
                            SdkLocation.internalGetVerifier(),
                            "sdkVersion_",
                            "operatingSystem_",
                            OperatingSystem.internalGetVerifier(),
                            "operatingSystemVersion_",
                            "deviceType_",
                            "carrierName_",
                            "networkDetails_",
                            "csmVersion_",
                            CsmVersion.internalGetVerifier(),
                            "rssi_",
                            "successful_",
                            "apiLevel_",
                            "bleChip_",
                            BleChip.internalGetVerifier(),
                            "communicationChannel_",
                            CommunicationChannel.internalGetVerifier(),
                            "triggerType_",
                            TriggerType.internalGetVerifier(),
                            "storageLocation_",
                            StorageLocation.internalGetVerifier(),
                    };
                    String info =
                            "\u0001\u0011\u0000\u0001\u0001f\u0011\u0000\u0000\u0000\u0001\u1003\u0000"
                                    + "\u0002\u100c\u0001\u0003\u100c\u0002\u0004\u1008\u0003\u0005\u100c\u0004\u0006"
                                    + "\u1008\u0005\u0007\u1008\u0006\b\u1008\u0007\t\u1008\b\n\u100c\t\u000b"
                                    + "\u1004\n\f\u1007\u000b\r\u1008\f\u000e\u100c\rd\u100c\u000e"
                                    + "e\u100c\u000ff\u100c\u0010";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }


                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Metadata> parser = PARSER;
                    if (parser == null) {
                        synchronized (Metadata.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Metadata>(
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

        private static final Metadata DEFAULT_INSTANCE;

        private static volatile Parser<Metadata> PARSER;


        public static Builder newBuilder(Metadata prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        static {
            Metadata defaultInstance = new Metadata();


            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Metadata.class, defaultInstance);
        }


        public static Metadata getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }


        public static Parser<Metadata> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
