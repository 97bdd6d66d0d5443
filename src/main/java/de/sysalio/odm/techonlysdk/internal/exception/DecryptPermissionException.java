package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** An error occurred when trying to decrypt a permission. */
public class DecryptPermissionException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public DecryptPermissionException() {
    // Every variant reports PERMISSION_CORRUPTED, whatever made decryption fail.
    super(ErrorCode.PERMISSION_CORRUPTED);
  }

  /**
   * Exception with an custom reason.
   *
   * @param reason the reason
   */
  public DecryptPermissionException(final String reason) {
    // The reason is free text, and the error code is fixed.
    super(reason, ErrorCode.PERMISSION_CORRUPTED);
  }
}
