package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** An error occurred when calling the backend. */
public class RestCallFailedException extends BusinessVelbeTiaException {

  /** Exception with an generic reason. */
  public RestCallFailedException() {
    // Every constructor without an explicit ErrorCode reports REST_CALL_FAILED.
    super(ErrorCode.REST_CALL_FAILED);
  }

  /**
   * Exception with an custom reason.
   *
   * @param reason the reason
   */
  public RestCallFailedException(final String reason) {
    super(reason, ErrorCode.REST_CALL_FAILED);
  }

  public RestCallFailedException(Throwable cause) {
    super(ErrorCode.REST_CALL_FAILED, cause);
  }

  /**
   * Lets the caller choose a more specific code, in which case REST_CALL_FAILED is not implied.
   */
  public RestCallFailedException(ErrorCode errorCode) {
    super(errorCode);
  }

  public RestCallFailedException(ErrorCode errorCode, Throwable cause) {
    super(errorCode, cause);
  }
}
