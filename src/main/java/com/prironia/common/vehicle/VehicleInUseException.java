/*
 * Checked exception offering the standard constructors for no detail, a message, a cause, or both;
 * methods throwing it must declare it.
 */
package com.prironia.common.vehicle;

public class VehicleInUseException extends Exception {

	private static final long serialVersionUID = 3717309456666933425L;

	public VehicleInUseException() {
	}

	public VehicleInUseException(String message, Throwable cause) {
		super(message, cause);
	}

	public VehicleInUseException(String message) {
		super(message);
	}

	public VehicleInUseException(Throwable cause) {
		super(cause);
	}
}
