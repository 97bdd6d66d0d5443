/*
 * Unlike the fixed-code exceptions here, the caller chooses the error code, and that code is the
 * only data this exception carries.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** Fetching a security token failed. */
public class SecurityTokenFetchException extends BusinessVelbeTiaException {

  public SecurityTokenFetchException(final ErrorCode errorCode) {
    super(errorCode);
  }
}
