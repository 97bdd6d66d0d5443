/*
 * Unchecked exception that carries only a message, with no cause.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exception;

public class NotSupportedException extends RuntimeException {

  public NotSupportedException(String message) {
    super(message);
  }
}
