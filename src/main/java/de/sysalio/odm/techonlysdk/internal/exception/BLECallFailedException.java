package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** An error occurred during Bluetooth communication. */
public class BLECallFailedException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public BLECallFailedException() {
    // Uses the error code's default reason with no cause attached.
    super(ErrorCode.BLUETOOTH_COMMUNICATION_FAILED);
  }

  /**
   * Exception with an custom reason.
   *
   * @param reason the reason
   * @param cause root cause
   */
  public BLECallFailedException(final String reason, final Throwable cause) {
    // Keeps the underlying Bluetooth failure as the cause, so its stack trace survives wrapping.
    super(reason, cause, ErrorCode.BLUETOOTH_COMMUNICATION_FAILED);
  }
}
