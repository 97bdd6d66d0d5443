/*
 * Checked exception whose four constructors pass message and cause straight to Exception, so it
 * must be declared or caught.
 */
package com.prironia.common.vehicle;

public class VehicleNotReadyException extends Exception {
	
	private static final long serialVersionUID = -8432842791863105983L;
	
	public VehicleNotReadyException() {
	}
	
	public VehicleNotReadyException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public VehicleNotReadyException(String message) {
		super(message);
	}
	
	public VehicleNotReadyException(Throwable cause) {
		super(cause);
	}
}
