package de.sysalio.odm.techonlysdk.internal.security.permission;

/**
 * The outcome of evaluating the stored permission, finer than the validity reported to callers.
 */
public enum PermissionState {
    VALID,
    NOT_YET_VALID,
    NOT_VALID_FOR_CURRENT_CONFIGURATION,
    NOT_VALID_FOR_CURRENT_VIN,
    INTEGRITY_MEASUREMENT_DOES_NOT_MATCH,
    CORRUPTED,
    INVALID
}
