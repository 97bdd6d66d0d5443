package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** The SDK is in an invalid state. */
public class VelbeTiaInvalidStateException extends BusinessVelbeTiaException {

  /**
   * Construct a {@link VelbeTiaInvalidStateException} instance.
   *
   * @param reason the reason
   */
  public VelbeTiaInvalidStateException(final String reason) {
    // The code is always INVALID_STATE, so the reason has to describe which state was wrong.
    super(reason, ErrorCode.INVALID_STATE);
  }

  /**
   * Construct a {@link VelbeTiaInvalidStateException} instance.
   *
   * @param reason the reason
   * @param t the cause
   */
  public VelbeTiaInvalidStateException(final String reason, final Throwable t) {
    super(reason, t, ErrorCode.INVALID_STATE);
  }
}
