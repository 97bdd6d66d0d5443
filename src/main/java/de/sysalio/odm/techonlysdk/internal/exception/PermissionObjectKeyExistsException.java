package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** A permission object with the given key already exists. */
public class PermissionObjectKeyExistsException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public PermissionObjectKeyExistsException() {
    // Thrown without detail, and callers identify it by PERMISSION_ALREADY_EXISTS.
    super(ErrorCode.PERMISSION_ALREADY_EXISTS);
  }
}
