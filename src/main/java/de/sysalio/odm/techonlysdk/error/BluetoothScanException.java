/*
 * Scan failure with an optional retry hint: the three-argument constructor leaves it null and the
 * ErrorCode-and-long one sets it. getRetrySuggestion unboxes the Long, so it throws
 * NullPointerException unless hasRetrySuggestion is true.
 */
package de.sysalio.odm.techonlysdk.error;

public class BluetoothScanException
extends BusinessVelbeTiaException
{
    private final Long retrySuggestion;
    
    public BluetoothScanException(String message, Throwable cause, ErrorCode errorCode)  {
	super(message, cause, errorCode);
	retrySuggestion = null;
    }
    
    
    public long getRetrySuggestion() {
	return retrySuggestion;
    }
    
    
    public boolean hasRetrySuggestion() {
	return retrySuggestion != null;
    }


  public BluetoothScanException(ErrorCode errorCode, long retrySuggestion) {
    super(errorCode);
    this.retrySuggestion = retrySuggestion;
  }
}
