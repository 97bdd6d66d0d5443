/*
 * Translates internal PermissionState values into the public PermissionValidity reported in
 * metadata, one to one except that a measurement mismatch is reported as not valid for the current
 * configuration, so that cause is not visible from outside. Any state not listed maps to null.
 */
package app.permission;

import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.internal.security.permission.PermissionState;

public class PermissionValidityMapper {

  public static PermissionValidity toValidity(PermissionState state) {
    switch(state) {
      case VALID:
        return PermissionValidity.VALID;
      case NOT_VALID_FOR_CURRENT_CONFIGURATION:
        return PermissionValidity.NOT_VALID_FOR_CURRENT_CONFIGURATION;
      case NOT_VALID_FOR_CURRENT_VIN:
        return PermissionValidity.NOT_VALID_FOR_CURRENT_VIN;
      case INVALID:
        return PermissionValidity.INVALID;
      case CORRUPTED:
        return PermissionValidity.CORRUPTED;
      case NOT_YET_VALID:
        return PermissionValidity.NOT_YET_VALID;
      case INTEGRITY_MEASUREMENT_DOES_NOT_MATCH:
        return PermissionValidity.NOT_VALID_FOR_CURRENT_CONFIGURATION;
      default:
        return null;
    }
  }
}
