/*
 * Unchecked exception that always carries both a message and a cause.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exception;

public class L2CapConnectionException extends RuntimeException {
  public L2CapConnectionException(String message, Throwable cause) {
    super(message, cause);
  }
}
