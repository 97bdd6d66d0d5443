package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** The permission object was not issued for the given VIN. */
public class PermissionObjectKeyNotValidForVinException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public PermissionObjectKeyNotValidForVinException() {
    // The error code alone tells callers that the VIN did not match.
    super(ErrorCode.PERMISSION_NOT_ISSUED_FOR_VIN);
  }
}
