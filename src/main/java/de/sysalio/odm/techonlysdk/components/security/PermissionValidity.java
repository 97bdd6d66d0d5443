package de.sysalio.odm.techonlysdk.components.security;

/**
 * Defines all possible validity values for permissions
 */
public enum PermissionValidity {

    /**
     * The permission is valid. It can be used to successfully issue vehicle actions.
     */
    VALID,

    /**
     * The validity of the permission could not be checked because either no permission is present or
     * the underlying permission core is not ready to process the request. In this case the permission
     * should be processed, see {@link VehicleSecurityManager#processPermissionToken}. If the
     * permission is corrupted and cannot be repaired, the valid permission should be revoked using
     * {@link VehicleSecurityManager#revokePermission}.
     */
    INVALID,

    /**
     * The permission is not yet within its validity time frame.
     */
    NOT_YET_VALID,

    /**
     * The permission is not valid for the current configuration.
     */
    NOT_VALID_FOR_CURRENT_CONFIGURATION,

    /**
     * The permission is not issued for the current vin.
     */
    NOT_VALID_FOR_CURRENT_VIN,

    /**
     * The permission could not be read properly from the permission core.
     */
    CORRUPTED
}
