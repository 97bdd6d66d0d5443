/*
 * Abstract layer under VelbeTiaException whose constructors pass their arguments through in the
 * same order, so the ErrorCode reaches the base field and message and cause reach
 * RuntimeException.
 */
package de.sysalio.odm.techonlysdk.error;

/**
 * Counterpart to BusinessVelbeTiaException for technical failures, with the same four constructor
 * shapes.
 */
public abstract class TechnicalVelbeTiaException
extends VelbeTiaException
{
  public TechnicalVelbeTiaException(ErrorCode errorCode) {
    super(errorCode);
  }
  
  public TechnicalVelbeTiaException(ErrorCode errorCode, Throwable cause) {
    super(errorCode, cause);
  }
  
  public TechnicalVelbeTiaException(String message, ErrorCode errorCode) {
    super(message, errorCode);
  }
  
  public TechnicalVelbeTiaException(String message, Throwable cause, ErrorCode errorCode) {
    super(message, cause, errorCode);
  }
}
