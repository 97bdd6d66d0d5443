package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** A permission object for the given key is required, but is missing. */
public class PermissionObjectKeyMissingException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public PermissionObjectKeyMissingException() {
    // Uses the default reason for MISSING_PERMISSION.
    super(ErrorCode.MISSING_PERMISSION);
  }

  /**
   * Exception with an custom reason.
   *
   * @param reason the reason
   */
  public PermissionObjectKeyMissingException(final String reason) {
    // The reason can name the missing key, and the code stays MISSING_PERMISSION.
    super(reason, ErrorCode.MISSING_PERMISSION);
  }
}
