/*
 * Always carries NOT_INITIALIZED, while the caller supplies the message. Subclasses such as the
 * device-id variant pass a fixed message.
 */
package de.sysalio.odm.techonlysdk.internal.exception;

import de.sysalio.odm.techonlysdk.error.BusinessVelbeTiaException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;

/** VelbeTia is not initialized. */
public class VelbeTiaNotInitializedException extends BusinessVelbeTiaException {

  public VelbeTiaNotInitializedException(final String message) {
    super(message, ErrorCode.NOT_INITIALIZED);
  }

}
