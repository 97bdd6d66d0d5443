/*
 * Unchecked base exception that holds an ErrorCode alongside RuntimeException's message and cause.
 * The code-only constructor leaves message and cause null, and the code-and-cause constructor
 * takes its message from the cause's toString.
 */
package de.sysalio.odm.techonlysdk.error;

public abstract class VelbeTiaException
extends RuntimeException
{
  private final ErrorCode errorCode;
  
  public VelbeTiaException(ErrorCode errorCode) {
    this.errorCode = errorCode;
  }

  public ErrorCode getErrorCode() {
    return errorCode;
  }

  public VelbeTiaException(ErrorCode errorCode, Throwable cause) {
    super(cause);
    this.errorCode = errorCode;
  }
  
  public VelbeTiaException(String message, ErrorCode errorCode) {
    super(message);
    this.errorCode = errorCode;
  }
  
  public VelbeTiaException(String message, Throwable cause, ErrorCode errorCode) {
    super(message, cause);
    this.errorCode = errorCode;
  }
}
