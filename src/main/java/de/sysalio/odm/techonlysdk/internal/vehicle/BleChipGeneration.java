package de.sysalio.odm.techonlysdk.internal.vehicle;

/**
 * The BLE chip generation of a vehicle, as it is reported in metrics.
 */
public enum BleChipGeneration {
    CSM3_EXTERNAL_READER,
    CSM3_INTERIM_SOLUTION,
    CSM3_COMBOX,
    CSM4,
    CSM4R,
    FBD5,
    UNKNOWN
}
