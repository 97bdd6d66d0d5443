package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** A timeout has been exceeded. */
public class VelbeTiaTimeoutException extends BusinessVelbeTiaException {

  /**
   * Construct a {@link VelbeTiaTimeoutException} instance.
   *
   * @param reason the reason
   */
  public VelbeTiaTimeoutException(final String reason) {
    // The reason should say which timeout was exceeded, and the code is always TIMEOUT.
    super(reason, ErrorCode.TIMEOUT);
  }
}
