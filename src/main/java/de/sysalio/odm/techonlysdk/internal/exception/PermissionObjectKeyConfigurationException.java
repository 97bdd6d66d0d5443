package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/**
 * An error occurred during the usage of the API that represents business behaviour. This exception
 * occurs in case the configuration of the permission object is off
 */
public class PermissionObjectKeyConfigurationException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public PermissionObjectKeyConfigurationException() {
    // Only the error code carries information, because no reason or cause can be attached.
    super(ErrorCode.PERMISSION_ATTRIBUTES_INVALID);
  }
}
