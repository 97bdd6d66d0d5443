package de.sysalio.odm.techonlysdk.internal.exception.validation;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/**
 * Thrown when a value given to the SDK fails validation; the code is always VALIDATION_VALUE_NULL.
 */
public class ValueNullException extends BusinessVelbeTiaException {

  public ValueNullException(final String reason) {
    super(reason, ErrorCode.VALIDATION_VALUE_NULL);
  }
}
