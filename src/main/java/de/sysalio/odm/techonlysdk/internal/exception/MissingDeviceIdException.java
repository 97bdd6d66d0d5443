/*
 * Every constructor passes the same DEVICE_ID_NOT_AVAILABLE code, kept in one constant, and may
 * add a cause, or a cause with a message, for the superclass to carry.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** The device id is not available. */
public class MissingDeviceIdException extends BusinessVelbeTiaException {

  private static final ErrorCode ERROR_CODE = ErrorCode.DEVICE_ID_NOT_AVAILABLE;

  public MissingDeviceIdException() {
    super(ERROR_CODE);
  }

  public MissingDeviceIdException(Throwable cause) {
    super(ERROR_CODE, cause);
  }

  public MissingDeviceIdException(String message, Throwable cause) {
    super(message, cause, ERROR_CODE);
  }
}
