/*
 * Abstract layer that passes each of its four constructor shapes unchanged to VelbeTiaException,
 * which stores the ErrorCode; BluetoothScanException extends it.
 */
package de.sysalio.odm.techonlysdk.error;

public abstract class BusinessVelbeTiaException
extends VelbeTiaException
{
    public BusinessVelbeTiaException(ErrorCode errorCode) {
	super(errorCode);
    }

    public BusinessVelbeTiaException(ErrorCode errorCode, Throwable cause) {
	super(errorCode, cause);
    }
    
    public BusinessVelbeTiaException(String message, ErrorCode errorCode) {
	super(message, errorCode);
    }
    
    public BusinessVelbeTiaException(String message, Throwable cause, ErrorCode errorCode) {
	super(message, cause, errorCode);
    }
}
