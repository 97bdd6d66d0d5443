package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** The permission object is not yet valid. */
public class PermissionObjectKeyNotYetValidException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public PermissionObjectKeyNotYetValidException() {
    // Carries only PERMISSION_NOT_YET_VALID and no timing detail.
    super(ErrorCode.PERMISSION_NOT_YET_VALID);
  }
}
