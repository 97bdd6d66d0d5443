/*
 * Unchecked exception built from a message, with or without an underlying cause.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exception;

public class IsTplParseException extends RuntimeException {

  public IsTplParseException(String message, Throwable cause) {
    super(message, cause);
  }

  public IsTplParseException(String message) {
    super(message);
  }
}
