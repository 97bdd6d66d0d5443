package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** A generic internal VelbeTia error. */
public class InternalVelbeTiaException extends BusinessVelbeTiaException {

  /**
   * Construct an instance of the InternalVelbeTiaException.
   *
   * @param t the cause
   */
  public InternalVelbeTiaException(Throwable t) {
    // Wraps any throwable under the generic FAILED code without a custom message.
    super(ErrorCode.FAILED, t);
  }

  /**
   * Construct an instance of the InternalVelbeTiaException.
   *
   * @param message Describes the technical error.
   * @param t the cause
   */
  public InternalVelbeTiaException(final String message, final Throwable t) {
    // Both the message and the cause are kept, and the code is always FAILED.
    super(message, t, ErrorCode.FAILED);
  }

  /**
   * Construct an instance of the InternalVelbeTiaException.
   *
   * @param message Describes the technical error.
   */
  public InternalVelbeTiaException(final String message) {
    // Use this when there is no underlying throwable to chain.
    super(message, ErrorCode.FAILED);
  }
}
